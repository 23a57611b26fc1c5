package com.renrevia.sklad.data.entity.order

import java.io.Serializable

/**
 * Данные для рецепта (ссылка и название кнопки) (entity)
 */
class ReceiptsData(
    var buttonTitle: String,
    var url: String
) : Serializable
