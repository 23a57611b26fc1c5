/*
 * Holds a banner URL and a product URL, each defaulting to an empty string.
 */
package config2

data class CoreDestination(val bannerUrl:String = "", val productUrl:String = "")
