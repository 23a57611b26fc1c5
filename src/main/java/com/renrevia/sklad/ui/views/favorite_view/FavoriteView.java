/*
 * Favorite toggle icon for one item, backed by a Moxy FavoritePresenter through FavoriteContract.
 * setFavoriteId passes the item id to the presenter; the presenter's setFavorite calls swap the
 * icon and keep isFavorite in step. A tap asks the presenter to toggle and tells the
 * FavoriteChangeListener the id and the new state. The MvpDelegate is created lazily once,
 * attached at construction and on each window attach, and torn down on detach; each window attach
 * also re-sends a non-zero id to the presenter.
 */
package com.renrevia.sklad.ui.views.favorite_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;

import favorite.FavoriteContract;
import favorite.FavoritePresenter;

import moxy.MvpDelegate;

public class FavoriteView extends RelativeLayout implements FavoriteContract {

    /**
     * Starts true, so until setFavorite runs with a context, a tap reports false.
     */
    private boolean isFavorite = true;

    private ImageView favoriteButton;

    FavoritePresenter presenter;
    /**
     * 0 means no id has been set; onAttachedToWindow skips re-sending it.
     */
    private long favoriteId = 0;
    private MvpDelegate<FavoriteView> mvpDelegate;
    private FavoriteChangeListener changeListener;

    public interface FavoriteChangeListener {
        void onFavoriteChanged(long id, boolean isFavorite);
    }

    public FavoriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteView(Context context, AttributeSet attrs, int defStyleAttr) {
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
            initViews(context);
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_favorite_view, this, true);
        favoriteButton = findViewById(R.id.favorite_btn);
        favoriteButton.setOnClickListener(this::onFavoriteClick);
        attachMvp();
    }

    private void onFavoriteClick(View v) {
        presenter.toggleFavorite();
        if (changeListener != null) {
            // Reports the negation of isFavorite as read after toggleFavorite returns: with
            // isFavorite true, the listener gets false.
            changeListener.onFavoriteChanged(favoriteId, !isFavorite);
        }
    }

    public void refresh() {
        detachMvp();
        attachMvp();
    }

    public void setFavoriteId(long id) {
        // Kept here as well so onAttachedToWindow can resend it after the delegate is re-attached.
        this.favoriteId = id;
        presenter.setId(id);
    }

    public MvpDelegate<FavoriteView> getMvpDelegate() {
        if (mvpDelegate != null) {
            return mvpDelegate;
        }

        mvpDelegate = new MvpDelegate<>(this);
        return mvpDelegate;
    }

    private void attachMvp() {
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachMvp();
        // Re-sent after attachMvp so the re-attached presenter is working on the current item.
        if (favoriteId != 0) presenter.setId(favoriteId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachMvp();
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        if (getContext() != null) {
            if (isFavorite) {
                favoriteButton.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_favorite));
            } else {
                favoriteButton.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_not_favorite));
            }
            // The flag changes only together with the icon, so a call without a context leaves
            // both as they were.
            this.isFavorite = isFavorite;
        }
    }

    public void setOnChangeFavoriteListener(FavoriteChangeListener listener) {
        this.changeListener = listener;
    }


    public FavoritePresenter createPresenter() {
        // The presenter comes from the application repository rather than being built here.
        return AprilApp.getInstance().getRepository().getFavoritePresenter();
    }
}
