/*
 * Abstract presenter over PharmaciesView, where subclasses define load and onPharmaciesLoaded,
 * which receives the fetched pharmacy list.
 */
package app.pharmacies2;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import app.mvp.BasePresenter;

public abstract class PharmaciesBasePresenter extends BasePresenter<PharmaciesView> {
    public abstract void load();

    public abstract void onPharmaciesLoaded(List<PharmacyInfo> list);
}
