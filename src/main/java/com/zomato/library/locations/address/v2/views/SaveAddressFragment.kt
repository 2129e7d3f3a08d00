/*
 * Runs the save-address screen: it builds a view model from the launch config in the arguments,
 * fills a RecyclerView through a renderer-based adapter, and relays the view model's LiveData to
 * its own views and to the hosting activity. The host must implement SaveAddressCallbacks before
 * onCreateView, because the repo and the observers read it there and in onViewCreated. User
 * actions come back from the view model as resolveClickAction and resultState events, and picked
 * contacts come back through onActivityResult as an adapter payload. The fragment registers for a
 * location fix only when permission and GPS allow it, and removes itself after the first fix or
 * error. The keyboard helper's layout listener is attached in onStart and detached in onStop.
 */
package com.zomato.library.locations.address.v2.views

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationListener2
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.android.zcommons.utils.GlowAnimationUtils
import com.zomato.android.zcommons.utils.getContactFromIntent
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.repo.SaveAddressRepo
import com.zomato.library.locations.address.v2.rv.AddressItemDecoration
import com.zomato.library.locations.address.v2.rv.renderers.AddressFieldRenderer
import com.zomato.library.locations.address.v2.rv.renderers.AddressTagRenderer
import com.zomato.library.locations.address.v2.rv.renderers.LocationAudioRenderer
import com.zomato.library.locations.address.v2.rv.renderers.LocationHeaderV3VR
import com.zomato.library.locations.address.v2.rv.renderers.LocationSearchRenderer
import com.zomato.library.locations.address.v2.viewmodels.AddressSelectionViewModel
import com.zomato.library.locations.address.v2.viewmodels.SaveAddressViewModel
import com.zomato.library.locations.databinding.SaveAddressBindingBase
import com.zomato.library.locations.fragment.BaseLocationFragment
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.library.locations.search.ui.LocationSearchFlowViewModel
import com.zomato.library.locations.tracking.LocationTrackingListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.runWithContext
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.ShowHideAliasData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2VR
import java.lang.ref.WeakReference

/**
 * The fragment itself is passed to AddressTagRenderer and LocationAudioRenderer, so those
 * renderers reach it through its PermissionChecker methods (hasRecordPermission, trackEvent,
 * handleActionItem, isLocationEnabled).
 */
class SaveAddressFragment :
    BaseLocationFragment(),
    LocationListener2,
    PermissionChecker {

    /**
     * A new helper is created on every onStart while an activity is present; onStop detaches its
     * listener and clears its fields.
     */
    var layoutChangeHelper: KeyboardHelper? = null
    /**
     * Stays null until onViewCreated builds it, which is why every use goes through a safe call.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Assigned only in onAttach when the host context implements the callbacks; otherwise the
     * first read in onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var communicator: SaveAddressCallbacks
    lateinit var binding: SaveAddressBindingBase
    /**
     * Filled with a SaveAddressViewModel built by its factory and scoped to this fragment.
     */
    lateinit var viewModel: AddressSelectionViewModel
    /**
     * When this is null, the list slot for the audio renderer holds null instead of a
     * LocationAudioRenderer.
     */
    var audioPlayerViewModel : AudioPlayerViewModel2? = null
    lateinit var closeButton: ZIconFontTextView
    lateinit var title: ZTextView
    lateinit var saveAddressButton: ZButton
    lateinit var progressView: ZProgressView
    /**
     * Field ids taken from the last add_contact action, sent back with the picked contact in the
     * ContactPayload.
     */
    var pendingName: String = ""
    var pendingPhoneId: String = ""
    var hasPendingRequest: Boolean = false
    lateinit var locationHeaderSeperator: NitroZSeparator
    /**
     * Only activity results carrying this request code are treated as a contact pick.
     */
    val REQUEST_CODE = 1001
    val handler = Handler(Looper.getMainLooper())

    /**
     * Intentionally a no-op for this screen, as are updateLocationView further down.
     */
    override fun resetLocation() = Unit

    /**
     * Stays false unless the runWithContext block runs and finds RECORD_AUDIO granted.
     */
    override fun hasRecordPermission(): Boolean {
        var granted = false
        runWithContext(this) { context ->
            granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED
        }
        return granted
    }

    override fun onLocationChanged(location: Location) {
        // Unregistering before forwarding means only the first fix after registration reaches the
        // view model.
        LocationService.instance.removeObserver(this)
        viewModel.onLocationChanged(location)
    }

    /**
     * This flag picks between the toolbar and the header, match-parent versus capped heights, and
     * whether the bottom-sheet cap applies.
     */
    fun isFullScreen(): Boolean = viewModel.isEditableValue

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Requires an OK result for REQUEST_CODE, a fragment that is still added, and an activity
        // that is neither finishing nor destroyed.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (if (isAdded) this else null)?.activity?.let { activity ->
                if (!(activity.isFinishing || activity.isDestroyed)) {
                    val contactDetails = getContactFromIntent(intent, WeakReference(activity))

                     // Both parts of the contact pair must be non-empty; otherwise no row changes.
                     if (contactDetails.first.isNotEmpty() && contactDetails.second.isNotEmpty()) {
                         // Looks for the first form field whose id equals the view model's
                         // selectedText, compared case-sensitively. For example, with items
                         // [separator, field "name", field "phone"] and selectedText "phone",
                         // index is 2.
                         val index = adapter?.items
                            ?.indexOfFirst {
                                (it is FormFieldDataType2) &&
                                        it.id.equals(viewModel.selectedText, false)
                            }

                         // A -1 means no field matched, so nothing is redrawn; a null adapter
                         // gives a null index and the notify call below is skipped as well.
                         if (index == -1) return@let
                         // Redraws only the matched row, handing it the contact pair together with
                         // the pending field ids.
                         adapter?.notifyItemChanged(
                            index ?: 0,
                            FormFieldType2VR.Payload.ContactPayload(
                                contactDetails,
                                pendingPhoneId,
                                pendingName
                            )
                        )
                    }
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is SaveAddressCallbacks) {
            communicator = context
        } }

    /**
     * Inflates the layout under the AppTheme wrapper and binds it. It then builds the repo from
     * the host's tracking helper and login state, the external cache path (which may be null) and
     * the launch config.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contextThemeWrapper = ContextThemeWrapper(getActivity(), R.style.AppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val layoutId = R.layout.layout_save_address
        val view = localInflater.inflate(layoutId, container, false)
        binding = DataBindingUtil.bind<SaveAddressBindingBase>(view)!!
        // A restored bundle still holds "config" because onSaveInstanceState copies the arguments
        // into it; if neither bundle has it, the non-null cast throws.
        val finalBundle = savedInstanceState ?: arguments
        val locationConfig = finalBundle?.getSerializable("config") as LocationSearchActivityStarterConfig
        val trackingHelper = communicator.trackingHelper
        val isLoggedIn  = communicator.isLoggedIn
        val repo = SaveAddressRepo(locationConfig,trackingHelper,isLoggedIn,context?.getExternalCacheDir()?.getAbsolutePath())
        val factory = SaveAddressViewModel.SaveAddressViewModelFactory(repo)
        viewModel = ViewModelProvider(this,factory).get(SaveAddressViewModel::class.java)
        audioPlayerViewModel = ViewModelProvider(this).get(AudioPlayerViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        // Asks the parent not to intercept touches on this root; returning false leaves the event
        // unconsumed.
        val disallowInterceptTouchListener = View.OnTouchListener { v, _ ->
            v.parent?.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.root.setOnTouchListener(disallowInterceptTouchListener)
        val rootView = binding.root
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops listeners on the animator that onViewCreated may have stored in the view model.
        viewModel.animator?.removeAllListeners()
    }

    override fun onRequestPermissionsResult(requestCode: Int,permissions: Array<out String>,grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant is looked up at the same position as READ_CONTACTS in the permissions array;
        // if READ_CONTACTS is absent, the method returns.
        val contactsIndex =
            permissions.indexOfFirst { it == Manifest.permission.READ_CONTACTS }
        val index = if (contactsIndex != -1) contactsIndex else return
        // 9 is the request code used for the contacts permission
        if (requestCode == 9 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
             (if (isAdded) this else null)?.activity?.let { activity ->
                if (!(activity.isFinishing || activity.isDestroyed)) {
                    MeasurementEventKeyProvider.communicator.ensureInitialized()
                    TagRegistry.startTag("MxDining")
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the arguments into the saved state, so that onCreateView can read "config" from
        // savedInstanceState after recreation.
        outState.putAll(arguments)
    }

    override fun onStart() {
        super.onStart()
        val rootView = binding.root
        if (activity != null) {
            // Without an activity no new helper is made, and any previous helper is reused below.
            layoutChangeHelper = KeyboardHelper(requireActivity(), rootView)
        }
        // re-register the helper's global layout listener on its view
        layoutChangeHelper?.let { helper ->
            helper.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(helper.paddingListener)
            // Removing before adding keeps the padding listener from being registered twice on the
            // same view tree.
            val helperView = helper.decorView
            if (helperView != null && helper.paddingListener != null) {
                helperView.viewTreeObserver.addOnGlobalLayoutListener(helper.paddingListener)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing decorView and paddingListener leaves the old helper inert; the next onStart
        // builds a fresh one.
        layoutChangeHelper?.let { helper ->
            helper.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(helper.paddingListener)
            helper.decorView = null
            helper.paddingListener = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton = binding.headerView.findViewById(R.id.closeButton)
        locationHeaderSeperator = binding.headerView.findViewById(R.id.locationHeaderSeperator)
        title = binding.headerView.findViewById(R.id.title)
        saveAddressButton  = binding.saveAddressButton
        progressView = binding.progressView
        // Called before any observer is attached, and before the full-screen checks that read the
        // view model's editable flag.
        viewModel.onStart()
        adjustBottomSheetHeight()
        title.setTextViewType(36)
        saveAddressButton.setOnClickListener {
            viewModel.onSaveAddressClicked()
        }
        saveAddressButton.setButtonColor(resources.getColor(R.color.sushi_red_500))
        saveAddressButton.isClickable = true
        progressView.visibility =  View.GONE
        // Full screen shows the mapless toolbar in place of the header; otherwise the header is
        // shown and the toolbar hidden.
        if (isFullScreen()) {
            binding.run {
                headerView.visibility = View.GONE
                maplessToolbar.visibility = View.VISIBLE
            }
        } else {
            binding.run {
                headerView.visibility = View.VISIBLE
                maplessToolbar.visibility = View.GONE
            }
        }
        viewModel.run {
            // Both hintLiveData and titleText write to the same title, so whichever emits later
            // wins.
            hintLiveData.observe(viewLifecycleOwner) {
                title.setText(it)
            }
            itemsList.observe(viewLifecycleOwner) {
                adapter?.submitList(it)
            }
            locationSearchConfigEvent.observe(viewLifecycleOwner) {
                communicator.openLocationSearch(it)
            }
            addressText.observe(viewLifecycleOwner) {
                communicator.trackingHelper?.setAddressText(it)
            }
            // Any address result closes the screen through the host.
            addressResultEvent.observe(viewLifecycleOwner) {
                communicator.onCloseRequested()
            }
            // The event is skipped while the fragment is not added; otherwise the host's
            // onActionCompleted runs after every action type, including unknown ones.
            resultState.observe(viewLifecycleOwner, EventObserver { actionItemData ->
                if (!isAdded) return@EventObserver
                when (actionItemData.actionType) {
                    "alert" -> {
                        (actionItemData.actionData as? AlertActionData)?.let { alertData ->
                            context?.let {
                                // The positive text falls back to the OK string. A negative button
                                // exists only when the alert carries a negative item, and uses the
                                // cancel string if that item has no text.
                                val builder = ZCustomDialog.AlertDialogBuilder(ContextThemeWrapper(activity,R.style.AppTheme))
                                builder.message = alertData.message
                                builder.title = alertData.title
                                builder.positiveButtonText = alertData.postivedialogActionItem?.text ?: ResourceUtils.getString(R.string.small_ok)
                                if(alertData.negativedialogActionItem != null) {
                                    builder.negativeButtonText = alertData.negativedialogActionItem?.text ?: ResourceUtils.getString(R.string.cancel)
                                }
                                builder.dialogClickListener = SaveAddressDialogListener(this@SaveAddressFragment, alertData)
                                val alertDialogNew = builder.create()
                                // Not cancelable, so the dialog closes only through its buttons,
                                // which SaveAddressDialogListener handles.
                                alertDialogNew.setCancelable(false)
                                alertDialogNew.show()}
                        } }
                    "show_bottom_prompt" -> {
                        (actionItemData.actionData as? ZomatoLocation.LocationPrompt)?.let { it ->
                            val locationPromptInitModel = UpdateLocationPromptFragment.LocationPromptInitModel(
                                it.url,
                                it.primaryButton,
                                it.secondaryButton,
                                ZTextData.create(26, it.title, colorRes = R.color.sushi_grey_900),
                                ZTextData.create(23, it.subtitle, colorRes = R.color.sushi_grey_600),
                                it.type ?: "DEFAULT",
                                it.orientation,
                                headerOrientation = it.headerOrientation?:"vertical",
                                headerBgColor = it.headerBgColor,
                                pageBgColor = if (it.headerBgColor?.type.equals("indigo",true)) null else ColorData("indigo", "050")
                            )
                            communicator.showLocationPrompt(locationPromptInitModel)
                        }
                    }
                    else -> Unit
                }
                communicator.onActionCompleted()
            })
            // The row of a tag that is being added redraws.
            selectedCount.observe(viewLifecycleOwner) {
                it?.let { adapter?.notifyItemChanged(it) }
            }
            // True shows the progress view, blocks clicks and clears the text. False restores
            // clicks and the button text. Null hides the progress view and restores the text, but
            // leaves the button unclickable because null == false is false.
            loadingLiveData.observe(viewLifecycleOwner) {
                progressView.visibility = if (it == true) View.VISIBLE else View.GONE
                saveAddressButton.isClickable =  it == false
                saveAddressButton.text = if(it==true) null else buttonLiveData.value?.text
            }
            // Sets the text only while not loading; a second observer on this same LiveData,
            // registered below, applies the full button config.
            buttonLiveData.observe(viewLifecycleOwner) {
                saveAddressButton.text = if (loadingLiveData.value != true) it?.text else null
            }
        }
        communicator.run {
            // Queries typed in the host's search field become the view model's title.
            searchQueryLiveData.observe(viewLifecycleOwner) {
                viewModel.setTitle(it)
            }
            // A false event clears the view model; a true one runs its back handling.
            locationSearchView.booleanEvent.observe(viewLifecycleOwner) {
                if(!it) viewModel.onClear() else viewModel.onBackPressed() }
        }
        viewModel.run {
            titleText.observe(viewLifecycleOwner) {
                title.setText(it)
            }
            // A true value maps to -1, which scrollToPosition rejects, so nothing scrolls; false
            // or null scrolls to the first row.
            visibilityState.observe(viewLifecycleOwner) { isAtTop ->
                scrollToPosition(if (isAtTop == true) -1 else 0)
            }
            buttonLiveData.observe(viewLifecycleOwner) {
                saveAddressButton.setButtonConfig(it)
            }
            // Only a missing header row changes anything: the save button is shown and the list's
            // top margin is removed.
            singleItem.observe(viewLifecycleOwner) { item ->
                if (item == null) {
                    saveAddressButton.visibility = View.VISIBLE
                    val params = binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.topMargin = 0
                    binding.recyclerView.requestLayout()
                }
            }
            // Click actions resolved by the view model are run here; the add_contact branch is
            // what later feeds onActivityResult.
            resolveClickAction.observe(viewLifecycleOwner) {
                handleAction(it)
            }
            // Null counts are ignored; other values go through the same bounds check as every
            // scroll.
            counter.observe(viewLifecycleOwner) {
                it?.let {
                   scrollToPosition(it)
                }
            }
        }


        // The decoration receives the loose and extra spacing dimensions as pixel offsets.
        val layoutManager = LinearLayoutManager(context)
        binding.run {
            recyclerView.layoutManager = layoutManager
            val extraDimension = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            val extraDimension2 = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            recyclerView.addItemDecoration(AddressItemDecoration(extraDimension,extraDimension2))
            // The renderer list accepts null entries, which covers the audio renderer when no
            // audio view model exists.
            adapter = UniversalAdapter(arrayListOf<BaseViewRenderer2<*, *>?>(
                SeparatorVR(),
                LocationHeaderV3VR(viewModel),
                AddressFieldRenderer(viewModel),
                AddressTagRenderer(viewModel, this@SaveAddressFragment),
                LocationSearchRenderer(viewModel),
                audioPlayerViewModel?.let {
                    LocationAudioRenderer(
                    viewModel,
                    it,
                    this@SaveAddressFragment,
                    this@SaveAddressFragment)},
                FormFieldType2VR(viewModel)
            ))
            // The diff callback is set before the adapter is attached, and submitList calls from
            // itemsList use it.
            adapter?.diffCallback = SaveAddressDiffUtilCallback()
            recyclerView.setAdapter(adapter)
            // The header close button only clears the view model, whereas the toolbar close below
            // asks the host to close the screen.
            closeButton.setOnClickListener {
            viewModel.onClear()
        }
            maplessToolbarClose.setOnClickListener { communicator.onCloseRequested() }
        }



        // Location updates start only with location permission, an enabled GPS provider and a live
        // activity; onLocationChanged or onLocationError removes the observer again.
        if (LocationService.hasLocationPermission() && LocationService.isGpsProviderEnabled) {
            val activity = activity
            if (activity != null) {
                LocationService.instance.addObserver(this)
                LocationService.instance.startLocationRequest(activity, false)
            }
        }

        // Reaches into the host window and shows its cross-button container whenever this view is
        // created.
        activity?.window?.findViewById<FrameLayout>(R.id.crossButtonContainer)?.visibility = View.VISIBLE
        // In full screen, the root, the main layout and the visible shimmer all match the parent
        // height.
        if (isFullScreen()) {
            binding.run {
                rootLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                mainLayout.layoutParams.height =  ViewGroup.LayoutParams.MATCH_PARENT
                saveAddressShimmer.visibility = View.VISIBLE
                saveAddressShimmer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        // When the "add_address" glow is enabled, the current time is stored as the glow tap time
        // and the shine animator is kept in the view model; otherwise the tap time is 0 and the
        // shine view is hidden.
        if (GlowAnimationUtils.isEnabled("add_address")) {
            viewModel.setGlowTapTime(System.currentTimeMillis())
                val animator = GlowAnimationUtils.createShineAnimator(
                binding.saveShineView,
                GlowAnimationUtils.primaryKey,
                GlowAnimationUtils.secondaryKey,
                "add_address",
                null)
                viewModel.setAnimator(animator)
            } else {
                viewModel.setGlowTapTime(0L)
                binding.saveShineView.visibility = View.GONE
            }


    }

    override fun updateLocationView() = Unit

    /**
     * Only unregisters; this fragment makes no further location request after an error.
     */
    override fun onLocationError(message: String?) {
        LocationService.instance.removeObserver(this)
    }

    override fun trackEvent(event: String) {
        viewModel.setTitle(event)
    }

    /**
     * Returns the view model's validation of the action type, which is null when actionItem is
     * null.
     */
    override fun handleActionItem(
        actionItem: ActionItemData?,
        isForceEdit: Boolean
    ): Boolean =
        viewModel.validate(actionItem?.actionType, isForceEdit)


    /**
     * Dispatches on actionType. "update_form_field" does nothing, and the alias toggle changes the
     * enabled flag only when shouldShow is present. Unknown types fall to the last branch, which,
     * like add_contact, initialises the measurement communicator and starts a tag on a live
     * activity.
     */
    fun handleAction(actionItem: ActionItemData) {
        when (actionItem.actionType) {
            "update_form_field" -> {}
            "show_hide_location_alias_textfield" -> {
                (actionItem.actionData as? ShowHideAliasData)?.let {
                    it.shouldShow?.let { show -> viewModel.setEnabledFlag(show) }
                }}
            "add_contact" -> {
                // Both ids become empty strings when the action data is not
                // AddContactActionItemData.
                pendingName = (actionItem.actionData as? AddContactActionItemData)?.nameId ?: ""
                pendingPhoneId = (actionItem.actionData as? AddContactActionItemData)?.phoneId ?: ""
                var checkGranted = false
                runWithContext(this) { context ->
                    checkGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
                            PackageManager.PERMISSION_GRANTED
                }
                // Without READ_CONTACTS granted, the method stops here and runs nothing after the
                // permission check.
                if (!checkGranted) return
                (if (isAdded) this else null)?.activity?.let { activity ->
                    if (!(activity.isFinishing || activity.isDestroyed)) {
                        MeasurementEventKeyProvider.communicator.ensureInitialized()
                        TagRegistry.startTag("MxDining")
                    }
                }
            }
            "action_list" -> {
                (actionItem.actionData as? List<*>)?.forEach {
                    if (it is ActionItemData) {
                        handleAction(it)
                    }
                } }

            else -> (if (isAdded) this else null)?.activity?.let { activity ->
                if (!(activity.isFinishing || activity.isDestroyed)) {
                    MeasurementEventKeyProvider.communicator.ensureInitialized()
                    TagRegistry.startTag("MxDining")
                }
            }
        }
    }

    fun scrollToPosition(position: Int) {
        // Accepts only positions from 0 up to itemCount - 1; a missing adapter counts as 0 items,
        // so every position is rejected. With 5 items, position 5 is ignored, and position 2 is
        // placed 50 pixels below the top.
        if(position < 0 || position >= (binding.recyclerView.adapter?.itemCount ?: 0)) return
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position,50)
    }



    /**
     * Caps the bottom sheet at 90% of the window's visible frame; full screen and non-constraint
     * layout params leave the height unchanged. For a visible frame from 0 to 2000 pixels, the cap
     * is 1800.
     */
    fun adjustBottomSheetHeight() {
        if (isFullScreen()) {
            return
        }

        val layoutParams = binding.mainLayout.layoutParams
        val constraintParams = layoutParams as? ConstraintLayout.LayoutParams
        constraintParams?.let {
            val rect = Rect()
            binding.root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rect.bottom - rect.top
            val maxHeight = (screenHeight * 0.9f).toInt()
            it.matchConstraintMaxHeight = maxHeight
            binding.mainLayout.layoutParams = it
        }
    }

    override fun isLocationEnabled(): Boolean {
        // Reports the result of the view model's back handling, which also runs that handling.
        return viewModel.onBackPressed()
    }

    /**
     * Host contract: trackingHelper and isLoggedIn are read in onCreateView to build the repo, and
     * the rest is used by observers and click handlers set up in onViewCreated.
     */
    interface SaveAddressCallbacks {
        val trackingHelper: LocationTrackingListener?
        fun onCloseRequested()
        fun openLocationSearch(config: LocationSearchActivityStarterConfig)
        fun openLocationSearch2(config: LocationSearchActivityStarterConfig)
        fun showLocationPrompt(initModel: UpdateLocationPromptFragment.LocationPromptInitModel)
        fun onActionCompleted()
        val isLoggedIn : Boolean
        val searchQueryLiveData : MutableLiveData<String>
        val locationSearchView : LocationSearchFlowViewModel
    }

    companion object
}
