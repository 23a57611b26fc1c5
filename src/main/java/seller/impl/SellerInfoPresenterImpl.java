package seller.impl;

import app.navigation.Router;
import app.repository.FcmTokenSyncer;
import app.rx.ErrorHandlerCallback;

import com.renrevia.sklad.data.entity.companies.DistanceSale;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyRequest;

import java.util.List;

import seller.SellerInfoPresenter;

/**
 * The seller information screen (SellerInformationFragment): the legal entity, the opening hours of
 * its pharmacies and the distance sale questions, from the repository that step two's seller details
 * use. Back and the navigation arrow (refresh) leave through the router.
 */
public class SellerInfoPresenterImpl extends SellerInfoPresenter {

    private final FcmTokenSyncer sellerRepository;
    private Router router;
    private Long sellerId;

    public SellerInfoPresenterImpl(FcmTokenSyncer sellerRepository) {
        this.sellerRepository = sellerRepository;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadSellerInfo();
    }

    private void loadSellerInfo() {
        sellerRepository.fetchDistanceSalesWithQuestions(sellerId, new PharmacyRequest(null, sellerId))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getViewState().showLoading(true))
                .doFinally(() -> getViewState().showLoading(false))
                .subscribe(new ErrorHandlerCallback<List<DistanceSale>>(router)
                        .onRetry(this::loadSellerInfo)
                        .onSuccess(sellers -> getViewState().setSellerInformation(sellers)));
    }

    @Override
    public void loadSellers(Long id) {
        this.sellerId = id;
    }

    @Override
    public void refresh() {
        router.goBack();
    }

    @Override
    public void onFilterChanged(Router router) {
        this.router = router;
    }
}
