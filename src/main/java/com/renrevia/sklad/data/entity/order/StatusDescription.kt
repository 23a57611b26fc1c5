package com.renrevia.sklad.data.entity.order

import java.io.Serializable

/**
 * Расшифровка статусов (entity)
 */
class StatusDescription(
    var delivery: String? = null,
    var offlinePayment: String? = null,
    var onlinePayment: String? = null
) : Serializable
