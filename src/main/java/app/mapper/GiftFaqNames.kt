package app.mapper

import com.renrevia.sklad.data.entity.QuestionInfo
import com.renrevia.sklad.data.remote.dto.FaqDto

/** The gift screen's name for FaqMapper's question. */
fun FaqDto.toQuestionInfo(): QuestionInfo? = FaqMapper.toQuestionInfo(this)
