package app.loyalty

/** A question of the loyalty programme's FAQ under the name its presenter uses. */
typealias QuestionAnswer = com.renrevia.sklad.data.entity.QuestionInfo
