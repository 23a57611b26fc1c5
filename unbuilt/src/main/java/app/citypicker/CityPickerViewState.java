package app.citypicker;

import mvp.b_2;

import bd.e_2;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

/**
 * Every view call is wrapped in a command object and passed to a before any view receives it.
 */
public class CityPickerViewState extends ad.a_2<CityPickerView> implements CityPickerView {

    public class SetMapListSwitchVisibilityCommand extends b_2<CityPickerView> {
        public final boolean visible;

        SetMapListSwitchVisibilityCommand(boolean visible) {
            // This command is tagged with bd.a_2, unlike the others, which use e_2.
            super("setMapListSwitchVisibility", bd.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(CityPickerView mvpView) {
            mvpView.setMapListSwitchVisibility(visible);
        }
    }

    @Override
    public void setMapListSwitchVisibility(boolean visible) {
        SetMapListSwitchVisibilityCommand command =
                new SetMapListSwitchVisibilityCommand(visible);

        // a.b runs before the Y() check, so the command is handed over even when no view gets the
        // call directly.
        a.b(command);

        // When Y() is true, the attached views are skipped and a.a is never called for this
        // command.
        if (Y()) {
            return;
        }

        // The call goes to every view in b in order, and a.a runs only after all of them.
        for (CityPickerView mvpView : b) {
            mvpView.setMapListSwitchVisibility(visible);
        }

        a.a(command);
    }

    public class SetInStockCommand extends b_2<CityPickerView> {

        SetInStockCommand() {
            super("setInStock", e_2.class);
        }

        @Override
        public void a(CityPickerView mvpView) {
            mvpView.setInStock();
        }
    }

    @Override
    public void setInStock() {
        SetInStockCommand command = new SetInStockCommand();

        a.b(command);

        if (Y()) {
            return;
        }

        for (CityPickerView mvpView : b) {
            mvpView.setInStock();
        }

        a.a(command);
    }

    public class ShowLoadingCommand extends b_2<CityPickerView> {

        public final boolean visible;

        ShowLoadingCommand(boolean visible) {
            super("showLoading", e_2.class);
            this.visible = visible;
        }

        @Override
        public void a(CityPickerView mvpView) {
            mvpView.showLoading(visible);
        }
    }

    @Override
    public void showLoading(boolean visible) {
        ShowLoadingCommand command = new ShowLoadingCommand(visible);

        a.b(command);

        if (Y()) {
            return;
        }

        for (CityPickerView mvpView : b) {
            mvpView.showLoading(visible);
        }

        a.a(command);
    }

    public class ShowContentCommand extends b_2<CityPickerView> {

        public final List<PharmacyInfo> pharmacies;

        ShowContentCommand(List<PharmacyInfo> pharmacies) {
            super("showContent", e_2.class);
            // Keeps the list reference as passed, so later changes to that list show up when the
            // command is applied again.
            this.pharmacies = pharmacies;
        }

        @Override
        public void a(CityPickerView mvpView) {
            mvpView.showContent(pharmacies);
        }
    }

    @Override
    public void showContent(List<PharmacyInfo> pharmacies) {
        ShowContentCommand command = new ShowContentCommand(pharmacies);

        a.b(command);

        if (Y()) {
            return;
        }

        for (CityPickerView mvpView : b) {
            mvpView.showContent(pharmacies);
        }

        a.a(command);
    }

    public class SetCityTitleCommand extends b_2<CityPickerView> {

        public final String cityTitle;

        SetCityTitleCommand(String cityTitle) {
            super("setCityTitle", e_2.class);
            this.cityTitle = cityTitle;
        }

        @Override
        public void a(CityPickerView mvpView) {
            mvpView.setCityTitle(cityTitle);
        }
    }

    @Override
    public void setCityTitle(String city) {
        SetCityTitleCommand command = new SetCityTitleCommand(city);

        a.b(command);

        if (Y()) {
            return;
        }

        for (CityPickerView mvpView : b) {
            mvpView.setCityTitle(city);
        }

        a.a(command);
    }
}
