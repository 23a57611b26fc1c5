/*
 * Renders a product's price either as a single standard price or as a block pairing the standard
 * price with a card or period price, plus an optional bonus count. The constructor reads XML
 * attributes first, because they pick the vertical or horizontal layout, then inflates that layout
 * and applies colors, text styles and gravity through the public setters. updatePrice and
 * updatePriceForCard decide from the Price values which sub-blocks are visible.
 * setPrice(ProductFullInfo) decides from sticker, authorization and loyalty data whether bonuses
 * reach updatePrice. The last Price passed in is kept for getPrice.
 */
package com.renrevia.sklad.ui.views.price;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.product.Price;
import com.renrevia.sklad.data.entity.product.ProductFullInfo;

import app.layout.LayoutStyle;

import app.util.FormatUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

public class PriceView extends RelativeLayout {

    private View priceBlock;

    private View rankPriceBlock;

    private View loyalPriceBlock;

    private TextView standardPriceText;

    private TextView loyalPriceText;

    private TextView rankPriceText;

    private TextView onlyStandardPriceText;

    private TextView bonusesText;

    private View bonusesBlock;

    private TextView loyalTitleText;

    private TextView rankTitleText;

    private TextView standardTitleText;

    /**
     * Last Price given to updatePrice or updatePriceForCard, null included.
     */
    private Price price;

    /**
     * Used unchanged when no attributes are supplied; otherwise it is replaced by the attribute
     * value before inflation.
     */
    private LayoutStyle layoutStyle = LayoutStyle.HORIZONTAL;
    /**
     * Set from attributes; when true, updatePrice keeps the bonus block hidden whatever the bonus
     * amount.
     */
    private boolean bonusesHidden = false;

    public PriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only VERTICAL and HORIZONTAL inflate a layout. Both are searched with the same ids, so every
     * sub-view that the setters and update methods touch is expected under these ids in either
     * layout file.
     */
    private void inflateLayout(Context context, LayoutStyle style) {
        switch (style) {
            case VERTICAL:
                LayoutInflater.from(context).inflate(R.layout.view_price_layout_vertical, this, true);
                break;
            case HORIZONTAL:
                LayoutInflater.from(context).inflate(R.layout.view_price_layout_horizontal, this, true);
                break;
        }
        priceBlock = findViewById(R.id.price_block);
        rankPriceBlock = findViewById(R.id.rank_price_block);
        loyalPriceBlock = findViewById(R.id.loyal_price_block);

        standardPriceText = findViewById(R.id.price_standard);
        loyalPriceText = findViewById(R.id.price_loyal);
        rankPriceText = findViewById(R.id.price_rank);
        onlyStandardPriceText = findViewById(R.id.only_price_standard);
        loyalTitleText = findViewById(R.id.loyal_price_title);
        rankTitleText = findViewById(R.id.rank_price_title);
        standardTitleText = findViewById(R.id.standard_price_title);
        bonusesText = findViewById(R.id.bonuses);
        bonusesBlock = findViewById(R.id.bonuses_block);
    }

    /**
     * Defaults are resolved from colors first so that each attribute read can fall back to them;
     * without attributes or a theme, the defaults and the HORIZONTAL style are used. Inflation has
     * to wait until the style is known, and every setter call has to follow inflation because the
     * setters write to the views found there.
     */
    private void applyStyleAttributes(AttributeSet attrs) {
        Context context = getContext();
        if (context != null) {
            int loyalTitleColor = ContextCompat.getColor(context, R.color.default_loyal_color);
            int loyalPriceColor = ContextCompat.getColor(context, R.color.default_loyal_color);
            int rankTitleColor = ContextCompat.getColor(context, R.color.black);
            int rankPriceColor = ContextCompat.getColor(context, R.color.black);
            int standardTitleColor = ContextCompat.getColor(context, R.color.default_standard_color);
            int standardPriceColor = ContextCompat.getColor(context, R.color.default_standard_color);
            int onlyStandardPriceColor = ContextCompat.getColor(context, R.color.black);
            int rankPriceBackground = ContextCompat.getColor(context, R.color.yellow_price_sticker);
            int loyalPriceBackground = ContextCompat.getColor(context, R.color.yellow_price_sticker);


            boolean loyalPriceNormalStyle = false;
            boolean rankPriceNormalStyle = false;
            boolean onlyStandardPriceEndStyle = false;


            Resources.Theme theme;

            if (attrs != null && (theme = context.getTheme()) != null) {

                TypedArray typedArray = theme.obtainStyledAttributes(
                        attrs, R.styleable.PriceView,0, 0);
                int layoutStyleIndex;

                try {
                    // The numeric indexes are positions in the PriceView styleable array; colors
                    // fall back to the defaults above and booleans to false.
                    loyalTitleColor = typedArray.getColor(7, loyalTitleColor);
                    loyalPriceColor = typedArray.getColor(6, loyalPriceColor);
                    rankTitleColor = typedArray.getColor(11, rankTitleColor);
                    rankPriceColor = typedArray.getColor(10, rankPriceColor);
                    standardTitleColor = typedArray.getColor(13, standardTitleColor);
                    standardPriceColor = typedArray.getColor(12, standardPriceColor);
                    onlyStandardPriceColor = typedArray.getColor(8, onlyStandardPriceColor);
                    loyalPriceNormalStyle = typedArray.getBoolean(2, false);
                    rankPriceNormalStyle = typedArray.getBoolean(3, false);
                    onlyStandardPriceEndStyle = typedArray.getBoolean(0, false);
                    bonusesHidden = typedArray.getBoolean(1, false);
                    rankPriceBackground = typedArray.getColor(9, rankPriceBackground);
                    loyalPriceBackground = typedArray.getColor(5, loyalPriceBackground);
                    // 2 is what LayoutStyle.getLayoutStyleFromAttrIndex receives when the
                    // attribute is absent.
                    layoutStyleIndex = typedArray.getInt(4, 2);


                } finally {
                    // Recycled in finally so the TypedArray is released even if a read throws.
                    typedArray.recycle();
                }
                layoutStyle = LayoutStyle.getLayoutStyleFromAttrIndex(layoutStyleIndex);

            }
            inflateLayout(context, layoutStyle);

            setStandardTitleColor(standardTitleColor);
            setStandardPriceColor(standardPriceColor);
            setLoyalTitleColor(loyalTitleColor);
            setLoyalPriceColor(loyalPriceColor);
            setRankTitleColor(rankTitleColor);
            setRankPriceColor(rankPriceColor);
            setOnlyStandardPriceColor(onlyStandardPriceColor);
            setIsRankPriceNormalStyle(rankPriceNormalStyle);
            setIsLoyalPriceNormalStyle(loyalPriceNormalStyle);
            setOnlyStandardPriceIsEnd(onlyStandardPriceEndStyle);
            setRankPriceBackground(rankPriceBackground);
            setLoyalPriceBackground(loyalPriceBackground);
        }
    }

    /*
        Обновление ценового блока и блока бонусов
     */
    public void updatePrice(Price price, float bonuses) {
        // A missing Price or a zero standard price counts as no price: both price views are hidden
        // and the bonus block is left as it was. A card price counts only when it is positive and
        // differs from the standard one, and the period price follows the same rule; when both
        // count, the card price wins. Example: standard 100, card 100, period 80 gives no card
        // price, so the rank block shows 80 and the loyal block is gone.
        this.price = price;

        if (price != null && price.getWithoutCard() != 0) {
            boolean hasCardPrice = this.price.getWithoutCard() != this.price.getWithCard() && this.price.getWithCard() > 0;
            boolean hasPeriodPrice = this.price.getWithoutCard() != this.price.getWithPeriod() && this.price.getWithPeriod() > 0;

            // Neither discount applies, so the paired block is made invisible, keeping its space,
            // and the standalone text shows the standard price.
            if ( ! hasCardPrice && ! hasPeriodPrice) {
                ViewUtils.setInvisible(priceBlock);
                ViewUtils.setVisible(onlyStandardPriceText);
                onlyStandardPriceText.setText(FormatUtils.formatRubles(this.price.getWithoutCard()));
            }
            else {
                ViewUtils.setVisible(priceBlock);
                ViewUtils.setGone(onlyStandardPriceText);
                standardPriceText.setText(FormatUtils.formatRubles(this.price.getWithoutCard()));

                // Показываем цену по карте или цену по периоду в зависимости от наличия скидки
                if (hasCardPrice){
                    // The two discount blocks exclude each other: the shown one is made visible
                    // and the other gone, so it takes no space.
                    ViewUtils.setGone(rankPriceBlock);
                    ViewUtils.setVisible(loyalPriceBlock);
                    loyalPriceText.setText(FormatUtils.formatRubles(this.price.getWithCard()));
                }
                else {
                    ViewUtils.setVisible(rankPriceBlock);
                    ViewUtils.setGone(loyalPriceBlock);
                    rankPriceText.setText(FormatUtils.formatRubles(this.price.getWithPeriod()));
                }
            }
            // Exact float comparison: any nonzero value, even 0.2, shows the block unless bonuses
            // are hidden by the layout attribute.
            if (bonuses == 0f || bonusesHidden){
                ViewUtils.setVisibleIf(bonusesBlock, false);
            }
            else {
                ViewUtils.setVisibleIf(bonusesBlock, true);
                bonusesText.setText(StringUtils.floorToString(bonuses));
            }
        }
        else {
            ViewUtils.setInvisible(priceBlock);
            ViewUtils.setGone(onlyStandardPriceText);
        }
    }

    /**
     * Unlike updatePrice, a zero standard price is still shown, the card price only has to differ
     * from the standard one, and the period price must differ from both the standard and card
     * prices. Bonuses are never touched here, and onlyStandardPrice bypasses all comparisons.
     */
    public void updatePriceForCard(Price price, boolean priceForPeriodHasToInLoyalPrice, boolean onlyStandardPrice) {
        this.price = price;

        // нет цены
        if (this.price == null) {
            ViewUtils.setInvisible(priceBlock);
            ViewUtils.setGone(onlyStandardPriceText);
            return;
        }

        if (onlyStandardPrice){
            ViewUtils.setInvisible(priceBlock);
            ViewUtils.setVisible(onlyStandardPriceText);
            onlyStandardPriceText.setText(FormatUtils.formatRubles(this.price.getWithoutCard()));

            return;
        }

        boolean hasCardPrice = this.price.getWithCard() != this.price.getWithoutCard();
        // Example: standard 100, card 100, period 85 gives no card price but a period price, so 85
        // goes to the loyal block when priceForPeriodHasToInLoyalPrice is true and to the rank
        // block otherwise.
        boolean hasPeriodPrice = this.price.getWithPeriod() != this.price.getWithoutCard() && this.price.getWithPeriod() != this.price.getWithCard();

        if ( ! hasCardPrice && ! hasPeriodPrice) {
            ViewUtils.setInvisible(priceBlock);
            ViewUtils.setVisible(onlyStandardPriceText);

            onlyStandardPriceText.setText(FormatUtils.formatRubles(this.price.getWithoutCard()));
        }
        else {
            ViewUtils.setVisible(priceBlock);
            ViewUtils.setGone(onlyStandardPriceText);
            standardPriceText.setText(FormatUtils.formatRubles(this.price.getWithoutCard()));

            // показываем цену по карте (и стандарт)
            if (hasCardPrice){
                ViewUtils.setGone(rankPriceBlock);
                ViewUtils.setVisible(loyalPriceBlock);

                loyalPriceText.setText(FormatUtils.formatRubles(this.price.getWithCard()));
            }
            else {
                if (priceForPeriodHasToInLoyalPrice) { // цену по периоду отображаем в плашке цены по карте
                    ViewUtils.setGone(rankPriceBlock);
                    ViewUtils.setVisible(loyalPriceBlock);

                    loyalPriceText.setText(FormatUtils.formatRubles(this.price.getWithPeriod()));
                }
                else {
                    ViewUtils.setVisible(rankPriceBlock);
                    ViewUtils.setGone(loyalPriceBlock);

                    rankPriceText.setText(FormatUtils.formatRubles(this.price.getWithPeriod()));
                }
            }
        }
    }

    /**
     * true makes the block invisible but keeps its space; false goes through the same
     * setVisibleIf(false) call that updatePrice uses to hide bonuses.
     */
    public void setInvisibleBonuses(boolean isInvisible){
        if (isInvisible)
            ViewUtils.setInvisible(bonusesBlock);
        else
            ViewUtils.setVisibleIf(bonusesBlock, false);
    }

    /**
     * Applies the style to the text's current typeface instead of replacing it, so a font family
     * set in the layout is kept.
     */
    public void setIsLoyalPriceNormalStyle(boolean isNormal) {
        if (isNormal) {
            loyalPriceText.setTypeface(loyalPriceText.getTypeface(), Typeface.NORMAL);
        } else {
            loyalPriceText.setTypeface(loyalPriceText.getTypeface(), Typeface.BOLD);
        }
    }

    public void setIsRankPriceNormalStyle(boolean isNormal) {
        if (isNormal) {
            rankPriceText.setTypeface(rankPriceText.getTypeface(), Typeface.NORMAL);
        } else {
            rankPriceText.setTypeface(rankPriceText.getTypeface(), Typeface.BOLD);
        }
    }

    public void setOnlyStandardPriceIsEnd(boolean isEnd) {
        if (isEnd) {
            onlyStandardPriceText.setGravity(Gravity.END);
        } else {
            onlyStandardPriceText.setGravity(Gravity.START);
        }
    }

    /**
     * Passing 0 bonuses hides the bonus block whenever a nonzero standard price is present.
     */
    public void setPrice(Price price) {
        updatePrice(price, 0f);
    }


    /**
     * Attributes are applied straight away; PriceView(Context, AttributeSet) reaches this
     * constructor with defStyleAttr 0.
     */
    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyStyleAttributes(attrs);
    }

    /**
     * A sticker with text suppresses bonuses outright. An authorized user gets bonuses only when
     * the loyalty data holds a card id with text and a null or empty period id. An unauthorized
     * user has the bonus amount passed through. Example: authorized, card id present, period id
     * empty means updatePrice receives getBonuses(); the same user with a period id gets 0.
     */
    public void setPrice(ProductFullInfo fullInfo){
        // при наличии стикера бонусы не показываем
        if (StringUtils.hasText(fullInfo.getSticker())) {
            updatePrice(fullInfo.getPrice(), 0f);
        }
        // если авторизован, бонусы показываем только при наличии карты и отсутствии периода
        else if (fullInfo.getAuthorize()) {
            if (fullInfo.getLoyalInfoModel() != null) {
                // у пользователя карта и нет периода
                if ((StringUtils.hasText(fullInfo.getLoyalInfoModel().getCardId()) && StringUtils.isNullOrEmpty(fullInfo.getLoyalInfoModel().getPeriodId()))) {
                    updatePrice(fullInfo.getPrice(), fullInfo.getBonuses());
                } else {
                    updatePrice(fullInfo.getPrice(), 0f);
                }
            } else {
                updatePrice(fullInfo.getPrice(), 0f);
            }
        }
        else {
            // не авторизован
            updatePrice(fullInfo.getPrice(), fullInfo.getBonuses());
        }
    }


    public Price getPrice() {
        return price;
    }


    /**
     * Takes a resolved color value, as applyStyleAttributes passes from ContextCompat.getColor or
     * the TypedArray, not a resource id; the same holds for the color setters below.
     */
    public void setLoyalPriceBackground(int resourceId){
        loyalPriceText.setBackgroundColor(resourceId);
    }

    public void setLoyalPriceColor(int resourceId){
        loyalPriceText.setTextColor(resourceId);
    }

    public void setLoyalTitleColor(int resourceId){
        loyalTitleText.setTextColor(resourceId);
    }

    /**
     * Colors only the standalone standard price, the one shown when no discount applies.
     */
    public void setOnlyStandardPriceColor(int resourceId){
        onlyStandardPriceText.setTextColor(resourceId);
    }

    public void setRankPriceBackground(int resourceId){
        rankPriceText.setBackgroundColor(resourceId);
    }

    public void setRankPriceColor(int resourceId){
        rankPriceText.setTextColor(resourceId);
    }

    public void setRankTitleColor(int resourceId){
        rankTitleText.setTextColor(resourceId);
    }

    public void setStandardPriceColor(int resourceId){
        standardPriceText.setTextColor(resourceId);
    }

    public void setStandardTitleColor(int resourceId){
        standardTitleText.setTextColor(resourceId);
    }

}
