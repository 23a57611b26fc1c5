/*
 * Drops video items, including unrecognised types, keeping images and GIFs.
 */
package app.product.model

fun List<ProductMediaItem>.filterOutVideos() = filter { !it.isVideo() }
