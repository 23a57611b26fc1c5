/*
 * Maps the DTO to the entity, turning each null status text into an empty string.
 */
@file:JvmName("StatusDescriptionKt")

package com.renrevia.sklad.data.entity.order

import com.renrevia.sklad.data.remote.dto.order.StatusDescriptionDto

fun StatusDescriptionDto.convertStatusDescriptionDtoToEntity() = StatusDescription(
    delivery ?: "",
    offlinePayment ?: "",
    onlinePayment ?: ""
)
