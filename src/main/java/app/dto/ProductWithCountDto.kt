/*
 * Adds the basket count to SmallInfoByProductDto. The setter is private, so outside this class
 * count is only set by Gson reflection.
 */
package app.dto

import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto
import com.google.gson.annotations.SerializedName

class ProductWithCountDto : SmallInfoByProductDto() {
    @SerializedName("count")
    var count = 0
        private set
}
