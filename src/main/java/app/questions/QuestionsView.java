/*
 * View contract for a question list and a loading indicator toggled by a boolean.
 */
package app.questions;

import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.List;

import app.base.BaseView;

public interface QuestionsView extends BaseView {
    void setQuestions(List<QuestionInfo> list);

    void showLoading(boolean loading);
}
