/*
 * Quantity picker for a basket item, driven by a Moxy EditCountPresenter. User input flows to the
 * presenter: the add and plus buttons increase the count, minus decreases it, tapping the count
 * label starts editing, and typed text is parsed on every change and committed when the field
 * loses focus. The EditCountContract methods switch between a read-only count label, an editable
 * count field and an add-to-basket button, and relay count and basket changes to the
 * EditCountListener given in setData. The MvpDelegate is created lazily once; it is created and
 * attached at construction, on window attach and on refresh, and detached and destroyed on window
 * detach and refresh.
 */
package com.renrevia.sklad.ui.views.edit_count_view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.BasketInfo;

import editcount.EditCountContract;
import editcount.EditCountPresenter;

import app.util.ViewUtils;

import moxy.MvpDelegate;

public class EditCountView extends RelativeLayout implements EditCountContract {

    /**
     * Stays null if the context was null at construction or the service lookup returns null; the
     * keyboard methods then skip the IME call.
     */
    private InputMethodManager inputMethodManager;

    EditCountPresenter presenter;
    private TextView countView;
    private EditText countEdit;
    private ImageButton plusButton;
    private RelativeLayout editCountBlock;
    private Button addToBasketButton;
    private MvpDelegate<EditCountView> mvpDelegate;

    private EditCountListener listener;


    public interface EditCountListener {
        void onCountChanged(int count);
        void onBasketUpdated(boolean isAddedIntoBasket, int count);
    }

    public EditCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void detachMvp() {
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroy();
    }

    private void init() {
        Context context = getContext();
        if (context != null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            initViews(context);
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.edit_count_view_layout, this, true);
        ImageButton minusButton = findViewById(R.id.minus_btn);
        plusButton = findViewById(R.id.plus_btn);
        RelativeLayout rootView = findViewById(R.id.rootView);
        editCountBlock = findViewById(R.id.edit_count_block);

        countView = findViewById(R.id.count_item_view);
        countEdit = findViewById(R.id.count_item_edit);

        addToBasketButton = findViewById(R.id.add_to_basket);
        // A no-op listener still makes the root clickable, so taps on empty parts of the view are
        // consumed here instead of reaching the parent.
        rootView.setOnClickListener(EditCountView::onRootClick);
        addToBasketButton.setOnClickListener(this::onAddToBasketClick);
        minusButton.setOnClickListener(this::onMinusClick);
        plusButton.setOnClickListener(this::onPlusClick);
        countView.setOnClickListener(this::onCountTextClick);
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every edit, including the programmatic setText in setCountInEditView;
                // text that does not parse arrives as 0.
                presenter.onCountTextChanged(getNewCountProduct());
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        countEdit.setOnEditorActionListener(this::onEditorAction);
        countEdit.setOnFocusChangeListener(this::onFocusChanged);
        // This runs during construction, before onAttachedToWindow attaches the same delegate
        // again.
        attachMvp();
    }

    private static void onRootClick(View v) {
    }

    private void onAddToBasketClick(View v) {
        presenter.increaseCount();
    }

    private void onMinusClick(View v) {
        // Clearing focus first lets onFocusChanged commit any typed value through applyNewCount
        // before the decrement runs.
        countEdit.clearFocus();
        hideKeyboard();
        presenter.decreaseCount();
    }

    private void onPlusClick(View v) {
        // As with minus, losing focus commits a typed value before the increment.
        countEdit.clearFocus();
        presenter.increaseCount();
    }

    private void onCountTextClick(View v) {
        presenter.setEditing(true);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            countEdit.clearFocus();
        }
        // Returning false keeps the IME's default handling; clearing focus on Done is what
        // triggers the commit in onFocusChanged.
        return false;
    }

    private void onFocusChanged(View view, boolean isFocus) {
        if (!isFocus) {
            hideKeyboard();
            // Only a visible edit field is committed, so losing focus while the label is shown
            // applies nothing.
            if(countEdit.getVisibility() == VISIBLE) {
                presenter.applyNewCount(getNewCountProduct());
            }
        }
    }

    /**
     * Parses the field, falling back to 0 on failure: "12" gives 12, while "" or "abc" give 0, as
     * does "99999999999" since it overflows int.
     */
    private int getNewCountProduct() {
        int newCount = 0;
        try {
            newCount = Integer.parseInt(countEdit.getText().toString());
        } catch (NumberFormatException ex) {
        }
        return newCount;
    }

    @Override
    public void showKeyboard() {
        if (getContext() == null) {
            return;
        }
        // Focus is requested first so the soft input attaches to the edit field.
        countEdit.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(countEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void notifyCountChanged(int count) {
        if (listener != null) {
            listener.onCountChanged(count);
        }
    }

    @Override
    public void setCountViewVisible(boolean isVisible) {
        if(isVisible) {
            ViewUtils.setVisible(countView);
        } else {
            ViewUtils.setInvisible(countView);
        }
    }

    @Override
    public void setEditBlockVisible(boolean isVisible) {
        // The add button and the edit block are always toggled in opposite directions.
        if(isVisible) {
            ViewUtils.setInvisible(addToBasketButton);
            ViewUtils.setVisible(editCountBlock);
        } else {
            ViewUtils.setInvisible(editCountBlock);
            ViewUtils.setVisible(addToBasketButton);
        }
    }

    @Override
    public void notifyBasketUpdated(boolean isAdded, int count) {
        if (listener != null) {
            listener.onBasketUpdated(isAdded, count);
        }
    }

    public void hideKeyboard() {
        if (getContext() == null) {
            return;
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(countEdit.getWindowToken(), 0);
        }
    }

    public void setData(final BasketInfo basketInfo, LoyalInfoModel loyalInfo,
                        EditCountListener listener) {
        // The listener is stored before the presenter calls, so notify callbacks made while the
        // presenter handles them reach the new listener.
        this.listener = listener;
        presenter.setLoyalInfo(loyalInfo);
        presenter.setBasketInfo(basketInfo);
    }

    public MvpDelegate<EditCountView> getMvpDelegate() {
        // One delegate per view, reused across refresh and every window attach.
        if (mvpDelegate != null) {
            return mvpDelegate;
        }

        mvpDelegate = new MvpDelegate<>(this);
        return mvpDelegate;
    }

    public void refresh() {
        // Tears the delegate down fully and rebuilds it, in the same order as window detach and
        // attach.
        detachMvp();
        attachMvp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachMvp();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachMvp();
    }

    private void attachMvp() {
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
    }

    @Override
    public void setCountFromBasket(int count) {
        if (getContext() == null) {
            return;
        }
        setCountViewVisible(true);
        setCountEditVisible(false);
        // The count is passed as a string into the count_items format, e.g. 3 becomes "3".
        countView.setText(getContext().getString(R.string.count_items, String.valueOf(count)));
    }

    @Override
    public void setCountInEditView(int count) {
        // setText also fires the TextWatcher, so the presenter receives this count through
        // onCountTextChanged.
        countEdit.setText(String.valueOf(count));
        // Puts the caret at the end, e.g. after "15" the selection index is 2.
        countEdit.setSelection(countEdit.getText().length());
    }

    public void setAddToBasketButtonColor(int color) {
        addToBasketButton.setBackgroundColor(color);
    }

    @Override
    public void setEnabledPlusBtn(boolean isEnabled) {
        if (isEnabled) {
            // The enabled flag is set before the context check, so it changes even when the tint
            // cannot be applied.
            plusButton.setEnabled(true);
            if (getContext() == null) {
                return;
            }
            plusButton.setColorFilter(null);
            plusButton.setSelected(false);

        } else {
            plusButton.setEnabled(false);
            if (getContext() == null) {
                return;
            }
            // Disabled state is also shown by the disabled_button_color tint and the selected
            // flag.
            plusButton.setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.disabled_button_color));
            plusButton.setSelected(true);
        }
    }

    @Override
    public void setCountEditVisible(boolean isVisible) {
        if(isVisible) {
            ViewUtils.setVisible(countEdit);
        } else {
            ViewUtils.setInvisible(countEdit);
        }
    }

    public EditCountPresenter createPresenter() {
        // The presenter comes from the application repository rather than being built here.
        return AprilApp.getInstance().getRepository().getEditCountPresenter();
    }
}
