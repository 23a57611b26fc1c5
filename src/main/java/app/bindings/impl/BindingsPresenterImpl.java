package app.bindings.impl;

import app.basket.SubscriptionLoader;
import app.bindings.BindingsPresenter;
import app.navigation.Router;
import app.repository.ProfileRepository;
import app.rx.ErrorHandlerCallback;

import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The bank cards screen (BankCardsFragment): the user's cards from the server, a card added through
 * the bank's page, one removed after the user confirms, one made the card that pays. Errors go to
 * the router's error dialog, with the call behind its repeat button.
 */
public class BindingsPresenterImpl extends BindingsPresenter {

    private final ProfileRepository profileRepository;
    private final SubscriptionLoader subscriptionLoader;
    private Router router;
    private List<BindingsModel> bindings = new ArrayList<>();

    public BindingsPresenterImpl(ProfileRepository profileRepository, SubscriptionLoader subscriptionLoader) {
        this.profileRepository = profileRepository;
        this.subscriptionLoader = subscriptionLoader;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadBindings();
    }

    @Override
    public void loadBindings() {
        showBindingsFrom(subscriptionLoader.loadBindings(), this::loadBindings);
    }

    /** After a card was added at the bank: the list as the server now has it. */
    @Override
    public void refresh() {
        loadBindings();
    }

    /** The bank's page for a new card, which PayActivity opens. */
    @Override
    public void addBinding() {
        subscriptionLoader.loadOrderInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(getViewState()::hideLoading)
                .subscribe(new ErrorHandlerCallback<OrderBindingsInfo>(router)
                        .withRetry(this::addBinding)
                        .withSuccess(getViewState()::goToPayActivity));
    }

    /** A card's remove button: the user is asked first (deleteBinding when confirmed). */
    @Override
    public void selectBinding(long bindingId) {
        for (int position = 0; position < bindings.size(); position++) {
            if (bindings.get(position).getId() == bindingId) {
                getViewState().showDialogDeleteCard(position, bindingId);
                return;
            }
        }
    }

    @Override
    public void deleteBinding(long id) {
        showBindingsFrom(subscriptionLoader.fetchBindingsFor(id), () -> deleteBinding(id));
    }

    /** Makes the card the one that pays (the default card). */
    @Override
    public void payForBinding(long bindingId) {
        showBindingsFrom(subscriptionLoader.loadBindingsForId(bindingId), () -> payForBinding(bindingId));
    }

    @Override
    public void onItemClick(Router analytics) {
        router = analytics;
    }

    @Override
    public void onBackPressed() {
        router.goBack();
    }

    /** Each answer carries the user's whole card list, which the screen then shows. */
    private void showBindingsFrom(Single<List<BindingsModel>> request, io.reactivex.functions.Action retry) {
        request.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(getViewState()::hideLoading)
                .subscribe(new ErrorHandlerCallback<List<BindingsModel>>(router)
                        .withRetry(retry)
                        .withSuccess(this::showBindings));
    }

    private void showBindings(List<BindingsModel> list) {
        bindings = list;
        getViewState().setBindingList(list);
        getViewState().showEmptyState(list.isEmpty());
        getViewState().showBindingsList(true);
    }

    private void showLoading(Disposable disposable) {
        getViewState().showLoading();
    }
}
