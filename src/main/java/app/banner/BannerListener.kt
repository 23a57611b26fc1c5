package app.banner

import tech.belbedex.advertisingsdk.banner.presentation.BaseBannerView

/**
 *  A listener interface for those that want to handle banner events
 */
interface BannerListener {

    /**
     * A method that will be called when a banner is shown to the user
     */
    fun onBannerShown(banner: BaseBannerView)

    /**
     * A method that will be called when user clicks a banner
     * @param banner The banner the user clicked
     * @param url Remote url of the clicked content, if any
     */
    fun onBannerClicked(banner: BaseBannerView, url: String?)

    /**
     * A method that will be called when a banner will be viewed by the user
     */
    fun onBannerViewed(banner: BaseBannerView)

    /**
     * A method  called when a user performs a long click on a banner
     */
    fun onBannerLongClicked(banner: BaseBannerView)

    /**
     * A method that will be called when the content within the banner has successfully been rendered
     * It is also called when a banner view fails to render content
     * @param banner An instance the banner
     * @param throwable An exception that indicates the loading issue of the banner, non null value indicates that banner has error
     */
    fun onBannerLoadFinished(banner: BaseBannerView, throwable: Throwable?)
}
