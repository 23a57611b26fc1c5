/*
 * Moxy presenter base for a question list view; subclasses supply refreshing, setting questions
 * and selection through a router.
 */
package app.question.ui

import app.navigation.Router
import com.renrevia.sklad.data.entity.QuestionInfo
import moxy.MvpPresenter

abstract class QuestionPresenter : MvpPresenter<QuestionView>() {
    abstract fun refresh()
    abstract fun setQuestions(questions: List<QuestionInfo>)
    abstract fun selectQuestion(router: Router)
}
