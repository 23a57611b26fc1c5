/*
 * Shows subscription pay periods as cards in a RecyclerView and reports which one the user picks.
 * setPeriods copies the given list and redraws everything, onCreateViewHolder inflates
 * item_pay_period_subscribe, and PeriodViewHolder looks up its views once per inflated item.
 * onBindViewHolder fills a card with the promotion sticker, gradient-shaded duration text on a
 * badge chosen by getDurationBackground, and the economy and price rows. Tapping the select area
 * hands the bound period to OnPeriodSelectedListener. The adapter never changes selection itself,
 * so a card shows as selected only after setPeriods delivers a model whose isSelected is true.
 */
package app.payperiod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PeriodPromotionModel;
import com.renrevia.sklad.data.entity.PeriodsModel;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.ParseUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

public class PeriodsAdapter extends RecyclerView.Adapter<PeriodsAdapter.PeriodViewHolder> {

    /**
     * Badges for durations that don't parse or aren't one or two characters long: index 0 is the
     * fallback, and index 1 is used for any three-character duration.
     */
    private final Integer[] lowDurationBackgrounds = {
            R.drawable.background_duration_pay_period_subscription_first,
            R.drawable.background_duration_pay_period_subscription_second};

    /**
     * Badges for one- or two-character numeric durations: index 0 for values 2 to 10, index 1 for
     * every other number, such as 1, 11 or 12.
     */
    private final Integer[] highDurationBackgrounds = {
            R.drawable.background_duration_pay_period_subscription_third,
            R.drawable.background_duration_pay_period_subscription_fourth};

    private final Context context;
    private final OnPeriodSelectedListener listener;
    /**
     * Owned list that setPeriods refills, so later changes to the caller's list don't reach the
     * adapter until setPeriods is called again.
     */
    private final List<PeriodsModel> periods = new ArrayList<>();


    public PeriodsAdapter(Context context, OnPeriodSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // Picks the duration badge background from the length and numeric value of the duration text.
    private int getDurationBackground(String duration) {
        if (null != duration) {
            final Integer durationNumber = ParseUtils.parseIntOrNull(duration);

            // The switch counts characters, not digits. For example, "5" gives
            // highDurationBackgrounds[0], "12" gives highDurationBackgrounds[1], "365" gives
            // lowDurationBackgrounds[1] whether or not it parses, and "1000" falls through to
            // lowDurationBackgrounds[0].
            int lastNumbersCount = duration.length();
            switch (lastNumbersCount) {
                case 1:
                case 2:
                    // A one- or two-character text for which parseIntOrNull gives null, such as
                    // "ab", gets the fallback badge.
                    if (null == durationNumber) return lowDurationBackgrounds[0];
                    if (durationNumber >= 2 && durationNumber <= 10)
                        return highDurationBackgrounds[0];
                    return highDurationBackgrounds[1];
                case 3:
                    return lowDurationBackgrounds[1];
            }

            return lowDurationBackgrounds[0];
        } else {
            return lowDurationBackgrounds[0];
        }
    }

    /**
     * A click with no listener set is ignored.
     */
    private void onPeriodClick(PeriodsModel period, View view) {
        if (listener != null) {
            listener.onPeriodSelected(period);
        }
    }

    @Override
    public void onBindViewHolder(final PeriodViewHolder holder, int position) {
        final PeriodsModel payPeriod = periods.get(position);
        // A null entry binds nothing, so the holder's views stay as its previous binding set them.
        if (payPeriod != null) {
            // The plain background is set on every bind because holders are recycled; the promo
            // background below replaces it only for highlighted promotions, so a recycled promo
            // card returns to plain when reused.
            holder.contentView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_item_pay_period_subscribe_selector));
            PeriodPromotionModel promotionModel = payPeriod.getPromotionModel();
            if (promotionModel != null) {
                String sticker = promotionModel.getWord();
                if (StringUtils.hasText(sticker)) {
                    holder.stickerView.setText(sticker);
                    ViewUtils.setVisible(holder.stickerView);
                } else {
                    // Invisible rather than gone, so the sticker keeps its space and cards with
                    // and without stickers keep the same layout.
                    holder.stickerView.setText("");
                    ViewUtils.setInvisible(holder.stickerView);
                }
                if (promotionModel.isHighlight()) {
                    holder.contentView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_item_pay_period_subscribe_promo_selector));
                }
            } else {
                ViewUtils.setInvisible(holder.stickerView);
            }
            holder.durationView.setText(payPeriod.getDurationTextPromotion());
            // The measured width makes the gradient span exactly the text, running diagonally from
            // the top-left to (width, text size).
            float textWidth = holder.durationView.getPaint().measureText(holder.durationView.getText().toString());

            // With null positions the four colours are spread evenly at 0, 1/3, 2/3 and 1. The
            // first third stays the start colour, the middle third blends, and the last third is
            // the end colour; MIRROR reflects the gradient past those bounds.
            Shader textShader = new LinearGradient(0, 0, textWidth, holder.durationView.getTextSize(),
                    new int[]{
                            ContextCompat.getColor(context, R.color.period_duration_background_start),
                            ContextCompat.getColor(context, R.color.period_duration_background_start),
                            ContextCompat.getColor(context, R.color.period_duration_background_end),
                            ContextCompat.getColor(context, R.color.period_duration_background_end)
                    }, null, Shader.TileMode.MIRROR);
            // The shader is set on the TextView's own paint and is replaced on every bind, so a
            // recycled card never keeps an earlier text's width.
            holder.durationView.getPaint().setShader(textShader);
            // The badge is chosen from the same duration text that is shown in durationView.
            holder.durationBackgroundView.setImageDrawable(ContextCompat.getDrawable(holder.durationBackgroundView.getContext(), getDurationBackground(payPeriod.getDurationTextPromotion())));
            holder.economyTitleView.setText(payPeriod.getEconomyTitle());
            holder.economyValueView.setText(payPeriod.getEconomyText());
            // The title and value are set regardless, but the economy block and its remark appear
            // only when the economy text is non-empty.
            ViewUtils.setVisibleIf(holder.economyView, !StringUtils.isNullOrEmpty(payPeriod.getEconomyText()));
            ViewUtils.setVisibleIf(holder.economyRemarkView, !StringUtils.isNullOrEmpty(payPeriod.getEconomyText()));
            // The monthly price is shown as String.valueOf gives it, while the total price is
            // formatted in rubles inside the periods_select_price string.
            holder.priceValueView.setText(String.valueOf(payPeriod.getPriceMonth()));
            holder.selectDurationView.setText(payPeriod.getDurationButton());
            holder.selectPriceView.setText(context.getString(R.string.periods_select_price, FormatUtils.formatRubles(payPeriod.getPrice())));

            // A new listener on every bind captures this position's period, so a recycled holder
            // never reports the item it showed before.
            holder.selectView.setOnClickListener(view -> onPeriodClick(payPeriod, view));
            // Disabling the selected card and its button stops it from being picked again, and
            // only that card shows the check image.
            holder.contentView.setEnabled(!payPeriod.isSelected());
            holder.selectView.setEnabled(!payPeriod.isSelected());
            ViewUtils.setVisibleIf(holder.checkPeriodImage, payPeriod.isSelected());

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPeriods(List<PeriodsModel> periods) {
        // Clearing first means a null or empty argument leaves the adapter with no items.
        this.periods.clear();

        if (CollectionUtils.isNotEmpty(periods)) {
            this.periods.addAll(periods);
        }

        // Every item is redrawn; the SuppressLint annotation only silences the lint warning about
        // this full refresh.
        notifyDataSetChanged();
    }

    @Override
    public PeriodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_period_subscribe, parent, false);
        return new PeriodViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }

    public static class PeriodViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout contentView;
        TextView durationView;
        TextView stickerView;
        LinearLayout selectView;

        TextView selectDurationView;
        TextView selectPriceView;

        ImageView durationBackgroundView;

        LinearLayout economyView;
        TextView economyTitleView;
        TextView economyRemarkView;
        TextView economyValueView;
        TextView priceValueView;

        ImageView checkPeriodImage;


        PeriodViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content_view);
            durationView = itemView.findViewById(R.id.duration_value);
            stickerView = itemView.findViewById(R.id.sticker_value);
            selectView = itemView.findViewById(R.id.select_view);
            selectDurationView = itemView.findViewById(R.id.select_duration_value);
            selectPriceView = itemView.findViewById(R.id.select_price_value);
            durationBackgroundView = itemView.findViewById(R.id.duration_background);
            economyView = itemView.findViewById(R.id.economy_view);
            economyRemarkView = itemView.findViewById(R.id.economy_remark);
            economyValueView = itemView.findViewById(R.id.economy_value);
            priceValueView = itemView.findViewById(R.id.price_value);
            checkPeriodImage = itemView.findViewById(R.id.check_period_img);
            economyTitleView = itemView.findViewById(R.id.economy_title);
        }

    }

    /**
     * Receives the period bound to the card whose select area was tapped.
     */
    public interface OnPeriodSelectedListener {
        void onPeriodSelected(PeriodsModel model);
    }

}
