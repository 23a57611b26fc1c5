/*
 * setPartnerCode starts a fetch of the card's icon from ProductRepository and delivers the result
 * to onIconLoaded on the main thread. Every subscription sits in one CompositeDisposable, which
 * each new code clears and onDestroy disposes.
 */
package presentation;

import android.text.TextUtils;

import app.repository.ProductRepository;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;
import moxy.MvpPresenter;

/**
 * Loads the icon of a partner card project by its code. An empty code or icon leaves the card
 * hidden.
 */
public class PartnerCardPresenter extends MvpPresenter<PartnerCardContractView> {

    private final ProductRepository productRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PartnerCardPresenter(ProductRepository productRepository) {
        this.productRepository = productRepository;
    }

    public void setPartnerCode(String partnerCode) {
        // Dropping the previous request first keeps an icon for an older code from arriving after
        // a newer code was set.
        disposables.clear();
        getViewState().showLoading();
        if (TextUtils.isEmpty(partnerCode)) {
            return;
        }
        disposables.add(productRepository.fetchPartnerIcon(partnerCode)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onIconLoaded, PartnerCardPresenter::onError));
    }

    private void onIconLoaded(String icon) {
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        getViewState().loadPhoto(icon);
        getViewState().hideLoading();
    }

    /**
     * Errors change nothing on the view, so after a failed fetch showLoading remains the last
     * state it received.
     */
    private static void onError(Throwable throwable) {
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }
}
