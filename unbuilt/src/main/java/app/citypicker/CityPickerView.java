package app.citypicker;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import yc.h_2;

/**
 * Each method has a matching command in CityPickerViewState that applies it with captured
 * arguments.
 */
public interface CityPickerView extends h_2 {

    void setMapListSwitchVisibility(boolean visible);

    void setInStock();

    void showLoading(boolean visible);

    void showContent(List<PharmacyInfo> pharmacies);

    void setCityTitle(String city);
}
