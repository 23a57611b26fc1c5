/*
 * Moxy view-state proxy for the city picker screen. The presenter calls these CityPickerView
 * methods, and each one wraps its arguments in a ViewCommand, passes it to the viewCommands queue,
 * forwards the call to every attached view, then reports it as applied. Each command's apply
 * method repeats the same call on one view, which is how queued commands reach views later. The
 * strategy class given to each command decides whether it is kept for that replay.
 */
package app.citypicker;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;


import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

public class CityPickerViewState extends MvpViewState<CityPickerView> implements CityPickerView {

    /**
     * Under AddToEndSingleStrategy only the latest command with this tag stays queued, replacing
     * earlier ones, so a view that attaches later still gets the current switch visibility.
     */
    public class SetMapListSwitchVisibilityCommand extends ViewCommand<CityPickerView> {
        public final boolean visible;

        SetMapListSwitchVisibilityCommand(boolean visible) {
            // This command is tagged with AddToEndSingleStrategy, unlike the others, which use SkipStrategy.
            super("setMapListSwitchVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CityPickerView mvpView) {
            mvpView.setMapListSwitchVisibility(visible);
        }
    }

    @Override
    public void setMapListSwitchVisibility(boolean visible) {
        SetMapListSwitchVisibilityCommand command =
                new SetMapListSwitchVisibilityCommand(visible);

        // viewCommands.beforeApply runs before the hasNotView() check, so the command is handed over even when no view gets the
        // call directly.
        viewCommands.beforeApply(command);

        // When hasNotView() is true, the attached views are skipped and viewCommands.afterApply is never called for this
        // command.
        if (hasNotView()) {
            return;
        }

        // The call goes to every attached view in order, and viewCommands.afterApply runs only after all of them.
        for (CityPickerView mvpView : views) {
            mvpView.setMapListSwitchVisibility(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy keeps no copy of this command, so a view that is not attached when setInStock
     * is called never receives it.
     */
    public class SetInStockCommand extends ViewCommand<CityPickerView> {

        SetInStockCommand() {
            super("setInStock", SkipStrategy.class);
        }

        @Override
        public void apply(CityPickerView mvpView) {
            mvpView.setInStock();
        }
    }

    @Override
    public void setInStock() {
        SetInStockCommand command = new SetInStockCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPickerView mvpView : views) {
            mvpView.setInStock();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The loading flag is not replayed either: a showLoading(true) issued while no view is
     * attached is simply lost for later views.
     */
    public class ShowLoadingCommand extends ViewCommand<CityPickerView> {

        public final boolean visible;

        ShowLoadingCommand(boolean visible) {
            super("showLoading", SkipStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CityPickerView mvpView) {
            mvpView.showLoading(visible);
        }
    }

    @Override
    public void showLoading(boolean visible) {
        ShowLoadingCommand command = new ShowLoadingCommand(visible);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPickerView mvpView : views) {
            mvpView.showLoading(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<CityPickerView> {

        /**
         * The list reference is stored as passed, so a later apply reads the list's contents at
         * that moment.
         */
        public final List<PharmacyInfo> pharmacies;

        ShowContentCommand(List<PharmacyInfo> pharmacies) {
            super("showContent", SkipStrategy.class);
            this.pharmacies = pharmacies;
        }

        @Override
        public void apply(CityPickerView mvpView) {
            mvpView.showContent(pharmacies);
        }
    }

    @Override
    public void showContent(List<PharmacyInfo> pharmacies) {
        ShowContentCommand command = new ShowContentCommand(pharmacies);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPickerView mvpView : views) {
            mvpView.showContent(pharmacies);
        }

        viewCommands.afterApply(command);
    }

    public class SetCityTitleCommand extends ViewCommand<CityPickerView> {

        /**
         * Carries the string passed to setCityTitle under its parameter name city.
         */
        public final String cityTitle;

        SetCityTitleCommand(String cityTitle) {
            super("setCityTitle", SkipStrategy.class);
            this.cityTitle = cityTitle;
        }

        @Override
        public void apply(CityPickerView mvpView) {
            mvpView.setCityTitle(cityTitle);
        }
    }

    @Override
    public void setCityTitle(String city) {
        SetCityTitleCommand command = new SetCityTitleCommand(city);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPickerView mvpView : views) {
            mvpView.setCityTitle(city);
        }

        viewCommands.afterApply(command);
    }
}
