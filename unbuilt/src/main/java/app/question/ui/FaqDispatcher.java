package app.question.ui;

import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.List;

public class FaqDispatcher extends ad.a_2<QuestionView> implements QuestionView {

    @Override
    public void showQuestions(List<? extends QuestionInfo> questionInfoList) {
        ShowFaqEvent viewCommand = new ShowFaqEvent(questionInfoList);
        // The command goes to a.b before any view is updated.
        a.b(viewCommand);
        // When Y() is true, the views are skipped and a.a is never called for this command.
        if (Y()) {
            return;
        }
        for (QuestionView view : b) {
            view.showQuestions(questionInfoList);
        }
        a.a(viewCommand);
    }


    public class ShowFaqEvent extends ad.b_2<QuestionView> {

        public final List<? extends QuestionInfo> questions;

        ShowFaqEvent(List<? extends QuestionInfo> questions) {
            super("showFaq", bd.a_2.class);
            this.questions = questions;
        }

        @Override
        public void a(QuestionView view) {
            view.showQuestions(questions);
        }
    }
}
