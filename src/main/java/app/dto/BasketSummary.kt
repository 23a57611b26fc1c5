/*
 * Holds a basket summary that Gson fills from JSON (limits, sums, pharmacy count and the product
 * lines) and turns its products into three other shapes: ProductInfo, PromoItem and
 * ShortBasketProduct. Each converter reads `products` on its own and builds a new list, so they
 * can be called in any order. basketCount and extraInfo have no SerializedName annotation.
 */
package app.dto

import app.model.PromoItem
import app.product.model.ProductMediaItem
import app.ui.getFormattedAppString
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.basket.ShortBasketProduct
import com.renrevia.sklad.data.entity.product.Price
import com.renrevia.sklad.data.entity.product.ProductInfo
import com.google.gson.annotations.SerializedName

class BasketSummary {
    @SerializedName("limitBasket")
    var limitBasket = 0
    @SerializedName("pharmaciesCount")
    var pharmaciesCount = 0
    @SerializedName("sumStandart")
    var sumStandart = 0
    @SerializedName("sumDiscount")
    var sumDiscount = 0
    @SerializedName("sumBenefit")
    var sumBenefit: Int? = null
    @SerializedName("products")
    var products: List<ProductWithCountDto> = mutableListOf()

    var basketCount = 0

    var extraInfo: ItemState? = null

    companion object {
        /**
         * Lives in the companion, so one mutable value is shared by every BasketSummary in the
         * process.
         */
        var flag = false
    }

    /**
     * Builds a new ProductInfo for each product, in list order. The DTO id and both limits are
     * converted with toLong and toInt.
     */
    fun getProductInfos(): List<ProductInfo> {
        val result: MutableList<ProductInfo> = mutableListOf()
        for (productWithCountDto in products) {
            val productInfo = ProductInfo().apply {
                id = productWithCountDto.id.toLong()
                name = productWithCountDto.name
                count = productWithCountDto.count
                media = ProductMediaItem.toMediaItems(productWithCountDto.media)
                setAllowDelivery(productWithCountDto.allowDelivery)
                limitWithCard = productWithCountDto.limitWithCard.toInt()
                limitWithoutCard = productWithCountDto.limitWithoutCard.toInt()
                setInStock(productWithCountDto.inStock)
                setSiteSellRemains(productWithCountDto.siteSellRemains)
                setOrderRcNoRc(productWithCountDto.orderRcNoRc)
                setAvailable(productWithCountDto.available)
                setRecipe(productWithCountDto.recipe)
                // Price takes the without-card value first, then the period value, then the
                // with-card value.
                price = Price(productWithCountDto.price.withoutCard, productWithCountDto.price.withPeriod, productWithCountDto.price.withCard)
                rating = productWithCountDto.averageRating
                reviewsNumber = productWithCountDto.reviewsNumber
                setAllowOnlinePayment(productWithCountDto.allowOnlinePayment)
            }
            result.add(productInfo)
        }
        return result
    }

    /**
     * Uses only the first media URL, so a product with an empty media list throws
     * IndexOutOfBoundsException. The count is formatted into R.string.promo_set_count.
     */
    fun toPromoItems(): List<PromoItem> =
        products.map {
            PromoItem(
                it.media[0].url,
                it.name,
                getFormattedAppString(R.string.promo_set_count, it.count),
                it.id.toLong()
            )
        }

    /**
     * Keeps only the id and the count of each product.
     */
    fun toShortBasketProducts(): List<ShortBasketProduct> =
        products.map { ShortBasketProduct(it.id.toLong(), it.count) }

    /**
     * True for null or 0. A negative value counts as a benefit.
     */
    fun isBenefitEmpty(): Boolean {
        return (sumBenefit == null || sumBenefit == 0)
    }
}
