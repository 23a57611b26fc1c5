/*
 * Banner presenter that signals progress on the default EventBus as its view attaches, detaches
 * and is destroyed, and turns title and refresh requests into calls on the router that
 * attachView(Router) stores.
 */
package app.feedback;

import events.ProgressEvent;
import app.navigation.Router;

import banner.BannerPresenter;
import banner.BannerView;

/**
 * Posts ProgressEvent(true) on detachView and onDestroy, and ProgressEvent(false) on onFirstViewAttach. router stays null
 * until setRouter runs.
 */
public class FeedbackPresenter extends BannerPresenter {

    private Router router;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted sticky, so subscribers that register after this presenter is destroyed still
        // receive the final true flag.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ProgressEvent(true));
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(false));
    }

    @Override
    public void detachView(BannerView view) {
        super.detachView(view);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(true));
    }

    @Override
    public void attachView(Router router) {
        this.router = router;
    }

    @Override
    public void setTitle(String fileName) {
        // Throws NullPointerException if attachView(Router) has not stored a router yet.
        router.setResult(45, fileName);
    }

    @Override
    public void refresh() {
        router.goBack();
    }
}
