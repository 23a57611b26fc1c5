/*
 * Display state for one offline QR code: its image, the remaining and total counts, and the flags
 * derived from them.
 */
package app.basket2

import android.graphics.drawable.Drawable

data class OfflineQRCode(
    val qrCodesIsOver: Boolean,
    val warningIsVisible: Boolean,
    val qrCodesLeftCount: Int,
    val qrCodesAllCount: Int,
    val qrCode: Drawable,
    val qrCodeCurrentNumber: Int,
    val isLastQRCode: Boolean
)
