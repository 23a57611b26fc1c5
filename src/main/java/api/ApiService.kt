package api

import app.dto.CityDto2
import app.dto.GiftInfo
import app.dto.GiftPeriod
import app.dto.LoginRequest
import app.dto.LoginResponse
import app.dto.ParamResponse
import app.dto.RateStatusRequest
import app.dto.ValidatePhoneGiftSubscribeResponse
import com.renrevia.sklad.data.remote.dto.FaqDto
import com.renrevia.sklad.data.remote.dto.profile.ProfileInfoDto
import com.renrevia.sklad.data.remote.dto.settings.SettingsAppDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *  Интерфейс API сервиса
 */
interface ApiService {

    /**
     * Получение настроек с сервера
     * @return Возвращает обьект [SettingsAppDto]
     */
    @GET("params")
    suspend fun getSettings(): SettingsAppDto

    /**
     * Получение списка городов с сервера
     * @return Возвращает массив обьектов [CityDto2]
     */
    @GET("gis/cities?hasPharmacies=true")
    suspend fun getCities(): List<CityDto2>

    /**
     * Получение id подписчика
     * @return Возвращает обьект [ProfileInfoDto]
     */
    @GET("me")
    @Headers("AuthIfExists: true")
    suspend fun getProfile(): ProfileInfoDto

    /**
     * Получение подарочных периодов
     * @return Возвращает массив обьектов [GiftPeriod]
     */
    @GET("gift/presented")
    suspend fun getPresentedGifts(): Response<List<GiftPeriod>>

    /**
     * Получение доступности подарочных периодов
     * @return Возвращает обьект [GiftInfo]
     */
    @GET("gift/available")
    suspend fun getAvailableGifts(@Query("phone") phone: Long): GiftInfo

    /**
     * Получение частозаданных вопросов
     * @return Возвращает массив обьектов [FaqDto]
     */
    @GET("faq?categoryName=\"legal-information\"")
    suspend fun getFaq() : List<FaqDto>

    /**
     * Проверка использования номера для подарка
     * @return Возвращает обьект [ValidatePhoneGiftSubscribeResponse]
     */
    @GET("gift/validate")
    suspend fun validateGift(@Query("phone") phone: Long): ValidatePhoneGiftSubscribeResponse

    /**
     * Получение частозаданных вопросов
     * @return Возвращает массив обьектов [FaqDto]
     */
    @GET("faq?categoryName=\"gift-subscription\"")
    suspend fun getGiftFaq(): List<FaqDto>

    /**
     * Carries no Auth header flag, unlike the profile and review calls. Returning a plain body, a
     * non-2xx reply throws HttpException instead of returning.
     */
    @POST("me/sessions")
    suspend fun createSession(@Body request: LoginRequest): LoginResponse

    /**
     * The query key is the literal "ID", sent as written; the Long goes out as decimal text.
     */
    @DELETE("subscribe")
    @Headers("AuthRequired: true")
    suspend fun unsubscribe(@Query("ID") id: Long): ProfileInfoDto

    /**
     * Отправка запроса на оценку приложения
     *
     * @return Возвращает обьект [CityDto2].
     */
    @Headers("AuthRequired: true")
    @POST("me/appReview")
    suspend fun postAppReview(@Body rateStatus: RateStatusRequest): CityDto2

    /**
     * Same "params" path as getSettings, only parsed into ParamResponse, so a server change
     * affects both.
     */
    @GET("params")
    suspend fun getParams(): ParamResponse

    /**
     * Returns one CityDto2 for the point, not a list, and sends no hasPharmacies filter, unlike
     * getCities.
     */
    @GET("gis/cities/byCoords")
    suspend fun getCitiesByCoords(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
    ): CityDto2
}
