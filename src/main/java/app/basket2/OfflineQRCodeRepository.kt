/*
 * Contract for storing, syncing, clearing and observing offline loyalty QR codes.
 */
package app.basket2

import io.reactivex.Observable

interface OfflineQRCodeRepository {
    fun isQRCodeListEmpty(): Boolean
    fun observeQRCode(): Observable<OfflineQRCode>
    fun observeQRCodeData(): Observable<OfflineQRCodeData>
    fun clearQRCodes()
    fun syncQRCodes()
}
