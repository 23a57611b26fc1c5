package product.impl;

import com.renrevia.sklad.data.entity.product.ProductFullInfo;

import app.navigation.Router;
import app.repository.ProductRepository;
import app.rx.ErrorHandlerCallback;
import app.rx.SchedulerProvider;
import product.ProductDetailsPresenter;

/**
 * The review form's presenter (CreateProductReviewFragment). The fragment hands in the review text
 * as the "name", the merits as the "comment" and the flaws as the "phone", and the rating through
 * setQuantity when send is tapped. A review without text (or with spaces only) or without a rating
 * is not sent; the send button is enabled only while the text has something in it.
 */
public class ProductDetailsPresenterImpl extends ProductDetailsPresenter {

    private final ProductRepository productRepository;
    private ProductFullInfo product;
    private Router router;
    private String text = "";
    private String merits = "";
    private String flaws = "";

    public ProductDetailsPresenterImpl(ProductRepository productRepository) {
        this.productRepository = productRepository;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        if (product != null) getViewState().setProductName(product.getName());
        getViewState().setEnabledSendButton(hasText());
    }

    @Override
    public void setProductInfo(ProductFullInfo productFullInfo) {
        product = productFullInfo;
    }

    @Override
    public void setCityInfo(Router view) {
        router = view;
    }

    @Override
    public void setQuantity(int quantity) {
        if (product == null || quantity < 1 || !hasText()) return;
        getViewState().showLoading(true);
        productRepository.submitReview(product.getId(), merits, flaws, text, quantity)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(router)
                        .onSuccess(sent -> {
                            getViewState().showLoading(false);
                            getViewState().showSuccess();
                        })
                        .onError(e -> {
                            getViewState().showLoading(false);
                            return false;
                        }));
    }

    @Override
    public void onSendClick() {
        if (router != null) router.goBack();
    }

    @Override
    public void onNameChanged(String name) {
        text = name;
        getViewState().setEnabledSendButton(hasText());
    }

    @Override
    public void onPhoneChanged(String phone) {
        flaws = phone;
    }

    @Override
    public void onCommentChanged(String comment) {
        merits = comment;
    }

    /** A text of spaces only is no text: the repository would leave it out of the review. */
    private boolean hasText() {
        return text != null && !text.trim().isEmpty();
    }

    @Override
    public void onBackPressed() {
        if (router != null) router.goBack();
    }
}
