package com.renrevia.sklad.data.entity.order

import java.io.Serializable

/**
 * Данные для кнопки с рецептом (entity)
 */
class Receipts(
    var buttonTitle: String,
    var title: String,
    var hint: String?,
    var data: List<ReceiptsData>,
    var showQuestionButton: Boolean = false
) : Serializable
