/*
 * Lists the calls the city picker presenter can make on its screen: map/list switch visibility,
 * stock mode, a loading state, the pharmacy list and the city title.
 */
package app.citypicker;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import moxy.MvpView;

public interface CityPickerView extends MvpView {

    void setMapListSwitchVisibility(boolean visible);

    void setInStock();

    void showLoading(boolean visible);

    void showContent(List<PharmacyInfo> pharmacies);

    void setCityTitle(String city);
}
