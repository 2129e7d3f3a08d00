/*
 * Runs a location picker shown as a bottom sheet over a dimmed background. The sheet holds a map
 * container, a confirm/add-address container, a save-address (search) container, and
 * change-location and select-location containers. onCreate builds the flow view model from the
 * launch extras and routes its events to container switches. It then picks the first screen, and
 * the initial fragments are added once the enter animation ends. Each screen change toggles
 * container visibility inside a Fade transition. touchEnabled is cleared when a switch starts, so
 * touches are swallowed until resetFragments sets it again. Keyboard callbacks feed
 * model.keyboardOpenState, which runWhenKeyboardHidden reads to delay layout work while the
 * keyboard is up.
 */
package com.zomato.library.locations.search.ui

import com.zomato.android.locationkit.utils.LocationService
import androidx.core.app.ActivityCompat
import android.content.pm.PackageManager
import android.Manifest
import com.zomato.library.locations.ZomatoLocationManager
import android.animation.Animator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.Visibility
import com.application.zomato.partner.dining.R
import com.google.android.play.core.appupdate.SharedKitHelper
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.MapConfig
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.models.SearchBarConfig
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.address.v2.views.SaveAddressFragment
import com.zomato.library.locations.databinding.MapBottomSheetBaseBinding
import com.zomato.library.locations.fragment.BaseLocationFragment
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.library.locations.search.api.LocationSearchResultsFetcherImpl
import com.zomato.library.locations.search.model.LocationSearchModelImpl
import com.zomato.library.locations.tracking.LocationTrackingListener
import com.zomato.library.locations.useraddress.UserAddressRepositoryImpl
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.utils.clearLightStatusBar
import com.zomato.ui.android.utils.setLightStatusBar
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * The class is open so a subclass can supply a tracker through createTracker. Here that returns
 * null, so every tracking call below is skipped through the safe call.
 */
open class LocationSearchActivity :
    ZToolBarActivity(),
    LocationSearchFragment.LocationSearchHost,
    ConfirmLocationFragment.LocationHost,
    LocationMapFragment.LocationMapHost,
    SaveAddressFragment.SaveAddressCallbacks,
    BackPressHandler {

    companion object {
        /**
         * The argument named from is passed as applyContainerLayout's to parameter, so it is the
         * container made visible, and the one named to is hidden. For example,
         * updateContainers(this, addAddressContainer, saveAddressContainer) shows add address and
         * hides save address.
         */
        fun updateContainers(activity: LocationSearchActivity, from: FrameLayout, to: FrameLayout) {
            activity.apply { applyContainerLayout(from, to, model.starterConfig) }
        }

        /** Apart from the location fragments' codes (3, 10), which they are handed on. */
        private const val REQUEST_CODE_PERMISSION_AND_RUN = 25
    }

    /**
     * Set in onCreate before any observer or listener can read it; every method here that touches
     * views goes through it.
     */
    internal lateinit var binding: MapBottomSheetBaseBinding
    internal lateinit var model: LocationSearchFlowViewModel
    /**
     * Null until the first updateSheetLayout call, so that first call always applies its layout
     * whichever way it asks.
     */
    private var sheetExpanded: Boolean? = null
    /**
     * Mirrors the last keyboard callback so repeated open or close callbacks are dropped before
     * they touch the layout.
     */
    var keyboardOpen = false
    /**
     * Stays false until onActionCompleted runs, and is read back as isLoggedIn.
     */
    var fragmentResumed = false
    /**
     * Lets handleBackPress switch containers even while touch is disabled. It is cleared at the
     * start of every such back press.
     */
    var flowFinished = false
    /**
     * Reset in onCreate so onEnterAnimationComplete adds the initial fragments once per activity
     * instance.
     */
    var animationDone = false
    /**
     * Fired each time animateMapContainer shows the map, and handed to the fragments through
     * getDismissEvent.
     */
    private val dismissEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Holds the latest footer from showMapFooter, including null.
     */
    private var mapFooter: MutableLiveData<LocationMapFooter> = MutableLiveData()

    /**
     * Updated only with non-null footers, so it keeps the last real footer after mapFooter is
     * cleared.
     */
    private var secondaryFooter: MutableLiveData<LocationMapFooter> = MutableLiveData()
    /**
     * False from the start of a container switch until resetFragments runs. While false,
     * dispatchTouchEvent swallows input and back presses are ignored.
     */
    private var touchEnabled = true

    // data for search map header
    private var searchTitle: MutableLiveData<String> = MutableLiveData()

    override fun setSearchBarConfig(searchBarConfig: SearchBarConfig) {
        model.searchBarConfig.setValue(searchBarConfig)
    }

    //region Initial Setup
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme_BackgroundDim)
        animationDone = false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_location_search)
        val launchIntent = intent
        // The view model is scoped to the activity, so ViewModelProvider returns the same instance
        // after a configuration change. Its factory reads the starter config from the launch
        // extras.
        model = ViewModelProvider(this, LocationSearchFlowViewModel.LocationSearchViewModelFactory(SharedKitHelper.locationSearchConfig(launchIntent?.extras))).get(LocationSearchFlowViewModel::class.java)

        // Set Click Listeners
        binding.dimBackground.setOnClickListener { onCloseRequested() }
        // The no-op listener makes the root clickable, so a tap on it is consumed instead of
        // reaching the dim background's close handler.
        binding.root.setOnClickListener { }

        // Rounds the sheet's outline with the base spacing as radius.
        AtomicViewUtils.applyOutlineRadius(ResourceUtils.getDimension3(R.dimen.sushi_spacing_base), 0, binding.bottomSheetContainer)

        // These tags are the fragment tags used with findFragmentByTag in getActiveFragments and
        // addInitialFragments, so each container maps to one fragment.
        binding.changeLocationContainer.tag = "ChangeLocationFragment"
        binding.selectLocationContainer.tag = "SelectLocationFragment"
        binding.addAddressContainer.tag = "ConfirmLocationFragmentV2"
        binding.mapContainer.tag = "LocationMapFragment"
        binding.saveAddressContainer.tag = "SaveAddressFragment"

        // Without a map config, the sheet is collapsed and the map is hidden after the next layout
        // pass. From API 33 it becomes INVISIBLE, which keeps its space; earlier it becomes GONE.
        if (model.mapConfigMissing) {
            updateSheetLayout(false)
            val targetView = binding.mapContainer
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                targetView.post { targetView.visibility = View.INVISIBLE }
            } else targetView.post { targetView.visibility = View.GONE }
        }
        try {
            val window = window
            // Lets the content draw under the status bar. Any failure here or in the colour change
            // is recorded rather than thrown.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            ViewUtils.setStatusBarColorCompat(this, R.color.color_transparent)
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
        // A location picked goes back to the opener (extra_zomato_location), as does one confirmed
        // on the map, which becomes the app's location.
        model.locationChangedEvent.observe(this, LocationActivityObserver(this, 0))
        // Each emission of the shared location event forwards the cached location, when there is
        // one, to the flow model.
        ZomatoLocationManager.locationEvent.observe(this) {
            ZomatoLocationManager.cachedZomatoLocation?.let { model.notifyLocationChanged(it) }
        }
        // A finished address update ends the activity.
        model.addressUpdateEvent.observe(this) {
            finish()
        }
        // Re-enters the map flow with the starter config's map location; see openLocationSearch2.
        model.addAddressEvent.observe(this) {
            openLocationSearch2(model.starterConfig)
        }
        // Goes through the normal back dispatch, which reaches handleBackPress.
        model.backEvent.observe(this) {
            onBackPressed()
        }
        // A newly selected location has no fetched result yet: the last one is cleared.
        model.locationSelectedEvent.observe(this) {
            onLocationFetched(null)
        }
        model.closeEvent.observe(this) {
            onCloseRequested()
        }
        // Both confirm events open the same confirm screen, and a null model is ignored.
        model.confirmEvent.observe(this) { initModel ->
            if (initModel != null) showConfirmLocation(initModel)
        }
        model.confirmInitEvent.observe(this) { confirmInitModel ->
            if (confirmInitModel != null) showConfirmLocation(confirmInitModel)
        }
        model.starterConfigEvent.observe(this, SearchEventObserver(this, 1))
        // The map's search bar hands its query back to the search page.
        model.searchEvent.observe(this) { query ->
            searchQueryLiveData.setValue(query.orEmpty())
        }
        // The search starts again once the keyboard is
        // hidden.
        model.resetEvent.observe(this) {
            runWhenKeyboardHidden { reInitiateLocalitySearch() }
        }
        // Outside the new-user flow, the search source is tracked with the session and the resId
        // text, which is empty when resId is null.
        if (!model.starterConfig.isNewUserFlow)
            createTracker()?.trackSearchSourceChange(
                model.starterConfig.sessionId,
                NullSafeUtils.nullToEmpty(model.starterConfig.resId?.toString()),
                model.starterConfig.source
            )

        val isMapConfigMissing = model.mapConfigMissing
        val starter = model.starterConfig
        // Chooses the first screen. With no map config, the search screen opens. With a map
        // location and the new add-address flow, the reset event starts the search. Otherwise the
        // confirm screen opens with hasMapConfigLocation passed through.
        if (isMapConfigMissing) {
            // no map config present, directly show the search screen
            model.starterConfigEvent.setValue(starter)
        } else if (model.hasMapConfigLocation() && starter.isNewAddAddressFlowEnabled) {
            // new address flow is enabled
            model.resetEvent.setValue(null)
        } else {
            val confirmInitModel = ConfirmLocationFragment.InitModel(model.starterConfig, model.hasMapConfigLocation(), null, null, false, false, starter.confirmUserDismissOnAddAddress)
            model.confirmInitEvent.setValue(confirmInitModel)
        }
    }

    /**
     * The enter animation can complete more than once in a lifetime, so animationDone keeps the
     * fragments from being added again.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (!animationDone) {
            addInitialFragments()
            resetFragments()
            animationDone = true
        }
    }

    /**
     * Each fragment is added only if no fragment with its tag exists, so fragments the
     * FragmentManager restored are not duplicated.
     */
    fun addInitialFragments() {
        if (supportFragmentManager.findFragmentByTag("LocationMapFragment") == null) {
            val mapArguments = SharedKitHelper.locationSearchArguments(model.starterConfig)
            val mapFragment = LocationMapFragment()
            mapFragment.arguments = mapArguments
            ActivityUtils.showFragment(mapFragment, binding.mapContainer.id, supportFragmentManager, "LocationMapFragment")
        }

        if (supportFragmentManager.findFragmentByTag("ConfirmLocationFragmentV2") == null) {
            // The confirm screen starts without a map location and takes its updated flag from the
            // static LocationSearchFlowViewModel.locationUpdated.
            val confirmInitModel = ConfirmLocationFragment.InitModel(
                model.starterConfig,
                false,
                null,
                null,
                LocationSearchFlowViewModel.locationUpdated,
                true,
                model.confirmDismissOnAdd
            )
            val confirmFragment = ConfirmLocationFragment()
            val bundle = Bundle()
            bundle.putSerializable("init_model", confirmInitModel)
            confirmFragment.arguments = bundle
            ActivityUtils.showFragment(
                confirmFragment,
                binding.addAddressContainer.id,
                supportFragmentManager,
                "ConfirmLocationFragmentV2"
            )
        }
    }
    //endregion

    //region Container Handlers
    private fun updateSheetLayout(isShowSheet: Boolean) {
        // Repeated calls with the same request return at once, so the transition and height
        // changes run only when the state flips.
        if (sheetExpanded == isShowSheet) {
            return // Current running action is same as requested action
        }
        sheetExpanded = isShowSheet
        val set = ConstraintSet()
        set.clone(binding.constraintRoot)
        if (isShowSheet) {
            // Expanding frees the map's bottom constraint and pins it at its current pixel height,
            // so it stops following the sheet as the sheet grows.
            val real: Int = binding.mapContainer.height
            set.clear(binding.mapContainer.id, ConstraintSet.BOTTOM)
            set.applyTo(binding.constraintRoot)
            ViewUtils.setViewHeight(binding.mapContainer, real)
        } else {
            // Collapsing anchors the map's bottom to the sheet's top with the given margin, sets
            // the dimen_0 height and fades the dim background out.
            val height1 = ResourceUtils.getDimensionPixelSize3(R.dimen.title_subtext_icon_margin)
            set.clear(binding.mapContainer.id, ConstraintSet.BOTTOM)
            set.connect(binding.mapContainer.id, ConstraintSet.BOTTOM, R.id.bottomsheet_container, ConstraintSet.TOP, height1)
            set.applyTo(binding.constraintRoot)
            val real = ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_0)
            ViewUtils.setViewHeight(binding.mapContainer, real)
            animateHeaderVisibility(false)
        }
    }

    override fun getLocationModel(): LocationSearchFlowViewModel = model

    /**
     * Showing places the map one screen width to the right, fully transparent, then slides it to 0
     * while fading it to opaque over 300 ms. Hiding slides it right by its own width and makes it
     * GONE only when the animation ends.
     */
    private fun animateMapContainer(show: Boolean) {
        val layout = binding.mapContainer
        if (show) {
            dismissEvent.setValue(null)
            layout.translationX = AtomicViewUtils.getScreenWidth().toFloat()
            layout.visibility = View.VISIBLE
            layout.alpha = 0f
            // The cross button stays hidden while the map is shown and comes back when it is
            // hidden.
            setCrossButtonVisible(false)
        } else {
            layout.alpha = 1f
            setCrossButtonVisible(true)
        }
        layout.animate().translationX(if (!show) layout.width.toFloat() else 0f).alpha(1f)
            .setDuration(300L).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (!show) layout.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    /**
     * Only the first visible container in this order counts: change location, add address, select
     * location, save address. The list is empty when none is visible, and an entry is null when
     * its tag is missing or is not a BaseLocationFragment.
     */
    private fun getActiveFragments(): ArrayList<BaseLocationFragment?> {
        val fragments: ArrayList<BaseLocationFragment?> = ArrayList()
        if (binding.changeLocationContainer.visibility == View.VISIBLE) {
            val fragment = supportFragmentManager.findFragmentByTag("ChangeLocationFragment") as? BaseLocationFragment
            fragments.add(fragment)
        } else if (binding.addAddressContainer.visibility == View.VISIBLE) {
            // Order is important
            val mapFragment = supportFragmentManager.findFragmentByTag("LocationMapFragment") as? BaseLocationFragment
            // The map comes first, so in handleBackPress and handleItemAction it is asked before
            // the confirm fragment, and any() stops at the first fragment that handles the action.
            fragments.add(mapFragment)
            val confirmFragment = supportFragmentManager.findFragmentByTag("ConfirmLocationFragmentV2") as? BaseLocationFragment
            fragments.add(confirmFragment)
        } else if (binding.selectLocationContainer.visibility == View.VISIBLE) {
            val fragment = supportFragmentManager.findFragmentByTag("SelectLocationFragment") as? BaseLocationFragment
            fragments.add(fragment)
        } else if (binding.saveAddressContainer.visibility == View.VISIBLE) {
            val fragment = supportFragmentManager.findFragmentByTag("SaveAddressFragment") as? BaseLocationFragment
            fragments.add(fragment)
        }
        return fragments
    }

    /**
     * Each start, cancel and end of a container transition calls resetFragments, which also sets
     * touchEnabled back to true.
     */
    val transitionListener = object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {
            resetFragments()
        }

        override fun onTransitionPause(transition: Transition) {}

        override fun onTransitionResume(transition: Transition) {}

        override fun onTransitionCancel(transition: Transition) {
            resetFragments()
        }

        override fun onTransitionEnd(transition: Transition) {
            // At the end of a switch to change location or save address, the add-address container
            // is removed. If add address is still showing, the status bar turns light.
            if (binding.changeLocationContainer.visibility == View.VISIBLE
                || binding.saveAddressContainer.visibility == View.VISIBLE
            ) {
                binding.addAddressContainer.visibility = View.GONE
            }
            if (binding.addAddressContainer.visibility == View.VISIBLE) {
                setStatusBarTheme(true)
            }
            resetFragments()
        }
    }


    /**
     * First sizes the sheet for the incoming container, then swaps visibility once the keyboard is
     * hidden. Any switch into or out of change location uses GONE. Other switches use INVISIBLE,
     * and handleBackPress reads that later: an INVISIBLE save-address container means change
     * location was opened from it.
     */
    private fun applyContainerLayout(to: FrameLayout, from: FrameLayout, config: LocationSearchActivityStarterConfig) {
        if (to === binding.selectLocationContainer) {
            applyMapSize(to, config.isLocationFullScreen)
        } else if (to === binding.changeLocationContainer) {
            applyMapSize(to, config.isLocationFullScreen)
        } else {
            binding.bottomSheetContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        runWhenKeyboardHidden {
            if (to === binding.changeLocationContainer || from === binding.changeLocationContainer) {
                from.visibility = View.GONE
            } else {
                from.visibility = View.INVISIBLE
            }
            to.visibility = View.VISIBLE

            // reset to default translation
            to.translationX = 0F
            from.translationX = 0F
        }
    }

    /**
     * Full-screen sizing makes both the sheet and the container MATCH_PARENT; otherwise both wrap
     * their content.
     */
    fun applyMapSize(to: FrameLayout, full: Boolean) {
        if (full) {
            binding.bottomSheetContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            to.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.bottomSheetContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            to.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun isFullScreenFlow(): Boolean = model.addressBeforeMap

    /**
     * Returning true consumes the back press; false lets the base activity dismiss the sheet. An
     * open keyboard is closed first and nothing else happens. When any active fragment reports
     * isLocationEnabled, or touch is off without flowFinished, the press is swallowed.
     */
    override fun handleBackPress(): Boolean {
        // check if any active fragment handles back press
        // else pass it to the base Activity class
        if (model.keyboardOpenState.value == true) {
            KeyboardHelper.hideKeyboardIfOpen(this)
            return true
        }
        val isBackHandled = getActiveFragments().any { it?.isLocationEnabled() == true }
        if (!isBackHandled && (touchEnabled || flowFinished)) {
            flowFinished = false
            var from: FrameLayout? = null
            var to: FrameLayout? = null
            when {
                // From save address, the flow goes back to add address.
                binding.saveAddressContainer.visibility == View.VISIBLE -> {
                    // clicked back from the save address section
                    animateHeaderVisibility(false)
                    setCrossButtonVisible(false)
                    from = binding.addAddressContainer
                    to = binding.saveAddressContainer
                }
                binding.changeLocationContainer.visibility == View.VISIBLE -> {
                    // clicked back from the change location section
                    if (binding.saveAddressContainer.visibility == View.INVISIBLE) {
                        animateHeaderVisibility(true)
                        from = binding.saveAddressContainer
                    } else {
                        animateHeaderVisibility(false)
                        setCrossButtonVisible(false)
                        from = binding.addAddressContainer
                    }
                    to = binding.changeLocationContainer
                }
                // From add address, a container switch happens only when there is no map config.
                // In that case the map slides out and the select-location screen returns. The map
                // screen's exit is tracked whenever tracking data exists.
                binding.addAddressContainer.visibility == View.VISIBLE -> {
                    val mapConfigMissing = model.mapConfigMissing
                    // clicked back from the add address section
                    if (mapConfigMissing) {
                        animateMapContainer(false)
                        setStatusBarTheme(false)
                        // return to main screen
                        from = binding.selectLocationContainer
                        to = binding.addAddressContainer
                    }
                    model.networkResultEvent.value?.response?.trackingConfig?.mapTrackingData?.let {
                        createTracker()?.trackScreenExit(BaseTrackingData.Companion.getBaseTrackingDataObject(it), model.starterConfig.extraTrackingData)
                    }
                }
            }
            if (to != null && from != null) {
                // Touch stays off until the Fade listener's resetFragments runs.
                touchEnabled = false
                TransitionManager.beginDelayedTransition(binding.constraintRoot, Fade().addListener(transitionListener))
                updateContainers(this, from, to)
                // Leaving change location for add address fires returnToChangeLocationEvent.
                if (from === binding.addAddressContainer) {
                    if (to === binding.changeLocationContainer) {
                        model.returnToChangeLocationEvent.setValue(null)
                    }
                }
                return true
            }
            // With nothing left to switch, the dismissal is logged with the session id and the
            // source, or an empty string when there is no source. Returning false lets the sheet
            // close.
            val sLocationsource: LocationSearchSource? = model.starterConfig.source
            val source = NullSafeUtils.nullToEmpty(sLocationsource?.source)
            val request = ZConsumerTracker.createBaseRequest()
            request.eventName = "LocationSheetDismissed"
            request.fourthValue = LocationSessionHandler.Companion.getSessionId()
            request.setValue(14, source)
            Jumbo.sendEvent(request.build())

            //dismiss bottom sheet
            return false
        }
        return true
    }

    private fun setCrossButtonVisible(show: Boolean) {
        val window = window
        // The button is looked up in the window, so a layout without it makes this a no-op. Hiding
        // uses INVISIBLE, which keeps its space.
        val button = window?.findViewById<FrameLayout>(R.id.crossButtonContainer)
        if (button != null) {
            button.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }
    //endregion

    //region Search Interfaces
    override fun setSearchEnabled(searchEnable: Boolean) {
        // This only acts in the full-screen flow. Enabling starts the search; disabling hides the
        // mapless container and the cross button.
        if (!isFullScreenFlow()) {
            return
        }
        if (searchEnable) startLocationSearch(model.starterConfig) else {
            binding.maplessSaveAddressContainer.visibility = View.GONE
            setCrossButtonVisible(false)
        }
    }

    override fun startLocationSearch(searchConfig: LocationSearchActivityStarterConfig) {
        // In the full-screen flow, save address opens in the mapless container, raised by
        // translationZ above the other views. Otherwise it opens in the sheet: the from/to swap in
        // updateContainers shows save address and hides add address.
        if (isFullScreenFlow()) {
            binding.maplessSaveAddressContainer.translationZ = ResourceUtils.getDimension3(R.dimen.size_40)
            binding.maplessSaveAddressContainer.visibility = View.VISIBLE
        } else {
            binding.maplessSaveAddressContainer.visibility = View.GONE
            val from = binding.saveAddressContainer
            val to = binding.addAddressContainer
            updateContainers(this, from, to)
        }
        searchConfig.let {
            // This writes into the config object passed in. When called from
            // reInitiateLocalitySearch, that object is the model's starter config.
            it.locationFlowType = model.locationFlow.locationFlow
        }
        val arguments = SharedKitHelper.locationSearchArguments(searchConfig)
        val saveAddressFragment = SaveAddressFragment()
        saveAddressFragment.arguments = arguments
        ActivityUtils.showFragment(
            saveAddressFragment, if (isFullScreenFlow()) binding.maplessSaveAddressContainer.id else binding.saveAddressContainer.id, supportFragmentManager, "SaveAddressFragment"
        )
        // The dim background shows only outside the full-screen flow, and the light status bar
        // applies only inside it.
        animateHeaderVisibility(!isFullScreenFlow())
        setStatusBarTheme(isFullScreenFlow())
    }

    /**
     * Full screen gives dark status-bar icons on grey 100; otherwise the icons are light on a
     * transparent bar. A colour failure is recorded, not thrown.
     */
    fun setStatusBarTheme(fullScreen: Boolean) {
        if (fullScreen) {
            setLightStatusBar(this)
            try {
                window.statusBarColor = ResourceUtils.getColor2(R.color.sushi_grey_100)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        } else {
            clearLightStatusBar(this)
            try {
                window.statusBarColor = ResourceUtils.getColor2(R.color.color_transparent)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
    }
    //endregion Search Interfaces

    override fun openLocationSearch2(searchConfig: LocationSearchActivityStarterConfig) {
        // The map config's location is marked for map navigation and refresh in place, then
        // published as the selected location. Without a map config or location, only the keyboard
        // is hidden.
        KeyboardHelper.hideKeyboardIfOpen(this)
        val mapConfig: MapConfig? = searchConfig.mapConfig
        if (mapConfig != null) {
            val zomatoLocation: ZomatoLocation? = mapConfig.zomatoLocation
            if (zomatoLocation != null) {
                zomatoLocation.actionType = "navigate_to_map"
                zomatoLocation.isMapFlow = true
                zomatoLocation.shouldRefresh = true
                model.selectedLocation.setValue(zomatoLocation)
            }
        }
    }

    // Map Related methods
    override fun openLocationSearch(searchConfig: LocationSearchActivityStarterConfig) {
        // Expands the sheet before starting the search, and both wait for the keyboard to be
        // hidden.
        runWhenKeyboardHidden {
            updateSheetLayout(true)
            startLocationSearch(searchConfig)
        }
    }

    override fun setSubtitle(text: TextData?) {
        model.subtitleText.setValue(text)
    }

    /**
     * This is the only place touchEnabled is set back to true.
     */
    private fun resetFragments() {
        for (fragment in getActiveFragments()) {
            fragment?.resetLocation()
        }
        touchEnabled = true
    }

    /** The location search again, with the screen's own starter config. */
    fun reInitiateLocalitySearch() {
        startLocationSearch(model.starterConfig)
    }

    fun runWhenKeyboardHidden(runnable: Runnable) {
        // Runs at once unless the keyboard state is true; a state that has not been set yet counts
        // as closed. Otherwise the keyboard is hidden and the block runs after 200 ms on the
        // binding's handler, and that delay is not cancelled later.
        if (model.keyboardOpenState.value != true) {
            runnable.run()
            return
        }
        KeyboardHelper.hideKeyboardIfOpen(this)
        ViewUtils.getBindingHandler(binding).postDelayed({ runnable.run() }, 200)
    }

    /**
     * Reports whether onActionCompleted has run, not any account state.
     */
    override val isLoggedIn: Boolean get() = fragmentResumed

    override fun onActionCompleted() {
        fragmentResumed = true
    }

    public override fun onPause() {
        super.onPause()
        // Only a finishing activity gets the bottom slide animation.
        if (isFinishing()) {
            overridePendingTransition(R.anim.location_slide_in_bottom, R.anim.location_slide_out_bottom)
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results go to the active fragments. Request 12312 is handled here only when no container
        // is visible: a returned AddressResultModel goes to the model, and a missing or foreign
        // extra fires backEvent.
        val fragments = getActiveFragments()
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                fragment?.onActivityResult(requestCode, resultCode, intent)
            }
        } else if (requestCode == 12312) {
            val addressResult = intent?.getSerializableExtra("extra_user_address") as? AddressResultModel
            if (addressResult != null) {
                // address save success
                model.onAddressResult(addressResult)
            } else {
                model.backEvent.setValue(null)
            }
        }
    }

    /** What runs once the location permission asked by [checkPermissionAndRun] is granted. */
    private var pendingPermissionBlock: Runnable? = null

    /** Runs the block at once with the location permission held, else asks for it first. */
    fun checkPermissionAndRun(block: Runnable) {
        if (LocationService.hasLocationPermission()) {
            block.run()
        } else {
            pendingPermissionBlock = block
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_PERMISSION_AND_RUN)
        }
    }

    /**
     * This activity's own request code is consumed here. The pending block is cleared before it
     * runs, so a second result cannot run it again. Only the first grant result is checked, and a
     * denial drops the block. Other codes go to the active fragments.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSION_AND_RUN) {
            val block = pendingPermissionBlock
            pendingPermissionBlock = null
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) block?.run()
            return
        }
        for (fragment in getActiveFragments()) {
            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    public override fun onStart() {
        super.onStart()
        // From here on, keyboard changes update keyboardOpenState.
        registerKeyboardVisibilityListener(keyboardListener)
    }

    /**
     * Runs the same steps as a back press; the returned flag is not used.
     */
    override fun onCloseRequested() {
        handleBackPress()
    }

    override fun getDismissEvent(): SingleLiveEvent<Void> = dismissEvent

    override fun getMapFooter(): MutableLiveData<LocationMapFooter> = mapFooter

    override fun showConfirmLocation(model: ConfirmLocationFragment.InitModel) {
        // The container is made visible before the confirm fragment is shown in it under the
        // shared tag.
        runWhenKeyboardHidden {
            binding.addAddressContainer.visibility = View.VISIBLE
            val show = ConfirmLocationFragment()
            val bundle = Bundle()
            bundle.putSerializable("init_model", model)
            show.arguments = bundle
            ActivityUtils.showFragment(
                show,
                binding.addAddressContainer.id,
                supportFragmentManager,
                "ConfirmLocationFragmentV2"
            )
        }
    }

    override fun showLocationPrompt(initModel: UpdateLocationPromptFragment.LocationPromptInitModel) {
        val fragment = UpdateLocationPromptFragment()
        val bundle = Bundle()
        bundle.putSerializable("init_model", initModel)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "UpdateLocationPromptFragment")
        fragment.listener = object : UpdateLocationPromptFragment.OnLocationPromptListener {
            override fun onShowLocationBottomSheet() {
            }

            override fun onPrimaryClick(data: ActionItemData) {
                handleItemAction(data, true)
            }

            override fun onSecondaryClick(data: ActionItemData) {
                handleItemAction(data, false)
            }

            // Stops at the first active fragment that handles the action, asking the map before
            // the confirm fragment.
            private fun handleItemAction(data: ActionItemData, isPrimary: Boolean) {
                for (fragment in getActiveFragments()) {
                    if (fragment?.handleActionItem(data, isPrimary) == true) {
                        return
                    }
                }
            }
        }
    }

    /**
     * A null footer clears mapFooter and sets the header text to "", while secondaryFooter keeps
     * the last non-null footer. For example, footer A followed by null leaves selectedLocationData
     * at A.
     */
    override fun showMapFooter(footer: LocationMapFooter?) {
        mapFooter.setValue(footer)

        // pass map footer to search map header
        searchTitle.setValue(footer?.title?.text ?: "")
        if (footer != null) secondaryFooter.setValue(footer)
    }

    override val selectedLocationData: MutableLiveData<LocationMapFooter>?
        get() = secondaryFooter

    /**
     * The flow's header text goes to the search header, as the footer title does.
     */
    override fun updateTitle(title: TextData) {
        // A null text becomes "".
        searchTitle.setValue(title.text ?: "")
    }

    /**
     * This is the same LiveData as the header title, so footer titles, updateTitle and searchEvent
     * queries overwrite one another and the last write wins.
     */
    override val searchQueryLiveData: MutableLiveData<String>
        get() = searchTitle

    override fun createViewModel(
        savedInstanceState: Bundle?,
        fragment: Fragment,
    ): LocationSearchViewModelApi {
        // The search view model is scoped to the given fragment, not the activity, and its config
        // is read from the bundle passed in.
        val factory = LocationSearchViewModel.ViewModelFactory(
            LocationSearchModelImpl(
                UserAddressRepositoryImpl(true),
                LocationSearchResultsFetcherImpl(),
                SharedKitHelper.locationSearchConfig(savedInstanceState)
            )
        )
        return ViewModelProvider(fragment, factory).get(LocationSearchViewModel::class.java)
    }

    private val keyboardListener: KeyboardVisibilityListener = object : KeyboardVisibilityListener {
        // With add address showing, opening the keyboard fades in the dim background and expands
        // the sheet, unless change location is visible. With save address showing, the status bar
        // turns light.
        override fun onKeyboardOpen() {
            if (keyboardOpen) {
                return
            }
            keyboardOpen = true
            model.keyboardOpenState.setValue(true)
            // set sheet layout accordingly
            if (binding.addAddressContainer.visibility == View.VISIBLE) {
                animateHeaderVisibility(true)
                if (binding.changeLocationContainer.visibility != View.VISIBLE) {
                    updateSheetLayout(true)
                }
            } else if (binding.saveAddressContainer.visibility == View.VISIBLE) {
                setStatusBarTheme(true)
            }
        }

        // The sheet collapses and the dim background fades out only when add address is the sole
        // visible screen of the three. With save address visible, the status bar goes back to
        // light icons.
        override fun onKeyboardClosed() {
            if (!keyboardOpen) {
                return
            }
            keyboardOpen = false
            model.keyboardOpenState.setValue(false)
            // set sheet layout accordingly
            if (binding.addAddressContainer.visibility == View.VISIBLE
                && binding.changeLocationContainer.visibility != View.VISIBLE
                && binding.saveAddressContainer.visibility != View.VISIBLE
            ) {
                animateHeaderVisibility(false)
                updateSheetLayout(false)
                return
            }
            if (binding.saveAddressContainer.visibility == View.VISIBLE) {
                setStatusBarTheme(false)
            }
        }
    }

    private fun animateHeaderVisibility(isAnimationEnabled: Boolean) {
        // Fades the dim background in or out. Fading out uses GONE, which also removes its
        // close-on-tap area.
        val fade = Fade(if (isAnimationEnabled) Fade.IN else Fade.OUT)
        TransitionManager.beginDelayedTransition(binding.root, fade)
        binding.dimBackground.visibility = if (isAnimationEnabled) View.VISIBLE else View.GONE
    }

    //endregion

    // Tracking related methods

    override val locationSearchView: LocationSearchFlowViewModel get() = model

    override fun getPresenterDelegate(): LocationSearchFlowViewModel = model

    override val searchViewModel: LocationSearchFlowViewModel? get() = model

    /**
     * Calls createTracker again on every read.
     */
    override val trackingHelper: LocationTrackingListener? get() = createTracker()

    open fun createTracker(): LocationTrackingListener? = null

    override fun onLocationFetched(networkResult: AddressRequest?) {
        // A null result clears the last one. The tracking config stays null when the result, its
        // response or its tracking config is missing.
        model.networkResultEvent.setValue(networkResult)
        var config: List<TrackingData>? = null
        if (networkResult != null && networkResult.response != null && networkResult.response?.trackingConfig != null) {
            config = networkResult.response?.trackingConfig?.mapTrackingData
        }
        val extraTrackingData = model.starterConfig.extraTrackingData
        // The screen view is tracked only while the map container is visible.
        if (binding.mapContainer.visibility == View.VISIBLE) {
            createTracker()?.trackScreenView(BaseTrackingData.Companion.getBaseTrackingDataObject(config), extraTrackingData)
        }
    }

    override fun setBottomPadding(verticalPadding: Int) {
        // The padding is handed to observers of integerState; nothing here reads it back.
        model.integerState.setValue(verticalPadding)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // If touch is not enabled, consume event here
        if (!touchEnabled) return true
        return super.dispatchTouchEvent(ev)
    }
}
