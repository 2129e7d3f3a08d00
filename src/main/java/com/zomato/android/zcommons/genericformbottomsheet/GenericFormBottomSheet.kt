/*
 * Shows a form described by GenericFormBottomSheetData as a bottom-sheet dialog: a RecyclerView of
 * snippets under a header and an optional tab strip, with bottom buttons, a sticky snippet and
 * loading and error overlays on top. The data comes from the "init_model" argument.
 * createCommonsKitView builds GenericFormBottomSheetVMImpl from it, onViewCreated binds every view
 * and sizes the sheet, and onActivityCreated builds the adapter, subscribes to the view model's
 * LiveData and finally asks the view model to load the content. User actions arrive in
 * handleClickAction, which switches on the action type. Submit types blank the acting button,
 * gather form values from this page and every parentData page into JSON, and send them through
 * NetworkActionUtils. Selection taps on the three schedule and cinema pages go through
 * onResolveClickAction, which keeps a single choice and updates the rows and the button state.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.apiservice.AudioInstructionApi
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.AlertDialogUtils
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.utils.getContactFromIntent
import com.zomato.android.zcommons.utils.GenericFormEvent
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.PayloadProvider
import com.zomato.ui.atomiclib.data.interfaces.SelectedStateProvider
import com.zomato.ui.atomiclib.data.interfaces.SnippetsProvider
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type6.RadioButton6Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.SafeAccessUtils
import com.zomato.ui.atomiclib.utils.Selectable
import com.zomato.ui.atomiclib.utils.SelectableOption
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsProvider
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration as SpacingDecoration
import com.zomato.ui.lib.data.SelectCountryCodeActionResultData
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.helper.SnippetBackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SnippetSpacingDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.radiobutton.type7.RadioButtonVRType7
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.organisms.snippets.timeline.PostParamsParser
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetType2VR
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.BottomSheetUtils
import com.zomato.ui.lib.utils.GenericBottomSheetSpacingProvider
import com.zomato.ui.lib.utils.RvLayoutAnimationUtils
import com.zomato.ui.lib.utils.UniversalRendererUtils
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.AudioSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2VR
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONObject

/**
 * Every lateinit view field below is assigned in onViewCreated. Any method that reads one before
 * then throws UninitializedPropertyAccessException, and onActivityCreated relies on the fragment
 * lifecycle calling onViewCreated first.
 */
class GenericFormBottomSheet : CommonsKitBottomSheetProviderFragment() {
    lateinit var backButton: ZIconFontTextView
    lateinit var closeButton: ZIconFontTextView
    lateinit var subtitleView: ZTextView
    lateinit var titleView: ZTextView
    lateinit var coordinator: CoordinatorLayout
    /**
     * Nullable because the strip is looked up by id. The bottomSheetTabLD observer shows it only
     * when the tab data is TabSnippetType5Data and hides it otherwise, and updateViewsState shows
     * it again after an overlay.
     */
    var tabSnippet: ZTabSnippetType5? = null
    /** Set once a bottom button's action has run. */
    var isBottomButtonClicked = false
    /** Off while a bottom button's action closes the sheet, so the close is not also tracked as a dismiss. */
    var shouldTrackDismiss = true
    /**
     * The sticky-snippet views are nullable, so every use goes through ?. and does nothing when
     * the layout lacks them. setBottomStickySnippet, bindStickySnippet and updateViewsState toggle
     * the container's visibility, and animateBottomSticky fades its alpha.
     */
    var bottomStickyLayout: ConstraintLayout? = null
    var bottomStickySeparator: View? = null
    var bottomStickyContainer: FrameLayout? = null
    lateinit var horizontalButtonsLayout: LinearLayout
    lateinit var leftBottomButton: View
    lateinit var rightBottomButton: View
    lateinit var container: LinearLayout
    lateinit var separator: NitroZSeparator
    lateinit var pageLoaderContainer: FrameLayout
    /**
     * Assigned in onViewCreated from a ViewModelProvider scoped to this fragment, then passed to
     * AudioSnippetVR in onActivityCreated.
     */
    lateinit var audioPlayerViewModel: AudioPlayerViewModel2
    lateinit var audioRecordingViewModel: AudioRecordingViewModel2
    /**
     * Copied from bottomSheetData.type in onActivityCreated. getBottomSheetType reads the view
     * model's data first, not this field.
     */
    var sheetType: String? = null
    /**
     * Read from the "init_model" argument in createCommonsKitView. onActivityCreated reads it
     * again and prefers a saved-state bundle that holds the same key, so the later read wins.
     */
    var bottomSheetData: GenericFormBottomSheetData? = null
        private set
    /**
     * Stays null until onActivityCreated builds it, so every adapter?. call before that does
     * nothing.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Set only by createCommonsKitView. It stays null when that method finds neither items nor an
     * API URL, and then every observer below is skipped.
     */
    var viewModel: GenericFormBottomSheetVM? = null
    /**
     * While an API submit runs, this chooses which button is blanked and which spinner shows: true
     * uses bottomButton2 with progress1, false uses bottomButton. Both button observers also read
     * it to hide progress1 again.
     */
    var useSecondButton: Boolean = false
    /**
     * Used when useSecondButton is false: true shows the primary spinner during a submit and lets
     * the button observers hide it afterwards; false hides both spinners.
     */
    var showPrimaryProgress = false
    /**
     * Run through the crystal resolver flow once READ_CONTACTS is granted for request code 9.
     * onRequestPermissionsResult clears it whenever that permission appears in a result.
     */
    var pendingAction: ActionItemData? = null
    /**
     * onDismiss cancels it and removes its listeners so none outlive the dialog.
     */
    var animatorSet: AnimatorSet? = null
    lateinit var crossButton: ZIconFontTextView
    lateinit var crossButtonContainer: FrameLayout
    lateinit var dataContainer: View
    lateinit var bottomButton: ZButton
    lateinit var bottomButton2: ZButton
    lateinit var gbsCustomErrorOverlay: GenericFormErrorView
    lateinit var nitroOverlay: BaseNitroOverlay<NitroOverlayData>
    lateinit var header: View
    lateinit var titleSubtitleContainer: LinearLayout
    lateinit var progress: ZProgressView
    lateinit var progress1: ZProgressView
    lateinit var recyclerView: RecyclerView
    var rvContainer: FrameLayout? = null
    /**
     * onCreate gives it a weak reference to this fragment's lifecycle and registers it, and
     * onDestroy removes it. TimerSnippetType2VR gets the same instance.
     */
    val lifecycleObserver = ZLifecycleObserver()
    /**
     * This field and requestTag are copied into the ContactSelected payload sent to the form field
     * row after a contact is picked.
     */
    var pageTypeIdSecondary: String = ""
    var requestTag: String = ""
    /**
     * onActivityResult compares incoming request codes with this value to recognise a contact
     * result, which it reads with getContactFromIntent.
     */
    val requestCode: Int = 1001

    init {
        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12)
        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
    }

    /**
     * Dismisses the sheet on any Event delivered on the GenericFormEvent channel.
     * onActivityCreated subscribes it and onDestroy removes it from EventBusImpl.observers under
     * the event class's canonical name.
     */
    val observer = Observer<Event> { dismissSheet() }
    /**
     * Gives the error overlay's button a way into handleClickAction without exposing the fragment
     * itself.
     */
    val actionItemListener = object : ActionItemListener {
        override fun onAction(data: ActionItemData?) {
            handleClickAction(data)
        }
    }

    /**
     * The tag argument is not used. A fixed tag is used instead, so a second call removes any
     * fragment still held under that tag and adds this one in the same transaction. commit() is
     * asynchronous: the sheet appears when the manager runs its pending transactions.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        val prevFragment = manager.findFragmentByTag("GenericFormBottomSheet")
        if (prevFragment != null) {
            transaction.remove(prevFragment)
        }
        transaction.add(this, "GenericFormBottomSheet")
        transaction.commit()
    }

    override fun createCommonsKitView(): CommonsKitTagHolder? {
        // as? turns a missing or differently typed "init_model" into null, which the check below
        // treats as no data.
        bottomSheetData = arguments?.getSerializable("init_model") as? GenericFormBottomSheetData
        // A sheet with neither inline items nor an API URL has nothing to load, so it is
        // dismissed. The return value is whatever viewModel already holds, which is null on a
        // first call because viewModel is assigned only further down.
        if (bottomSheetData?.items == null && bottomSheetData?.apiData?.url == null) {
            dismissSheet()
            return viewModel as? CommonsKitTagHolder
        }
        // The base fragment's tag becomes the request tag the communicator reports to the view
        // model.
        val pageId = commonsTag
        val hostActivity = requireActivity()
        // ViewModelProvider calls the factory only when this fragment's store holds no
        // GenericFormBottomSheetVMImpl yet. After a recreation the existing instance comes back,
        // and the communicator and tab listener created here are discarded.
        val genericFormBottomSheetVMImpl: GenericFormBottomSheetVMImpl =
            ViewModelProvider(
                this,
                GenericFormBottomSheetVMImpl.Factory(
                    object : GenericFormInteraction(this@GenericFormBottomSheet, pageId, hostActivity), GenericFormBottomSheetVMImpl.Communicator {
                        override fun attachBottomStickyBehavior(data: BottomStickySnippetData) {
                            setBottomStickySnippet(data)
                        }

                        // Adds no extra client data to the view model's requests.
                        override fun getExtraClientData(): HashMap<String, String>? {
                            return null
                        }

                        override fun getRequestTag(): String {
                            return pageId
                        }

                        override fun getHostActivity(): FragmentActivity {
                            return hostActivity
                        }
                    },
                    object : TabSnippetListener {
                        override fun onTabLayoutScrolled(scrollPosition: Int) {
                        }

                        override fun onTabSnippetItemClicked(
                            snippetData: BaseTabSnippet,
                            tabItem: BaseTabSnippetItem?,
                            tabPosition: Int?
                        ) {
                            // Animates the list on a tab change only on the three form pages, only
                            // while the strip is visible and only once a previous tab position is
                            // known. The flag passed is true when moving to a higher tab: from 0
                            // to 2 gives true, from 2 to 0 gives false, and a null tabPosition
                            // counts as 0.
                            if (shouldAnimateTabChange() && tabSnippet?.visibility == View.VISIBLE && viewModel?.selectedTabPosition != null) {
                                recyclerView.layoutAnimation = RvLayoutAnimationUtils.getLayoutAnimation(
                                    (viewModel?.selectedTabPosition
                                        ?: 0) < (tabPosition ?: 0)
                                )
                                recyclerView.startLayoutAnimation()
                            }
                        }

                        override fun onTabSnippetItemUnSelected(
                            snippetData: BaseTabSnippet?,
                            tabItem: BaseTabSnippetItem?
                        ) {
                        }

                        override fun showTooltip(
                            data: TooltipActionData?,
                            horizontalOffset: Int,
                            triggerView: View?
                        ) {
                        }
                    }
                )
            ).get(
                GenericFormBottomSheetVMImpl::class.java
            )

        // Kept in the field so the rest of the fragment reaches the same instance that the
        // provider returned.
        viewModel = genericFormBottomSheetVMImpl

        return genericFormBottomSheetVMImpl
    }

    /**
     * Handles a selection tap or a resolver request from the view model (resolveClickAction
     * LiveData) or from updateSnippetData. Only three page ids are handled; for any other page id
     * the call does nothing.
     */
    fun onResolveClickAction(data: Any?) {
        when (viewModel?.getBottomSheetData?.pageId) {
            "everyday_schedule" -> {
                if (data is SelectableOption) {
                    if (data.isInactive != true && data.isSelected != true) {
                        // Single selection across the SelectableOption items. Inactive or
                        // already-selected taps do nothing. previousSelectedIndex and
                        // selectedIndex are the options' positions in the adapter, and those same
                        // numbers are used for the scroll and the notify calls.
                        val options = adapter?.items?.filterIsInstance<SelectableOption>()
                        var previousSelectedIndex = -1
                        var selectedIndex = -1
                        // Worked case: the adapter holds [header, optA, optB], optA is selected,
                        // and optB is tapped. optA gives previousSelectedIndex 1, optB becomes the
                        // only selected option with selectedIndex 2, and positions 1 and 2 are
                        // refreshed. An option not found by identity yields -1.
                        options?.forEach { option ->
                            val index = adapter?.items?.indexOfFirst { (it as Any?) === option } ?: -1
                            if (option.isSelected == true) {
                                previousSelectedIndex = index
                            }
                            option.isSelected = option.id == data.id
                            if (option.isSelected == true) {
                                // A newly chosen option starts with none of its nested type-25
                                // snippets selected.
                                selectedIndex = index
                                (option as? SnippetsProvider)?.snippets?.forEach { snippet ->
                                    (snippet as? ZV3ImageTextSnippetDataType25)?.isSelected = false
                                }
                                // The scroll is posted with a 10 ms delay, so it runs on a later
                                // main-thread message, after the current tap handling returns.
                                recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(index) }, 10L)
                            }
                            // Read on every pass but used only for the option that is now
                            // selected.
                            val tabSnippetData =
                                viewModel?.bottomSheetTabLD?.value?.tabSnippet?.snippetData as? TabSnippetType5Data
                            if (option.isSelected == true) {
                                // Records the tab id at the strip's current position together with
                                // the chosen option's id. tabId is null when the strip or its
                                // type-5 data is missing.
                                viewModel?.let { vm ->
                                    val tabId = tabSnippetData?.items?.let { items ->
                                        SafeAccessUtils.getSafely(tabSnippet?.selectedTabPosition ?: -1, items)?.id
                                    }
                                    vm.selectedTabInfo = TabSelectedInfo(tabId, option.id)
                                }
                            }
                        }
                        // The refresh is posted to run after this tap is handled. A -1 index means
                        // there was no previous selection or the option is not in the adapter, and
                        // that position is skipped.
                        recyclerView.post {
                            if (previousSelectedIndex != -1) {
                                adapter?.notifyItemChanged(previousSelectedIndex)
                            }
                            if (selectedIndex != -1) {
                                adapter?.notifyItemChanged(selectedIndex)
                            }
                        }
                        // The view model re-checks the type-7 radio rows after the selection
                        // changes.
                        updateRadio7ButtonState()
                    }
                    // A tap on an inactive or already-selected option also ends here, with nothing
                    // changed.
                    return
                }
                // Resolve the payload of the selected, active snippet inside the selected item
                val selectedItem = adapter?.items
                    ?.filter { it is SelectedStateProvider || it is Selectable }
                    ?.firstOrNull {
                        (it as? SelectedStateProvider)?.isSelected == true ||
                            (it as? Selectable)?.isSelected == true
                    }
                // For any non-option data: the first selected item in the adapter, then the first
                // selected, active SelectableOption among its snippets. That snippet's payload is
                // resolved only if it is an ActionItemData; if any step finds nothing,
                // resolveClickAction receives null and does nothing.
                val snippetList = (selectedItem as? SnippetsProvider)?.snippets
                val selectedSnippet = snippetList
                    ?.filter { it is SelectableOption }
                    ?.firstOrNull {
                        (it as? SelectableOption)?.isSelected == true &&
                            (it as? SelectableOption)?.isInactive != true
                    }
                val payload = (selectedSnippet as? PayloadProvider<*>)?.payload
                resolveClickAction(payload as? ActionItemData)
            }

            "everyday_edit_schedule", "cinema_flow" -> {
                // On these pages the options are the items of the first HorizontalRvData carousel.
                // The indices below are positions inside that carousel's list, not adapter
                // positions.
                if (data is SelectableOption) {
                    if (data.isInactive != true && data.isSelected != true) {
                        val horizontalRvData =
                            adapter?.items?.firstOrNull { it is HorizontalRvData } as? HorizontalRvData
                        val horizontalList =
                            horizontalRvData?.horizontalListItems?.filterIsInstance<SelectableOption>()
                        var previousSelectedIndex = -1
                        var selectedIndex = -1
                        horizontalList?.forEachIndexed { index, snippet ->
                            if (snippet.isSelected == true) {
                                previousSelectedIndex = index
                            }
                            // Options are matched by id, so exactly the options sharing the tapped
                            // id end up selected.
                            snippet.isSelected = snippet.id == data.id
                            if (snippet.isSelected == true) {
                                // Outside the cinema flow, the sheet data's bottom button takes
                                // the chosen snippet's payload as its click action. It becomes
                                // null when that payload is not an ActionItemData.
                                if (!isCinemaFlow()) {
                                    viewModel?.getBottomSheetData?.bottomButton?.clickAction =
                                        (snippet as? PayloadProvider<*>)?.payload as? ActionItemData
                                }
                                selectedIndex = index
                            }
                        }
                        // The cinema flow reports every FormFieldDataType2 row to the view model
                        // with null details so it can re-evaluate them. The other page simply
                        // enables the button.
                        if (isCinemaFlow()) {
                            adapter?.items?.filterIsInstance<FormFieldDataType2>()?.forEach {
                                viewModel?.onFormFieldType2SnippetInteracted(it, null, null)
                            }
                        } else {
                            viewModel?.updateButtonState(true)
                        }
                        recyclerView.post {
                            // The carousel is refreshed as one adapter item, found by identity.
                            // Nothing is refreshed if it is not in the adapter or if neither index
                            // was set.
                            val carouselIndex = adapter?.items?.indexOfFirst { (it as Any?) === horizontalRvData } ?: -1
                            if (carouselIndex != -1 && (previousSelectedIndex != -1 || selectedIndex != -1)) {
                                adapter?.notifyItemChanged(carouselIndex)
                            }
                        }
                    }
                } else if (data is ActionItemData) {
                    handleClickAction(data)
                }
            }
        }
    }

    /**
     * Every internal close except the back button goes through here, so dismiss() is skipped while
     * SafeAccessUtils reports the activity as invalid.
     */
    fun dismissSheet() {
        if (!SafeAccessUtils.isActivityInvalid(activity)) {
            dismiss()
        }
    }

    /**
     * Passed as the close callback to BottomSheetUtils.configureBottomSheet. The "page_dismiss"
     * event is sent only while shouldTrackDismiss is set and a RequestHeaders provider exists. An
     * "api_call_on_tap" dismiss action goes directly to the network, without the form collection
     * done by the same type in handleClickAction; any other dismiss action goes through
     * handleClickAction.
     */
    fun handleDismissAction() {
        if (shouldTrackDismiss) viewModel?.getBottomSheetData?.let { data ->
            RequestHeaders.provider?.let {
                TrackingDispatcher.trackEvent(data, "page_dismiss", null, null, null)
            }
        }
        bottomSheetData?.dismissAction?.let { action ->
            if (action.actionType == "api_call_on_tap") {
                NetworkActionUtils.performApiCall(
                    commonsTag,
                    action.actionData as? ApiCallActionData,
                    activityWeakReference = WeakReference(activity)
                )
            } else {
                handleClickAction(action)
            }
        }
    }

    /**
     * Does nothing before the view exists, because setBottomSheetHeight needs the view's parent.
     */
    fun setupBottomSheetHeight() {
        val view = view ?: return
        setBottomSheetHeight(view, getMaxHeight())
    }

    /**
     * Runs only while the fragment is added and its activity is neither finishing nor destroyed. A
     * null action is ignored, and any other action goes to handleActionFlow as an action-item
     * resolver flow.
     */
    fun resolveClickAction(data: ActionItemData?) {
        takeIf { isAdded }
            ?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?.also {
                data?.let { data -> handleActionFlow(data, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null) }
            }
    }

    /**
     * The view model's data wins once content has been loaded; before that, or without a view
     * model, the argument data decides.
     */
    fun getBottomSheetType(): String? =
        viewModel?.getBottomSheetData?.type ?: bottomSheetData?.type

    /** The type the sheet's height was last set for, so that new content of the same type keeps it. */
    var lastSheetType: String? = null

    /** The height a sheet keeps once its content shows: its full height (a "fixed" sheet opens at it). */
    fun getSheetMinHeight(): Int = getMaxHeight()

    /**
     * With a screen height of 2000 px, a "fixed" sheet gets 1760 and any other type gets 1600.
     * toInt truncates the fractional part.
     */
    fun getMaxHeight(): Int =
        (
            ViewUtils.getScreenHeight() *
                (
                    if (getBottomSheetType() == "fixed") {
                        0.88
                    } else {
                        0.8
                    }
                    )
            ).toInt()

    /**
     * Unknown action types fall through to resolveClickAction. A null action has a null type, also
     * reaches it, and is dropped there.
     */
    fun handleClickAction(action: ActionItemData?) {
        when (action?.actionType) {
            "show_custom_error_state" -> {
                (action.actionData as? ErrorType1Data)?.also {
                    showCustomErrorState(it)
                }
            }

            "open_generic_form_bottom_sheet" -> {
                // Loads nested content into the same sheet. The new data is linked back to the
                // current page through parentData unless it already has a parent, and the
                // "api_call_on_tap" branch later walks that chain to collect every page's values.
                val bottomSheetDataVM = action.actionData as? GenericFormBottomSheetData
                bottomSheetDataVM?.let {
                    if (it.parentData == null) {
                        it.parentData = viewModel?.getBottomSheetData
                    }
                    viewModel?.loadBottomSheetContent(it)
                }
            }

            "submit_delivery_instructions" -> {
                // Returns before touching any button when the view model holds no sheet data.
                val initModel = viewModel?.getBottomSheetData ?: return
                // The acting button's label is saved, then the text is cleared and the listener
                // removed, so taps do nothing while the call runs. The saved label goes to
                // GenericFormSubmitCallback. setClickListeners puts the listeners back when called
                // again.
                val title = if (useSecondButton) {
                    bottomButton2.let { button ->
                        val title = button.text
                        button.text = ""
                        button.setOnClickListener(null)
                        title
                    }
                } else {
                    bottomButton.let { button ->
                        val title = button.text
                        button.text = ""
                        button.setOnClickListener(null)
                        title
                    }
                }
                // Picks the spinner: the second button uses progress1; otherwise
                // showPrimaryProgress chooses between the primary spinner and hiding both.
                if (useSecondButton) {
                    progress1.visibility = View.VISIBLE
                } else if (showPrimaryProgress) {
                    progress.visibility = View.VISIBLE
                } else {
                    progress.visibility = View.GONE
                    progress1.visibility = View.GONE
                }
                (action.actionData as? ApiCallActionData)?.let { data ->
                    initModel.items?.firstOrNull { item ->
                        item.type.equals("instruction_snippet_type_4", false)
                    }?.let {
                        // When the page has an item of type "instruction_snippet_type_4" (exact
                        // case), its delivery-instruction parameters are merged into the action's
                        // post body. Keys from the snippet overwrite equal keys already in the
                        // body; without such an item the body is sent unchanged.
                        val postParams = PostParamsParser.toMutableMap(data.postBody)
                        val snippetDataType4 =
                            it.snippetData as? InstructionsV4Data
                        postParams.putAll(
                            PostParamsParser.toMutableMap(snippetDataType4?.getDeliveryInstructionPostParams())
                        )
                        // The merged map replaces postBody on the action object itself, so later
                        // uses of the same action see the merged body.
                        data.postBody = JSONObject(postParams).toString()
                    }
                    NetworkActionUtils.performApiCall(
                        commonsTag,
                        data,
                        GenericFormSubmitCallback(this, data, title)
                    )
                }
            }

            "dismiss_page" -> {
                // The feed communicator is dismissed as well only when the action's data is itself
                // an ActionItemData.
                dismissSheet()
                if (action.actionData is ActionItemData) {
                    FeedCommunicatorHolder.communicator.dismiss()
                }
            }

            "remove_snippets" -> {
                (action.actionData as? RemoveSnippetItemActionData)?.snippetIds?.also { snippetIds ->
                    val items = adapter?.items
                    // Matches are collected first and removed afterwards, so the adapter's list is
                    // not changed while it is being iterated. An item whose id appears twice in
                    // snippetIds is collected twice.
                    val snippetsToRemove = ArrayList<UniversalRvData>()
                    snippetIds.forEach { id ->
                        items?.forEach {
                            if (id == (it as? Identifiable)?.id) {
                                snippetsToRemove.add(it)
                            }
                        }
                    }
                    snippetsToRemove.forEach {
                        adapter?.removeItem(it)
                    }
                }
            }

            "custom_alert" -> {
                (action.actionData as? AlertData)?.also { alertData ->
                    AlertDialogUtils.showAlertDialog(alertData, context, { handleClickAction(it?.clickAction) })
                }
            }

            "dismiss" -> {
                // dismissSheet runs first, and any success action is then dispatched through this
                // same method.
                val dismissActionData = action.actionData as? DismissActionData
                dismissSheet()
                dismissActionData?.successAction?.also { successAction ->
                    handleClickAction(successAction)
                }
            }

            "api_call_on_tap" -> {
                // A var, so the loop below can walk up the parentData chain. The early return
                // skips everything when there is no sheet data.
                var initModel: GenericFormBottomSheetData? = viewModel?.getBottomSheetData ?: return
                val title = if (useSecondButton) {
                    bottomButton2.let { button ->
                        val title = button.text
                        button.text = ""
                        button.setOnClickListener(null)
                        title
                    }
                } else {
                    bottomButton.let { button ->
                        val title = button.text
                        button.text = ""
                        button.setOnClickListener(null)
                        title
                    }
                }
                if (useSecondButton) {
                    progress1.visibility = View.VISIBLE
                } else if (showPrimaryProgress) {
                    progress.visibility = View.VISIBLE
                } else {
                    progress.visibility = View.GONE
                    progress1.visibility = View.GONE
                }
                // Keyed by each page's pageId. A page B whose parent is page A yields {"B": {...},
                // "A": {...}}.
                val feedback = JsonObject()
                // Collects the form values of this page and of every parent page
                while (initModel != null) {
                    // Holds one page's values. Keys written later replace equal keys written
                    // earlier.
                    val scell = JsonObject()
                    val snippetResponseDataList = ArrayList<SnippetResponseData>()
                    initModel.items?.also {
                        snippetResponseDataList.addAll(it)
                    }
                    // The view model's additional data is appended for every page of the chain,
                    // not only for the current page.
                    viewModel?.getBottomSheetAdditionalData?.also {
                        snippetResponseDataList.addAll(it)
                    }
                    snippetResponseDataList.forEach { responseData ->
                        val snippetData = responseData.snippetData
                        var model: Any? = null
                        var snippetId: String? = null

                        // For plain form fields the snippet data itself is the model. The when
                        // block below writes its value according to its concrete type.
                        if (snippetData is FormFieldData) {
                            val formFieldData = responseData.snippetData as? FormFieldData
                            model = formFieldData
                            snippetId = formFieldData?.id
                        } else if (snippetData is SnippetItemListResponse<*>) {
                            val selectedItem =
                                (responseData.snippetData as? SnippetItemListResponse<*>)?.itemList
                                    ?.filterIsInstance<Identifiable>()
                                    ?.firstOrNull { item ->
                                        val items = adapter?.items
                                        // Radio button selected data
                                        var selectedId: String? = items?.filterIsInstance<ZRadioButtonData>()
                                            ?.firstOrNull { it.isSelected }
                                            ?.radioButtonData?.id
                                        // Radio button type 6 selected data
                                        if (selectedId == null) {
                                            selectedId = items?.filterIsInstance<ZRadioButton6Data>()
                                                ?.firstOrNull { it.isSelected }
                                                ?.id
                                        }
                                        // Pill snippet type 1 selected data
                                        if (selectedId == null && items != null) {
                                            // This loop does not stop at a match, so a selected
                                            // pill in a later carousel overwrites one found in an
                                            // earlier carousel.
                                            for (rvData in items) {
                                                if (rvData is HorizontalRvData) {
                                                    val isPillList = rvData is HorizontalListItemsProvider &&
                                                        SafeAccessUtils.getSafely(
                                                            0,
                                                            (rvData as HorizontalListItemsProvider).horizontalListItems
                                                        ) is PillSnippetType1Data
                                                    if (isPillList) {
                                                        rvData.horizontalListItems?.firstOrNull { pill ->
                                                            (pill as? PillSnippetType1Data)?.isSelected == true
                                                        }?.let { pill ->
                                                            selectedId = (pill as PillSnippetType1Data).id
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Image text snippet type 25 selected data
                                        if (isCinemaFlow()) {
                                            // In the cinema flow this replaces any id found above
                                            // with the selected type-25 item of the first
                                            // carousel, or with null when none is selected.
                                            selectedId =
                                                (items?.firstOrNull { it is HorizontalRvData } as? HorizontalRvData)
                                                    ?.horizontalListItems
                                                    ?.filterIsInstance<ZV3ImageTextSnippetDataType25>()
                                                    ?.firstOrNull { it.isSelected == true }
                                                    ?.id
                                        }
                                        item.id == selectedId
                                    }
                            // Both stay null when no list item matches, and then the when block
                            // below writes nothing for this snippet.
                            model = selectedItem
                            snippetId = selectedItem?.id
                        } else if (snippetData is TimerSnippetDataType2) {
                            // Read from the first timer row in the adapter, not from responseData.
                            // Its title text must be a plain integer: "45" is sent as 45, and a
                            // missing row or text is sent as JSON null.
                            val remainingSeconds: Int? =
                                adapter?.items?.filterIsInstance<TimerSnippetDataType2>()
                                    ?.getOrNull(0)
                                    ?.titleData?.text
                                    ?.toInt()
                            scell.add(
                                "remaining_seconds",
                                if (remainingSeconds == null) JsonNull.INSTANCE else JsonPrimitive(remainingSeconds)
                            )
                        } else if (snippetData is FormFieldDataType2) {
                            val formFieldDataType2 = responseData.snippetData as? FormFieldDataType2
                            // The input data is serialized to a JSON string and stored as a string
                            // property, not a nested object. Two type-2 forms without an id both
                            // write under "no_id", and the later one replaces the earlier.
                            val formId = formFieldDataType2?.id ?: "no_id"
                            val parsedResult = formFieldDataType2?.inputData
                            scell.addProperty(
                                formId,
                                BaseGsonParser.toJson(parsedResult, TagRegistry.startTag(commonsTag))
                            )
                        } else if (snippetData is FormFieldDataType3) {
                            val formFieldDataType3 = responseData.snippetData as? FormFieldDataType3
                            // Only input fields with a non-null id and TextFieldData text are
                            // kept. Fields f1="12" and f2="ab" give the property formId =
                            // "{\"f1\":\"12\",\"f2\":\"ab\"}".
                            val resultMap: HashMap<String, String> = HashMap()
                            formFieldDataType3?.inputFields?.forEach { form ->
                                val data = form.formFieldData as? TextFieldData
                                if (form.id != null && data?.text?.text != null) {
                                    resultMap[form.id!!] = data.text!!.text!!
                                }
                            }
                            val formId = formFieldDataType3?.id ?: "no_id"
                            scell.addProperty(
                                formId,
                                BaseGsonParser.toJson(resultMap, TagRegistry.startTag(commonsTag))
                            )
                        }

                        // Radio and pill choices are written under the shared key "selected_id".
                        // Checkbox and text values use the snippet id as key: a null checkbox
                        // state becomes JSON null and a null text becomes "". A type-25 choice is
                        // written as responseData.id -> item id.
                        if (snippetId != null) {
                            when (model) {
                                is PillSnippetType1Data -> {
                                    scell.addProperty("selected_id", snippetId)
                                }

                                is CheckBoxModel -> {
                                    val checked = (model as CheckBoxModel).isChecked
                                    scell.add(
                                        snippetId,
                                        if (checked == null) JsonNull.INSTANCE else JsonPrimitive(checked)
                                    )
                                }

                                is TextFieldType2Data -> {
                                    scell.addProperty(
                                        snippetId,
                                        (model as TextFieldType2Data).text?.text ?: ""
                                    )
                                }

                                is RadioButtonData -> {
                                    scell.addProperty("selected_id", snippetId)
                                }

                                is RadioButton6Data -> {
                                    scell.addProperty("selected_id", snippetId)
                                }

                                is TextFieldData -> {
                                    scell.addProperty(
                                        snippetId,
                                        (model as TextFieldData).text?.text ?: ""
                                    )
                                }

                                is ZV3ImageTextSnippetDataType25 -> {
                                    // Sent with the parent snippet id as the key
                                    scell.addProperty(
                                        responseData.id,
                                        snippetId
                                    )
                                }
                            }
                        }
                    }
                    // A page without a pageId adds nothing to the request, though its values were
                    // still collected.
                    initModel.pageId?.also {
                        feedback.add(it, scell)
                    }

                    // Moves to the parent page, and the loop ends at the root page, whose
                    // parentData is null.
                    initModel = initModel.parentData
                }

                (action.actionData as? ApiCallActionData)?.also { data ->
                    val customData = JsonObject()
                    // customData becomes {"feedbacks": {...}} and gains a "location" entry only
                    // when LocationService has a location. A null result from getGson() would be
                    // stored by Gson's JsonObject.add as JsonNull.
                    customData.add("feedbacks", feedback)
                    LocationService.location
                        ?.also {
                            customData.add(
                                "location",
                                getGson()?.toJsonTree(it)
                            )
                        }
                    // Replaces any customData the action already carried, on the action object
                    // itself.
                    data.customData =
                        customData.toString()
                    // The callback receives the action and the label saved from the blanked
                    // button. With no ApiCallActionData, no request is made.
                    NetworkActionUtils.performApiCall(
                        commonsTag,
                        data,
                        GenericFormSubmitCallback(this, data, title)
                    )
                }
            }

            else -> resolveClickAction(action)
        }
    }

    /** The pages whose rows are choices the sheet keeps for its submit (see onResolveClickAction). */
    fun isFormEnabled(): Boolean = when (viewModel?.getBottomSheetData?.pageId) {
        "everyday_edit_schedule", "everyday_schedule", "cinema_flow" -> true
        else -> false
    }

    /** Only the cinema flow's carousel has a footer that its type 25 rows change. */
    fun isToggleFooterEnabled(): Boolean = isCinemaFlow()

    /** A choice made in the form: a radio row's state goes to the view model, an option is selected as the page's resolver selects it. */
    fun updateSnippetData(data: Any?) {
        // ZRadioButton7Data rows only trigger the view model's re-check; all other data follows
        // the page-specific selection rules of onResolveClickAction.
        if (data is ZRadioButton7Data) updateRadio7ButtonState() else onResolveClickAction(data)
    }

    /** A slot picked in a radio row: the view model decides again whether the button is enabled. */
    fun onSlotSelected() = updateRadio7ButtonState()

    /** The slide-in of the sticky snippet (observer 17), replaced by each new one. */
    var bottomAnimator: AnimatorSet? = null

    /** Binds the sticky snippet's title, subtitle and button; the button's action goes through the sheet's action listener. */
    fun bindStickySnippet(data: BottomStickySnippetData) {
        // Does nothing when the layout has no sticky container.
        val container = bottomStickyContainer ?: return
        container.visibility = View.VISIBLE
        ViewUtils.setTextData(container.findViewById(R.id.title), ZTextData.Companion.create(24, data.title))
        ViewUtils.setTextData(container.findViewById(R.id.subtitle), ZTextData.Companion.create(13, data.subtitle1))
        container.findViewById<ZButton>(R.id.button).run {
            visibility = if (data.bottomButton != null) View.VISIBLE else View.GONE
            data.bottomButton?.let { setButtonData(it, R.dimen.dimen_0) }
            // Each bind replaces the previous listener. The action is read from data.bottomButton
            // at tap time, and a null button still gets a listener that passes null.
            setOnClickListener { GenericFormActionListener(this@GenericFormBottomSheet).onActionItemClick(data.bottomButton?.clickAction) }
        }
        (context as? BottomStickyHost)?.attachBottomStickySnippet(data)
    }

    /** Moves the sheet to a state of its behaviour (BottomSheetBehavior.STATE_…). */
    fun updateSheetState(state: Int) {
        (view?.parent as? View)?.let { BottomSheetBehavior.from(it).state = state }
    }

    /** Shows again what the loading or error overlay hid (observer 3), once the overlay is gone. */
    fun updateViewsState() {
        // Nothing is restored while the overlay still shows. The single bottom button returns only
        // when the horizontal pair is hidden and the view model holds button data.
        if (nitroOverlay.visibility == View.VISIBLE) return
        header.visibility = View.VISIBLE
        if (horizontalButtonsLayout.visibility != View.VISIBLE && viewModel?.bottomButtonLD?.value != null) {
            bottomButton.visibility = View.VISIBLE
        }
        if (viewModel?.bottomSheetTabLD?.value?.tabSnippet?.snippetData is TabSnippetType5Data) {
            tabSnippet?.visibility = View.VISIBLE
        }
        if (viewModel?.bottomStickySnippet?.value != null) {
            bottomStickyContainer?.visibility = View.VISIBLE
        }
    }

    /** The bottom buttons take the enabled state the view model last gave. */
    fun updateSubmitButtonState() {
        // A null value, meaning nothing emitted yet, leaves both buttons as they are.
        viewModel?.bottomButtonEnabledLD?.value?.let {
            bottomButton.isEnabled = it
            bottomButton2.isEnabled = it
        }
    }

    fun isCinemaFlow(): Boolean =
        viewModel?.getBottomSheetData?.pageId == "cinema_flow"

    fun shouldAnimateTabChange(): Boolean =
        when (viewModel?.getBottomSheetData?.pageId) {
            "everyday_edit_schedule", "everyday_schedule", "cinema_flow" -> true
            else -> false
        }

    /**
     * The view must already sit in its bottom-sheet parent. BottomSheetBehavior.from throws when
     * that parent does not carry a BottomSheetBehavior, and the unchecked cast fails when there is
     * no parent.
     */
    fun setBottomSheetHeight(v: View, height: Int) {
        val parentView = v.parent as View
        val bottomBehavior = BottomSheetBehavior.from(parentView)
        bottomBehavior.maxHeight = height
        // A "fixed" sheet peeks at its full maximum height and opens expanded. skipCollapsed makes
        // a downward drag hide the sheet instead of stopping at a collapsed state. Other types
        // only get the maximum height.
        if (getBottomSheetType() == "fixed") {
            bottomBehavior.peekHeight = height
            bottomBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomBehavior.skipCollapsed = true
        }
    }

    /**
     * The views are not bound here: the data is forwarded to the host context when it implements
     * BottomStickyHost, and the container is only shown. Null hides the container.
     */
    fun setBottomStickySnippet(data: BottomStickySnippetData?) {
        if (data != null) {
            (context as? BottomStickyHost)?.attachBottomStickySnippet(data)
            bottomStickyContainer?.visibility = View.VISIBLE
        } else {
            bottomStickyContainer?.visibility = View.GONE
        }
    }

    fun showCustomErrorState(data: ErrorType1Data?) {
        // While the primary spinner shows, as during a submit started by handleClickAction, this
        // returns at once and neither shows nor hides the overlay.
        if (progress.visibility == View.VISIBLE) return
        if (data != null) {
            gbsCustomErrorOverlay.visibility = View.VISIBLE
            val errorView = gbsCustomErrorOverlay
            // An "impression" is tracked each time non-null error data is shown, and only when a
            // RequestHeaders provider exists.
            RequestHeaders.provider?.let {
                TrackingDispatcher.trackEvent(data, "impression", null, null, null)
            }
            ViewUtils.setImageData(errorView.imageview, data.imageData)
            // A missing title or subtitle leaves whatever text the view showed from an earlier
            // error.
            data.titleData?.also { titleData ->
                errorView.titleText?.let { titleItem ->
                    ViewUtils.setTextData(
                        titleItem,
                        ZTextData.Companion.create(
                            17,
                            titleData,
                            colorResId = R.color.sushi_grey_900
                        )
                    )
                }
            }

            if (data.subtitleData != null) {
                ViewUtils.setTextData(
                    errorView.subTitle,
                    ZTextData.Companion.create(
                        14,
                        data.subtitleData,
                        colorResId = R.color.sushi_grey_800
                    )
                )
            }

            // The overlay's button shows only with button data. It is clickable only when that
            // data has a click action, and its taps go through actionItemListener into
            // handleClickAction.
            val buttonData = data.button
            if (buttonData != null) {
                errorView.button?.visibility = View.VISIBLE
                errorView.button?.setButtonData(
                    buttonData,
                    R.dimen.dimen_0
                )
                val clickAction = buttonData.clickAction
                val buttonView = errorView.button
                if (clickAction != null && buttonView != null) {
                    buttonView.isClickable = true
                    buttonView.isEnabled = true
                    buttonView.setOnClickListener {
                        actionItemListener.onAction(clickAction)
                    }
                } else {
                    errorView.button?.isClickable = false
                    errorView.button?.isEnabled = false
                }
            } else {
                errorView.button?.visibility = View.GONE
            }
        } else {
            // Null error data hides the overlay.
            gbsCustomErrorOverlay.visibility = View.GONE
        }
    }

    /**
     * The bottom buttons read their click action from LiveData at tap time, so new button data
     * needs no re-binding. The back button calls dismiss() directly, without dismissSheet's
     * activity check. Calling this again restores listeners that a submit removed.
     */
    fun setClickListeners() {
        backButton.setOnClickListener {
            dismiss()
        }
        bottomButton.setOnClickListener {
            handleClickAction(viewModel?.bottomButtonLD?.value?.clickAction)
        }
        bottomButton2.setOnClickListener {
            handleClickAction(viewModel?.bottomButton2LD?.value?.clickAction)
        }
    }

    /**
     * Passes all type-7 radio rows in the adapter to the view model. It does nothing when the view
     * model is not a GenericFormBottomSheetVMImpl.
     */
    fun updateRadio7ButtonState() {
        adapter?.items
            ?.filterIsInstance<ZRadioButton7Data>()
            ?.also {
                (viewModel as? GenericFormBottomSheetVMImpl)?.handleRadio7ButtonState(it)
            }
    }

    /**
     * A 300 ms fade of the sticky container: STATE_EXPANDED fades it from alpha 0 to 1, and any
     * other state fades it from 1 to 0. The animator is not kept in a field.
     */
    fun animateBottomSticky(targetState: Int) {
        val animator =
            if (targetState == BottomSheetBehavior.STATE_EXPANDED) {
                ValueAnimator.ofFloat(0f, 1f)
            } else {
                ValueAnimator.ofFloat(1f, 0f)
            }
        animator.apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                bottomStickyContainer?.alpha = animation.animatedValue as Float
            }
        }
        animator.start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing below runs once the fragment is detached from its activity.
        if (activity == null) return
        // A saved state bundle that holds "init_model" takes precedence over the arguments.
        bottomSheetData =
            (savedInstanceState?.takeIf { it.containsKey("init_model") } ?: arguments)?.getSerializable("init_model")
                as? GenericFormBottomSheetData
        // Set from whichever bundle won the read above.
        sheetType = bottomSheetData?.type

        // A custom background colour is applied to both the container and the header, with white
        // when there is no context, and it hides the separator. Without one, both are white and
        // the separator shows.
        val bgColor = bottomSheetData?.bgColor
        if (bgColor != null) {
            container.setBackgroundColor(
                context?.let { ViewUtils.getColor(it, bgColor) } ?: ResourceUtils.getColor(R.color.sushi_white)
            )
            header.setBackgroundColor(
                context?.let { ViewUtils.getColor(it, bgColor) } ?: ResourceUtils.getColor(R.color.sushi_white)
            )
            separator.visibility = View.GONE
        } else {
            separator.visibility = View.VISIBLE
            header.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
            container.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
        }

        // The same empty-data check as in createCommonsKitView, but here the case is also logged
        // through the RequestHeaders provider with the sheet type and header title.
        if (bottomSheetData?.items == null && bottomSheetData?.apiData?.url == null) {
            dismissSheet()
            RequestHeaders.provider?.logException(
                Throwable(
                    "Generic form bottom sheet opened with no data where type is " +
                        bottomSheetData?.type + " and header title is " +
                        bottomSheetData?.header?.title?.text
                )
            )
            return
        }
        // Listeners are attached before the content loads. They read LiveData lazily, so an early
        // tap passes a null action.
        setClickListeners()
        closeButton.visibility = View.GONE

        // The adapter, list and dialog setup needs the view model. Without one, only the observer
        // calls below are reached, and they are all skipped by viewModel?.
        viewModel?.let { vm ->
            val itemList = UniversalRendererUtils.getRendererList(
                vm,
                listOf(
                    TimerSnippetType2VR(vm, lifecycleObserver),
                    RadioButtonVRType7(vm),
                    AudioSnippetVR(
                        audioRecordingViewModel,
                        audioPlayerViewModel,
                        viewLifecycleOwner,
                        GenericFormPermissionListener(this),
                        viewModel,
                        { action: ActionItemData? -> handleClickAction(action) }
                    ),
                    EmptySnippetVR()
                )
            )
            adapter = UniversalAdapter(itemList)

            // The list scrolls vertically only while the page loader is not visible and
            // LinearLayoutManager itself allows it.
            val layoutManagerCallback = LayoutManagerCallback(this)
            val linearLayoutManager: LinearLayoutManager =
                object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return layoutManagerCallback.canScrollVertically() && super.canScrollVertically()
                    }
                }
            // Child views are recycled when the RecyclerView is detached from its window.
            linearLayoutManager.recycleChildrenOnDetach = true
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.addItemDecoration(
                SpacingDecoration(
                    GenericFormSpacingProvider(this)
                )
            )
            // adapter!! cannot fail here because it was assigned a few lines above.
            recyclerView.addItemDecoration(
                SpacingDecoration(
                    GenericBottomSheetSpacingProvider(adapter = adapter!!)
                )
            )
            recyclerView.addItemDecoration(
                SnippetSpacingDecoration(
                    SnippetSpacingCallback(this)
                )
            )
            // Background decoration with transparent as its default colour. The provider holds the
            // context only weakly.
            recyclerView.addItemDecoration(
                SnippetBackgroundDecoration(
                    SnippetBgColorProvider(
                        adapter,
                        WeakReference(requireContext()),
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_transparent
                        )
                    )
                )
            )
            recyclerView.adapter = adapter
            RvLayoutAnimationUtils.setupLayoutAnimation(recyclerView)
            // Sheets that show snippets as sections get page-side padding, which goes with the gap
            // SnippetSpacingCallback adds between sections.
            if (bottomSheetData?.showSnippetAsSections == true) {
                ViewUtils.setPaddingRes(
                    recyclerView,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side
                )
            }

            // The trailing lambda is the close callback the utility is given, and it routes to
            // handleDismissAction for tracking and the dismiss action.
            BottomSheetUtils.configureBottomSheet(
                dialog,
                dataContainer,
                crossButtonContainer,
                crossButton,
                context?.let { ViewUtils.getColor(it, bottomSheetData?.bgColor) }
            ) {
                handleDismissAction()
            }

            tabSnippet?.setInteraction(vm)
            // A cancel, for example a back press or a touch outside, goes through dismissSheet.
            dialog?.setOnCancelListener {
                dismissSheet()
            }
            // Registered after the adapter setup; onDestroy removes the same observer.
            EventBusImpl.subscribe(
                GenericFormEvent,
                observer
            )
        }

        /* Lifecycle observers */
        viewModel?.headerDataLD?.observe(viewLifecycleOwner) { headerData ->
            titleView.text = headerData?.title?.text
        }

        // Whole-page content is handled by GenericFormBottomSheetSetLDObservers2.
        viewModel?.pageContent?.observe(viewLifecycleOwner) {
            GenericFormBottomSheetSetLDObservers2(this).invoke(it)
        }

        // Once the overlay goes, what it hid shows again.
        viewModel?.overlayLiveData?.observe(viewLifecycleOwner) {
            GenericFormBottomSheetSetLDObservers3(this).invoke(it)
            // Posted, so SheetVisibilityAction runs after the current overlay update has been
            // applied.
            view?.post(SheetVisibilityAction(this))
        }

        // New items are appended at the end: with 5 items the batch is inserted at position 5.
        viewModel?.addItemsLD?.observe(viewLifecycleOwner) { addSnippetData ->
            addSnippetData?.let { addSnippetData ->
                val position = adapter?.itemCount ?: 0
                adapter?.addItems(position, addSnippetData)
            }
        }

        viewModel?.customOverlayLiveData?.observe(viewLifecycleOwner) {
            showCustomErrorState(it)
        }

        // The overlay takes clicks only when the value is true; null counts as false.
        viewModel?.shouldShowOverlayCrossLD?.observe(viewLifecycleOwner) { shouldShow ->
            nitroOverlay.isClickable = shouldShow == true
        }

        viewModel?.horizontalBottomButtons?.observe(viewLifecycleOwner) { buttons ->
            horizontalButtonsLayout.visibility = if (buttons == null) View.GONE else View.VISIBLE
        }

        // The view model sends the left and the right button of the pair apart; a sheet without
        // them gets null, which leaves the single bottom button in place.
        viewModel?.horizontalBottomButtonLD?.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            bottomButton.visibility = View.GONE
            horizontalButtonsLayout.visibility = View.VISIBLE

            // Fills the left button of the horizontal pair.
            GenericFormBottomSheetSetLDObservers8(this).invoke(it)
        }

        viewModel?.horizontalBottomButton2LD?.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            bottomButton.visibility = View.GONE
            horizontalButtonsLayout.visibility = View.VISIBLE

            // Fills the right button of the pair.
            RightBottomButtonObserver(this).invoke(it)
        }

        // New button data ends any submit in progress: the spinner that handleClickAction showed
        // is hidden according to the same flags.
        viewModel?.bottomButtonLD?.observe(viewLifecycleOwner) { data ->
            BottomButtonObserver(this).invoke(data)
            if (useSecondButton) {
                progress1.visibility = View.GONE
            }
            if (showPrimaryProgress) {
                progress.visibility = View.GONE
            }
        }

        viewModel?.bottomButton2LD?.observe(viewLifecycleOwner) { data ->
            SecondBottomButtonObserver(this).invoke(data)
            if (useSecondButton) {
                progress1.visibility = View.GONE
            }
            if (showPrimaryProgress) {
                progress.visibility = View.GONE
            }
        }

        // Both buttons share one enabled state.
        viewModel?.bottomButtonEnabledLD?.observe(viewLifecycleOwner) { result ->
            bottomButton.isEnabled = result
            bottomButton2.isEnabled = result
        }

        viewModel?.radioButtonStateChangeLD?.observe(viewLifecycleOwner) {
            updateRadio7ButtonState()
        }

        viewModel?.radioButtonType6StateChangeLD?.observe(viewLifecycleOwner) {
            // A type-6 radio change re-attaches the button listeners, which also restores any a
            // submit removed.
            setClickListeners()
        }

        viewModel?.resolveClickAction?.observe(viewLifecycleOwner) {
            onResolveClickAction(it)
        }

        // The strip is shown and filled only for TabSnippetType5Data; any other or missing data
        // hides it.
        viewModel?.bottomSheetTabLD?.observe(viewLifecycleOwner) {
            val tabSnippetData = it?.tabSnippet?.snippetData as? TabSnippetType5Data
            if (tabSnippetData == null) {
                tabSnippet?.visibility = View.GONE
            } else {
                tabSnippet?.visibility = View.VISIBLE
                tabSnippet?.setData(tabSnippetData)
            }
        }

        viewModel?.bottomStickySnippet?.observe(viewLifecycleOwner) {
            GenericFormBottomSheetSetLDObservers17(this).invoke(it)
        }

        // The emitted value is a view. The list scrolls to the adapter position of the row
        // containing it, and nothing happens when the view is not inside a row of this list.
        viewModel?.scrollToFieldLD?.observe(viewLifecycleOwner) { position ->
            position?.let { recyclerView.findContainingItemView(it)?.let { item -> recyclerView.smoothScrollToPosition(recyclerView.getChildAdapterPosition(item)) } }
        }

        // bottomSheetData cannot be null here: a null value makes both checks above true and
        // returns early. This call starts the first load and must come after the observers are
        // attached.
        viewModel?.loadBottomSheetContent(bottomSheetData!!)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a RESULT_OK result for this sheet's contact request code is handled. A contact with
        // both values non-empty is passed to the first FormFieldDataType2 row as a ContactSelected
        // payload.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            takeIf { isAdded }?.activity
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.also { activity ->
                    val pair = getContactFromIntent(intent, WeakReference(activity))
                    if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
                        val index =
                            adapter?.items?.indexOfFirst { it is FormFieldDataType2 } ?: 0
                        adapter?.notifyItemChanged(
                            index,
                            FormFieldType2VR.Payload.ContactSelected(pair, requestTag, pageTypeIdSecondary)
                        )
                    }
                }
        } else if (requestCode == 111) {
            // For request code 111, the sticky container fades in whatever the result code, as
            // long as the activity is alive. The sticky data is sent to the host again only on
            // RESULT_OK.
            takeIf { isAdded }?.activity
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.also { animateBottomSticky(BottomSheetBehavior.STATE_EXPANDED) }
            viewModel?.bottomStickySnippet?.value?.let {
                val result = if (resultCode == Activity.RESULT_OK) it else null
                result?.also {
                    setBottomStickySnippet(it)
                }
            }
        } else if (requestCode == SelectCountryCodeActionData.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (
                intent?.extras?.getSerializable(
                    SelectCountryCodeActionData.RESULT_DATA_KEY
                ) as? SelectCountryCodeActionResultData
                )?.countryId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style must be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EditTextBottomSheet)
        val lifecycle = lifecycle
        // The observer keeps only a weak reference to this lifecycle.
        lifecycleObserver.lifecycleRef =
            WeakReference(lifecycle)
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with AppTheme wrapped around the activity context, so the layout's atoms
        // resolve that theme's attributes.
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.layout_generic_form_bottomsheet,
            container
        )
        ViewUtils.applyCornerRadius(
            ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
            0,
            view
        )
        // The dialog exists by this point, so the show listener is attached before the dialog is
        // shown.
        dialog?.setOnShowListener(BottomSheetShowListener())
        return view
    }

    override fun onDestroy() {
        // Cleanup mirrors onCreate and onActivityCreated: the lifecycle observer, the event-bus
        // observer and the host's sticky snippet are all released.
        lifecycle.removeObserver(lifecycleObserver)
        EventBusImpl.observers[GenericFormEvent::class.java.canonicalName]
            ?.remove(
                observer
            )
        (context as? BottomStickyHost)?.detachBottomStickySnippet()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only READ_CONTACTS is looked at. A result that does not contain it leaves pendingAction
        // untouched.
        val indexOfContact = permissions.indexOfFirst {
            it == "android.permission.READ_CONTACTS"
        }
        if (indexOfContact != Int.MIN_VALUE && indexOfContact != -1) {
            // The pending action runs only for request code 9, with the contacts grant equal to
            // PERMISSION_GRANTED (0), and while the activity is alive.
            if (requestCode == 9 && grantResults[indexOfContact] == 0) {
                takeIf { isAdded }?.activity
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.also {
                        handleActionFlow(pendingAction, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
                    }
            }
            // Cleared whether the permission was granted or denied, so a pending action is
            // attempted at most once.
            pendingAction = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rootView = view.findViewById<ConstraintLayout>(R.id.root)
        rootView?.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_pico)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        // Most views are looked up under dataContainer; the tab strip, sticky views and horizontal
        // buttons are looked up from the root view.
        bottomButton = dataContainer.findViewById(R.id.bottom_button)
        titleSubtitleContainer = dataContainer.findViewById(R.id.titleSubtitleContainer)
        bottomButton2 = dataContainer.findViewById(R.id.bottom_button2)
        gbsCustomErrorOverlay = dataContainer.findViewById(R.id.gbs_custom_error_overlay)
        nitroOverlay = dataContainer.findViewById(R.id.gbs_overlay)
        header = dataContainer.findViewById(R.id.header)
        progress = dataContainer.findViewById(R.id.progress)
        recyclerView = dataContainer.findViewById(R.id.recycler_view)
        rvContainer = dataContainer.findViewById(R.id.rv_container)
        backButton = header.findViewById(R.id.backButton)
        closeButton = header.findViewById(R.id.closeButton)
        subtitleView = header.findViewById(R.id.subtitle)
        titleView = header.findViewById(R.id.title)
        progress1 = dataContainer.findViewById(R.id.progress_1)
        coordinator = view.findViewById(R.id.bts_coordinator)
        container = dataContainer.findViewById(R.id.container)
        separator = dataContainer.findViewById(R.id.separator)
        pageLoaderContainer = dataContainer.findViewById(R.id.page_loader_container)
        tabSnippet = view.findViewById(R.id.tabType5)
        bottomStickyLayout = view.findViewById(R.id.bottom_sticky_snippet)
        bottomStickySeparator = view.findViewById(R.id.bottom_sticky_snippet_separator)
        bottomStickyContainer = view.findViewById(R.id.bottom_sticky_snippet_container)
        horizontalButtonsLayout = view.findViewById(R.id.horizontal_buttons_ll)
        leftBottomButton = view.findViewById(R.id.left_bottom_button)
        rightBottomButton = view.findViewById(R.id.right_bottom_button)
        // Sized after binding, because setBottomSheetHeight reads this view's parent and the sheet
        // type.
        setupBottomSheetHeight()

        /* AUDIO RECORDING + PLAYING */
        audioPlayerViewModel = ViewModelProvider(this)[AudioPlayerViewModel::class.java]
        // The recording view model gets the external cache directory path, null without a context,
        // and a Retrofit service for audio instructions tagged with this sheet's tag.
        audioRecordingViewModel =
            ViewModelProvider(
                this,
                AudioRecordingViewModel.Factory(
                    context?.externalCacheDir?.absolutePath,
                    RetrofitHelper.createService(
                        AudioInstructionApi::class.java,
                        TagRegistry.startTag(commonsTag)
                    )
                )
            )[AudioRecordingViewModel::class.java]
        // An empty listener still consumes taps, so touches on the page loader do not reach the
        // views beneath it.
        pageLoaderContainer.setOnClickListener {
            /* To avoid touch propagation on page loader */
        }
    }

    /** The form's list scrolls only while the sheet's page loader is not covering it. */
    class LayoutManagerCallback(private val sheet: GenericFormBottomSheet) {
        fun canScrollVertically(): Boolean = sheet.pageLoaderContainer.visibility != View.VISIBLE
    }

    /**
     * A sheet that shows its snippets as sections leaves a base gap above each snippet after the
     * first; other sheets add no spacing of their own.
     */
    class SnippetSpacingCallback(private val sheet: GenericFormBottomSheet) : SnippetSpacingDecoration.Callback {
        /**
         * Position 0 and sheets that do not show sections get no extra spacing. Position 3 of a
         * sectioned sheet gets a top gap of sushi_spacing_base pixels.
         */
        override fun getSpacing(position: Int, parent: RecyclerView): Rect? {
            if (sheet.bottomSheetData?.showSnippetAsSections != true || position == 0) return null
            return Rect(0, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0, 0)
        }
    }

    /**
     * The hosting activity can implement this to show the sticky snippet itself.
     * setBottomStickySnippet, bindStickySnippet and request code 111 call attach, and onDestroy
     * calls detach; any other context is ignored.
     */
    interface BottomStickyHost {
        fun detachBottomStickySnippet()
        fun attachBottomStickySnippet(data: BottomStickySnippetData)
    }
}
