/*
 * Runs the main feed screen: a two-column grid list fed by a HomeView presenter, a search view
 * with hints, and bottom sheets for ads. Data arrives through the HomeView callbacks, which pass
 * each block to the HomeAdapter, while taps come back through HomeEventsListener and the search
 * listener and go to the presenter, often together with an analytics event. Every ad bottom sheet
 * marks the adapter invisible while it is up and marks it visible again when it is dismissed.
 * Search results are kept in the presenter before navigating away and put back into the search
 * view when the view is rebuilt. Voice search goes through a permission request, then a speech
 * intent whose result fills the search field.
 */
package app.feed

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.EventParam
import app.analytics.ProductGroup
import app.analytics.ScreenName
import app.base.BaseFragment
import app.databinding.MainScreenBinding
import di.AppInjector
import app.dto.AdResponse
import app.eshop.ads.AdsManager
import app.eshop.ads.AnalyticsScreen
import app.eshop.ads.TrackingManager
import app.home.HomeEventsListener
import app.home.HomePresenter
import app.home.HomeView
import app.navigation.BackHandler
import app.navigation.Router
import app.navigation.RouterProvider
import app.ui.getContextColor
import app.ui.setGone
import app.ui.setInvisible
import app.ui.setVisible
import app.ui.setVisibleAlt
import app.ui.setVisibleOrGone
import app.util.CollectionUtils
import app.util.DialogHelper
import app.util.FragmentUtils
import app.util.SpeechRequest
import app.util.StringUtils
import app.util.ViewUtils
import app.util.ActivityUtils.hideKeyboard as hideSoftKeyboard
import snackbar.makeInfoSnackbar

import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.offer.BaseOffer
import com.renrevia.sklad.data.entity.order.OrderInfo
import com.renrevia.sklad.data.entity.product.ProductInfo
import com.renrevia.sklad.data.entity.search.PropertiesInfo
import com.renrevia.sklad.ui.activities.main.MainActivity
import com.renrevia.sklad.ui.views.search.SearchView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

class MainFragment : BaseFragment(), HomeView, RouterProvider, HomeEventsListener, BackHandler, SpeechRequest  {

    /**
     * Used by nearly every callback and by the nested MediaTarget and AdImageListener through
     * fragment.presenter, so it must be set before any of them run.
     */
    lateinit var presenter: HomePresenter

    /**
     * Injected in onCreate and handed to HomeAdapter in onViewCreated, so the injection must come
     * first, as the fragment lifecycle ensures.
     */
    @Inject
    lateinit var eshopAdsManager: AdsManager

    @Inject
    lateinit var eshopTrackingManager: TrackingManager

    /**
     * Valid only from onCreateView until the view is destroyed; every method that touches it must
     * run while the view exists.
     */
    private lateinit var binding: MainScreenBinding

    companion object {
        /**
         * ExoPlayer volume levels. The sound controls compare the player's volume with SOUND_MUTE
         * for exact equality, so any volume other than exactly 0 counts as unmuted.
         */
        private const val SOUND_MUTE = 0F
        private const val SOUND_TURN_ON = 1F

        fun newInstance(): MainFragment = MainFragment()
    }

    /**
     * Built in onViewCreated. HomeView callbacks write into it, so they must not arrive before the
     * view is created.
     */
    private lateinit var mainAdapter:HomeAdapter
    /**
     * Holds the last block-price snackbar so that a later showBlockPriceInformation(false) can
     * dismiss it.
     */
    private var infoSnackbar: Snackbar? = null
    /**
     * Only the advertiser info sheet is kept here, so onDestroyView can dismiss it; the media ad
     * sheets are not stored.
     */
    private var adInfoDialog: BottomSheetDialog? = null


    /**
     * Looked up through FragmentUtils on every access rather than cached.
     */
    override fun getRouter(): Router
        = FragmentUtils.getNavigator(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {

        // Inflates with the fragment's own layoutInflater and without a parent, so the container
        // argument is not used.
        binding = MainScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Takes the shared presenter from the application repository and gives it this fragment's
     * router before returning it.
     */
    fun createPresenter(): HomePresenter {
        return AprilApp.getInstance().repository.mainPresenter.also {
            it.setRouter(router)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment serves as the adapter's event listener, and the lifecycle lets the adapter
        // follow the fragment's lifecycle.
        mainAdapter = HomeAdapter(this, lifecycle,eshopAdsManager)
        setUpViews()
        // Runs after setUpViews, so the search view is fully wired before the cached results are
        // put back.
        restoreSearchState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated reads eshopAdsManager.
        AppInjector.get().inject(this)
    }

    override fun setCreatives(creatives: MutableList<CreativeQuery>) {
        // Posting to the RecyclerView's queue runs the adapter update on the main thread, after
        // work already queued on that view.
        binding.mainScreenRv.post {
            showCreatives(creatives)
        }
    }

    private fun showCreatives(creatives: MutableList<CreativeQuery>) {
        mainAdapter.setCreatives(creatives)
    }

    /**
     * The info sheet needs both values. If either the erid or the advertiser is null or empty,
     * nothing is shown and the adapter state is left alone.
     */
    override fun onAdvertiserBannerShown(banner: BaseOffer) {
        val erid = banner.erid
        if (erid.isNullOrEmpty()) return

        val advertiser = banner.advertiser
        if (advertiser.isNullOrEmpty()) return

        // The adapter goes invisible before the sheet opens; the dismiss listener set in
        // showAdInfoDialog restores it.
        mainAdapter.markInvisible()
        showAdInfoDialog(advertiser, erid)
    }


    private fun showAdInfoDialog(advertiser: String, erid: String) {
        // Each call creates a new sheet and replaces the stored reference.
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        adInfoDialog = dialog
        dialog.setContentView(R.layout.dialog_ad_info)
        dialog.setOnDismissListener { mainAdapter.markVisible() }

        val close = dialog.findViewById<ImageButton>(R.id.dialog_ad_close)
        val textAdvertiser = dialog.findViewById<TextView>(R.id.dialog_ad_advertiser)
        val textErid = dialog.findViewById<TextView>(R.id.dialog_ad_erid)
        val copyErid = dialog.findViewById<ImageView>(R.id.dialog_ad_erid_copy)

        // If the layout lacks any of the four views, the method returns before dialog.show().
        if (textAdvertiser == null || textErid == null || copyErid == null || close == null) return

        textAdvertiser.text = advertiser
        textErid.text = erid
        close.setOnClickListener { dialog.dismiss() }
        // The copy icon and the erid text both copy the same value.
        copyErid.setOnClickListener { copyErid(erid) }
        textErid.setOnClickListener { copyErid(erid) }

        dialog.show()
    }

    /**
     * Builds the video ad sheet and attaches the given player to it. Listeners are set before the
     * null check, but with a null player the method returns before dialog.show(), so nothing
     * appears and onAdvertShown is not reported.
     */
    override fun showBottomVideoAdvert(ad: AdResponse?, player: ExoPlayer?) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialog.behavior.apply {
            setState(3)
            setSkipCollapsed(true)
        }

        dialog.setContentView(R.layout.dialog_ad_media)

        val close = dialog.findViewById<ImageView>(R.id.ad_media_close_iv)
        val sound = dialog.findViewById<ImageView>(R.id.ad_media_sound_iv)
        val title = dialog.findViewById<TextView>(R.id.ad_media_title_tv)
        val desc = dialog.findViewById<TextView>(R.id.ad_media_description_tv)
        val action = dialog.findViewById<Button>(R.id.ad_media_action_btn)
        val playerContainer = dialog.findViewById<View>(R.id.ad_player_wrapper)

        // Each text view is hidden when its field is null or blank. For example, title "" gives a
        // gone title view, and the empty text is still assigned.
        title?.setVisibleOrGone(!ad?.title.isNullOrBlank())
        title?.text = ad?.title

        desc?.setVisibleOrGone(!ad?.description.isNullOrBlank())
        desc?.text = ad?.description

        action?.setVisibleOrGone(!ad?.actionText.isNullOrBlank())
        action?.text = ad?.actionText

        // cancel() also dismisses the sheet, so every close path reaches the dismiss listener,
        // which releases the player and makes the adapter visible again.
        close?.setOnClickListener { dialog.cancel() }
        // The action button and the player area behave alike: they close the sheet first, then let
        // the presenter open the ad's action.
        action?.setOnClickListener {
            dialog.cancel()
            presenter.openAdvertAction(ad)
        }

        playerContainer?.setOnClickListener {
            dialog.cancel()
            presenter.openAdvertAction(ad)
        }

        // The show and dismiss listeners bracket the sheet's life, so markInvisible and
        // markVisible come in pairs for each sheet that is shown.
        dialog.setOnShowListener { mainAdapter.markInvisible() }
        dialog.setOnDismissListener {
            presenter.releasePlayer()
            mainAdapter.markVisible()
        }

        // Every key event goes through onVolumeKey, which always returns false, so volume keys
        // still change the system volume.
        dialog.setOnKeyListener { di, keyCode, event ->
            onVolumeKey(player, sound, di, keyCode, event)
        }

        if (player == null) return

        val playerView = dialog.findViewById<PlayerView>(R.id.ad_media_player)
        playerView?.player = player
        playerView?.setVisible()

        // Playback starts muted; only the sound icon or a volume key raises the volume.
        player.setVolume(SOUND_MUTE)
        player.play()

        // Only the video sheet shows the sound icon; the GIF and image sheets hide it.
        sound?.setVisibleAlt()
        sound?.setOnClickListener { onSoundToggle(player, sound, it) }

        dialog.show()
        presenter.onAdvertShown(ad)
    }

    /**
     * Builds a GIF ad sheet, but does not show it here. MediaTarget shows it once the GIF has
     * loaded, so a blank URL, a missing context or a failed load means the sheet never appears.
     */
    override fun showBottomGifAdvert(ad: AdResponse?) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialog.behavior.apply {
            setState(3)
            setSkipCollapsed(true)
        }

        dialog.setContentView(R.layout.dialog_ad_media)

        val close = dialog.findViewById<ImageView>(R.id.ad_media_close_iv)
        val sound = dialog.findViewById<ImageView>(R.id.ad_media_sound_iv)
        val title = dialog.findViewById<TextView>(R.id.ad_media_title_tv)
        val desc = dialog.findViewById<TextView>(R.id.ad_media_description_tv)
        val action = dialog.findViewById<Button>(R.id.ad_media_action_btn)
        val playerContainer = dialog.findViewById<View>(R.id.ad_player_wrapper)

        title?.setVisibleOrGone(!ad?.title.isNullOrBlank())
        title?.text = ad?.title

        desc?.setVisibleOrGone(!ad?.description.isNullOrBlank())
        desc?.text = ad?.description

        action?.setVisibleOrGone(!ad?.actionText.isNullOrBlank())
        action?.text = ad?.actionText

        close?.setOnClickListener { dialog.cancel() }
        action?.setOnClickListener {
            dialog.cancel()
            presenter.openAdvertAction(ad)
        }
        playerContainer?.setOnClickListener {
            dialog.cancel()
            presenter.openAdvertAction(ad)
        }

        dialog.setOnShowListener { mainAdapter.markInvisible() }
        dialog.setOnDismissListener {
            presenter.releasePlayer()
            mainAdapter.markVisible()
        }

        val imageView = dialog.findViewById<ImageView>(R.id.ad_media_iv);
        // Uses only the first media entry; an empty or null media list gives a null URL through
        // getOrNull and the safe calls.
        val imageUrl = ad?.media?.getOrNull(0)?.url
        if (!imageUrl.isNullOrBlank()) {
            val context = context
            if (context != null) {
                val glide = Glide.with(context)
                // into() with a target delivers the decoded GIF to MediaTarget on the main thread.
                glide.asGif()
                    .load(imageUrl)
                    .into(MediaTarget(imageView, dialog, this, ad))
            }
        }

        imageView?.setVisible()
        sound?.setGone()
    }

    /**
     * Receives the loaded GIF, starts its animation, shows the sheet and reports the impression to
     * the presenter. It keeps references to the fragment and the dialog until the load ends.
     */
    class MediaTarget(
        private val imageView: ImageView?,
        private val dialog: BottomSheetDialog,
        private val fragment: MainFragment,
        private val ad: AdResponse?
    ) : SimpleTarget<GifDrawable> (
    ) {

        override fun onResourceReady(res: GifDrawable, trans: Transition<in GifDrawable>?) {
            imageView?.setImageDrawable(res)
            res.start()
            dialog.show()
            fragment.presenter.onAdvertShown(ad)
        }
    }

    /**
     * Builds an image ad sheet. As with the GIF path, the sheet is shown only after a successful
     * load, inside AdImageListener.
     */
    override fun showBottomImageAdvert(ad: AdResponse?) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialog.behavior.apply {
            setState(3)
            setSkipCollapsed(true)
        }

        dialog.setContentView(R.layout.dialog_ad_media)

        val close = dialog.findViewById<ImageView>(R.id.ad_media_close_iv)
        val sound = dialog.findViewById<ImageView>(R.id.ad_media_sound_iv)
        val title = dialog.findViewById<TextView>(R.id.ad_media_title_tv)
        val desc = dialog.findViewById<TextView>(R.id.ad_media_description_tv)
        val action = dialog.findViewById<Button>(R.id.ad_media_action_btn)
        val playerContainer = dialog.findViewById<View>(R.id.ad_player_wrapper)

        title?.setVisibleOrGone(!ad?.title.isNullOrBlank())
        title?.text = ad?.title

        desc?.setVisibleOrGone(!ad?.description.isNullOrBlank())
        desc?.text = ad?.description

        action?.setVisibleOrGone(!ad?.actionText.isNullOrBlank())
        action?.text = ad?.actionText

        close?.setOnClickListener { dialog.cancel() }
        action?.setOnClickListener {
            dialog.cancel()
            presenter.openAdvertAction(ad)
        }
        playerContainer?.setOnClickListener {
            dialog.cancel()
            presenter.openAdvertAction(ad)
        }

        dialog.setOnShowListener { mainAdapter.markInvisible() }
        dialog.setOnDismissListener {
            presenter.releasePlayer()
            mainAdapter.markVisible()
        }

        val imageView = dialog.findViewById<ImageView>(R.id.ad_media_iv);
        val imageUrl = ad?.media?.getOrNull(0)?.url
        if (!imageUrl.isNullOrBlank()) {
            val context = context
            if (context != null) {
                val glide = Glide.with(context)
                // submit() loads without a view target, so the result reaches only the listener,
                // possibly on a background thread.
                glide
                    .asDrawable()
                    .load(imageUrl)
                    .listener(AdImageListener(context, imageView, dialog, this, ad))
                    .submit()
            }
        }

        imageView?.setVisible()
        sound?.setGone()
    }

    /**
     * Glide listener for the image ad: on success it hands the drawable to the main thread to fill
     * the image, show the sheet and report the impression.
     */
    class AdImageListener(
        private val context: Context,
        private val imageView: ImageView?,
        private val dialog: BottomSheetDialog,
        private val fragment: MainFragment,
        private val ad: AdResponse?
    ) : RequestListener<Drawable> {
        /**
         * Returning false leaves failure handling to Glide; no sheet is shown and nothing is
         * reported.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, trans: Target<Drawable>?, src: DataSource, isFirstResource: Boolean): Boolean {
            // The callback may run off the main thread, so the view and dialog work is posted to
            // the main looper. Returning false lets Glide complete the request normally.
            Handler(context.mainLooper).post { showLoadedImage(imageView, resource, dialog, fragment, ad) }
            return false
        }

        private fun showLoadedImage(
            imageView: ImageView?,
            resource: Drawable,
            dialog: BottomSheetDialog,
            fragment: MainFragment,
            ad: AdResponse?
        ) {
            imageView?.setImageDrawable(resource)
            dialog.show()
            fragment.presenter.onAdvertShown(ad)
        }
    }

    override fun showSpecialOffers(products: List<ProductInfo>) {
        mainAdapter.setOffers(products)
    }

    /**
     * Presenter block names and adapter section names differ: watched products fill the featured
     * section, and last-bought products fill the recommended section.
     */
    override fun showYouWatchedProducts(watchedProducts: List<ProductInfo>) {
        mainAdapter.setFeaturedProducts(watchedProducts)
    }

    override fun showLastBuyProducts(products: List<ProductInfo>) {
        mainAdapter.setRecommendedProducts(products)
    }

    override fun showUnfinishedOrders(orders: List<OrderInfo>) {
        mainAdapter.setOrders(orders)
    }

    override fun showIcons(listIcons: List<BaseOffer>) {
        mainAdapter.setIcons(listIcons)
    }

    /**
     * After new top banners are set, if a video ad is playing (isVideoNotPlaying is false),
     * markInvisible runs 100 ms later, after this update, so the adapter does not stay visible
     * under the video sheet.
     */
    override fun showOffers(offers: MutableList<BaseOffer>) {
        mainAdapter.setTopBanners(offers)
        if (!presenter.isVideoNotPlaying) {
            Handler(Looper.getMainLooper()).postDelayed(
                { mainAdapter.markInvisible() },100)
        }
    }

    override fun showOffersBottom(listOffersBottom: List<BaseOffer>) {
        mainAdapter.setBottomBanners(listOffersBottom)
    }

    override fun showBrands(brands: List<BaseOffer>) {
        mainAdapter.setBrands(brands)
    }


    override fun showAprilOffers(products: List<ProductInfo>) {
        mainAdapter.setProductItems(products)
    }


    /**
     * False dismisses any current snackbar. True builds an indefinite one and at once tells the
     * presenter it is closed, so the presenter records it as closed as soon as it appears.
     */
    override fun showBlockPriceInformation(isNeedToShow: Boolean) {
        if(!isNeedToShow){
            infoSnackbar?.dismiss()
            return
        }

        val text: String = getString(R.string.info_block_prices_text)
        val root = binding.root
        infoSnackbar = root.makeInfoSnackbar(text, Snackbar.LENGTH_INDEFINITE)
        infoSnackbar?.show()
        presenter.markBlockPriceInformationClosed()
    }

    override fun setCurrentCity(city: String) {
        mainAdapter.setCity(city)
    }


    /**
     * Navigation goes through the hosting activity's router by screen key; if the activity is
     * null, nothing happens.
     */
    override fun goToMain() {
        (activity as RouterProvider?)?.router?.openScreen("screen_main")

    }

    override fun goToBasket() {
        (activity as RouterProvider?)?.router?.openScreen("screen_basket")
    }

    override fun showInaccessibleProductsExcluded() {
        // Single-button warning whose button has no listener, so it only closes the dialog.
        DialogHelper.showSingleButtonDialog(context, getString(R.string.warning),
            getString(R.string.warning_inaccessible_products), getString(R.string.close) , null)
    }


    override fun showContentScreen() {
        binding.mainScreenRv.setVisible()
    }


    /**
     * Hides the keyboard before the fragment pauses, so it does not stay open over the next
     * screen.
     */
    override fun onPause() {
        hideSoftKeyboard(activity)
        super.onPause()
    }


    /**
     * Wires the toolbar, header icons, search view, hints panel, grid list and pull-to-refresh; it
     * needs mainAdapter to exist already.
     */
    private fun setUpViews() {
        FragmentUtils.attachToolbar(this, binding.toolbar)

        binding.notificationsIcon.setOnClickListener { v: View -> onMenuTap(v) }
        // The barcode icon opens the scanner through onCartTap.
        binding.barcodeIcon.setOnClickListener { v: View ->onCartTap(v)}

        binding.searchView.setOnMicClickListener { requestAudioPermission() }
        binding.searchView.setSearchListener(object : SearchView.SearchListener {
            override fun onSearchSubmitted(query: String) {
                hideSoftKeyboard(activity)
                presenter.onSearchSubmitted(query)
            }

            override fun onProductAction(productInfo: ProductInfo) {
                val event = AnalyticsEvent.PRODUCT_ADD_CART
                event.addParam(EventParam.PRODUCT.paramName, productInfo.id)
                event.addParam(EventParam.GROUP.paramName, ProductGroup.FAST_SEARCH.groupName)
                event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                AnalyticsTracker.getInstance().track(event)
            }

            override fun onProductDetails(productInfo: ProductInfo) {
                presenter.openSameCategory(productInfo)
                val event = AnalyticsEvent.PRODUCT_SELECT_CATEGORY
                event.addParam(EventParam.PRODUCT.paramName, productInfo.id)
                event.addParam(EventParam.GROUP.paramName, ProductGroup.FAST_SEARCH.groupName)
                event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                AnalyticsTracker.getInstance().track(event)
            }

            // The search state is saved into the presenter before it navigates, so
            // restoreSearchState can refill the search view when this view is rebuilt.
            override fun onProductSelected(productInfo: ProductInfo) {
                hideSoftKeyboard(activity)
                cacheSearchState()
                presenter.onSearchProductSelected(productInfo)
            }

            override fun onPropertiesSelected(propertiesInfo: PropertiesInfo) {
                hideSoftKeyboard(activity)
                cacheSearchState()
                presenter.onPropertiesChanged(propertiesInfo)
            }

            override fun onHintListScrolled() {
                hideSoftKeyboard(activity)
            }

            override fun onProductChecked(productInfo: ProductInfo, isFavorite: Boolean?) {
                // isFavorite is forced non-null, so a null value throws a NullPointerException
                // before any event is tracked.
                val event = if (isFavorite!!) AnalyticsEvent.PRODUCT_ADD_FAVORITE else AnalyticsEvent.PRODUCT_REMOVE_FAVORITE
                event.addParam(EventParam.PRODUCT.paramName, productInfo.id)
                event.addParam(EventParam.GROUP.paramName, ProductGroup.FAST_SEARCH.groupName)
                event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                AnalyticsTracker.getInstance().track(event)
            }

        })

        binding.searchView.setRootViewHints(binding.rootHints)
        // Any touch on the hints root hides the panel and is consumed, as onTouchOutside always
        // returns true.
        binding.rootHints.setOnTouchListener{v, _ -> onTouchOutside(v) }

        val mMainScreenLayoutManager = GridLayoutManager(context, 2)
        // Two spans per row, with MainScreenSpanSizeLookup choosing which items take the full
        // width.
        mMainScreenLayoutManager.setSpanSizeLookup(MainScreenSpanSizeLookup())

        binding.mainScreenRv.layoutManager=mMainScreenLayoutManager;
        binding.mainScreenRv.adapter=(mainAdapter)

        binding.mainScreenRefreshSrl.setOnRefreshListener { onRefresh() }
        // Places the refresh spinner between offsets 0 and 150, with no scaling.
        binding.mainScreenRefreshSrl.setProgressViewOffset(false, 0, 150)


        binding.mainScreenRefreshSrl.setColorSchemeColors(
            binding.root.context.getContextColor(
                R.color.primary_blue
            )
        )
    }


    /**
     * Back is always consumed. An open hints panel is closed first, and only otherwise does the
     * presenter go back.
     */
    override fun handleBack(): Boolean {
        if(binding.rootHints.isShown)
            ViewUtils.setVisibleIf(binding.rootHints, false)
        else presenter.goBack()
        return true
    }


    /**
     * Icons, brands and banners all go to presenter.onOfferClicked; each then logs its own event
     * type carrying the offer's name.
     */
    override fun onIconClicked(icon: BaseOffer) {
        presenter.onOfferClicked(icon)
        val event: AnalyticsEvent = AnalyticsEvent.MAIN_CLICK_ICON
        event.addParam(EventParam.NAME.paramName, icon.name)
        AnalyticsTracker.getInstance().track(event)
    }

    override fun onCitySelectorClicked() {
        presenter.openCityPicker()
    }

    override fun onSearchCleared() {
        presenter.openSpecialOffers()
    }

    override fun onBrandClicked(brand: BaseOffer) {
        presenter.onOfferClicked(brand)
        val event: AnalyticsEvent = AnalyticsEvent.MAIN_CLICK_BRAND
        event.addParam(EventParam.NAME.paramName, brand.name)
        AnalyticsTracker.getInstance().track(event)
    }

    override fun onBannerClicked(banner: BaseOffer) {
        presenter.onOfferClicked(banner)
        val event: AnalyticsEvent = AnalyticsEvent.MAIN_CLICK_BANNER
        event.addParam(EventParam.NAME.paramName, banner.name)
        AnalyticsTracker.getInstance().track(event)
    }

    override fun onOrderClicked(order: OrderInfo) {
        presenter.onOrderClicked(order)
    }

    override fun onCatalogClicked() {
        presenter.openLastBuyProducts()
    }

    override fun onVacancyClicked() {
        presenter.openVacancy()
        AnalyticsTracker.getInstance().track(AnalyticsEvent.MAIN_CLICK_VACANCY)
    }

    override fun onLandlordClicked() {
        presenter.openLandlord()
        AnalyticsTracker.getInstance().track(AnalyticsEvent.MAIN_CLICK_LANDLORD)
    }


    /**
     * A tapped creative is removed from the presenter's list.
     */
    override fun onCreativeClicked(creative: CreativeQuery) {
        presenter.removeCreative(creative)
    }

    override fun onProductDetailsRequested(product: ProductInfo) {
        presenter.onProductViewed(product)
    }

    override fun onProductSelected(product: ProductInfo) {
        presenter.openSameCategory(product)
    }

    private fun onCartTap(view: View) {
        presenter.openScanner()
    }

    private fun onMenuTap(view: View) {
        // Notifications open only when the host is a MainActivity; otherwise the tap does nothing.
        if(activity is MainActivity)
            presenter.openNotifications()
    }

    /**
     * The pull spinner stops at once, before the reload; showRefreshProgress can turn it back on
     * later.
     */
    private fun onRefresh() {
        showRefreshProgress(false)
        presenter.loadUnfinishedOrders()
    }

    override fun showRefreshProgress(isRefreshing: Boolean) {
        binding.mainScreenRefreshSrl.isRefreshing = isRefreshing
    }


    /**
     * Hiding the loader does not make the list visible again; that is left to showContentScreen.
     */
    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.mainScreenRv.setInvisible()
            binding.progressBar.setVisible()
        } else {
            binding.progressBar.setInvisible()
        }
    }

    override fun updateNotificationsIcon(isEnabled: Boolean) {
        binding.notificationsIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (isEnabled) R.drawable.ic_notifications_marker else R.drawable.ic_notifications
            )
        )
    }

    /**
     * onStart has already marked the adapter invisible and paused the video. Here the video
     * resumes, and the adapter becomes visible only if no video is playing; with a video sheet
     * open it stays invisible.
     */
    override fun onResume() {
        super.onResume()
        eshopTrackingManager.trackScreenOpen(AnalyticsScreen.MAIN)
        presenter.resumeVideoAdvert()
        val isNotPlayingVideo = presenter.isVideoNotPlaying
        if (isNotPlayingVideo) mainAdapter.markVisible()
    }

    override fun onStart() {
        super.onStart()
        eshopTrackingManager.trackScreenView(AnalyticsScreen.MAIN)
        mainAdapter.markInvisible()
        presenter.pauseVideoAdvert()
    }

    /**
     * Dismisses the info sheet and marks the adapter destroyed before the view is torn down.
     */
    override fun onDestroyView() {
        adInfoDialog?.dismiss()
        mainAdapter.markDestroyed()
        super.onDestroyView()
    }

    private fun onTouchOutside(view: View): Boolean {
            ViewUtils.setVisibleIf(binding.rootHints, false)
       return true
    }


    /**
     * Saves only when there is a query and at least one result. The query is stored in
     * presenter.city, which restoreSearchState reads back.
     */
    private fun cacheSearchState() {
        val searches = binding.searchView.cachedSearchResults
        val querySearch = binding.searchView.lastSearchQuery
        if (querySearch != null && CollectionUtils.isNotEmpty(searches)) {
            presenter.searches = searches
            presenter.city = querySearch
        }
    }

    /**
     * Mirror of cacheSearchState: restores only when the presenter holds a query and at least one
     * result.
     */
    private fun restoreSearchState() {
        val searches = presenter.searches
        val querySearch = presenter.city
        if (querySearch != null && CollectionUtils.isNotEmpty(searches)) {
            binding.searchView.setCachedSearchResults(searches)
            binding.searchView.lastSearchQuery=querySearch
        }
    }

    private fun requestAudioPermission() {
        requestPermission()
    }

    /**
     * Passes the result to SpeechRequest.onPermissionResult after the base handling.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
        onPermissionResult(requestCode, grantResults)
    }


    /**
     * The speech intent is started with request code 50, which onActivityResult checks. If no
     * activity can handle it, a screen with the unsupported message opens instead.
     */
    fun startVoiceSearch() {
        if (activity!=null) {
            val intent: Intent = createVoiceIntent(activity!!)
            try {
                startActivityForResult(intent, 50)
            } catch (eNoSuchActivity: ActivityNotFoundException) {
                router.openSimpleScreen(getString(R.string.unsupported))
            }
        }
    }

    /**
     * Shown when voice permission is refused. Its confirm button leads to the app's settings page;
     * cancel has no listener.
     */
    fun showVoicePermissionDenied() {
        val context = context ?: return
        DialogHelper.showDialog(context, getString(R.string.voice_alert_denied_title),
            getString(R.string.voice_alert_denied_message), getString(R.string.go_to_settings),
            getString(R.string.cancel), { openAppSettings()} , null)
    }

    /**
     * Opens this package's details page in system settings as a new task that leaves no history
     * entry and is hidden from recents.
     */
    private fun openAppSettings() {
        if (activity != null) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + requireActivity().packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        }
    }

    /**
     * Handles only request code 50 with an accepted result code; a recognised phrase with text is
     * put in the search field, passing true as the second argument.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 50 && isResultCodeCorrect(resultCode)) {
            val result = onVoiceRecognitionFinished(data)
            if (StringUtils.hasText(result)) {
                binding.searchView.setQueryText(result, true)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Explains why the permission is needed; confirm proceeds with the pending request and cancel
     * aborts it.
     */
    fun showVoicePermissionRationale(request: permissions.dispatcher.PermissionRequest) {
        val context = context ?: return
        DialogHelper.showDialog(context, getString(R.string.voice_alert_rationale_title),
            getString(R.string.voice_alert_rationale_message), getString(R.string.give_permission),
            getString(R.string.cancel), { request.proceed() }, { request.cancel() } )
    }


    /**
     * Positions 0 to 10 take both columns, and later ones take one. For example, position 10 gives
     * span 2, while position 11 gives span 1, so two items share a row.
     */
    class MainScreenSpanSizeLookup: GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position>10) 1 else 2
        }

    }


    /**
     * Copies the erid as plain text labelled "erid" and confirms with a short toast.
     */
    private fun copyErid(erid: String) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("erid", erid))
        Toast.makeText(requireContext(), R.string.ad_info_erid_message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Either volume key while the player is muted sets volume 1 and shows the sound-on icon; it
     * never mutes. It reads event.keyCode rather than the keyCode parameter, and returns false so
     * the key is still handled.
     */
    private fun onVolumeKey(
        player: ExoPlayer?,
        view: ImageView?,
        dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (player?.volume == SOUND_MUTE) {
                view?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sound_on))
                player?.setVolume(SOUND_TURN_ON)
            }
        }
        return false
    }

    /**
     * Switches between volume 0 and 1 and swaps the icon to match; a player volume that is not
     * exactly 0 is treated as on and goes to mute.
     */
    private fun onSoundToggle(player: ExoPlayer, it: ImageView, view: View) {
        if (player.volume == SOUND_MUTE) {
            it.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sound_on))
            player.setVolume(SOUND_TURN_ON)
        } else {
            it.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sound_off))
            player.setVolume(SOUND_MUTE)
        }
    }
}
