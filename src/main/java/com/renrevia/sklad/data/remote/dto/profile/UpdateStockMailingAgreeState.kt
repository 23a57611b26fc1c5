/*
 * Gson body with one nullable flag, serialized as isSubscribeAgree; Gson omits it while null.
 */
package com.renrevia.sklad.data.remote.dto.profile

import com.google.gson.annotations.SerializedName

class UpdateStockMailingAgreeState {
    @SerializedName("isSubscribeAgree")
    var isStockMailingAgree: Boolean? = null
}
