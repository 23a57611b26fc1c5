package presentation;

import com.renrevia.sklad.data.entity.companies.DistanceSale;

import java.util.List;

import moxy.MvpView;

/** The distance sale screen (DistanceSaleFragment): its questions and companies, the loading bar. */
public interface DistanceSaleView extends MvpView {

    void showItems(List<DistanceSale> items);

    void showProgress(boolean isVisible);
}
