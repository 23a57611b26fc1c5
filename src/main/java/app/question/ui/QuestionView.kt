/*
 * Moxy view that receives the list of questions to display.
 */
package app.question.ui

import com.renrevia.sklad.data.entity.QuestionInfo
import moxy.MvpView

interface QuestionView : MvpView {
    fun showQuestions(questions: List<QuestionInfo>)
}
