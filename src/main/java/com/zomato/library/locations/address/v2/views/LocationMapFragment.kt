package com.zomato.library.locations.address.v2.views

import com.zomato.android.zcommons.utils.resolveActionItem
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import android.content.Context
import android.graphics.Point
import android.location.Location
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.ui.CustomMapFragment
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.viewmodels.LocationMapViewModel
import com.zomato.library.locations.databinding.LocationMapBinding
import com.zomato.library.locations.fragment.BaseLocationFragment
import com.zomato.library.locations.gps.ZomatoGPSFetcher
import com.zomato.library.locations.search.ui.LocationSearchFlowViewModel
import com.zomato.ui.atomiclib.data.TagData
import java.lang.ref.WeakReference

/**
 * The map screen of the location search flow: a map under a fixed pin. The user drags the map to
 * move the pin; once the camera settles its centre goes to the flow's view model as the chosen
 * point. The flow's view model (through [LocationMapHost]) feeds it the points of interest, map
 * markers, messages and the current location.
 */
class LocationMapFragment : BaseLocationFragment(), View.OnTouchListener {

    /** What the map needs from its activity. */
    interface LocationMapHost {
        fun getLocationModel(): LocationSearchFlowViewModel
        fun getDismissEvent(): SingleLiveEvent<Void>
        fun getMapFooter(): MutableLiveData<LocationMapFooter>
    }

    enum class POIOrientation { LEFT, RIGHT, TOP, BOTTOM }

    /** A map marker's point and its tag (the title shown beside it). */
    class PoiEntry(val latLng: ZLatLng, val tag: TagData?)

    /** A marker with its title view, the side the title sits on, and the marker's point. */
    class PoiView(
        val marker: Marker,
        val view: View,
        var orientation_x: POIOrientation,
        var orientation_y: POIOrientation,
        val pinData: PoiEntry?,
    )

    companion object {
        const val STATE_INITIAL = 0
        const val STATE_CURRENT_LOCATION = 1
        const val STATE_USER_PICKED = 2
        private const val DEFAULT_ZOOM = 17f
    }

    lateinit var binding: LocationMapBinding
    lateinit var map: GoogleMap
    val viewmodel = LocationMapViewModel()
    var hostRef: WeakReference<LocationMapHost>? = null

    val handler = Handler(Looper.getMainLooper())
    val pinHandler = Handler(Looper.getMainLooper())
    val locationHandler = Handler(Looper.getMainLooper())

    var isInitialCameraMove = true
    var pinAnimated = false
    var shouldAnimatePin = true
    var isPinAnimating = false
    var shouldHideMyLocationButtons = true
    var isWaitingForFix = false
    var suppressCamera = false
    var mapState = STATE_INITIAL
    var lastLatLng: ZLatLng? = null
    var isLocationUpdated = false
    var boundsSet = false
    var cameraPending = true
    var searchQuery: String = ""
    /** Whether the map shows the flow's button (the flow's buttonData). */
    var shouldShowButton = true
    var buttonData: ButtonData? = null

    val cameraIdleListener by lazy { LocationMapCameraListener(this) }

    val poiViews = ArrayList<PoiView>()
    val polygons = ArrayList<Polygon>()
    val markersList = ArrayList<Marker>()
    val poiEntryList = ArrayList<PoiEntry>()
    val aerialPathList = ArrayList<com.zomato.ui.lib.data.map.MapData.AerialPath>()

    private val hostModel: LocationSearchFlowViewModel?
        get() = hostRef?.get()?.getLocationModel()

    /** Points of interest are on the map. */
    val showingPoi: Boolean
        get() = !hostModel?.poiList?.value.isNullOrEmpty()

    /** The point of interest the pin stands in, if any. */
    val selectedPoi: POIData?
        get() = hostModel?.poiList?.value?.firstOrNull { it.isSelected == true }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? LocationMapHost)?.let { hostRef = WeakReference(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LocationMapBinding(null, inflater.inflate(R.layout.layout_location_map, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnApplyWindowInsetsListener(LocationMapInsetsListener(this))
        binding.toolbarClose.setOnClickListener { activity?.onBackPressed() }
        binding.searchBar.setOnClickListener { onSearchBarClicked() }
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as? CustomMapFragment
            ?: CustomMapFragment().also { childFragmentManager.beginTransaction().replace(R.id.map, it).commitNow() }
        mapFragment.getMapAsync(LocationMapReadyCallback(this))
        val model = hostModel ?: return
        model.headerText.observe(viewLifecycleOwner, Observer(TextDataObserver(this)))
        model.headerInfo.observe(viewLifecycleOwner, Observer(HeaderInfoObserver(this)))
        model.searchBarConfig.observe(viewLifecycleOwner) { it?.let(SearchBarConfigObserver(this)) }
        hostRef?.get()?.getMapFooter()?.observe(viewLifecycleOwner, LocationMapOverlayObserver(this, 0))
        // The dismiss event comes as the map slides in: the pin and its message hide until the
        // camera comes to rest.
        hostRef?.get()?.getDismissEvent()?.observe(viewLifecycleOwner) {
            binding.pinMapPin.visibility = View.GONE
            binding.pinMessageLayout.visibility = View.GONE
        }
    }

    /** Called once the map is ready: the camera listeners and the flow's map data. */
    fun initMapView() {
        map.setOnCameraIdleListener(cameraIdleListener)
        val model = hostModel ?: return
        model.mapData.observe(viewLifecycleOwner, LocationMapObserver(this, 0))
        model.snappingConfig.observe(viewLifecycleOwner, LocationMapObserver2(this, 0))
        model.mapBounds.observe(viewLifecycleOwner, LocationMapUpdateObserver(this, 0))
        model.zLatLng.observe(viewLifecycleOwner, LocationMapLocationObserver(this, 0))
        (lastLatLng ?: model.latLng.value)?.let { moveCameraTo(it) }
    }

    fun onCameraMoveStarted(reason: Int) = cameraIdleListener.onCameraMoveStarted(reason)

    /** The titles follow their markers while the camera moves. */
    fun onCameraMove() = orientPOITitle()

    /** The camera came to rest after the user moved the map: its centre is the chosen point. */
    fun onCameraSettled() {
        if (suppressCamera) {
            suppressCamera = false
            return
        }
        mapState = STATE_USER_PICKED
        setCameraLocation(ZLatLng(map.cameraPosition.target))
        orientPOITitle()
    }

    /** The pin is "enabled" while it stands where the user dragged it, not at a fix. */
    fun setPinEnabled(enabled: Boolean) {
        binding.pinMapPin.isActivated = enabled
    }

    fun setCameraLocation(latLng: ZLatLng) {
        lastLatLng = latLng
        hostModel?.centerLatLngEvent?.value = latLng
    }

    /** A precise fix was found while waiting: the camera and the chosen point go there. */
    fun setSnappedLocation(latLng: ZLatLng) {
        mapState = STATE_CURRENT_LOCATION
        moveCameraTo(latLng)
    }

    fun moveCameraTo(latLng: ZLatLng) {
        if (!::map.isInitialized) {
            lastLatLng = latLng
            return
        }
        suppressCamera = true
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng.toLatLng(), DEFAULT_ZOOM))
        setCameraLocation(latLng)
    }

    fun animateTo(latLng: ZLatLng) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng.toLatLng(), DEFAULT_ZOOM))
    }

    /** A point the flow chose: the camera goes there and the flow is told, dragging off meanwhile. */
    fun obtainAddressV2Data(latLng: ZLatLng) {
        if (!::map.isInitialized) {
            lastLatLng = latLng
            return
        }
        suppressCamera = true
        enableDragging(false)
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng.toLatLng(), DEFAULT_ZOOM), object : GoogleMap.CancelableCallback {
            override fun onFinish() = enableDragging(true)
            override fun onCancel() = enableDragging(true)
        })
        setCameraLocation(latLng)
    }

    fun enableDragging(enabled: Boolean) {
        if (::map.isInitialized) map.uiSettings.setAllGesturesEnabled(enabled)
    }

    fun setFetching(fetching: Boolean) {
        hostModel?.setFetching(fetching)
    }

    /** A new location result replaces the ripple and the last error. */
    fun refreshLocation() {
        binding.rippleBackground.stopRippleAnimation()
        binding.gpsMessageLayout.visibility = View.GONE
    }

    fun showLocationError() {
        hostModel?.errorMessage?.value = ResourceUtils.getString(R.string.ordersdk_location_not_found)
    }

    /** Shows the overlays again once the pin is at rest: the message and the location buttons. */
    fun updateLayoutVisibility() {
        isPinAnimating = false
        pinAnimated = true
        binding.pinMessageLayout.visibility = if (hostModel?.messageData?.value != null) View.VISIBLE else View.GONE
        binding.poiLayout.visibility = if (viewmodel.mapTextLiveData.value != null) View.VISIBLE else View.GONE
        val bottomBar = hostModel?.searchBarConfig?.value?.searchBarOnBottom == true
        binding.myLocationV2.visibility = if (!bottomBar) View.VISIBLE else View.GONE
        binding.myLocationV3.visibility = if (bottomBar) View.VISIBLE else View.GONE
    }

    override fun updateLocationView() {
        if (!isAdded || isPinAnimating) return
        updateLayoutVisibility()
        orientPOITitle()
    }

    override fun resetLocation() {
        isInitialCameraMove = true
        lastLatLng?.let { moveCameraTo(it) }
    }

    /** The current-location button: the device's location is fetched and the map goes there. */
    fun requestCurrentLocation() {
        val activity = activity ?: return
        setFetching(true)
        val communicator = object : LocationCommunicator {
            override fun getContext(): Context? = this@LocationMapFragment.context
            override fun onStartLocation() {}
            override fun onStopLocation() {}
            override fun onDestroyLocation() {}
            override fun requestPermission(activity: Activity) {}
            override fun onLocationChanged(location: Location) {
                hostModel?.setLocationResult(location, true)
            }
            override fun onLocationError(message: String?) {
                hostModel?.setLocationResult(null, true)
            }
        }
        LocationService.instance.observerManager.startFetcher(
            activity,
            ZomatoGPSFetcher,
            communicator,
            setupMapCallback(),
        )
    }

    /** Shows the button and its shadow with [buttonData]; a tap runs the button's click action. */
    fun setupButton() {
        binding.buttonContainer.visibility = View.VISIBLE
        binding.buttonShadow.visibility = View.VISIBLE
        ZButton.setButtonData(binding.button, buttonData)
        binding.button.setOnClickListener { resolveActionItem("MxDining", buttonData?.clickAction, activity) }
    }

    /** The current-location button: tracked, then the location is fetched. */
    fun onCurrentLocationTapped() {
        hostModel?.trackEvent("LocationMapScreenCurrentLocationTapped")
        requestCurrentLocation()
    }

    /** Whether the device can give a location now (asked by a fetch before it starts). */
    fun setupMapCallback(): () -> Boolean = { LocationService.isLocationModeOn && LocationService.hasLocationPermission() }

    /** The search bar: back to the search page with the query the map was opened with. */
    fun onSearchBarClicked() {
        hostModel?.postSearchEvent(searchQuery)
        activity?.onBackPressed()
    }

    /** A tapped marker title: the camera goes to its marker. */
    fun onPoiClicked(poi: PoiView) {
        val pos = poi.pinData?.latLng?.toLatLng() ?: return
        map.animateCamera(CameraUpdateFactory.newLatLng(pos), 300, null)
    }

    /** Where a title beside [marker] starts, on the given sides of it. */
    fun marker2Point(marker: Marker, orientationX: POIOrientation, orientationY: POIOrientation): Point {
        val point = map.projection.toScreenLocation(marker.position)
        val offset = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        return Point(
            if (orientationX == POIOrientation.LEFT) point.x - offset else point.x + offset,
            if (orientationY == POIOrientation.TOP) point.y - offset else point.y + offset,
        )
    }

    /**
     * Places each title beside its marker: right and below, unless it would leave the container,
     * then left or above. A placed title is shown.
     */
    fun orientPOITitle() {
        if (!::map.isInitialized) return
        val width = binding.poiTitleContainer.width
        val height = binding.poiTitleContainer.height
        for (poi in poiViews) {
            val anchor = map.projection.toScreenLocation(poi.marker.position)
            poi.orientation_x = if (anchor.x + poi.view.width > width) POIOrientation.LEFT else POIOrientation.RIGHT
            poi.orientation_y = if (anchor.y + poi.view.height > height) POIOrientation.TOP else POIOrientation.BOTTOM
            val point = marker2Point(poi.marker, poi.orientation_x, poi.orientation_y)
            poi.view.translationX = (if (poi.orientation_x == POIOrientation.LEFT) point.x - poi.view.width else point.x).toFloat()
            poi.view.y = (if (poi.orientation_y == POIOrientation.TOP) point.y - poi.view.height else point.y).toFloat()
            poi.view.visibility = View.VISIBLE
        }
    }

    /** A title's touch goes on to the map below it. */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        pinHandler.removeCallbacksAndMessages(null)
        locationHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
