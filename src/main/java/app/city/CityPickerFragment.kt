/*
 * Connects the city picker's views to CityPickerViewModel. setupListeners passes in the parent's
 * router and sets up the list, whose taps go to onCitySelected; it also wires the back button and
 * the search input. observeViewModel collects each view-model flow in its own block, and most of
 * them unwrap values with consumeWith. When locationLoading asks for a location, requestLocation
 * checks the permission, reads the fused last location, saves it and then asks the view model to
 * detect the city.
 */
package app.city

import android.Manifest
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.basket2.UserPrefs
import app.databinding.FragmentSelectCityBinding
import app.navigation.RouterProvider
import app.presenter3.PermissionFragment
import app.store.resolve
import com.google.android.gms.location.LocationServices
import com.renrevia.sklad.april.ui.customView.CitySearchView
import di.AppInjector

/**
 * City picker: the top cities first, the search by typed name, and on the start flow the city by
 * location. Arguments: "type_from_screen" (ScreenSource) and "need_request_permission".
 */
class CityPickerFragment : PermissionFragment<CityPickerViewModel, FragmentSelectCityBinding>() {

    /**
     * Created with the fragment instance, so the same adapter is attached again each time
     * setupListeners runs.
     */
    private val adapter = CityListAdapter { city -> viewModel.onCitySelected(city) }

    override fun inflateBinding(): FragmentSelectCityBinding =
        FragmentSelectCityBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        AppInjector.getAppComponent().inject(this)
    }

    override fun getViewModelClass(): Class<CityPickerViewModel> = CityPickerViewModel::class.java

    override fun setupListeners() {
        // If the parent is not a RouterProvider, the safe cast gives the view model a null router.
        super.setupListeners()
        // Runs after readArguments, so the view model already knows the source screen.
        viewModel.setRouter((parentFragment as? RouterProvider)?.router)
        getBinding().rvList.layoutManager = LinearLayoutManager(requireContext())
        getBinding().rvList.adapter = adapter
        // The back button does not pop the screen; it asks the view model to navigate onward.
        getBinding().backBtn.setOnClickListener { viewModel.navigateNext() }
        // Every query change goes straight to the view model, with no delay or filtering here.
        getBinding().searchView.setOnCitySearchViewListener(object : CitySearchView.OnCitySearchListener {
            override fun onQueryChanged(query: String) {
                viewModel.onSearchQuery(query)
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each flow has its own doInScopeCreated block because collect suspends the block that
        // calls it, so sharing one block would leave the later flows uncollected.
        doInScopeCreated {
            viewModel.loading2.collect {
                it.consumeWith { loading -> getBinding().progressBarView.isVisible = loading }
            }
        }
        doInScopeCreated {
            viewModel.backVisible.collect { getBinding().backBtn.isVisible = it }
        }
        doInScopeCreated {
            viewModel.locationLoading.collect {
                // Only a true value starts a location request; a false value does nothing.
                it.consumeWith { needLocation -> if (needLocation) requestLocation() }
            }
        }
        doInScopeCreated {
            viewModel.emptyState.collect {
                it.consumeWith { empty -> getBinding().emptySearchCity.isVisible = empty }
            }
        }
        doInScopeCreated {
            viewModel.allCitiesVisible.collect {
                // This flag controls whether pharmacyStatistics is visible, and the message flow
                // below sets its text.
                it.consumeWith { visible -> getBinding().pharmacyStatistics.isVisible = visible }
            }
        }
        doInScopeCreated {
            // A null message produces null text, which clears the view.
            viewModel.message.collect { message ->
                getBinding().pharmacyStatistics.text = message?.resolve(requireContext())
            }
        }
        doInScopeCreated {
            viewModel.cities.collect {
                // isSearching is read when each list arrives, so the adapter lays out the list for
                // the current mode.
                it.consumeWith { cities -> adapter.submitCities(cities, viewModel.isSearching) }
            }
        }
    }

    /**
     * The view model found no stored location: with the location permission, the last known
     * location is stored and the city is detected again; without it, loading ends.
     */
    private fun requestLocation(request: Boolean = viewModel.needRequestPermission) {
        // Both the coarse and the fine location permissions are checked together.
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The callback calls back in with request false, so the user is asked at most once. If the
        // result is still false on that pass, the else branch ends loading. A first call with
        // request already false and no permission ends loading at once.
        if (checkPermissions(permissions, request, callback = { requestLocation(false) })) {
            LocationServices.getFusedLocationProviderClient(requireContext()).lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        // The location is saved before detectCityByLocation runs, so the detection
                        // has a stored location to use.
                        UserPrefs.getInstance().saveLocation(location)
                        viewModel.detectCityByLocation()
                    } else {
                        // A null last location, like a failed lookup, ends loading without
                        // detecting a city.
                        viewModel.setLoading(false)
                    }
                }
                .addOnFailureListener { viewModel.setLoading(false) }
        } else if (!request) {
            viewModel.setLoading(false)
        }
    }
}
