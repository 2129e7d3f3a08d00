/*
 * Runs a location screen for new users: a map preview with header, footer and action button, a
 * list of address fields and tags, and a confirm button. onViewCreated reads the init config from
 * the arguments, builds the view model with its repos and a tracker, and wires the list adapter
 * and all LiveData observers. The map is requested asynchronously, and once ready it comes back
 * through handleMapReady into initMap, which adds camera updates. Observers open URLs, show
 * toasts, launch location search and finish the host activity with a result. The search result
 * returns through the launcher to the view model.
 */
package com.zomato.library.locations.newuser.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.ui.CustomMapFragment
import com.zomato.chatsdk.activities.ChatSdkShareLocationMapCallback
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.network.LocationFetcherImpl
import com.zomato.library.locations.address.v2.rv.AddressItemDecoration
import com.zomato.library.locations.address.v2.rv.renderers.AddressFieldRenderer
import com.zomato.library.locations.address.v2.rv.renderers.AddressTagRenderer
import com.zomato.library.locations.address.v2.utils.MapUiConfigurer
import com.zomato.library.locations.address.v2.views.SaveAddressDiffUtilCallback
import com.zomato.library.locations.databinding.LocationListBaseBinding
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig
import com.zomato.library.locations.newuser.repo.address.UploadManagerAddressRepo
import com.zomato.library.locations.newuser.repo.newuserlocation.NewUserLocationRepoImpl
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.NewUserLocationViewModel
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.impl.NewUserLocationViewModelFactory
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.state.NewUserLocationEvent
import com.zomato.library.locations.newuser.utils.AddressTemplateUtils
import com.zomato.library.locations.newuser.utils.tracking.NewUserLocationTrackerImpl
import com.zomato.library.locations.search.ConsumerLocationSearchActivity
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenPx
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setIconText as setTextWithIcons

class NewUserLocationFragment : BaseFragment() {

    companion object {
        /**
         * The arguments must hold a NewUserLocationInitConfig under this key, because viewModel
         * and initConfig are set only from it and onViewCreated reads both right after.
         */
        private const val ARG_INIT_CONFIG: String = "arg_init_config"

        /** [fragment]'s map, once ready (the map callback's mode 1): set up while its view stands. */
        fun handleMapReady(fragment: NewUserLocationFragment, googleMap: GoogleMap) {
            // initMap observes with viewLifecycleOwner, which throws while the fragment has no
            // view, so a map that arrives after the view is destroyed is dropped.
            if (fragment.view != null) fragment.initMap(googleMap)
        }
    }

    private lateinit var binding: LocationListBaseBinding
    private lateinit var adapter: UniversalAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Obtained through ViewModelProvider, so a recreated view gets the existing instance and the
     * factory runs only the first time.
     */
    lateinit var viewModel: NewUserLocationViewModel
    lateinit var initConfig: NewUserLocationInitConfig
    private lateinit var map: GoogleMap
    /**
     * The same instance is passed to the view model factory and used for the screen impression's
     * coordinates.
     */
    lateinit var tracker: NewUserLocationTrackerImpl

    /**
     * registerForActivityResult must run before the fragment is created, hence the property
     * initializer; by the time a result arrives, onViewCreated has set viewModel.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.handleActivityResult(result)
    }

    /**
     * Stores the map for later camera moves and adds a second mapDataLD observer that only moves
     * the camera, so it starts only after the map exists.
     */
    private fun initMap(googleMap: GoogleMap) {
        this.map = googleMap
        context?.let { MapUiConfigurer.configure(it, map, false) }

        viewModel.getViewState().mapDataLD.observe(viewLifecycleOwner) { data ->
            data.latLng?.let { map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(it.toLatLng()).bearing(0f).zoom(15f).build()), 1, null) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = LocationListBaseBinding.inflate(inflater, container, false)
        // Ties data-binding updates to the view lifecycle, so they stop when the view is destroyed
        // rather than the fragment.
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.get(ARG_INIT_CONFIG) as? NewUserLocationInitConfig)?.let {
            this.initConfig = it
            this.tracker = NewUserLocationTrackerImpl()
            viewModel = ViewModelProvider(this, NewUserLocationViewModelFactory(
                this,
                NewUserLocationRepoImpl(LocationFetcherImpl()),
                UploadManagerAddressRepo(),
                it,
                tracker
            )
            ).get(NewUserLocationViewModel::class.java)
        }
        layoutManager = LinearLayoutManager(context)
        // Both renderers get the same primary template from the view model, and the tag renderer
        // also gets the view lifecycle owner.
        adapter = UniversalAdapter(arrayListOf(AddressFieldRenderer(viewModel.getPrimaryTemplate()), AddressTagRenderer(viewModel.getPrimaryTemplate(), viewLifecycleOwner))).apply {
            // The diff callback lets submitItems below diff the new list against the old one.
            diffCallback = SaveAddressDiffUtilCallback()
        }
        binding.contentList.layoutManager = layoutManager
        binding.contentList.addItemDecoration(AddressItemDecoration(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)))
        binding.contentList.adapter = adapter
        // Attached so recycled rows are passed to FocusClearingRecyclerListener.
        binding.contentList.addRecyclerListener(FocusClearingRecyclerListener())

        (childFragmentManager.findFragmentById(R.id.map) as? CustomMapFragment)?.run {
            mapView.getMapAsync(ChatSdkShareLocationMapCallback(this@NewUserLocationFragment, 1))
            // Returning true consumes every touch the overlay receives, so those touches never
            // reach the map beneath it.
            binding.newUserLocationMap.mapOverlay.setOnTouchListener { _, _ -> true }
            binding.newUserLocationMap.mapOverlay.setOnDragListener(StateDragListener())
        }

        // Fills the map card's texts, icon, button, gradient and footer from each mapDataLD
        // emission, separately from the camera observer in initMap.
        viewModel.getViewState().mapDataLD.observe(viewLifecycleOwner) { data ->
            binding.mapHeader.setTextData(
                ZTextData.Companion.create(45, data.header)
            )
            binding.newUserLocationMap.startIcon.setIconData(data.startIcon)
            binding.newUserLocationMap.title.setTextData(ZTextData.Companion.create(45, data.title))
            binding.newUserLocationMap.subtitle.setTextData(ZTextData.Companion.create(23, data.subtitle))
            binding.newUserLocationMap.endButton.setButtonData(data.endButton, R.dimen.dimen_0)
            // A new listener is set on each emission so clicks act on the latest map data.
            binding.newUserLocationMap.endButton.setOnClickListener(PageButtonClickListener(data, this, viewModel))
            // Falls back to a white drawable when headerGradient is null or yields no drawable.
            context?.let { context ->
                binding.newUserLocationMap.topContainer.background = data.headerGradient?.getLinearGradientColorDrawable(
                    context,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                )
                    ?: ResourceUtils.getDrawable(R.color.sushi_white)
            }
            val footer = data.footer
            // The footer shows only when it has a title, and it takes its background colour from
            // footer.bgColor.
            if (footer?.title != null) {
                binding.newUserLocationMap.mapFooterContainer.visibility = View.VISIBLE
                binding.newUserLocationMap.mapFooterText.setTextData(ZTextData.Companion.create(22, footer.title))
                context?.let { context ->
                    val color = ZColorData.Companion.create(footer.bgColor).getColor(context)
                    binding.newUserLocationMap.mapFooterContainer.setBackgroundColor(color)
                }
            } else {
                binding.newUserLocationMap.mapFooterContainer.visibility = View.GONE
            }
        }

        // URLs open only when the host is a BaseCommonsActivity; otherwise the emission is
        // ignored.
        viewModel.getViewState().url.observe(viewLifecycleOwner) { url ->
            (activity as? BaseCommonsActivity)?.let { activity ->
                AddressTemplateUtils.openUrl(activity, url, null)
            }
        }

        viewModel.getViewState().overlayLD.observe(viewLifecycleOwner) { item ->
            binding.overlay.setItem(item)
        }

        viewModel.getViewState().confirmButtonLD.observe(viewLifecycleOwner) { bs ->
            binding.bottomButton.isEnabled = bs.buttonData?.isActionDisabled != 1
            binding.bottomButton.setButtonData(bs.buttonData)

            // While loading, the text is cleared and clicks are blocked so the spinner stands in
            // for the label.
            if (bs.isLoading) {
                binding.bottomButton.setText("")
                binding.bottomButton.setClickable(false)
                binding.bottomButtonProgress.visibility = View.VISIBLE
            } else {
                context?.let { context ->
                    val drawablePadding = getDimenPx(R.dimen.sushi_spacing_micro, context)
                    binding.bottomButton.setCompoundDrawablePadding(drawablePadding)
                }

                context?.let { context ->
                    binding.bottomButton.setTextWithIcons(
                        bs.buttonData?.text,
                        getColorFromData(context, bs.buttonData?.color) ?: ContextCompat.getColor(context, R.color.sushi_white),
                        bs.buttonData?.suffixIcon?.code,
                        bs.buttonData?.prefixIcon?.code,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_300).toFloat(),
                        true
                    )
                }

                // Clickability and the listener are restored only on a non-loading state, and the
                // listener carries that state.
                binding.bottomButton.setClickable(true)
                binding.bottomButtonProgress.visibility = View.GONE
                binding.bottomButton.setOnClickListener(StateButtonClickListener(bs, this, viewModel))
            }
        }

        viewModel.getViewState().address.observe(viewLifecycleOwner) { data ->
            binding.addressHeader.setTextData(
                ZTextData.Companion.create(45, data.header)
            )
        }

        // The second argument is passed through to UniversalAdapter.submitItems, which diffs
        // against the list through the callback set above.
        viewModel.getViewState().rvItems.observe(viewLifecycleOwner) { data ->
            adapter.submitItems(data, true)
        }

        viewModel.getViewState().eventShowToast.observe(viewLifecycleOwner) {
            // Toasts are skipped once the fragment is detached or its activity is finishing or
            // destroyed.
            if (isAdded) {
                activity?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        KeyboardHelper.hideKeyboardIfOpen(activity)
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        viewModel.getViewState().eventFinishActivity.observe(viewLifecycleOwner) { locationResultData ->
            if (isAdded) {
                activity?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        KeyboardHelper.hideKeyboardIfOpen(activity)
                        // A result is set only when data is present; the activity finishes either
                        // way, so with null data the caller gets whatever result was set before,
                        // RESULT_CANCELED by default.
                        locationResultData?.let {
                            Intent().apply {
                                putExtra("extra_nu_location_result", locationResultData)
                                activity?.setResult(Activity.RESULT_OK, this)
                            }
                        }
                        activity.finish()
                    }
                }
            }
        }
        viewModel.getViewState().eventStartActivity.observe(viewLifecycleOwner) { uiTrackerData ->
            when (uiTrackerData) {
                is NewUserLocationEvent.LocationSearch -> {
                    // The search intent is built from the event's starter config, and its result
                    // returns through launcher into viewModel.handleActivityResult.
                    launcher.launch(activity?.let { ConsumerLocationSearchActivity.Launcher.createIntent(it, uiTrackerData.starterConfig) })
                }
                else -> {}
            }
        }
        viewModel.getViewState().scrollRvToPosition.observe(viewLifecycleOwner) { index ->
            if (index >= 0 && index <= adapter.itemCount) {
                layoutManager.scrollToPositionWithOffset(index, 50)
            }
        }

        // Called only after every observer is attached, so whatever the view model emits in
        // response reaches the UI.
        viewModel.setPageLoadData(NewUserLocationViewModel.PageLoadData(false))

        // Screen impression event
        val builder = ZConsumerTracker.createBaseRequest()
        // The impression carries the session id as fourthValue and the view model's current
        // coordinates, formatted by the tracker, as thirdValue.
        builder.eventName = "LocationMapTemplateScreenImpression"
        builder.fourthValue = initConfig.sessionId
        builder.thirdValue = tracker.formatLatLng(viewModel.getViewState().currentLatLng)
        Jumbo.sendEvent(builder.build())
    }
}
