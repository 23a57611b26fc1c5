package app.bindings;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Each call is wrapped in a command and handled in a fixed order: viewCommands.beforeApply gets the command, then hasNotView()
 * is checked, then every attached view is called, then viewCommands.afterApply gets the command.
 */
public class BindingsViewBroadcaster extends MvpViewState<BindingsView> implements BindingsView {
    @Override
    public void showEmptyState(boolean show) {
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand(show);
        // viewCommands.beforeApply gets the command before the hasNotView() check, so it receives it even when no view is
        // called.
        this.viewCommands.beforeApply(showEmptyStateCommand);
        // When hasNotView() is true the method returns here: no attached view is called and viewCommands.afterApply never gets this
        // command.
        if(this.hasNotView()) {
            return;
        }

        // Elements of views are cast to BindingsView; any other type there throws ClassCastException.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BindingsView view = (BindingsView)iterator.next();
            view.showEmptyState(show);
        }

        // viewCommands.afterApply gets the same command object only after every attached view has been called.
        this.viewCommands.afterApply(showEmptyStateCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BindingsView view = (BindingsView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BindingsView view = (BindingsView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * position and bindingId are stored together, so a later apply() shows the dialog for the same
     * pair.
     */
    @Override
    public void showDialogDeleteCard(int position, long bindingId) {
        ShowDeleteCardDialogCommand showDeleteCardDialogCommand = new ShowDeleteCardDialogCommand(position, bindingId);
        this.viewCommands.beforeApply(showDeleteCardDialogCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BindingsView view = (BindingsView)iterator.next();
            view.showDialogDeleteCard(position, bindingId);
        }

        this.viewCommands.afterApply(showDeleteCardDialogCommand);
    }

    @Override
    public void setBindingList(List<BindingsModel> bindingsModelList) {
        SetBindingListCommand setBindingListCommand = new SetBindingListCommand(bindingsModelList);
        this.viewCommands.beforeApply(setBindingListCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BindingsView view = (BindingsView)iterator.next();
            view.setBindingList(bindingsModelList);
        }

        this.viewCommands.afterApply(setBindingListCommand);
    }

    @Override
    public void goToPayActivity(OrderBindingsInfo bindingsInfo) {
        GoToPayCommand goToPayCommand = new GoToPayCommand(bindingsInfo);
        this.viewCommands.beforeApply(goToPayCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BindingsView view = (BindingsView)iterator.next();
            view.goToPayActivity(bindingsInfo);
        }

        this.viewCommands.afterApply(goToPayCommand);
    }

    @Override
    public void showBindingsList(boolean show) {
        ShowBindingsListCommand showBindingsListCommand = new ShowBindingsListCommand(show);
        this.viewCommands.beforeApply(showBindingsListCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BindingsView view = (BindingsView)iterator.next();
            view.showBindingsList(show);
        }

        this.viewCommands.afterApply(showBindingsListCommand);
    }

    /**
     * Commands keep their arguments in final fields; apply() calls the same view method with them.
     */
    public class ShowEmptyStateCommand extends ViewCommand<BindingsView> {
        public final boolean empty;

        ShowEmptyStateCommand(boolean tag) {
            super("showEmptyState", AddToEndStrategy.class);
            this.empty = tag;
        }

        @Override
        public void apply(BindingsView viewInterface) {
            viewInterface.showEmptyState(this.empty);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BindingsView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(BindingsView viewInterface) {
            viewInterface.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BindingsView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(BindingsView viewInterface) {
            viewInterface.hideLoading();
        }
    }

    /**
     * This command and GoToPayCommand pass SkipStrategy; every other command here passes AddToEndStrategy.
     */
    public class ShowDeleteCardDialogCommand extends ViewCommand<BindingsView> {
        public final int position;
        public final long bindingId;

        ShowDeleteCardDialogCommand(int position, long bindingId) {
            super("showDialogDeleteCard", SkipStrategy.class);
            this.position = position;
            this.bindingId = bindingId;
        }

        @Override
        public void apply(BindingsView viewInterface) {
            viewInterface.showDialogDeleteCard(this.position, this.bindingId);
        }
    }

    public class SetBindingListCommand extends ViewCommand<BindingsView> {
        public final List<BindingsModel> bindingsModelList;

        SetBindingListCommand(List<BindingsModel> bindingsModelList) {
            super("setBindingList", AddToEndStrategy.class);
            // The list reference is stored as is, not copied; later changes to it are what apply()
            // delivers.
            this.bindingsModelList = bindingsModelList;
        }

        @Override
        public void apply(BindingsView viewInterface) {
            viewInterface.setBindingList(this.bindingsModelList);
        }
    }

    public class GoToPayCommand extends ViewCommand<BindingsView> {
        public final OrderBindingsInfo bindingsInfo;

        GoToPayCommand(OrderBindingsInfo bindingsInfo) {
            super("goToPayActivity", SkipStrategy.class);
            this.bindingsInfo = bindingsInfo;
        }

        @Override
        public void apply(BindingsView viewInterface) {
            viewInterface.goToPayActivity(this.bindingsInfo);
        }
    }

    public class ShowBindingsListCommand extends ViewCommand<BindingsView> {
        public final boolean show;

        ShowBindingsListCommand(boolean tag) {
            super("showBindingsList", AddToEndStrategy.class);
            this.show = tag;
        }

        @Override
        public void apply(BindingsView viewInterface) {
            viewInterface.showBindingsList(this.show);
        }
    }
}
