/*
 * Counts and flags for the offline QR codes without an image; getters are renamed with an "is"
 * prefix for Java callers.
 */
package app.basket2

data class OfflineQRCodeData(@get:JvmName("isQrCodesIsOver") val qrCodesIsOver: Boolean,
                             @get:JvmName("isWarningIsVisible") val warningIsVisible: Boolean,
                             val qrCodesLeftCount: Int,
                             val qrCodesAllCount: Int)
