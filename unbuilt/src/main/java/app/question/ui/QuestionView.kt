package app.question.ui

import com.renrevia.sklad.data.entity.QuestionInfo
import mvp.BaseView

/**
 * Receives the full list to display on each call.
 */
interface QuestionView : BaseView {
    fun showQuestions(questions: List<QuestionInfo>)
}
