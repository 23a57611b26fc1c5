package productcount;

/**
 * Follows the same pattern as the order dispatcher. Each call reaches a.b, then every view in b
 * unless Y() is true, then a.a. Each command's a(...) repeats the call with its stored arguments.
 */
public class ProductCountViewDispatcher extends ad.a_2<ProductCountView> implements ProductCountView {
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();

        // This comes before the Y() check, so the command reaches a.b even when the views are
        // skipped.
        a.b(command);

        // Returning here skips both the views and a.a.
        if (Y()) return;

        for (ProductCountView view : b) {
            view.showKeyboard();
        }

        // This is reached only after every view in b has received the call.
        a.a(command);
    }

    @Override
    public void showAddInBasketBlock(boolean show) {
        ShowAddInBasketBlockCommand command = new ShowAddInBasketBlockCommand(show);

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.showAddInBasketBlock(show);
        }

        a.a(command);
    }

    @Override
    public void setProductIsAbsent() {
        SetProductIsAbsentCommand command = new SetProductIsAbsentCommand();

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.setProductIsAbsent();
        }

        a.a(command);
    }

    @Override
    public void setToOrder() {
        SetToOrderCommand command = new SetToOrderCommand();

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.setToOrder();
        }

        a.a(command);
    }

    @Override
    public void showCountView(boolean show) {
        ShowCountViewCommand command = new ShowCountViewCommand(show);

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.showCountView(show);
        }

        a.a(command);
    }

    @Override
    public void showEditCountBlock(boolean show) {
        ShowEditCountBlockCommand command = new ShowEditCountBlockCommand(show);

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.showEditCountBlock(show);
        }

        a.a(command);
    }

    @Override
    public void setToBasket() {
        SetToBasketCommand command = new SetToBasketCommand();

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.setToBasket();
        }

        a.a(command);
    }

    /**
     * The count is forwarded unchanged. Zero or negative values are not rejected here.
     */
    @Override
    public void setCountProductFromBasket(int count) {
        SetCountFromBasketCommand command = new SetCountFromBasketCommand(count);

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.setCountProductFromBasket(count);
        }

        a.a(command);
    }

    /**
     * This is kept separate from setCountProductFromBasket, with its own command and name string,
     * so the two are not merged.
     */
    @Override
    public void setCountProductFromBasketInEditView(int count) {
        SetCountInEditViewCommand command = new SetCountInEditViewCommand(count);

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.setCountProductFromBasketInEditView(count);
        }

        a.a(command);
    }

    @Override
    public void setEnabledPlusBtn(boolean enable) {
        SetEnabledPlusBtnCommand command = new SetEnabledPlusBtnCommand(enable);

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.setEnabledPlusBtn(enable);
        }

        a.a(command);
    }

    /**
     * The int is handed on unchanged and no lookup happens here.
     */
    @Override
    public void setTextBtnAddToBasket(int resId) {
        SetTextBtnAddToBasketCommand command = new SetTextBtnAddToBasketCommand(resId);

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.setTextBtnAddToBasket(resId);
        }

        a.a(command);
    }

    @Override
    public void showCountEdit(boolean needShow) {
        ShowCountEditCommand command = new ShowCountEditCommand(needShow);

        a.b(command);

        if (Y()) return;

        for (ProductCountView view : b) {
            view.showCountEdit(needShow);
        }

        a.a(command);
    }

    public class ShowAddInBasketBlockCommand extends ad.b_2<ProductCountView> {
        public final boolean show;

        ShowAddInBasketBlockCommand(boolean show){
            // Every command in this dispatcher passes bd.b_2.class. The name string must equal the
            // ProductCountView method that a(...) calls.
            super("showAddInBasketBlock", bd.b_2.class);
            this.show = show;
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.showAddInBasketBlock(show);
        }
    }

    public class SetTextBtnAddToBasketCommand extends ad.b_2<ProductCountView> {
        public final int resId;

        SetTextBtnAddToBasketCommand(int resId){
            super("setTextBtnAddToBasket", bd.b_2.class);
            this.resId = resId;
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.setTextBtnAddToBasket(resId);
        }
    }

    public class ShowEditCountBlockCommand extends ad.b_2<ProductCountView> {
        public final boolean show;

        ShowEditCountBlockCommand(boolean show){
            super("showEditCountBlock", bd.b_2.class);
            this.show = show;
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.showEditCountBlock(show);
        }
    }

    public class SetCountInEditViewCommand extends ad.b_2<ProductCountView> {
        public final int count;

        SetCountInEditViewCommand(int count){
            // The name string is the full method name, not the shorter class name. Keep them
            // matched when renaming.
            super("setCountProductFromBasketInEditView", bd.b_2.class);
            this.count = count;
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.setCountProductFromBasketInEditView(count);
        }
    }

    public class SetCountFromBasketCommand extends ad.b_2<ProductCountView> {
        public final int count;

        SetCountFromBasketCommand(int count){
            // Keep this string equal to setCountProductFromBasket, not to the class name.
            super("setCountProductFromBasket", bd.b_2.class);
            this.count = count;
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.setCountProductFromBasket(count);
        }
    }

    public class ShowCountEditCommand extends ad.b_2<ProductCountView> {
        public final boolean needShow;

        ShowCountEditCommand(boolean needShow){
            super("showCountEdit", bd.b_2.class);
            this.needShow = needShow;
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.showCountEdit(needShow);
        }
    }

    public class ShowCountViewCommand extends ad.b_2<ProductCountView> {
        public final boolean show;

        ShowCountViewCommand(boolean show){
            super("showCountView", bd.b_2.class);
            this.show = show;
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.showCountView(show);
        }
    }

    public class SetEnabledPlusBtnCommand extends ad.b_2<ProductCountView> {
        public final boolean enable;

        SetEnabledPlusBtnCommand(boolean enable){
            super("setEnabledPlusBtn", bd.b_2.class);
            this.enable = enable;
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.setEnabledPlusBtn(enable);
        }
    }

    public class ShowKeyboardCommand extends ad.b_2<ProductCountView> {

        /**
         * It carries no state, so every replay repeats the same call.
         */
        ShowKeyboardCommand(){
            super("showKeyboard", bd.b_2.class);
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.showKeyboard();
        }
    }

    public class SetToBasketCommand extends ad.b_2<ProductCountView> {

        SetToBasketCommand(){
            super("setToBasket", bd.b_2.class);
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.setToBasket();
        }
    }

    public class SetToOrderCommand extends ad.b_2<ProductCountView> {

        SetToOrderCommand(){
            super("setToOrder", bd.b_2.class);
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.setToOrder();
        }
    }

    public class SetProductIsAbsentCommand extends ad.b_2<ProductCountView> {

        SetProductIsAbsentCommand(){
            super("setProductIsAbsent", bd.b_2.class);
        }

        @Override
        public void a(ProductCountView viewBase) {
            viewBase.setProductIsAbsent();
        }
    }
}
