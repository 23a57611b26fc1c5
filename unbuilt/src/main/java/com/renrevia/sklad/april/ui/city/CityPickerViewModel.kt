/*
 * Drives a city picker screen: once arguments are read, it loads the city and region lists,
 * publishes a title with their counts, and filters both lists as the user types. Each piece of UI
 * state is a private MutableStateFlow exposed read-only, and most values are wrapped in Event. A
 * selection is saved through a use case, and the coordinator then finishes the flow according to
 * typeFromScreen. On app start the loaded list is also used to confirm a city detected by
 * location, so detection must come after loading.
 */
package com.renrevia.sklad.april.ui.city

import android.content.DialogInterface
import android.os.Bundle
import com.renrevia.sklad.R
import com.renrevia.sklad.april.ui.base.viewModel.BaseViewModelScreen
import d2.TypeFromScreen
import e3.Event
import e3.Text
import e3.TextFactory
import h2.DialogConfig
import h2.DialogHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import n3.NoNetworkException
import o1.City
import o1.mapToUI
import q1.SettingsPrefs
import y1.GetCityByLocationUseCase
import y1.GetListCitiesUseCase
import y1.SaveSelectedCityUseCase
import y1.SearchCityUseCase
import y1.SearchParams
import z3.Analytics

class CityPickerViewModel(
    private val getCityByLocationUseCase: GetCityByLocationUseCase,
    private val getListCitiesUseCase: GetListCitiesUseCase,
    private val searchCityUseCase: SearchCityUseCase,
    private val saveSelectedCityUseCase: SaveSelectedCityUseCase,
    private val settingsPrefs: SettingsPrefs
) : BaseViewModelScreen() {
    /**
     * Turned on by loadCities and detectCityByLocation, and off again by their success or failure
     * paths; showProgress is the only writer.
     */
    private val progressEventState = MutableStateFlow<Event<Boolean>>(Event(false))
    val progressEventFlow = progressEventState.asStateFlow()

    private val backButtonVisibleState = MutableStateFlow(false)
    val backButtonVisible = backButtonVisibleState.asStateFlow()

    private val retryVisibleState = MutableStateFlow(Event(false))
    val retryVisible = retryVisibleState.asStateFlow()

    private val noResultsState = MutableStateFlow(Event(false))
    val noResults = noResultsState.asStateFlow()

    private val emptyQueryState = MutableStateFlow(Event(false))
    val emptyQuery = emptyQueryState.asStateFlow()

    private val titleTextState = MutableStateFlow<Text?>(null)
    val titleText = titleTextState.asStateFlow()
    private val citiesState = MutableStateFlow<Event<List<City>>>(Event(emptyList()))
    val cities = citiesState.asStateFlow()

    /**
     * Hold the last successful load; search works on these copies, and location confirmation looks
     * up cities in cityList.
     */
    private val cityList = mutableListOf<City>()
    private val regionList = mutableListOf<City>()
    private var typeFromScreen: TypeFromScreen? = null
    /**
     * Defaults to true and is replaced from the "need_request_permission" argument in
     * readArguments.
     */
    var needRequestPermission = true
        private set

    var hasSearchQuery = false
        private set

    private var analytics: Analytics? = null
    /**
     * The pending debounced search; searchCity cancels it before starting a new one.
     */
    private var searchJob: Job? = null

    /**
     * When the screen was opened from START_APP, the progress indicator is not hidden here,
     * because detectCityByLocation takes it over. Failures retry this same method.
     */
    private fun loadCities() {
        showProgress(true)
        scope.launch {
            getListCitiesUseCase()
                .onSuccess { result ->
                    cityList.clear()
                    cityList.addAll(result.cities)

                    regionList.clear()
                    // A null regions list is stored as empty.
                    regionList.addAll(result.regions ?: listOf())

                    val amountCity = result.citiesCount
                    val amountRegion = result.regionsCount

                    // Null counts fall back to 0. For example, citiesCount 12 gives
                    // Plural(countCities, 12, [12L]): the Int picks the plural form and the Long
                    // is the formatted argument.
                    titleTextState.value = TextFactory.formatted(
                        R.string.count_pharmacies_label,
                        Text.Plural(
                            R.plurals.countCities,
                            amountCity?.toInt() ?: 0,
                            listOf(amountCity ?: 0L)
                        ),
                        Text.Plural(
                            R.plurals.countRegions,
                            amountRegion?.toInt() ?: 0,
                            listOf(amountRegion ?: 0L)
                        )
                    )

                    if (typeFromScreen == TypeFromScreen.START_APP) {
                        detectCityByLocation()
                    } else {
                        showProgress(false)
                    }

                    // Before any query, the list shows regions only and emptyQuery is signalled.
                    citiesState.value = Event(regionList)
                    emptyQueryState.value = Event(true)
                }.onFailure {
                    it.printStackTrace()
                    showProgress(false)
                    showRetryDialog(it, retryAction = { loadCities() })
                }
        }
    }

    /**
     * Public, so it can be called again from the retry control that it makes visible on
     * NoNetworkException.
     */
    fun detectCityByLocation() {
        showProgress(true)
        retryVisibleState.value = Event(false)

        scope.launch {
            getCityByLocationUseCase()
                .onSuccess { city ->
                    showCityConfirmation(city)
                    showProgress(false)
                }.onFailure {
                    it.printStackTrace()
                    // For NoNetworkException the lambda shows the retry control, returns true and
                    // leaves progress on. For any other error it hides progress and returns false.
                    showRetryDialog(it, { error ->
                        if (error is NoNetworkException) {
                            retryVisibleState.value = Event(true)
                            true
                        } else {
                            showProgress(false)
                            false
                        }
                    })
                }
        }
    }

    private fun showCityConfirmation(city: City) {
        // Returns without a dialog when the detected id is not in cityList, including when the
        // list has not loaded yet. The loaded entry is used instead of the returned object.
        val actualCity = cityList.find { it.id == city.id } ?: return

        DialogHelper.show(
            this,
            DialogConfig(
                TextFactory.formatted(R.string.city_picker_is_you_city, actualCity.name),
                null,
                positive = TextFactory.fromRes(R.string.yes),
                negative = TextFactory.fromRes(R.string.no),
                handler = { which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        saveSelectedCity(actualCity)
                    }
                }
            )
        )
    }

    /**
     * Ignored for START_APP. If this is called before readArguments, typeFromScreen is still null
     * and the analytics is stored.
     */
    fun setAnalytics(analytics: Analytics?) {
        if (typeFromScreen != TypeFromScreen.START_APP) {
            this.analytics = analytics
        }
    }

    fun onCityClick(city: City) {
        // For the three pharmacy-address sources, a click only reports the city to analytics and
        // nothing is saved, so with no analytics set the click does nothing.
        when (typeFromScreen) {
            TypeFromScreen.PHARMACY_ADDRESSES,
            TypeFromScreen.PHARMACY_ADDRESSES_MAIN,
            TypeFromScreen.PHARMACY_ADDRESSES_FROM_LOYAL -> {
                analytics?.select("screen_pharmacies", city.mapToUI())
            }

            else -> saveSelectedCity(city)
        }
    }

    fun searchCity(query: String) {
        hasSearchQuery = query.isNotEmpty()
        // Only the last query typed within 200 ms runs: typing "a" then "ab" 100 ms apart cancels
        // the "a" search during its delay.
        searchJob?.cancel()
        searchJob = scope.launch {
            // debounce the input
            delay(200)
            searchCityUseCase(SearchParams(query, cityList, regionList))
                .onSuccess { result ->
                    citiesState.value = Event(result)
                    // No-results is flagged only for a non-empty query; an empty query raises
                    // emptyQuery instead. Search failures are only printed.
                    noResultsState.value = Event(result.isEmpty() && query.isNotEmpty())
                    emptyQueryState.value = Event(query.isEmpty())
                }.onFailure {
                    it.printStackTrace()
                }
        }
    }

    override fun readArguments(args: Bundle) {
        super.readArguments(args)
        // The cast is non-null, so the bundle must carry a TypeFromScreen under this key. Setting
        // it before loadCities lets the load choose whether to detect location.
        typeFromScreen = args.getSerializable("type_from_screen") as TypeFromScreen
        needRequestPermission = args.getBoolean("need_request_permission", true)
        // The back button is shown for five sources; for START_APP and any other source it stays
        // hidden.
        backButtonVisibleState.value = typeFromScreen == TypeFromScreen.PROFILE_EDIT ||
            typeFromScreen == TypeFromScreen.ORDER ||
            typeFromScreen == TypeFromScreen.MAIN ||
            typeFromScreen == TypeFromScreen.PHARMACY_ADDRESSES_MAIN ||
            typeFromScreen == TypeFromScreen.PHARMACY_ADDRESSES_FROM_LOYAL
        loadCities()
    }

    private fun saveSelectedCity(city: City) {
        scope.launch {
            saveSelectedCityUseCase(city)
                .onSuccess {
                    if (typeFromScreen == TypeFromScreen.START_APP) {
                        // On START_APP, the result of settingsPrefs.isCityChosen() decides between
                        // finishToMain and finishFlow. Every other source closes the picker.
                        if (settingsPrefs.isCityChosen()) {
                            globalCoordinator.finishToMain()
                        } else {
                            globalCoordinator.finishFlow()
                        }
                    } else {
                        closeCityPicker()
                    }
                }.onFailure {
                    it.printStackTrace()
                }
        }
    }

    fun closeCityPicker() {
        // The elvis operator calls finishCityPicker whenever the left side is null, which includes
        // the case where no analytics was set.
        analytics?.close() ?: globalCoordinator.finishCityPicker()
    }

    fun showProgress(show: Boolean = true) {
        progressEventState.value = Event(show)
    }
}
