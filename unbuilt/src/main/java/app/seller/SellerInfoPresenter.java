/*
 * Loads sellers a short delay after the first view attaches and sends the loading flag and the
 * list to the view state. The delayed load is pendingRefresh, a Runnable posted on a main-looper
 * Handler; attaching restarts the delay while it is still pending, and detaching removes the
 * posted callback. setRouter must run before onBackClick or onSellerSelected with a non-null id,
 * since both dereference analytics.
 */
package app.seller;

import android.os.Handler;
import android.os.Looper;

import app.navigation.c_2;

import java.util.List;

import app.rx.ErrorHandlerCallback;

import app.repository.FcmTokenSyncer;
import app.repository.MainInfoRepository;

import app.seller.base.SellerInfoBasePresenter;
import app.seller.base.SellerInfoView;

public class SellerInfoPresenter extends SellerInfoBasePresenter {

    private final FcmTokenSyncer sellerRepository;
    private final Handler handler;
    private Runnable pendingRefresh;

    private c_2 analytics;

    public SellerInfoPresenter(FcmTokenSyncer sellerRepository) {
        this.sellerRepository = sellerRepository;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * doOnSubscribe shows loading when the fetch is subscribed and doFinally hides it after
     * success, error or disposal; observeOn moves results to the main thread before showSellers,
     * and loadSellerInfo itself is passed as the retry action.
     */
    private void loadSellerInfo() {
        sellerRepository.fetchSellers(MainInfoRepository.DEFAULT_RADIUS, true)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingStarted)
                .doFinally(this::showLoadingFinished)
                .subscribe(new ErrorHandlerCallback(analytics)
                        .retry(this::loadSellerInfo)
                        .onSuccess(this::showSellers));
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The first load starts shortly after the view is attached.
        pendingRefresh = () -> {
            // Cleared before loading so that a view attached after the load has started does not
            // post it again.
            pendingRefresh = null;
            loadSellerInfo();
        };
        handler.postDelayed(pendingRefresh, 300L);
    }

    @Override
    public void attachView(SellerInfoView view) {
        super.attachView(view);
        // Runs only while the first load is still pending; removing before reposting keeps a
        // single posted copy, and the 300 ms delay starts over from this attach.
        if (pendingRefresh != null) {
            handler.removeCallbacks(pendingRefresh);
            handler.postDelayed(pendingRefresh, 300L);
        }
    }

    @Override
    public void detachView(SellerInfoView view) {
        super.detachView(view);
        // Removes the posted load but leaves pendingRefresh set, so the next attachView posts it
        // again.
        handler.removeCallbacks(pendingRefresh);
    }

    private void showLoadingStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    private void showLoadingFinished() throws Exception {
        getViewState().showLoading(false);
    }

    private void showSellers(List sellers) {
        getViewState().showSellerList(sellers);
    }

    @Override
    public void onSellerSelected(Long id) {
        if (id != null) {
            analytics.i("screen_seller_information", id);
        }
    }

    @Override
    public void onBackClick() {
        analytics.d();
    }

    @Override
    public void setRouter(c_2 router) {
        this.analytics = router;
    }
}
