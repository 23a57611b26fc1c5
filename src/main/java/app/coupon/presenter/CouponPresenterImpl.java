/*
 * Each view call is wrapped in a Command, recorded in viewCommands and sent to every attached
 * view. setLoading uses its own tag. The three coupon states share the tag "state", and with
 * AddToEndSingleTagStrategy only the newest of them is kept for replay.
 */
package app.coupon.presenter;

import com.renrevia.sklad.data.entity.CouponInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

import presentation.CouponView;

/**
 * The coupon screen's view state: each state the presenter shows is kept (the last of each kind)
 * and replayed to a view that attaches later.
 */
public class CouponPresenterImpl extends MvpViewState<CouponView> implements CouponView {

    @Override
    public void setLoading(boolean flag) {
        apply(new Command("setLoading", view -> view.setLoading(flag)));
    }

    @Override
    public void showCoupon(CouponInfo coupon) {
        // Because the tag is shared, showCoupon replaces any earlier inactive or error state in
        // the replay queue.
        apply(new Command("state", view -> view.showCoupon(coupon)));
    }

    @Override
    public void showInactiveCoupon() {
        apply(new Command("state", CouponView::showInactiveCoupon));
    }

    @Override
    public void showLoadError() {
        apply(new Command("state", CouponView::showLoadError));
    }

    private void apply(Command command) {
        // The command is recorded before the view check, so it is kept even when no view is
        // attached and is replayed on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CouponView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    private static class Command extends ViewCommand<CouponView> {
        private final java.util.function.Consumer<CouponView> action;

        Command(String tag, java.util.function.Consumer<CouponView> action) {
            super(tag, AddToEndSingleTagStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(CouponView view) {
            action.accept(view);
        }
    }
}
