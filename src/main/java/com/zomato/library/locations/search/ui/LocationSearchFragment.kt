/*
 * Drives a location search screen that binds to its host activity on attach, gets a presenter from
 * it, and then in onActivityCreated connects the list adapter, the search bar and many presenter
 * LiveData streams to observer objects that update the view. The location permission and settings
 * flow runs through requestLocationPermission, onRequestPermissionsResult and onActivityResult
 * until the fragment observes the device location service. Location callbacks then hand a fix or
 * an error back to the presenter. The presenter and host are held only through weak references, so
 * every call goes through a null-safe get(). The binding must exist from onCreateView onward,
 * because onActivityCreated and the companion helpers read it directly.
 */
package com.zomato.library.locations.search.ui

import android.Manifest
import com.zomato.library.locations.address.activity.ActionClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.commons.AnalyticsHelper
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.fetcher.communicators.LocationListener2
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zcommons.utils.ZcommonsUtils.Companion.setToolbarBackDescription
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.ZomatoLocationManager
import com.zomato.library.locations.address.activity.AddressFormActivity
import com.zomato.library.locations.address.init.toAddressFormSource
import com.zomato.library.locations.address.init.AddressFormInitModel
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.bottomsheet.ConsumerGenericBottomSheet
import com.zomato.library.locations.databinding.SearchHeaderBaseBinding
import com.zomato.library.locations.fragment.BaseLocationFragment
import com.zomato.library.locations.newuser.ui.fragments.NewUserLocationActivityResult
import com.zomato.library.locations.search.LocationSearchViewModelCreator
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.search.recyclerview.data.ImageTextType33Data
import com.zomato.library.locations.tracking.LocationTrackerImpl
import com.zomato.library.locations.utils.TooltipManager
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.runWithView
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import java.lang.ref.WeakReference

/**
 * Search fragment that also receives device location updates, voice input results and sheet
 * callbacks from the locations adapter, forwarding most of them to the presenter.
 */
class LocationSearchFragment :
    BaseLocationFragment(),
    LocationListener2,
    VoiceListeningBottomsheet.VoiceInputListener,
    LocationsAdapter.SheetListener {
    /**
     * Assigned only in onCreateView; reading it earlier, including through the companion helpers,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchHeaderBaseBinding
    /**
     * Set in onAttach only when the host returns a presenter; once the referent is collected,
     * get() yields null and every presenter call in this class is silently skipped.
     */
    var presenterRef: WeakReference<LocationSearchViewModelApi>? = null
    /**
     * Set only when the attached context implements LocationSearchHost, otherwise it stays null
     * for the fragment's lifetime.
     */
    var hostRef: WeakReference<LocationSearchHost>? = null
    var adapter: LocationsAdapter? = null
    /**
     * Read from the "config" argument in onCreate; when absent or of another type it is null, and
     * every `== true` check on it then reads as false, so the screen behaves as not full screen
     * and without auto-detect.
     */
    var config: LocationSearchActivityStarterConfig? = null
    /**
     * Held so onIconClicked can remove it; once removed it is set to null and never re-added.
     */
    private var scrollListener: LocationSearchScrollListener? = null

    private lateinit var closeButton: ZIconFontTextView
    private lateinit var titleSubtitleContainer: LinearLayout
    private lateinit var title: ZTextView
    private lateinit var backButton: ZIconFontTextView
    /**
     * Makes resetLocation try to focus the search bar at most once per fragment instance.
     */
    private var focusRequested: Boolean = false

    /**
     * The host both owns the presenter and creates it from this fragment's arguments; if the
     * context is not a host, neither reference is set. updateLocationView is called here, before
     * any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LocationSearchHost) {
            val hostWrapper = WeakReference<LocationSearchHost>(context)
            hostRef = hostWrapper

            val presenterApi = context.createViewModel(arguments, this)
            presenterApi?.let {
                presenterRef = WeakReference(it)
            }
            presenterRef?.get()?.updateLocationView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            arguments
        }
        // The safe cast yields null instead of throwing when the stored value is not this config
        // type.
        config = arguments?.getSerializable("config") as? LocationSearchActivityStarterConfig
    }

    /**
     * A grant re-enters requestLocationPermission(false), which now falls through to starting
     * location updates. A cancelled request (empty permissions) just stops loading and
     * observation, while a denial tells the presenter and shows a dialog for the first permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Results can arrive after the fragment is detached, where requireActivity would throw.
        if (!isAdded) return
        when (requestCode) {
            REQUEST_CODE_LOCATION_PERMISSION, REQUEST_CODE_FINE_LOCATION_PERMISSION -> {
                if (grantResults.isNotEmpty()) {
                    // The general request code accepts any location permission, while the fine
                    // request code succeeds only when fine location is actually granted.
                    if (REQUEST_CODE_LOCATION_PERMISSION == requestCode &&
                        PermissionChecks.hasLocationPermission(requireActivity())
                    ) {
                        AnalyticsHelper.trackEvent(
                            ZConsumerTracker.createLocationEvent("Location_Permission_Given")
                        )
                        requestLocationPermission(false)
                        return
                    } else if (REQUEST_CODE_FINE_LOCATION_PERMISSION == requestCode &&
                        LocationService.isFineLocationGranted
                    ) {
                        AnalyticsHelper.trackEvent(
                            ZConsumerTracker.createLocationEvent("Location_Permission_Given")
                        )
                        requestLocationPermission(false)
                        return
                    }
                }

                // Reached when nothing matched above, including empty grantResults; Android
                // delivers empty arrays when the request was interrupted.
                if (permissions.isEmpty()) {
                    scheduleDelayedScroll(this, false)
                    presenterRef?.get()?.setLoadingVisible(false)
                    LocationService.instance.removeObserver(this)
                } else {
                    scheduleDelayedScroll(this, false)
                    presenterRef?.get()?.onLocationPermissionDenied(false)
                    activity?.let {
                        if (!it.isFinishing && !it.isDestroyed) {
                            // The dialog is shown only for a live activity and reuses the original
                            // request code.
                            PermissionDialogHelper
                                .showPermissionDialog(PermissionRequest(permissions[0], it), it, requestCode, null)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Chooses one of three steps: with no location permission, ask for fine location under
     * REQUEST_CODE_LOCATION_PERMISSION; with permission but fine wanted and missing, ask again
     * under REQUEST_CODE_FINE_LOCATION_PERMISSION; otherwise start listening for a fix. Both
     * requests ask for ACCESS_FINE_LOCATION and differ only in request code.
     */
    fun requestLocationPermission(requestFineLocation: Boolean) {
        if (!isAdded) return
        activity?.let {
            if (!LocationService.hasLocationPermission()) {
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_CODE_LOCATION_PERMISSION
                )
            } else if (requestFineLocation && !LocationService.isFineLocationGranted) {
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_CODE_FINE_LOCATION_PERMISSION
                )
            } else {
                // Schedules the delayed list refresh only while permission is held.
                if (LocationService.hasLocationPermission()) {
                    scheduleDelayedScroll(this, true)
                }
                // The observer is registered before the request starts so the first callback
                // reaches onLocationChanged or onLocationError, which both unregister it again.
                LocationService.instance.addObserver(this)
                LocationService.instance.startLocationRequest(it, false)
            }
        }
    }

    /**
     * These lateinit views are filled here and read in onActivityCreated, so that order must hold.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton = view.findViewById(R.id.closeButton)
        title = view.findViewById(R.id.title)
        titleSubtitleContainer = view.findViewById(R.id.titleSubtitleContainer)
        backButton = view.findViewById(R.id.backButton)
        LocationTrackerImpl.trackWifiStatus("location_search_created")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        title.setTextViewType(36)
        // The back button, window insets handling and later the back and title clicks exist only
        // in full-screen mode.
        backButton.visibility = if (config?.isLocationFullScreen == true) View.VISIBLE else View.GONE
        if (config?.isLocationFullScreen == true) {
            view?.setOnApplyWindowInsetsListener(LocationSearchInsetsListener(this))
        }

        // The presenter doubles as the adapter's item listener; if it does not implement that
        // interface or has been collected, the adapter receives null.
        adapter = LocationsAdapter(
            presenterRef?.get() as? LocationsAdapter.LocationAdapterListener,
            this
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        // Any touch on the list hides the keyboard and lets the event continue.
        binding.recyclerView.setOnTouchListener { _, _ ->
            KeyboardHelper.hideKeyboardIfOpen(activity)
            // Returning false leaves the touch unconsumed so the list still scrolls.
            false
        }

        val helperCallbacks = LocationSearchHelperCallbacks(this)

        binding.recyclerView?.addItemDecoration(BaseDecoration(helperCallbacks))

        // When the GPS provider and location mode are on and auto-detect is configured, the
        // loading state is cleared up front.
        if (LocationService.isGpsProviderEnabled && LocationService.isLocationModeOn &&
            config?.shouldAutoDetectLocation == true
        ) {
            presenterRef?.get()?.setLoadingVisible(false, false)
        }

        presenterRef?.get()?.let { presenterApi ->
            presenterApi.getCombinedAddresses()?.observe(
                viewLifecycleOwner,
                SearchResultsObserver(this, 3)
            )
            // The event carries a screen width. When positive, every ImageTextType33Data row gets
            // its tooltip x set to that width minus the dimen_10 offset and is redrawn, e.g. 1080
            // minus 30 gives 1050. LocationItemData rows stop reporting the share button position.
            // A width of zero or less, or a null list, changes nothing.
            presenterApi.getResultCodeEvent()?.let {
                it.observe(viewLifecycleOwner, Observer { maxScreenWidth ->
                    val items = presenterRef?.get()?.getCombinedAddresses()?.value?.list

                    (if (maxScreenWidth!! > 0) items else null)?.let {
                        it.forEachIndexed { index, item ->
                            when (item) {
                                is ImageTextType33Data -> {
                                    item.snippetData.tooltipPositionX =
                                        maxScreenWidth - ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10)
                                    adapter?.notifyItemChanged(index)
                                }
                                is LocationItemData -> {
                                    item.shouldNotifyShareButtonPosition = false
                                }
                            }
                        }
                    }
                })
            }
        }
        // Added after the list is set up; onIconClicked removes it for good.
        scrollListener = LocationSearchScrollListener(this)
        binding.recyclerView.addOnScrollListener(scrollListener!!)
        presenterRef?.get()?.let { presenterApi ->
            presenterApi.getEvent()?.observe(
                viewLifecycleOwner,
                LocationSearchEventObserver(this, 0)
            )

            // Each pinned-config emission schedules LocationSearchTask on the list 500 ms later.
            presenterApi.getPinnedConfigLiveData()?.let {
                it.observe(
                    viewLifecycleOwner,
                    Observer {
                            binding.recyclerView.runWithView {
                                binding.recyclerView.postDelayed(
                                    LocationSearchTask(this, 0),
                                    500
                                )
                            }
                        }
                )
            }

            // Errors are toasted only while the activity is alive and not finishing.
            presenterApi.getErrorMessageEvent()?.let {
                it.observe(
                    viewLifecycleOwner,
                    Observer { error ->
                        val currentActivity = activity
                        if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            }
            // The same observer classes are reused for several streams with different integer
            // arguments, so changing one of these classes affects every stream registered with it.
            presenterApi.getResultEvent()?.observe(
                viewLifecycleOwner,
                SearchEventObserver2(this, 3)
            )
            presenterApi.getLocationResultEvent()?.observe(
                viewLifecycleOwner,
                SearchResultsObserver(this, 2)
            )
            presenterApi.getTitleText()?.observe(
                viewLifecycleOwner,
                SearchLoadStateObserver(this, 3)
            )
            presenterApi.getMessageData()?.observe(
                viewLifecycleOwner,
                SearchLocationObserver(this, 2)
            )
            presenterApi.getButtonData()?.observe(
                viewLifecycleOwner,
                SearchButtonObserver(this, 1)
            )
            presenterApi.getAddressModelEvent()?.observe(
                viewLifecycleOwner,
                SearchBarObserver(this, 2)
            )
            presenterApi.getPinLocationInfo()?.observe(
                viewLifecycleOwner,
                LocationSearchEventObserver(this, 3)
            )
            presenterApi.getReverseGeocodeResponse()?.observe(
                viewLifecycleOwner,
                LocationSearchUpdateObserver(this, 0)
            )
            presenterApi.getDismissEvent()?.observe(
                viewLifecycleOwner,
                SearchEventObserver2(this, 0)
            )
            presenterApi.getMapFooter()?.observe(
                viewLifecycleOwner,
                SearchResultsObserver(this, 0)
            )
            presenterApi.getDeeplinkData()?.observe(
                viewLifecycleOwner,
                SearchLoadStateObserver(this, 0)
            )
            presenterApi.getAddressResultEvent()?.observe(
                viewLifecycleOwner,
                SearchLocationObserver(this, 0)
            )
            presenterApi.getLoadingEvent()?.observe(
                viewLifecycleOwner,
                SearchButtonObserver(this, 0)
            )
            presenterApi.getSearchErrorFlag()?.observe(
                viewLifecycleOwner,
                SearchBarObserver(this, 0)
            )
            presenterApi.getNonDeliverableToastLiveData()?.observe(
                viewLifecycleOwner,
                LocationSearchEventObserver(this, 1)
            )
            presenterApi.getMessageEvent()?.observe(
                viewLifecycleOwner,
                LocationSearchUpdateObserver(this, 1)
            )
            presenterApi.getInitModelEvent()?.observe(
                viewLifecycleOwner,
                SearchEventObserver2(this, 1)
            )
            presenterApi.getLoadStateLiveData()?.observe(
                viewLifecycleOwner,
                SearchLoadStateObserver(this, 1)
            )
            presenterApi.getZomatoLocationEvent()?.observe(
                viewLifecycleOwner,
                SearchLocationObserver(this, 1)
            )

            // Opens the address form for the event's address id, with the form source derived from
            // config.source (null config passes null), and starts it with the event's own request
            // code.
            presenterApi.getSearchEvent()?.let {
                it.observe(
                    viewLifecycleOwner,
                    Observer { openAddressFilter ->
                        if (isAdded) {
                            activity?.let {
                                if (!it.isFinishing && !it.isDestroyed) {
                                    val source = toAddressFormSource(
                                        config?.source
                                    )

                                    val addressFormInitModel =
                                        AddressFormInitModel(
                                            addressId = openAddressFilter.addressId,
                                            source = source
                                        )
                                    AddressFormActivity.start(
                                        it,
                                        addressFormInitModel,
                                        openAddressFilter.requestCode
                                    )
                                }
                            }
                        }
                    }
                )
            }

            presenterApi.getSearchResultLiveData()?.observe(
                viewLifecycleOwner,
                SearchBarObserver(this, 1)
            )
            presenterApi.getConfirmLocationEvent()?.observe(
                viewLifecycleOwner,
                LocationSearchEventObserver(this, 2)
            )
            presenterApi.getSetQueryData()?.observe(
                viewLifecycleOwner,
                LocationSearchUpdateObserver(this, 2)
            )
            presenterApi.getMessageLiveData()?.observe(
                viewLifecycleOwner,
                SearchEventObserver2(this, 2)
            )
        }

        // The host's flow view model also feeds address results and network results into this
        // screen; without a delegate these observers are not registered.
        hostRef?.get()?.getPresenterDelegate()?.let { vm ->
            vm.addressResultEvent.observe(
                viewLifecycleOwner,
                SearchResultsObserver(this, 1)
            )
        }
        hostRef?.get()?.getPresenterDelegate()?.let { vm ->
            vm.networkResultEvent.observe(
                viewLifecycleOwner,
                SearchLoadStateObserver(this, 2)
            )
        }

        closeButton.setToolbarBackDescription()
        // The close tap is told to the presenter before the host closes.
        closeButton.setOnClickListener {
            presenterRef?.get()?.onDoneClicked()
            hostRef?.get()?.getPresenterDelegate()?.postClose()
        }

        if (config?.isLocationFullScreen == true) {
            backButton.setOnClickListener(ActionClickListener(this, 3))
            titleSubtitleContainer.setOnClickListener(SearchClickListener(this))
        }
        presenterRef?.get()?.let { vm ->
            vm.getLoadingState()?.observe(
                viewLifecycleOwner,
                LocationSearchUpdateObserver(
                    this,
                    3
                )
            )
        }

        // The hint falls back to an empty string when the presenter is gone.
        binding.searchBar.hint = presenterRef?.get()?.locationSource ?: ""

        binding.searchBar.setOnTextChangeListener(LocationSearchBarListener(this))
        // A tap on the search bar hands its text to the presenter.
        binding.searchBar.setOnClickListener {
            presenterRef?.get()?.onSearchTextChanged(binding.searchBar.text)
        }
        // Any editor action hides the keyboard and is consumed.
        binding.searchBar.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, _ ->
            KeyboardHelper.hideKeyboardIfOpen(activity)
            true
        })
        // The done action routes to the editor listener above, which hides the keyboard.
        binding.searchBar.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // A moved map shows the multi-address tag with a rounded orange background whose radius is
        // the mini spacing; otherwise the tag is removed from layout.
        val isMapMoved = presenterRef?.get()?.isMapMoved() ?: false
        if (isMapMoved) {
            binding.multiAddressTag.visibility = View.VISIBLE
            val backgroundColor = ResourceUtils.getColor(R.color.sushi_orange_100)
            val borderRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)
            ViewUtils.setRoundedBackground(borderRadius, backgroundColor, binding.multiAddressTag)
        } else {
            binding.multiAddressTag.visibility = View.GONE
        }

        // The title row is shown only for a non-blank address query; a null or blank query hides
        // it.
        val subtitleText = presenterRef?.get()?.addressQuery
        titleSubtitleContainer.visibility =
            if (!subtitleText.isNullOrBlank()) View.VISIBLE else View.GONE
        title.text = subtitleText

        // The cross button container lives in the activity window, not in this fragment's layout,
        // so it is looked up there; if the id is missing nothing happens.
        val win = activity?.window
        val containerLayout = win?.findViewById<FrameLayout>(R.id.crossButtonContainer)
        containerLayout?.visibility = View.VISIBLE

        // The same indigo background is applied to the root, the header and the root layout so
        // they render as one surface.
        val backgroundColor = ResourceUtils.getColor(R.color.sushi_indigo_050)
        binding.root?.setBackgroundColor(backgroundColor)
        binding.headerView?.setBackgroundColor(backgroundColor)
        binding.rootLayout?.setBackgroundColor(backgroundColor)
    }

    /**
     * A missing activity counts as finishing, so the text is never set after detach; the cursor
     * goes to the end of the new text.
     */
    override fun setSearchText(query: String) {
        val isFinishing = activity?.let {
            it.isFinishing || it.isDestroyed
        } ?: true
        if (!isFinishing) {
            binding.searchBar.setText(query)
            binding.searchBar.setSelection(query.length)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the arguments into the saved state so the config and other arguments travel with
        // it.
        outState.putAll(arguments)
    }

    /**
     * Inflates with the app theme regardless of the host's theme and sizes the sheet. With a moved
     * map the root wraps content and the list is capped by getLayoutHeight(true) with loose bottom
     * padding; otherwise the root gets getLayoutHeight(false). The presenter from onAttach is
     * already available here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.AppTheme)
        )
        binding = DataBindingUtil
            .inflate<SearchHeaderBaseBinding>(
                themedInflater,
                R.layout.fragment_location_search,
                parent,
                false,
                null
            ) as SearchHeaderBaseBinding
        // Same check as in onActivityCreated; both must agree for the tag and the height to match.
        val isMapMoved = presenterRef?.get()?.isMapMoved() ?: false
        if (isMapMoved) {
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val paddingBottomInPixelV2 = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            binding.recyclerView.setPadding(0, 0, 0, paddingBottomInPixelV2)
            binding.recyclerView.layoutParams?.let { params ->
                val layoutParams = params as? ConstraintLayout.LayoutParams
                layoutParams?.apply {
                    matchConstraintMaxHeight = getLayoutHeight(true)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.recyclerView.layoutParams = this
                }
            }
        } else {
            binding.root.layoutParams.height = getLayoutHeight(false)
        }
        return binding.root
    }

    /**
     * Unregisters from the location service so no callback reaches a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocationService.instance.removeObserver(this)
    }

    /**
     * Ignores results once detached, then handles each request code from the companion; unknown
     * codes fall through to the empty branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isAdded) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Settings accepted restarts the permission flow. Cancelled while location is on and
            // permitted still sets up the device location fetcher. Any other outcome stops loading
            // and location observation.
            REQUEST_CODE_LOCATION_SETTINGS -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestLocationPermission(false)
                } else if (resultCode == Activity.RESULT_CANCELED &&
                    LocationService.isLocationModeOn &&
                    LocationService.hasLocationPermission()
                ) {
                    ZomatoLocationManager.setupDeviceLocationFetcher()
                } else {
                    scheduleDelayedScroll(this, false)
                    presenterRef?.get()?.setLoadingVisible(false)
                    LocationService.instance.removeObserver(this)
                }
            }

            REQUEST_CODE_LOCATION_SEARCH -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Example: selected index 5 with service addressId 5 forwards the returned
                    // address to the host; a null selection, addressId 0 or any mismatch refreshes
                    // instead, as does a missing or wrong-typed extra.
                    presenterRef?.get()?.let {
                        // The result goes to the host only when the selected address is the current one
                        if (it.getSelectedIndex() == null || LocationService.addressId == 0 ||
                            it.getSelectedIndex() != LocationService.addressId
                        ) {
                            it.refreshLocations()
                        } else {
                            (data?.getSerializableExtra("extra_user_address") as? AddressResultModel)?.let { address ->
                                hostRef?.get()?.getPresenterDelegate()?.onAddressResult(address)
                            } ?: kotlin.run {
                                it.refreshLocations()
                            }
                        }
                    }
                }
                // Search is dismissed for every result code, including cancellations.
                presenterRef?.get()?.dismissSearch()
            }

            // A successful new-user flow saves the returned address; a missing extra or one
            // without an address does nothing.
            REQUEST_CODE_NEW_USER_SIGNING_LOCATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    val nuLocationResult =
                        data?.getSerializableExtra("extra_nu_location_result")
                            as? NewUserLocationActivityResult
                    nuLocationResult?.userAddress?.let {
                        presenterRef?.get()?.saveUserAddress(it)
                    }
                }
            }

            REQUEST_CODE_ADD_ADDRESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    val userAddress = data?.getSerializableExtra(
                        "address"
                    ) as? UserAddress
                    userAddress?.let {
                        presenterRef?.get()?.saveUserAddress(it)
                    }
                }
            }

            // The address result is passed straight to the host's delegate without touching the
            // list.
            REQUEST_CODE_HOST_ACTIVITY_LOCATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    val addressResultModel = data?.getSerializableExtra(
                        "extra_user_address"
                    ) as? AddressResultModel
                    addressResultModel?.let {
                        hostRef?.get()?.getPresenterDelegate()?.onAddressResult(it)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Uses the manager this fragment belongs to; when detached it is null and no sheet is shown.
     */
    override fun showBottomSheet(data: GenericBottomSheetData) {
        val fm = fragmentManager
        fm?.let {
            val sheet =
                ConsumerGenericBottomSheet.newInstance(data)
            sheet.show(fm, "ConsumerGenericBottomSheet")
        }
    }

    /**
     * One fix is enough: the observer is removed before the location is handed to the presenter.
     */
    override fun onLocationChanged(location: Location) {
        LocationService.instance.removeObserver(this)
        presenterRef?.get()?.setCurrentLocation(location, false)
    }

    /**
     * Passes a null location with the error flag set and stops observing.
     */
    override fun onLocationError(error: String?) {
        scheduleDelayedScroll(this, false)
        LocationService.instance.removeObserver(this)
        presenterRef?.get()?.setCurrentLocation(null, true)
    }

    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun updateLocationView() {
        presenterRef?.get()?.updateLocationView()
    }

    /**
     * The first pin tap permanently removes the scroll listener, then shows the pin education
     * tooltip when the pinned config has one. The lowercased type constant means only an exactly
     * lowercase type string matches.
     */
    override fun onIconClicked(pinView: ZIconFontTextView) {
        scrollListener?.let {
            binding.recyclerView.removeOnScrollListener(it)
            scrollListener = null
        }
        presenterRef?.get()?.getPinnedAddressConfig()?.let {
            config ->
            config.tooltipData?.find {
                it.type == "PIN_EDUCATION".lowercase()
            }?.data
        }?.let {
            showTooltip(it.id, pinView, it)
        }
    }

    /**
     * Shows the max-pin-limit tooltip on the given view, if the pinned config defines one; the
     * type match is exact against the lowercased constant.
     */
    override fun onViewAction(view: View) {
        presenterRef?.get()?.getPinnedAddressConfig()?.let { config ->
            config.tooltipData?.find { it.type == "PIN_MAX_LIMIT".lowercase() }?.data
        }?.let {
            showTooltip(it.id, view, it)
        }
    }

    /**
     * Returns without showing anything when the target is null, the fragment is not added, the
     * activity is finishing or destroyed, or the data is null. Each call creates a new event
     * sender.
     */
    fun showTooltip(
        tooltipId: String?,
        targetView: View?,
        tooltipData: ZTooltipDataContainer?,
    ) {
        if (targetView == null) {
            return
        }
        val activity = if (isAdded) activity else null
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val data = tooltipData ?: return
        val eventSender = LocationSearchFragmentHostHelper()
        TooltipManager.showToolTip(activity, tooltipId, targetView, data, eventSender, this)
    }

    /**
     * On the first call only, and only when the location is pinned, focuses the search bar and
     * asks for the keyboard. The flag is set even when not pinned, so a later pin never triggers
     * focus. Locations are refreshed on every call.
     */
    override fun resetLocation() {
        if (!focusRequested) {
            val isLocationPinned = presenterRef?.get()?.isLocationPinned() ?: false
            if (isLocationPinned) {
                binding.searchBar.setEditTextFocus(true)
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as? InputMethodManager
                imm?.let {
                    it.showSoftInput(
                        binding.searchBar.editText,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }
            focusRequested = true
        }
        presenterRef?.get()?.refreshLocations()
    }

    /**
     * Always reports false, whatever the device state.
     */
    override fun isLocationEnabled(): Boolean = false

    /**
     * Full screen gives MATCH_PARENT. Otherwise it is a share of the display height, 40% when
     * fitting content and 83.5% otherwise; on a 2000 px display that is 800 or 1670 px, truncated
     * toward zero.
     */
    fun getLayoutHeight(fitToContent: Boolean): Int {
        return if (config?.isLocationFullScreen == true) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            val height =
                if (fitToContent) 0.4F else 0.835F
            (height * ResourceUtils.getDisplayMetrics().heightPixels).toInt()
        }
    }

    /**
     * Request codes must stay distinct within onActivityResult and within
     * onRequestPermissionsResult, since the when branches pick on them alone.
     */
    companion object {
        const val REQUEST_CODE_LOCATION_SEARCH = 12313
        const val REQUEST_CODE_NEW_USER_SIGNING_LOCATION = 2
        const val REQUEST_CODE_ADD_ADDRESS = 291
        const val REQUEST_CODE_HOST_ACTIVITY_LOCATION = 12312
        const val REQUEST_CODE_LOCATION_SETTINGS = 1
        const val REQUEST_CODE_LOCATION_PERMISSION = 3
        const val REQUEST_CODE_FINE_LOCATION_PERMISSION = 10

        // fromLocationResult is not read
        fun scheduleDelayedScroll(fragment: LocationSearchFragment, fromLocationResult: Boolean) {
            // The index is read when scheduling, and after 300 ms the adapter item at that
            // position is redrawn; a null value redraws nothing.
            val maxItems = fragment.presenterRef?.get()?.maxItems
            fragment.binding.recyclerView.postDelayed({
                maxItems?.let { fragment.adapter?.notifyItemChanged(it) }
            }, 300)
        }

        /**
         * Flags the first visible row whose item is an unpinned LocationItemData for the education
         * tooltip, redraws it and stops. A null isPinned does not count as unpinned, and no
         * visible item (position -1) returns early.
         */
        fun markFirstUnpinnedItemForTooltip(fragment: LocationSearchFragment) {
            val layoutManager = fragment.binding.recyclerView.layoutManager
                as? LinearLayoutManager
            val firstPosition = layoutManager?.findFirstVisibleItemPosition()
            val lastPosition = (fragment.binding.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
            if (firstPosition == null || firstPosition < 0) {
                return
            }
            for (i in firstPosition..lastPosition!!) {
                val data =
                    fragment.adapter?.items?.getOrNull(i) as? LocationItemData
                if (data != null && data.isPinned == false) {
                    data.shouldNotifyEducationTooltip = true
                    fragment.adapter?.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * The host must also create the presenter, because the fragment binds to a host only when its
     * context implements this.
     */
    interface LocationSearchHost : LocationSearchViewModelCreator {
        fun showMapFooter(footer: LocationMapFooter?)
        fun showConfirmLocation(param: ConfirmLocationFragment.InitModel)
        fun getPresenterDelegate(): LocationSearchFlowViewModel?
    }
}
