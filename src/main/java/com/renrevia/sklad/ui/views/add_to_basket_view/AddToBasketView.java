/*
 * A quantity widget for adding a product to the basket that acts as the ProductCountView of a
 * ProductCountPresenter through a Moxy MvpDelegate. A layout style read from XML picks which
 * layout is inflated. Click, edit and focus events are turned into presenter calls, and the
 * presenter calls back the view methods to show or hide blocks, buttons, counts and the keyboard.
 * The delegate is created and attached after inflation and on every window attach, and detached
 * and destroyed on every detach. The last product passed in is kept and sent again after each
 * reattachment.
 */
package com.renrevia.sklad.ui.views.add_to_basket_view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import app.productcounter.LayoutType;

import productcount.ProductCountPresenter;
import productcount.ProductCountView;

import ru.belrero.android.buttons.standard.aprilbutton.AprilButton;

import app.util.ViewUtils;

import moxy.MvpDelegate;

public class AddToBasketView extends RelativeLayout implements ProductCountView {
    private ImageButton plusBtn;
    private TextView addToBasketBtn;
    ProductCountPresenter presenter;
    private TextView countItemView;
    private EditText countItemEdit;
    private RelativeLayout addToBasketBlock, editCountBlock;
    AprilButton toOrderBtn, toBasketBtn, productAbsentBtn;
    private InputMethodManager inputMethodManager;
    /**
     * HORIZONTAL stays in effect when no attributes are given.
     */
    private LayoutType layoutType = LayoutType.HORIZONTAL;
    private ProductInfo product;
    private AddToBasketListener listener;
    private MvpDelegate<AddToBasketView> mvpDelegate;

    public AddToBasketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddToBasketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        if (context != null) {
            // The input method service is looked up once and reused by hideKeyboard and
            // showKeyboard.
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if(attrs != null) {
                Resources.Theme theme = context.getTheme();
                if (theme != null) {
                    TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.AddToBasketView, 0, 0);
                    try {
                        // The style attribute at index 0, default 2, is mapped to a LayoutType by
                        // LayoutType itself.
                        int attrLayoutType = a.getInt(0, 2);
                        layoutType = LayoutType.getLayoutTypeStyleFromAttrIndex(attrLayoutType);
                    } finally {
                        a.recycle();
                    }
                }
            }

            inflateLayout(context, layoutType);
        }
    }

    private void inflateLayout(Context context, LayoutType layoutType) {
        // A LayoutType without a case here inflates nothing.
        switch (layoutType) {
            case VERTICAL:
                LayoutInflater.from(context).inflate(R.layout.add_to_basket_view_style_vertical, this, true);
                break;
            case HORIZONTAL:
                LayoutInflater.from(context).inflate(R.layout.add_to_basket_view_style_horizontal, this, true);
                break;
            case PRODUCT_CARD:
                LayoutInflater.from(context).inflate(R.layout.add_to_basket_view_style_product_card, this, true);
                break;
            case STYLE24_HORIZONTAL:
                LayoutInflater.from(context).inflate(R.layout.add_to_basket_view_style24_horisontal, this, true);
                break;
        }

        // minusBtn, plusBtn, countItemView and countItemEdit are used without null checks, so
        // every style's layout must contain them. The other views are wired only when found.
        ImageButton minusBtn = findViewById(R.id.minus_btn);
        plusBtn = findViewById(R.id.plus_btn);
        RelativeLayout rootView = findViewById(R.id.rootView);
        addToBasketBlock = findViewById(R.id.add_to_basket_block);
        editCountBlock = findViewById(R.id.edit_count_block);
        countItemView = findViewById(R.id.count_item_view);
        countItemEdit = findViewById(R.id.count_item_edit);
        addToBasketBtn = findViewById(R.id.add_to_basket_btn);
        toBasketBtn = findViewById(R.id.to_basket_btn);
        toOrderBtn = findViewById(R.id.to_order_btn);
        productAbsentBtn = findViewById(R.id.product_absent_btn);
        if (rootView != null)
            rootView.setOnClickListener(v -> onRootClick(v));
        if (addToBasketBlock != null) {
            addToBasketBlock.setOnClickListener(this::onAddToBasketBlockClick);
        }
        if (toBasketBtn != null) {
            toBasketBtn.setOnClickListener(this::onToBasketClick);
        }
        if (toOrderBtn != null) {
            toOrderBtn.setOnClickListener(this::onToOrderClick);
        }
        minusBtn.setOnClickListener(this::onMinusClick);
        plusBtn.setOnClickListener(this::onPlusClick);
        countItemView.setOnClickListener(this:: onCountItemClick);
        // Every text change sends the parsed count to the presenter, including changes made in
        // code by setCountProductFromBasketInEditView.
        countItemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onCountChanged(getNewCountProduct());
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        countItemEdit.setOnEditorActionListener(this::onEditorAction);
        countItemEdit.setOnFocusChangeListener(this::onEditFocusChanged);

        attachMvp();
    }

    /**
     * Losing focus hides the keyboard, and the count is committed only if the field is visible.
     * For example, typing 5 and then tapping elsewhere calls onBasketCountChanged(5).
     */
    private void onEditFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboard();
            if (countItemEdit.getVisibility() == VISIBLE) {
                presenter.onBasketCountChanged(getNewCountProduct());
            }
        }
    }

    /**
     * Done only clears focus, which sets off the commit in onEditFocusChanged. Returning false
     * leaves the IME's default handling in place.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            countItemEdit.clearFocus();
        }
        return false;
    }

    private void onCountItemClick(View view) {
        presenter.setPlusEnabled(true);
    }

    private void onToOrderClick(View view) {
        presenter.onEditClicked();
    }

    private void onToBasketClick(View view) {
        presenter.onEditClicked();
        if (listener != null) {
            listener.onBasketAction();
        }
    }

    private void onAddToBasketBlockClick(View view) {
        presenter.onEditClicked();
        if (listener != null) {
            listener.onBasketAction();
        }
    }

    /**
     * Focus is cleared first so that the focus handler commits any typed count before the
     * presenter handles the tap.
     */
    private void onPlusClick(View view) {
        countItemEdit.clearFocus();
        hideKeyboard();
        presenter.onEditClicked();
    }

    /**
     * This uses the same order as the plus button: the typed count is committed before
     * onMinusClicked.
     */
    private void onMinusClick(View view) {
        countItemEdit.clearFocus();
        hideKeyboard();
        presenter.onMinusClicked();
    }

    /**
     * Input that cannot be parsed counts as 0, such as an empty field, letters, or a value too
     * large for an int like 99999999999.
     */
    private int getNewCountProduct() {
        int newCount = 0;
        try {
            newCount = Integer.parseInt(countItemEdit.getText().toString());
        } catch (NumberFormatException e) {
            // empty or non-numeric input counts as zero
        }
        return newCount;
    }

    @Override
    public void setProductIsAbsent() {
        // Styles that lack any of the three state buttons ignore this call.
        if (toBasketBtn == null || toOrderBtn == null || productAbsentBtn == null) {
            return;
        }

        ViewUtils.setVisible(productAbsentBtn);
        ViewUtils.setGone(toBasketBtn);
        ViewUtils.setGone(toOrderBtn);
    }

    @Override
    public void setToOrder() {
        if (toBasketBtn == null || toOrderBtn == null || productAbsentBtn == null) {
            return;
        }

        ViewUtils.setVisible(toOrderBtn);
        ViewUtils.setGone(toBasketBtn);
        ViewUtils.setGone(productAbsentBtn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The same delegate is reused on every attach, and the stored product is sent to the
        // presenter again.
        attachMvp();
        if (product != null) setProduct(product);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        detachMvp();
    }

    private void detachMvp() {
        // This reverses attachMvp: it detaches first, then destroys.
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroy();
    }

    private void attachMvp() {
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
    }

    private static void onRootClick(View view) {
    }

    @Override
    public void showCountView(boolean show) {
        if (show)
            ViewUtils.setVisible(countItemView);
        else
            ViewUtils.setInvisible(countItemView);
    }

    @Override
    public void setCountProductFromBasket(int countProductFromBasket) {
        if (getContext() == null)
            return;

        // Only the HORIZONTAL style wraps the number in the count_items string. The other styles
        // show the bare number, so 3 is shown as "3".
        if (layoutType == LayoutType.HORIZONTAL)
            countItemView.setText(getContext().getString(R.string.count_items, String.valueOf(countProductFromBasket)));
        else
            countItemView.setText(String.valueOf(countProductFromBasket));
    }

    @Override
    public void setCountProductFromBasketInEditView(int count){
        countItemEdit.setText(String.valueOf(count));
        // The cursor is placed after the last digit so that typing appends to the number.
        countItemEdit.setSelection(countItemEdit.getText().length());
    }

    @Override
    public void showEditCountBlock(boolean show) {
        // The edit block is shown as a unit opposite the three state buttons, so the two are never
        // visible together.
        ViewUtils.setVisibleIf(editCountBlock, show);
        ViewUtils.setVisibleIf(productAbsentBtn, !show);
        ViewUtils.setVisibleIf(toBasketBtn, !show);
        ViewUtils.setVisibleIf(toOrderBtn, !show);
    }

    @Override
    public void showAddInBasketBlock(boolean show) {
        ViewUtils.setVisibleIf(addToBasketBlock, show);
    }

    @Override
    public void setEnabledPlusBtn(boolean isEnabledPlusBtn){
        // When disabled, the plus button is tinted with the disabled colour and marked selected.
        // Enabling it clears both.
        if (isEnabledPlusBtn){
            plusBtn.setEnabled(true);
            if (getContext() != null) {
                plusBtn.setColorFilter(null);
                plusBtn.setSelected(false);
            }
        } else{
            plusBtn.setEnabled(false);
            if (getContext() != null) {
                plusBtn.setColorFilter(ContextCompat.getColor(getContext(), R.color.disabled_button_color));
                plusBtn.setSelected(true);
            }
        }
    }

    /**
     * The product is stored so that onAttachedToWindow can send it again. The price info is set up
     * for the current layout style.
     */
    public void setProduct(ProductInfo product){
        this.product = product;
        presenter.setProduct(product);
        presenter.setPriceInfo(layoutType);
    }

    /**
     * This runs a full destroy-and-create cycle on the same delegate.
     */
    public void reattachMvp(){
        detachMvp();
        attachMvp();
    }

    /**
     * The delegate is created lazily once, and the same instance serves every attach and detach
     * cycle.
     */
    public MvpDelegate<AddToBasketView> getMvpDelegate() {
        if (mvpDelegate != null) {
            return mvpDelegate;
        }

        mvpDelegate = new MvpDelegate<>(this);
        return mvpDelegate;
    }

    public ProductCountPresenter createPresenter() {
        // The presenter is taken from the application's repository rather than constructed here.
        return AprilApp.getInstance().getRepository().getProductCountPresenter();
    }

    @Override
    public void setTextBtnAddToBasket(int textBtnId) {
        // Styles without addToBasketBtn ignore the text change.
        if (addToBasketBtn != null && getContext() != null) {
            addToBasketBtn.setText(getContext().getString(textBtnId));
        }
    }

    @Override
    public void setToBasket() {
        if (toBasketBtn == null || toOrderBtn == null || productAbsentBtn == null) {
            return;
        }

        ViewUtils.setVisible(toBasketBtn);
        ViewUtils.setGone(toOrderBtn);
        ViewUtils.setGone(productAbsentBtn);
    }

    @Override
    public void showCountEdit(boolean show) {
        // Invisible rather than gone, so the field keeps its space in the layout.
        if (show)
            ViewUtils.setVisible(countItemEdit);
        else
            ViewUtils.setInvisible(countItemEdit);
    }

    public void hideKeyboard() {
        if (getContext() == null)
            return;

        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(countItemEdit.getWindowToken(), 0);
    }

    @Override
    public void showKeyboard() {
        if (getContext() == null)
            return;

        // Focus is requested first so that the soft keyboard is shown for this field.
        countItemEdit.requestFocus();
        if (inputMethodManager != null)
            inputMethodManager.showSoftInput(countItemEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The listener is notified after the presenter call on the basket button and on the
     * add-to-basket block clicks, but not on to-order clicks. A null listener is skipped.
     */
    public void setAddToBasketListener(AddToBasketListener listener) {
        this.listener = listener;
    }

    public interface AddToBasketListener{
        void onBasketAction();
    }
}
