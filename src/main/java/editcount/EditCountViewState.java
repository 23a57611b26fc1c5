/*
 * Moxy view state for the count editor. Each EditCountContract call becomes a Command that carries
 * the method name as its tag, a strategy and a lambda capturing the arguments. The command is
 * handed to the command queue and then called on every attached view. State setters use
 * AddToEndSingleStrategy; showKeyboard and the two notifications use SkipStrategy.
 */
package editcount;

import java.util.function.Consumer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategy;

/**
 * Records the count editor's view calls and forwards them to the attached views. State calls keep
 * their last value per method; notifications and the keyboard are not replayed.
 */
public class EditCountViewState extends MvpViewState<EditCountContract> implements EditCountContract {

    /**
     * One command class serves every method: apply runs the stored lambda, so a replay repeats the
     * original call with its original arguments.
     */
    private static final class Command extends ViewCommand<EditCountContract> {
        private final Consumer<EditCountContract> action;

        Command(String tag, Class<? extends StateStrategy> strategy, Consumer<EditCountContract> action) {
            super(tag, strategy);
            this.action = action;
        }

        @Override
        public void apply(EditCountContract view) {
            action.accept(view);
        }
    }

    /**
     * beforeApply comes first so the queue sees the command even when no view is attached and the
     * method returns early. afterApply runs only after every attached view got the call.
     */
    private void run(String tag, Class<? extends StateStrategy> strategy, Consumer<EditCountContract> action) {
        Command command = new Command(tag, strategy, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditCountContract view : views) {
            action.accept(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        run("showKeyboard", SkipStrategy.class, EditCountContract::showKeyboard);
    }

    @Override
    public void notifyCountChanged(int count) {
        run("notifyCountChanged", SkipStrategy.class, view -> view.notifyCountChanged(count));
    }

    @Override
    public void setCountViewVisible(boolean isVisible) {
        run("setCountViewVisible", AddToEndSingleStrategy.class, view -> view.setCountViewVisible(isVisible));
    }

    @Override
    public void setEditBlockVisible(boolean isVisible) {
        run("setEditBlockVisible", AddToEndSingleStrategy.class, view -> view.setEditBlockVisible(isVisible));
    }

    @Override
    public void notifyBasketUpdated(boolean isAdded, int count) {
        run("notifyBasketUpdated", SkipStrategy.class, view -> view.notifyBasketUpdated(isAdded, count));
    }

    @Override
    public void setCountFromBasket(int count) {
        // Used both for a fresh BasketInfo and when the edit field closes, so the shown count
        // always comes from the presenter's accepted count.
        run("setCountFromBasket", AddToEndSingleStrategy.class, view -> view.setCountFromBasket(count));
    }

    @Override
    public void setCountInEditView(int count) {
        run("setCountInEditView", AddToEndSingleStrategy.class, view -> view.setCountInEditView(count));
    }

    @Override
    public void setEnabledPlusBtn(boolean isEnabled) {
        // The presenter passes false once the count reaches the limit.
        run("setEnabledPlusBtn", AddToEndSingleStrategy.class, view -> view.setEnabledPlusBtn(isEnabled));
    }

    @Override
    public void setCountEditVisible(boolean isVisible) {
        run("setCountEditVisible", AddToEndSingleStrategy.class, view -> view.setCountEditVisible(isVisible));
    }
}
