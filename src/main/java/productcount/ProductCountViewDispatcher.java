/*
 * Moxy view state for ProductCountView. Each call is handed to viewCommands as a command and sent
 * directly to every attached view, and a view that attaches later gets the queued commands
 * replayed. Because all twelve commands use AddToEndStrategy, each call adds one entry and none
 * replaces an earlier one. A late view therefore sees the whole history in call order, ending at
 * the latest values.
 */
package productcount;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

/**
 * Follows the same pattern as the order dispatcher. Each call reaches viewCommands.beforeApply, then every attached view
 * unless hasNotView() is true, then viewCommands.afterApply. Each command's apply(...) repeats the call with its stored arguments.
 */
public class ProductCountViewDispatcher extends MvpViewState<ProductCountView> implements ProductCountView {
    @Override
    public void showKeyboard() {
        // Queued like every other command here, so each showKeyboard call made so far is replayed
        // to a newly attached view.
        ShowKeyboardCommand command = new ShowKeyboardCommand();

        // This comes before the hasNotView() check, so the command reaches viewCommands.beforeApply even when the views are
        // skipped.
        viewCommands.beforeApply(command);

        // Returning here skips both the views and viewCommands.afterApply.
        if (hasNotView()) return;

        // views holds the attached views; each gets the live call directly, while the queued
        // command serves views that attach later.
        for (ProductCountView view : views) {
            view.showKeyboard();
        }

        // This is reached only after every attached view has received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void showAddInBasketBlock(boolean show) {
        // showAddInBasketBlock(true) followed by (false) leaves two commands queued; a late view
        // runs true and then false, ending on false.
        ShowAddInBasketBlockCommand command = new ShowAddInBasketBlockCommand(show);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.showAddInBasketBlock(show);
        }

        // The queue grows by one entry per call, since AddToEndStrategy removes nothing, and every
        // entry is replayed on attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void setProductIsAbsent() {
        // Takes no arguments, yet each call still adds an entry; two calls mean the view receives
        // setProductIsAbsent twice on replay.
        SetProductIsAbsentCommand command = new SetProductIsAbsentCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.setProductIsAbsent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setToOrder() {
        // setToOrder and setToBasket are separate commands in one queue, so replay runs them in
        // the order they were called.
        SetToOrderCommand command = new SetToOrderCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.setToOrder();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCountView(boolean show) {
        // Both show values are kept, and the last one queued is what a replaying view ends with.
        ShowCountViewCommand command = new ShowCountViewCommand(show);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.showCountView(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEditCountBlock(boolean show) {
        // showEditCountBlock, showCountEdit and showCountView each have their own command class,
        // but all share one queue and replay interleaved in call order.
        ShowEditCountBlockCommand command = new ShowEditCountBlockCommand(show);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.showEditCountBlock(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setToBasket() {
        SetToBasketCommand command = new SetToBasketCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.setToBasket();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setCountProductFromBasket(int count) {
        // count is passed through as given, with no range check; setCountProductFromBasket(1),
        // (2), (3) replays all three in order, leaving 3.
        SetCountFromBasketCommand command = new SetCountFromBasketCommand(count);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.setCountProductFromBasket(count);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setCountProductFromBasketInEditView(int count) {
        // Goes to a different view method than setCountProductFromBasket, and the two can hold
        // different counts; each is replayed with its own stored value.
        SetCountInEditViewCommand command = new SetCountInEditViewCommand(count);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.setCountProductFromBasketInEditView(count);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setEnabledPlusBtn(boolean enable) {
        // setEnabledPlusBtn(false) followed by (true) replays false and then true, ending with
        // true.
        SetEnabledPlusBtnCommand command = new SetEnabledPlusBtnCommand(enable);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.setEnabledPlusBtn(enable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTextBtnAddToBasket(int resId) {
        // resId is stored as a plain int and handed to the view unchanged; this class does not
        // resolve it.
        SetTextBtnAddToBasketCommand command = new SetTextBtnAddToBasketCommand(resId);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.setTextBtnAddToBasket(resId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCountEdit(boolean needShow) {
        ShowCountEditCommand command = new ShowCountEditCommand(needShow);

        viewCommands.beforeApply(command);

        // With no view attached the command still waits in the queue, so the next attached view
        // receives needShow.
        if (hasNotView()) return;

        for (ProductCountView view : views) {
            view.showCountEdit(needShow);
        }

        viewCommands.afterApply(command);
    }

    public class ShowAddInBasketBlockCommand extends ViewCommand<ProductCountView> {
        /**
         * Final, so the queued command holds the same flag between the call and any replay.
         */
        public final boolean show;

        ShowAddInBasketBlockCommand(boolean show){
            // Every command in this dispatcher passes AddToEndStrategy.class. The name string must equal the
            // ProductCountView method that apply(...) calls.
            super("showAddInBasketBlock", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.showAddInBasketBlock(show);
        }
    }

    public class SetTextBtnAddToBasketCommand extends ViewCommand<ProductCountView> {
        public final int resId;

        SetTextBtnAddToBasketCommand(int resId){
            super("setTextBtnAddToBasket", AddToEndStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.setTextBtnAddToBasket(resId);
        }
    }

    public class ShowEditCountBlockCommand extends ViewCommand<ProductCountView> {
        public final boolean show;

        ShowEditCountBlockCommand(boolean show){
            super("showEditCountBlock", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.showEditCountBlock(show);
        }
    }

    public class SetCountInEditViewCommand extends ViewCommand<ProductCountView> {
        /**
         * The count as passed to setCountProductFromBasketInEditView, replayed unchanged.
         */
        public final int count;

        SetCountInEditViewCommand(int count){
            super("setCountProductFromBasketInEditView", AddToEndStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.setCountProductFromBasketInEditView(count);
        }
    }

    public class SetCountFromBasketCommand extends ViewCommand<ProductCountView> {
        public final int count;

        SetCountFromBasketCommand(int count){
            super("setCountProductFromBasket", AddToEndStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.setCountProductFromBasket(count);
        }
    }

    public class ShowCountEditCommand extends ViewCommand<ProductCountView> {
        public final boolean needShow;

        ShowCountEditCommand(boolean needShow){
            super("showCountEdit", AddToEndStrategy.class);
            this.needShow = needShow;
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.showCountEdit(needShow);
        }
    }

    public class ShowCountViewCommand extends ViewCommand<ProductCountView> {
        public final boolean show;

        ShowCountViewCommand(boolean show){
            super("showCountView", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.showCountView(show);
        }
    }

    public class SetEnabledPlusBtnCommand extends ViewCommand<ProductCountView> {
        public final boolean enable;

        SetEnabledPlusBtnCommand(boolean enable){
            super("setEnabledPlusBtn", AddToEndStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.setEnabledPlusBtn(enable);
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<ProductCountView> {

        ShowKeyboardCommand(){
            super("showKeyboard", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.showKeyboard();
        }
    }

    /**
     * Like the other argumentless commands, every instance is queued, so repeated setToBasket
     * calls are all replayed.
     */
    public class SetToBasketCommand extends ViewCommand<ProductCountView> {

        SetToBasketCommand(){
            super("setToBasket", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.setToBasket();
        }
    }

    public class SetToOrderCommand extends ViewCommand<ProductCountView> {

        SetToOrderCommand(){
            super("setToOrder", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.setToOrder();
        }
    }

    public class SetProductIsAbsentCommand extends ViewCommand<ProductCountView> {

        SetProductIsAbsentCommand(){
            super("setProductIsAbsent", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductCountView viewBase) {
            viewBase.setProductIsAbsent();
        }
    }
}
