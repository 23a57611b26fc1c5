package app.eshop.ads

import app.basket2.UserPrefs
import app.util.StringUtils
import tech.belbedex.advertisingsdk.creative.domain.model.Size
import java.util.concurrent.TimeUnit

object AdsConfig {
    /**
     * The single size used for every query and for tracked width and height.
     */
    private val sizes = listOf(Size(720, 226))

    fun getSizes(): List<Size> {
        return sizes
    }

    /**
     * Null when there is no profile or user id; otherwise the MD5 hex of the id's string form, so
     * callers get a hash.
     */
    fun getUserId() = UserPrefs.getInstance().profileInfo?.userId?.let { StringUtils.md5Hex(it.toString()) }

    /** True when no click was stored yet or the stored one is at least the configured number of days old. */
    fun isSessionExpired(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val lastTime = getLastClickTime()

        // Zero means no click has been stored yet.
        if (lastTime == 0L) {
            return true
        }
        val millis = currentTimeMillis - lastTime
        // toDays truncates, so 47 hours counts as 1 day, and with a limit of 2 the session is not
        // expired.
        val diffInDays = TimeUnit.MILLISECONDS.toDays(millis)

        return diffInDays >= UserPrefs.getInstance().eshopDaysLastClickCount
    }

    fun getSessionId(): String = UserPrefs.getInstance().sessionId

    fun getStoreUrl() = "https://play.google.com/store/apps/details?id=com.renrevia.sklad"

    // MainInfoRepository stores the server's isDisabledEshop setting under show_eshop_ads.
    fun isAdFree() = UserPrefs.getInstance().isShowEshopAds

    fun updateLastClickTime() = UserPrefs.getInstance().setEshopDateLastClick(System.currentTimeMillis())

    private fun getLastClickTime(): Long = UserPrefs.getInstance().eshopDateLastClick
}
