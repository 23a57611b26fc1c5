/*
 * Keeps two JSON lists of loyalty QR codes in the preference store: a working list that loses one
 * code each time a code is shown, and a copy of the last synced list that serves as the total.
 * syncQRCodes fetches codes from the profile repository and overwrites both lists when the result
 * is non-empty and differs from the stored copy. observeQRCode takes the next code, renders it and
 * zips it with both counts, while observeQRCodeData zips only the counts. Every read parses the
 * stored JSON afresh, so no list is held in memory between calls.
 */
package app.basket2

import android.graphics.drawable.Drawable
import app.repository.ProfileRepository
import app.storage.PreferenceStore
import app.util.QRCodeHelper
import com.renrevia.sklad.data.entity.LoyalQRCode
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import app.rx.ErrorHandlerCallback

class OfflineQRCodeRepositoryImpl(
        private val profileRepository: ProfileRepository,
        private val preferenceStore: PreferenceStore
) : OfflineQRCodeRepository {

    companion object {
        private const val QR_CODE_DATA_KEY = "QR_CODE_DATA_KEY"
        private const val QR_CODE_ORIGINAL_DATA_KEY = "QR_CODE_ORIGINAL_DATA_KEY"

        /**
         * Remaining-code threshold at or below which the warning flag is set; zero also counts, so
         * 4 or 0 codes left both give warningIsVisible true.
         */
        private const val OFFLINE_CODE_OVER_WARNING_LEVEL = 4
    }

    override fun isQRCodeListEmpty(): Boolean {
        return getQRCodeList().isEmpty()
    }

    override fun observeQRCode(): Observable<OfflineQRCode> {
        // Kotlin evaluates the zip arguments in order when this method is called, and
        // Observable.just takes ready values, so the next code is removed and saved before
        // countQRCodes reads the list; the left count therefore excludes the code being shown.
        return Observable.zip(
                getNextQRCodeImage().subscribeOn(Schedulers.io()),
                countQRCodes().subscribeOn(Schedulers.io()),
                countOriginalQRCodes().subscribeOn(Schedulers.io()),

                Function3(CreateOfflineQRCodeFn::create)
        ).subscribeOn(Schedulers.io())
    }

    override fun clearQRCodes() {
        preferenceStore.putString(QR_CODE_DATA_KEY, "")
        preferenceStore.putString(QR_CODE_ORIGINAL_DATA_KEY, "")
    }

    override fun syncQRCodes() {
        profileRepository.loyalQrCodes
                .observeOn(Schedulers.io())
                .subscribe(ErrorHandlerCallback<List<LoyalQRCode>>(null)
                        .onSuccess {
                            // Null or empty results never overwrite stored codes, and a result
                            // equal to the stored copy keeps the working list with its used codes
                            // removed instead of refilling it.
                            if (!it.isNullOrEmpty() && it != getOriginalQRCodeList())
                                saveQRCodes(it)
                        }
                        .onError {
                            // ignore error
                            true
                        }
                )
    }

    override fun observeQRCodeData(): Observable<OfflineQRCodeData> {
        return Observable.zip(
                countQRCodes().subscribeOn(Schedulers.io()),
                countOriginalQRCodes().subscribeOn(Schedulers.io()),

                BiFunction(CreateOfflineQRCodeDataFn::create)
        ).subscribeOn(Schedulers.io())
    }

    private fun getNextQRCodeImage(): Observable<Drawable> {
        var qr = ""
        val qrCodeList = getQRCodeList()
        // Codes are taken from the end of the list; with no codes left an image is still emitted,
        // so the zip in observeQRCode can still produce a value.
        if (qrCodeList.isNotEmpty()) {
            val qrCodeObject = qrCodeList.last()
            // The single code object serialized to JSON is the QR payload.
            qr = toJson(qrCodeObject) ?: return createQRCodeImage("")
            removeQRCode(qrCodeList, qrCodeObject)
        }
        return createQRCodeImage(qr)
    }


    private fun removeQRCode(qrCodeList: MutableList<LoyalQRCode>, qrCodeObject: LoyalQRCode) {
        qrCodeList.remove(qrCodeObject)
        saveQRCodeList(qrCodeList)
    }

    private fun getQRCodeList(): MutableList<LoyalQRCode> {

        // A missing key leaves the result as a new empty list, and malformed JSON is swallowed by
        // the catches below with the same result.
        val json = preferenceStore.getString(QR_CODE_DATA_KEY, null)

        var offlineQRCodeList: MutableList<LoyalQRCode> = ArrayList()
        try {
            if (json != null) {
                offlineQRCodeList = Gson().fromJson(json,
                        object : TypeToken<List<LoyalQRCode?>?>() {}.type)
            }
        } catch (ex: NullPointerException) {
        } catch (ex: JsonSyntaxException) {
        }

        return offlineQRCodeList
    }

    private fun getOriginalQRCodeList(): MutableList<LoyalQRCode> {
        // Parses the copy kept from the last sync in the same way as getQRCodeList; its size is
        // the total count and its contents are the comparison in syncQRCodes.
        val json = preferenceStore.getString(QR_CODE_ORIGINAL_DATA_KEY, null)

        var offlineQRCodeList: MutableList<LoyalQRCode> = ArrayList()
        try {
            if (json != null) {
                offlineQRCodeList = Gson().fromJson(json,
                        object : TypeToken<List<LoyalQRCode?>?>() {}.type)
            }
        } catch (ex: NullPointerException) {

        } catch (ex: JsonSyntaxException) {
        }

        return offlineQRCodeList
    }

    private fun saveQRCodes(qrCodes: List<LoyalQRCode>) {
        saveQRCodeList(qrCodes)
        saveOriginalQRCodes(qrCodes)
    }

    private fun saveQRCodeList(qrCodeList: List<LoyalQRCode>) {
        val qrCodeJson = toJson(qrCodeList)

        if (qrCodeJson != null) {
            preferenceStore.putString(QR_CODE_DATA_KEY, qrCodeJson)
        }
    }

    private fun saveOriginalQRCodes(qrCodes: List<LoyalQRCode>) {
        val qrCodeJson = toJson(qrCodes)

        if (qrCodeJson != null) {
            preferenceStore.putString(QR_CODE_ORIGINAL_DATA_KEY, qrCodeJson)
        }
    }

    private fun createQRCodeImage(qr: String): Observable<Drawable> {
        return Observable.just(QRCodeHelper.generateQRCode(qr))
    }

    private fun countQRCodes(): Observable<Int> {
        return Observable.just(getQRCodeList().size)
    }

    private fun countOriginalQRCodes(): Observable<Int> {
        return Observable.just(getOriginalQRCodeList().size)
    }

    private fun <T> toJson(value: T): String? {
        return Gson().toJson(value)
    }

    private object CreateOfflineQRCodeDataFn {
        fun create(
                qrCodesLeftCount: Int,
                qrCodesAllCount: Int
        ): OfflineQRCodeData {

            return OfflineQRCodeData(
                    qrCodesIsOver = qrCodesLeftCount == 0,
                    warningIsVisible = qrCodesLeftCount <= OFFLINE_CODE_OVER_WARNING_LEVEL,
                    qrCodesLeftCount = qrCodesLeftCount,
                    qrCodesAllCount = qrCodesAllCount
            )
        }
    }

    private object CreateOfflineQRCodeFn {
        fun create(
                qrCode: Drawable,
                qrCodesLeftCount: Int,
                qrCodesAllCount: Int
        ): OfflineQRCode {

            // Number of codes already shown: with 10 synced and 9 left after the first call it is
            // 1, and with 0 left it equals the total, which sets isLastQRCode.
            val qrCodeCurrentNumber = qrCodesAllCount - qrCodesLeftCount

            return OfflineQRCode(
                    qrCode = qrCode,
                    qrCodesIsOver = qrCodesLeftCount == 0,
                    warningIsVisible = qrCodesLeftCount <= OFFLINE_CODE_OVER_WARNING_LEVEL,
                    qrCodesLeftCount = qrCodesLeftCount,
                    qrCodesAllCount = qrCodesAllCount,
                    qrCodeCurrentNumber = qrCodeCurrentNumber,
                    isLastQRCode = qrCodeCurrentNumber == qrCodesAllCount
            )
        }
    }
}
