/*
 * Shows a partner card with one photo and links it to a Moxy presenter through an MvpDelegate
 * whose lifecycle follows window attachment. Construction inflates the layout, then creates and
 * attaches the delegate. Detaching destroys it, and a later re-attach repeats creation on the same
 * cached delegate. The presenter answers through the contract methods: loading hides the whole
 * card, and the photo address is loaded into the image.
 */
package com.renrevia.sklad.ui.views.partner_card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;

import presentation.PartnerCardContractView;
import presentation.PartnerCardPresenter;

import app.util.ViewUtils;

import moxy.MvpDelegate;

public class PartnerCardView extends RelativeLayout implements PartnerCardContractView {

    PartnerCardPresenter presenter;

    private ImageView photo;

    private MvpDelegate<PartnerCardView> mvpDelegate;

    /**
     * True only between a detach and the next attach, so the first attach after construction does
     * not run initMvp a second time.
     */
    private boolean mvpDestroyed;

    public PartnerCardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without a context nothing is inflated and the delegate is never started.
     */
    private void initLayout() {
        final Context context = getContext();
        if (context != null) {
            inflateLayout(context);
        }
    }

    /**
     * onCreate must come before onAttach; both go through getMvpDelegate, so they act on one
     * lazily built instance.
     */
    private void initMvp() {
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
    }

    private void inflateLayout(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_card_partner_layout, this, true);
        photo = findViewById(R.id.partnerCardPhoto);

        initMvp();
    }

    public MvpDelegate<PartnerCardView> getMvpDelegate() {
        if (mvpDelegate != null) {
            return mvpDelegate;
        }

        mvpDelegate = new MvpDelegate<>(this);
        return mvpDelegate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mvpDestroyed) {
            mvpDestroyed = false;
            initMvp();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroy();
        mvpDestroyed = true;
    }

    public PartnerCardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout();
    }

    public PartnerCardPresenter createPresenter() {
        return AprilApp.getInstance().getRepository().getPartnerCardPresenter();
    }

    @Override
    public void showLoading() {
        ViewUtils.setGone(this);
    }

    @Override
    public void hideLoading() {
        ViewUtils.setVisible(this);
    }

    public void setPartnerCode(final String partnerCode) {
        presenter.setPartnerCode(partnerCode);
    }

    @Override
    public void loadPhoto(final String uri) {
        ViewUtils.loadImage(photo, uri);
    }
}
