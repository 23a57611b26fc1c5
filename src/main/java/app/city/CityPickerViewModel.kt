/*
 * Drives a city picker screen: it reads the source screen from arguments, loads the city lists,
 * filters them for search, can detect the city by location, and then saves the chosen city or
 * hands it on. readArguments must run first, because it sets screenType, which loadCities,
 * setRouter, onCitySelected and saveSelectedCity all branch on, and then it starts loading.
 * Results reach the view through StateFlows, most of them wrapped in ConsumableValue. allCities
 * and regions keep the last loaded lists and serve as the input for search. After a city is
 * chosen, the source screen decides whether to open pharmacies, go back, go home, or call the
 * global coordinator.
 */
package app.city

import android.content.DialogInterface
import android.os.Bundle
import app.di.factory.GetCityByLocationUseCase
import app.di.factory.GetListCitiesUseCase
import app.di.factory.SaveSelectedCityUseCase
import app.di.factory.SearchCitiesUseCase
import app.di.factory.SearchCity
import app.error2.ResponseParseException
import app.navigation.Router
import app.store.ConsumableValue
import app.store.UiText
import app.store.ofResource
import app.store.ofResourceWithArgs
import app.storage.RunCounter
import app.ui.base.ErrorHandlingViewModel
import city.CityEntity
import city.toCity
import com.renrevia.sklad.R
import dialog.AlertDialogConfig
import dialog.showAlert
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import screens.ScreenSource

class CityPickerViewModel internal constructor(
    private val getCityByLocationUseCase: GetCityByLocationUseCase,
    private val getListCitiesUseCase: GetListCitiesUseCase,
    private val searchCityUseCase: SearchCitiesUseCase,
    private val saveSelectedCityUseCase: SaveSelectedCityUseCase,
    private val settingsPrefs: RunCounter
) : ErrorHandlingViewModel() {

    /**
     * This is null until readArguments runs, and every comparison against it is false until then.
     */
    private var screenType: ScreenSource? = null
    /**
     * True while the last query is non-empty; it is set at once, before the delayed search
     * finishes.
     */
    var isSearching: Boolean = false
        private set

    /**
     * Stays null when the picker comes from app start, because setRouter ignores it then, so
     * navigateNext opens home.
     */
    private var router: Router? = null

    private val _loading2 = MutableStateFlow(ConsumableValue(false))
    val loading2: StateFlow<ConsumableValue<Boolean>> = _loading2.asStateFlow()

    private val _backVisible = MutableStateFlow(false)
    val backVisible: StateFlow<Boolean> = _backVisible.asStateFlow()

    private val _locationLoading = MutableStateFlow(ConsumableValue(false))
    val locationLoading: StateFlow<ConsumableValue<Boolean>> = _locationLoading.asStateFlow()

    private val _emptyState = MutableStateFlow(ConsumableValue(false))
    val emptyState: StateFlow<ConsumableValue<Boolean>> = _emptyState.asStateFlow()

    private val _allCitiesVisible = MutableStateFlow(ConsumableValue(false))
    val allCitiesVisible: StateFlow<ConsumableValue<Boolean>> = _allCitiesVisible.asStateFlow()

    private val _message = MutableStateFlow<UiText?>(null)
    val message: StateFlow<UiText?> = _message.asStateFlow()

    private val _cities = MutableStateFlow(ConsumableValue<List<CityEntity>>(emptyList()))
    val cities: StateFlow<ConsumableValue<List<CityEntity>>> = _cities.asStateFlow()

    /**
     * Defaults to true when the argument is absent.
     */
    var needRequestPermission: Boolean = true
        private set

    /**
     * The full basic list from the last successful load; search uses it together with regions.
     */
    private val allCities = mutableListOf<CityEntity>()

    /**
     * Holds the pending delayed search so that a newer query can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * Top cities from the last load; these are shown when no query is typed.
     */
    private val regions = mutableListOf<CityEntity>()


    private fun loadCities() {
        setLoading()
        scope.launch {

            getListCitiesUseCase().onSuccess { data ->
                allCities.clear()
                allCities.addAll(data.citiesBasic)

                regions.clear()
                // A null citiesTop leaves regions empty.
                regions.addAll(data.citiesTop ?: emptyList())

                // The counts are Long; the plural quantity uses toInt while the argument keeps the
                // Long, and a missing count gives 0 for both.
                _message.value = ofResourceWithArgs(
                    R.string.count_pharmacies_label,
                    UiText.Plurals(
                        resId = R.plurals.countCities,
                        quantity = data?.citiesCount?.toInt() ?: 0,
                        args = listOf(data?.citiesCount ?: 0L)
                    ),
                    UiText.Plurals(
                        resId = R.plurals.countRegions,
                        quantity = data?.regionsCount?.toInt() ?: 0,
                        args = listOf(data?.regionsCount ?: 0L)
                    )
                )

                // At app start the loader stays on while location detection runs, and
                // detectCityByLocation settles it from its own result.
                if(screenType == ScreenSource.START_APP) {
                    detectCityByLocation()
                } else {
                    setLoading(false)
                }
                // The top cities are shown first in both branches above.
                _cities.value = ConsumableValue(regions)
                _allCitiesVisible.value = ConsumableValue(true)

            }.onFailure {
                it.printStackTrace()
                setLoading(false)
                // Retry reruns the whole load, including turning the loader on.
                processException(it, retry = {
                    loadCities()
                })
            }

        }
    }

    private fun showConfirmCityDialog(city: CityEntity) {
        // The detected city is matched by id against the loaded list, and the dialog shows that
        // entry's displayName; if no id matches, no dialog appears.
        allCities.firstOrNull {
            it.id == city.id
        }?.let { c ->

            showAlert(AlertDialogConfig(
                title = ofResourceWithArgs(R.string.city_picker_is_you_city, c.displayName),
                message = null,
                positiveButtonText = ofResource(R.string.yes),
                negativeButtonText = ofResource(R.string.no),
                callback = { result ->
                    if (result == DialogInterface.BUTTON_POSITIVE) {
                        // Сохраняем выбранный город
                        saveSelectedCity(c)
                    }
                }
            ))
        }
    }

    fun detectCityByLocation() {

        setLoading()
        // Reset before the request; it becomes true only on a parse failure below.
        _locationLoading.value = ConsumableValue(false)

        scope.launch {
            getCityByLocationUseCase().onSuccess {
                showConfirmCityDialog(it)
                setLoading(false)
            }.onFailure {
                it.printStackTrace()
                processException(it, handler = { t ->
                    return@processException if(t is ResponseParseException) {
                        _locationLoading.value = ConsumableValue(true)
                        true
                    } else {
                        setLoading(false)
                        false
                    }
                })
            }
        }

    }


    fun setRouter(router: Router?) {
        // At app start the router is never stored, so navigateNext falls back to
        // globalCoordinator.openHome.
        if(screenType != ScreenSource.START_APP) {
            this.router = router
        }
    }

    fun onCitySelected(city: CityEntity) {
        when(screenType) {
            // These three sources do not save the city; they pass it, converted by toCity, to the
            // pharmacies screen, and nothing happens when router is null.
            ScreenSource.PHARMACY_ADDRESSES,
            ScreenSource.PHARMACY_ADDRESSES_MAIN,
            ScreenSource.PHARMACY_ADDRESSES_FROM_LOYAL -> {
                router?.openScreenWithData(
                    "screen_pharmacies",
                    toCity(city)
                )
            }
            else -> saveSelectedCity(city)
        }
    }

    fun onSearchQuery(query: String) {
        // Set before the delay, so it reflects the latest query even when a search is cancelled.
        isSearching = query.isNotEmpty()
        searchJob?.cancel()
        // Cancelling and relaunching with a 200 ms delay debounces typing: only a query left
        // unchanged for 200 ms reaches the use case.
        searchJob = scope.launch {
            delay(200L)
            searchCityUseCase.invoke(
                SearchCity(
                    query = query,
                    citiesBasic = allCities,
                    citiesTop = regions
                )
            ).onSuccess {
                _cities.value = ConsumableValue(it)
                // The empty state shows only for a typed query with no matches; an empty query
                // with no results does not show it.
                _emptyState.value = ConsumableValue(it.isEmpty() && query.isNotEmpty())
                // The all-cities control shows only while the query is empty.
                _allCitiesVisible.value = ConsumableValue(query.isEmpty())
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    override fun readArguments(args: Bundle) {
        super.readArguments(args)

        // The cast throws if the argument is missing or is not a ScreenSource.
        screenType = args.getSerializable("type_from_screen") as ScreenSource

        needRequestPermission = args.getBoolean("need_request_permission", true)

        // The back button shows only for these five sources; START_APP and every other source hide
        // it.
        _backVisible.value =
            screenType == ScreenSource.PROFILE_EDIT ||
            screenType == ScreenSource.ORDER ||
            screenType == ScreenSource.MAIN ||
            screenType == ScreenSource.PHARMACY_ADDRESSES_MAIN ||
            screenType == ScreenSource.PHARMACY_ADDRESSES_FROM_LOYAL
        // Loading starts only after screenType is set, because loadCities branches on it.
        loadCities()
    }

    private fun saveSelectedCity(city: CityEntity) {
        scope.launch {
            saveSelectedCityUseCase.invoke(city)
                .onSuccess {
                    // After saving at app start, a first run opens the cart and a later run calls
                    // setNotifications(false); other sources go back or home.
                    if(screenType == ScreenSource.START_APP){
                        if (settingsPrefs.isFirstRun()) {
                            globalCoordinator.openCart()
                        } else {
                            globalCoordinator.setNotifications(false)
                        }
                    } else {
                        navigateNext()
                    }
                }.onFailure {
                    it.printStackTrace()
                    // Retry saves the same city again.
                    processException(it, retry = {
                        saveSelectedCity(city)
                    })
                }
        }
    }

    fun navigateNext() {
        // Returns to the previous screen when a router was stored; otherwise it opens home.
        if(router != null){
            router?.goBack()
        } else {
            globalCoordinator.openHome()
        }
    }

    fun setLoading(isLoading: Boolean = true) {
        // Defaults to showing the loader; callers pass false to hide it.
        _loading2.value = ConsumableValue(isLoading)
    }

}
