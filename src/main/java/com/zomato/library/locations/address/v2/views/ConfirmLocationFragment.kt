/*
 * Runs a confirm-location screen as a fragment. It rebuilds its view model from a serialized
 * InitModel, inflates a themed layout, and connects many LiveData streams to observers tied to the
 * view lifecycle. These streams come from its own view model and, when a host exists, from the
 * host's shared search view model. A host activity that implements LocationHost is held through a
 * weak reference and receives forwarded events such as search bar config, fetched address requests
 * and bottom padding. The recycler view shows rows that the view model produces through
 * refreshAdapterItems. Order matters: onAttach captures the host before onCreateView builds the
 * repo from it, and onCreateView assigns viewModel before onViewCreated and onDetach read it.
 */
package com.zomato.library.locations.address.v2.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.ui.HomeNavigationObserver
import com.jalmevel.mxdiningv2.permissions.PermissionClickListener
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.view.CallbackObserver
import com.zomato.dining.trBookingFlowV2.view.SwitchingCallbackObserver
import com.zomato.library.locations.address.snippets.locationsnippettype2.ActionClickListener
import com.zomato.library.locations.address.v2.models.SearchBarConfig
import com.zomato.library.locations.address.v2.network.AddressRequest
import com.zomato.library.locations.address.v2.network.LocationFetcherImpl
import com.zomato.library.locations.address.v2.repo.ConfirmLocationRepo
import com.zomato.library.locations.address.v2.rv.LocationItemDecoration
import com.zomato.library.locations.address.v2.rv.renderers.AddressFieldRenderer
import com.zomato.library.locations.address.v2.rv.renderers.AddressTagRenderer
import com.zomato.library.locations.address.v2.rv.renderers.LocationHeaderRenderer
import com.zomato.library.locations.address.v2.rv.renderers.LocationHeaderV3VR
import com.zomato.library.locations.address.v2.viewmodels.AddressLocationViewModel
import com.zomato.library.locations.address.v2.viewmodels.ConfirmLocationViewModel
import com.zomato.library.locations.fragment.BaseLocationFragment
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.library.locations.search.ui.LocationSearchFlowViewModel
import com.zomato.library.locations.tracking.LocationTrackingListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.ViewModelBindings
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Fragment for confirming a location, driven by an AddressLocationViewModel; all outward calls go
 * through the weakly held LocationHost, so each one becomes a no-op when no host is attached.
 */
class ConfirmLocationFragment : BaseLocationFragment() {

    companion object

    /**
     * Contract the attaching activity implements; the fragment reaches it only through hostRef,
     * which is set in onAttach and only when the context implements this interface.
     */
    interface LocationHost {
        val searchViewModel: LocationSearchFlowViewModel?
        val selectedLocationData: MutableLiveData<LocationMapFooter>?
        val trackingHelper: LocationTrackingListener?
        fun onLocationFetched(request: AddressRequest?)
        fun showLocationPrompt(initModel: UpdateLocationPromptFragment.LocationPromptInitModel)
        fun startLocationSearch(config: LocationSearchActivityStarterConfig)
        fun openLocationSearch(config: LocationSearchActivityStarterConfig)
        fun setSearchEnabled(enabled: Boolean)
        fun setBottomPadding(height: Int)
        fun setSubtitle(text: TextData?)
        fun showMapFooter(data: LocationMapFooter?)
        fun setSearchBarConfig(config: SearchBarConfig)
        fun updateTitle(title: TextData)
    }

    /**
     * View references stay null until onViewCreated finds them, so each use is a safe call.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Assigned in onCreateView; onDetach also reads it, so that method must have run before
     * detach.
     */
    lateinit var viewModel: AddressLocationViewModel
    /**
     * Held weakly so the fragment does not keep the activity alive; cleared in onDetach, after
     * which every hostRef?.get() call does nothing.
     */
    var hostRef: WeakReference<LocationHost>? = null
    var adapter: UniversalAdapter? = null
    /**
     * One-shot flag: the next isLocationEnabled call consumes it, resets it to false and returns
     * false.
     */
    var suppressBackPress = false

    var closeButton: ZIconFontTextView? = null
    var titleView: ZTextView? = null
    var noContentView: NoContentView? = null
    var progressView: ZProgressView? = null
    var saveAddressButton: ZButton? = null
    var animationView: View? = null
    var secondaryButton: ZButton? = null
    var dividerView: View? = null
    var headerLayout: ConstraintLayout? = null
    var bottomSheetLayout: ConstraintLayout? = null
    var shimmerView: ShimmerView? = null
    var bottomSheetRoot: FrameLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement LocationHost leaves hostRef null, so the tracking
        // helper, host view model observers and host callbacks are all skipped.
        if (context is LocationHost) {
            hostRef = WeakReference(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wraps the activity in AppTheme so the layout inflates with that theme whatever theme the
        // host uses.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppTheme)
        val inflater2 = inflater.cloneInContext(contextThemeWrapper)
        // Saved state is preferred over arguments; onSaveInstanceState copies the arguments into
        // it, so "init_model" is found on both a fresh start and a restore.
        val bundle = savedInstanceState ?: arguments
        val arguments = bundle
        // The cast targets a non-null type, so a bundle without an InitModel under "init_model"
        // ends in an exception here.
        val initModel = arguments?.getSerializable("init_model") as InitModel
        
        // The tracking helper comes from the host captured in onAttach, which runs before
        // onCreateView; it is null when there is no LocationHost.
        val repo = ConfirmLocationRepo(
            initModel, 
            LocationFetcherImpl(), 
            hostRef?.get()?.trackingHelper
        )
        
        val factory = ConfirmLocationViewModel.AddressViewModelFactory(repo)
        // With the fragment as owner, ViewModelProvider returns the existing instance after a
        // configuration change, so the factory and the freshly built repo are used only on first
        // creation.
        viewModel = ViewModelProvider(this, factory).get(ConfirmLocationViewModel::class.java)
        
        return inflater2.inflate(R.layout.layout_confirm_location, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        hostRef = null
        // Removes the marker animator's listeners, so none run after the fragment leaves its host.
        viewModel.getMarkerAnimator()?.removeAllListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the original arguments, including "init_model", in the saved state that
        // onCreateView reads back first.
        outState.putAll(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetRoot = view.findViewById(R.id.bottomsheet_root)
        headerLayout = view.findViewById<View?>(R.id.header) as? ConstraintLayout
        bottomSheetLayout = view.findViewById<View?>(R.id.bottomsheet_layout) as? ConstraintLayout
        recyclerView = view.findViewById(R.id.recycler_view)
        closeButton = headerLayout?.findViewById(R.id.closeButton)
        headerLayout?.findViewById<NitroZSeparator>(R.id.locationHeaderSeperator)
        titleView = headerLayout?.findViewById(R.id.title)
        noContentView = view.findViewById(R.id.no_content_view)
        shimmerView = view.findViewById(R.id.shimmerView)
        progressView = view.findViewById(R.id.progress)
        saveAddressButton = view.findViewById(R.id.button_save_address)
        animationView = view.findViewById(R.id.button_animation_view)
        secondaryButton = view.findViewById(R.id.button_secondary)
        dividerView = view.findViewById(R.id.view)
        
        // Starting minimum height; the bottomSheetHeight observer below replaces it whenever a
        // non-null height arrives.
        bottomSheetLayout?.minHeight = ResourceUtils.getDimensionPixelOffset2(R.dimen.size_140)
        titleView?.setTextViewType(36)
        noContentView?.setRefreshButtonMessageText(ResourceUtils.getString3(R.string.data_kit_try_again))
        // Header and close button start hidden; only the observers below can change what is shown
        // after this point.
        headerLayout?.visibility = View.GONE
        closeButton?.visibility = View.GONE


        
        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed,
        // and a new view created later registers a fresh set without duplicates.
        viewModel.isSearchVisible.observe(viewLifecycleOwner, ConfirmLocationObserver(this, 0))
        viewModel.pinCountState.observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 1))
        viewModel.subtitle.observe(viewLifecycleOwner, ConfirmLocationUiObserver(this, 2))
        viewModel.hint.observe(viewLifecycleOwner, ConfirmLocationConfigObserver(this, 4))
        viewModel.footerState.observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 5))
        viewModel.loadingFlag.observe(viewLifecycleOwner, ConfirmLocationResultObserver(this, 5))
        viewModel.isConfirmVisible.observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 5))
        viewModel.isMapLoaded.observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 6))
        viewModel.secondaryButton.observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 6))
        viewModel.title.observe(viewLifecycleOwner, ConfirmLocationUiObserver(this, 6))
        viewModel.permissionEvent.observe(viewLifecycleOwner, ConfirmLocationConfigObserver(this, 0))
        viewModel.addressResult.observe(viewLifecycleOwner, ConfirmLocationResultObserver(this, 0))
        viewModel.isRefresh.observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 0))
        viewModel.refreshEvent.observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 0))
        viewModel.modelEvent.observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 0))
        viewModel.cameraTarget.observe(viewLifecycleOwner, ConfirmLocationUiObserver(this, 0))
        viewModel.poiList.observe(viewLifecycleOwner, ConfirmLocationMapObserver(this, 0))
        viewModel.messageData.observe(viewLifecycleOwner, ConfirmLocationObserver(this, 1))
        viewModel.headerInfo.observe(viewLifecycleOwner, ConfirmLocationConfigObserver(this, 1))
        viewModel.message.observe(viewLifecycleOwner, ConfirmLocationResultObserver(this, 1))
        viewModel.actionItem.observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 1))
        viewModel.error.observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 1))
        viewModel.starterConfig2.observe(viewLifecycleOwner, ConfirmLocationUiObserver(this, 1))
        viewModel.locationPair.observe(viewLifecycleOwner, ConfirmLocationMapObserver(this, 1))
        viewModel.dismissEvent.observe(viewLifecycleOwner, ConfirmLocationObserver(this, 2))
        
        // Observe the host's search view model
        hostRef?.get()?.searchViewModel?.let { sharedVm ->
            sharedVm.selectedLocation.observe(viewLifecycleOwner, ConfirmLocationConfigObserver(this, 2))
            sharedVm.headerText.observe(viewLifecycleOwner, ConfirmLocationResultObserver(this, 2))
        }
        viewModel.primaryButton.observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 2))
        hostRef?.get()?.searchViewModel?.let { sharedVm ->
            sharedVm.primaryButton.observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 2))
            sharedVm.pinLocationInfo.observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 2))
            sharedVm.locationFromLatLng.observe(viewLifecycleOwner, ConfirmLocationMapObserver(this, 2))
            sharedVm.returnToChangeLocationEvent.observe(viewLifecycleOwner, ConfirmLocationObserver(this, 3))
            sharedVm.noZomatoPopup.observe(viewLifecycleOwner, ConfirmLocationConfigObserver(this, 3))
            // A cleanup event from the shared search flow clears this fragment's own view model
            // errors.
            sharedVm.cleanupEvent.observe(viewLifecycleOwner, FunctionObserver(0) { viewModel.clearErrors() })
            sharedVm.centerLatLngEvent.observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 3))
            sharedVm.loadingState.observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 3))
            sharedVm.loadingState.observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 3))
            sharedVm.errorMessage.observe(viewLifecycleOwner, ConfirmLocationUiObserver(this, 3))
            sharedVm.keyboardOpenState.observe(viewLifecycleOwner, ConfirmLocationMapObserver(this, 3))
            sharedVm.locationResult.observe(viewLifecycleOwner, ConfirmLocationObserver(this, 4))
            sharedVm.searchEvent.observe(viewLifecycleOwner, ConfirmLocationResultObserver(this, 3))
            // Back events from the shared view model are routed into this view model's
            // onBackPressed.
            sharedVm.backEvent.observe(viewLifecycleOwner, HomeNavigationObserver({ viewModel.onBackPressed() }, 28))
        }


        viewModel.mapFooter.observe(viewLifecycleOwner, ConfirmLocationActionObserver(this, 4))
        viewModel.locationPromptInit.observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 4))
        hostRef?.get()?.selectedLocationData?.observe(viewLifecycleOwner, ConfirmLocationUiObserver(this, 4))
        
        viewModel.mapData.observe(viewLifecycleOwner, ConfirmLocationMapObserver(this, 4))
        viewModel.mapBounds.observe(viewLifecycleOwner, ConfirmLocationObserver(this, 5))
        viewModel.snappingConfig.observe(viewLifecycleOwner, ConfirmLocationConfigObserver(this, 5))
        viewModel.combinedState.observe(viewLifecycleOwner, ConfirmLocationResultObserver(this, 4))
        viewModel.userLocation.observe(viewLifecycleOwner, ConfirmLocationObserver2(this, 4))
        viewModel.finishEvent.observe(viewLifecycleOwner, ConfirmLocationDataObserver(this, 5))
        viewModel.actionButton.observe(viewLifecycleOwner, ConfirmLocationUiObserver(this, 5))

        // Search bar configs go straight to the host; the value is cast to SearchBarConfig before
        // the call.
        viewModel.searchBarConfig.observe(viewLifecycleOwner, CallbackObserver(
            { config -> hostRef?.get()?.setSearchBarConfig(config as SearchBarConfig) }, 6
        ))

        // Network events are passed to the host as a nullable AddressRequest; a null request is
        // still forwarded.
        viewModel.networkEvent.observe(viewLifecycleOwner, SwitchingCallbackObserver(
            { request -> hostRef?.get()?.onLocationFetched(request as AddressRequest?) }, 3
        ))
        
        // A null height leaves the bottom sheet's minimum height as it was, so it keeps the 140
        // dimension set above until a real value arrives.
        viewModel.bottomSheetHeight.observe(viewLifecycleOwner, FunctionObserver2(0, { height ->
            (height as Int?)?.let { bottomSheetLayout?.minHeight = it }
        }))

        // Hides the shimmer's title and both separators, so the loading placeholder shows only its
        // item lines.
        shimmerView?.findViewById<ZTextView>(R.id.title1)?.visibility = View.GONE
        shimmerView?.findViewById<NitroZSeparator>(R.id.separator_1)?.visibility = View.GONE
        shimmerView?.findViewById<NitroZSeparator>(R.id.separator2)?.visibility = View.GONE

        // The first two shimmer lines get the huge corner radius; the third gets the smaller macro
        // spacing as its radius.
        val cornerRadius = ResourceUtils.getDimension3(R.dimen.corner_radius_huge)
        ViewModelBindings.setCornerRadius(shimmerView?.findViewById<View?>(R.id.itemLine1), cornerRadius)
        ViewModelBindings.setCornerRadius(shimmerView?.findViewById<View?>(R.id.itemLine2), cornerRadius)
        ViewModelBindings.setCornerRadius(
            shimmerView?.findViewById<View?>(R.id.itemLine3),
            ResourceUtils.getDimension3(R.dimen.sushi_spacing_macro)
        )

        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The decoration applies the side padding and the 16 vertical padding around rows.
        recyclerView?.addItemDecoration(LocationItemDecoration(
            ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding),
            ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_16)
        ))
        
        // The header and tag renderers also receive this fragment, while the V3 header and field
        // renderers receive only the view model.
        adapter = UniversalAdapter(arrayListOf(
            SeparatorVR(),
            LocationHeaderRenderer(viewModel, this),
            LocationHeaderV3VR(viewModel),
            AddressFieldRenderer(viewModel),
            AddressTagRenderer(viewModel, this)
        ))
        
        // Loads the first items before the adapter is attached, so the list shows content on its
        // first layout. This also applies the host's bottom padding, because bottomSheetRoot is
        // already set by now.
        refreshAdapterItems()
        recyclerView?.adapter = adapter
        AtomicViewUtils.setMargins2(recyclerView, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0)

        // The no-content view's refresh fetches the address again.
        noContentView?.setOnRefreshClickListener { viewModel.clearSearch() }
        // Save and secondary buttons hand clicks to listener classes that take this fragment as
        // their target.
        saveAddressButton?.setOnClickListener(PermissionClickListener(this, 22))
        secondaryButton?.setOnClickListener(ActionClickListener(this, 1))
    }

    /**
     * Copies the view model's current items into the adapter and then sets the host's bottom
     * padding. Any caller that changes the item list must call this again, because nothing else
     * pushes items into the adapter.
     */
    fun refreshAdapterItems() {
        val newItems = viewModel.getItems()
        // An empty list clears the adapter instead of setting an empty list.
        if (newItems.isEmpty()) {
            adapter?.clearItems()
        } else {
            adapter?.setItems(newItems)
        }

        // Before onViewCreated finds the root, this returns early and no bottom padding is set.
        val root = bottomSheetRoot ?: return
        // Apply the host's bottom padding once the bottom sheet has been laid out
        if (!ViewCompat.isLaidOut(root) || root.isLayoutRequested) {
            // The listener removes itself on its first callback, so the padding is applied once
            // per deferral and not on every later layout pass.
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    hostRef?.get()?.setBottomPadding(ResourceUtils.getDimensionPixelSize3(R.dimen.dimen_20))
                }
            })
        } else {
            // The root is already laid out with no layout pending, so the padding is applied right
            // away.
            hostRef?.get()?.setBottomPadding(ResourceUtils.getDimensionPixelSize3(R.dimen.dimen_20))
        }
    }

    override fun updateLocationView() {}

    /**
     * The result depends only on actionType: "goto_current_location" clears the shared search view
     * model's location result, "confirm_location" calls onMapReady, and both return true. A null
     * action or any other type returns false.
     */
    override fun handleActionItem(action: ActionItemData?, isHandled: Boolean): Boolean {
        when (action?.actionType) {
            "goto_current_location" -> {
                hostRef?.get()?.searchViewModel?.clearLocationResult()
                return true
            }
            "confirm_location" -> {
                viewModel.onMapReady()
                return true
            }
            else -> return false
        }
    }

    override fun resetLocation() {}

    /**
     * For example, with suppressBackPress true, the first call returns false and resets the flag,
     * and the second call returns viewModel.isFetching().
     */
    override fun isLocationEnabled(): Boolean {
        if (suppressBackPress) {
            suppressBackPress = false
            return false
        }
        return viewModel.isFetching()
    }



    /**
     * Launch parameters passed in the arguments bundle under "init_model". Because it is stored in
     * a Bundle as Serializable, every field, including the starter config, must itself be
     * serializable. By default it is not the address flow, not confirmed and not the initial
     * launch, and confirmUserDismissOnAddAddress is true; only locationType and entityType can be
     * changed later.
     */
    class InitModel(
        val starterConfig: LocationSearchActivityStarterConfig,
        val isAddressFlow: Boolean = false,
        var locationType: String? = null,
        var entityType: String? = null,
        val isConfirmedByUser: Boolean = false,
        val isInitialLaunch: Boolean = false,
        val confirmUserDismissOnAddAddress: Boolean = true
    ) : Serializable
}
