/*
 * Loads the question list from the repository and pushes it to the view, showing a loading
 * indicator in the meantime. Loading starts 300 ms after a view attaches, posted through a
 * main-thread Handler, and a detach cancels a load that is still waiting. Errors go through
 * ErrorHandlerCallback, whose retry reruns the same load.
 */
package faq;

import android.os.Handler;
import android.os.Looper;

import app.navigation.Router;
import app.questions.QuestionsBasePresenter;
import app.questions.QuestionsView;
import app.repository.FcmTokenSyncer;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.rx.ErrorHandlerCallback;

import app.rx.SchedulerProvider;

public abstract class FaqPresenter extends QuestionsBasePresenter {

    private final FcmTokenSyncer repository;
    private final Handler mainHandler;

    private Router router;
    private Runnable refreshTask;

    public FaqPresenter(FcmTokenSyncer repository) {
        this.repository = repository;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    private void loadData() {

        // showLoading(true) fires on subscribe, and doFinally hides the indicator on success and
        // on error alike. The router is captured as it stands when this runs.
        repository.getQuestions()
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(this::onLoadingStarted)
                .doFinally(this::onLoadingFinished)
                .subscribe(
                        new ErrorHandlerCallback<List>(router).onRetry(this::loadData)
                                .onSuccess(this::onDataLoaded));
    }


    @Override
    public void attach(QuestionsView view) {
        super.attach(view);
        // The first load starts after a short delay
        refreshTask = this::loadData;
        mainHandler.postDelayed(refreshTask, 300L);
    }

    @Override
    public void detach(QuestionsView view) {
        super.detach(view);
        // Removing the pending task keeps a delayed load from starting after the view has gone.
        mainHandler.removeCallbacks(refreshTask);
    }

    private void onLoadingStarted(Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    private void onLoadingFinished() throws Exception {
        getViewState().showLoading(false);
    }

    private void onDataLoaded(List questions) {
        getViewState().setQuestions(questions);
    }

    @Override
    public void onBackPressed() {
        // router stays null until setRouter is called.
        router.goBack();
    }

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }
}
