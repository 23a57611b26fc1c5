package faq2;

import com.renrevia.sklad.data.remote.dto.FaqDto;

import java.util.List;

import moxy.MvpView;

/**
 * The legal information screen (app.ui.legalinfo.FaqFragment). Its view state (FaqViewState)
 * records showProgress and showContent; the presenter calls them setLoading and showFaqs, the
 * screen shows the list as showFaqs.
 */
public interface FaqView extends MvpView {

    void showProgress(boolean show);

    default void showContent(List<FaqDto> data) {
        showFaqs(data);
    }

    default void showFaqs(List<FaqDto> items) {
        showContent(items);
    }

    default void setLoading(boolean loading) {
        showProgress(loading);
    }
}
