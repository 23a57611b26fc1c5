/*
 * Serializable media list plus starting index for full-screen viewing.
 */
package app.product.model

import java.io.Serializable

data class ProductFullScreenMediaFragmentData(
    var mediaItems: List<ProductMediaItem>,
    var position: Int
) : Serializable
