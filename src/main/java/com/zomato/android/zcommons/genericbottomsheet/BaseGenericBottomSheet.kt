/*
 * Shows a `GenericBottomSheetData` payload as a bottom sheet dialog: a header, a `RecyclerView` of
 * snippets, bottom buttons and texts, a snackbar and a loading or error overlay. `newInstance`
 * stores the data in the arguments, and `onCreate` reads it back and picks a style.
 * `createCommonsKitView` builds the view model. `onViewCreated` binds the views, subscribes to the
 * view model's LiveData and sets up the list, then either loads a top background image or calls
 * `setupViewElements` to start loading content. Button taps go through `handleClickAction`, which
 * dismisses the sheet, passes form values to the listener found in `onAttach`, and resets the
 * `TagRegistry` entry for `commonsTag`.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.android.zcommons.genericForm.UiUpdateObserver
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.home.ui.HomeEventObserver
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.jalmevel.mxdiningv2.login.ui.fragments.CallbackObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.bottomsheets.BottomSheetHost
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.RvChange
import com.zomato.android.zcommons.utils.ViewUtils2
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.textfield.CheckableFormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.BottomSheetUtils
import com.zomato.ui.lib.utils.GenericBottomSheetSpacingProvider
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.organisms.snippets.helper.AdapterBorderLookup
import java.lang.ref.WeakReference
import com.zomato.ui.lib.utils.RecyclerViewUtils
import com.zomato.ui.lib.utils.ViewRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.zimageloader.ZImageLoader

/**
 * Subclasses can override the view model source, snippet renderers, click handling, tracking and
 * the content hooks. `onAttach`, `onCreateView` and `show` are final.
 */
open class BaseGenericBottomSheet : CommonsKitBottomSheetProviderFragment() {

    companion object {

        /**
         * These type strings are compared with `sheetData.type` in `setupViewElements` and
         * `onBottomButtonChanged` to choose the minimum list height, the height ratio and the
         * button margins.
         */
        const val CALL_MASKING_TYPE = "call_masking_bottom_sheet"
        const val CUSTOMER_NUMBER_SHARING_TYPE = "customer_number_sharing"
        const val OFFER_INFO_TYPE = "offer_info"
        const val UNLOCK_PRO_PLUS_TYPE = "UNLOCK_PRO_PLUS_INTERSTITIAL"

        const val GIFT_CARD_TYPE = "gift_card"
        const val GOLD_TYPE = "gold"
        const val WALLET_AUTOPAY_CANCEL_TYPE = "wallet_autopay_cancel"

        const val DYNAMIC_TYPE = "dynamic"

        /**
         * Evaluated once, when the companion object is initialised. Integer arithmetic truncates,
         * so a 2001 px screen gives 2001 * 30 / 100 = 600 px. `setupViewElements` applies it as
         * the list's minimum height for types outside the wrapped-height group.
         */
        val minimumHeight = AtomicViewUtils.getScreenHeight() * 30 / 100

        /**
         * The data goes under "init_model", the key that `onCreate` reads, and the tag goes under
         * "KeyCommonsTag". Both values must be `Serializable` to survive in the bundle.
         */
        fun newInstance(
            genericBottomSheetData: GenericBottomSheetData,
            bottomSheetCommonsTag: String?
        ): BaseGenericBottomSheet {
            val bottomSheet = BaseGenericBottomSheet()
            Bundle().apply {
                putSerializable("init_model", genericBottomSheetData)
                putSerializable("KeyCommonsTag", bottomSheetCommonsTag)
            }.also { bottomSheet.arguments = it }

            return bottomSheet
        }

        @JvmStatic
        fun getVisibleHeight(view: View): Int {
            // Hidden views, whether `INVISIBLE` or `GONE`, count as 0, so `postDelayedRefresh`
            // subtracts only the chrome that actually takes space on screen.
            return if (view.visibility == View.VISIBLE) AtomicViewUtils.getOuterHeight(view) else 0
        }
    }

    open val snippetList: ArrayList<Any?>
        get() {
            // Empty when no view model is set, for example when initViewModel dismissed the sheet
            // for lacking data.
            val viewModel = getViewModel() ?: return ArrayList()
            // Builds a fresh list on every access from the view model's renderers plus an
            // `EmptySnippetVR`. `onViewCreated` reads it once to create the adapter.
            return ArrayList(ViewRendererUtils.getSnippetRenderers(viewModel, listOf(EmptySnippetVR())))
        }

    /**
     * Every read of the view model in the class goes through this method, so an override changes
     * which LiveData `onViewCreated` observes and what `setupViewElements` loads.
     */
    open fun getViewModel(): BaseGenericBottomSheetVM? {
        return viewModel
    }

    /**
     * All `lateinit` view fields are assigned in `onViewCreated`. Touching them earlier, for
     * example from `bindHeader` or `showOverlay`, throws `UninitializedPropertyAccessException`.
     */
    lateinit var gbsOverlay: BaseNitroOverlay<NitroOverlayData>
    lateinit var nitroZSeparator: NitroZSeparator
    lateinit var overlayCrossButton: ZIconFontTextView
    lateinit var recyclerView: RecyclerView

    lateinit var snackBarContainer: FrameLayout

    /**
     * Despite its name, this holds the `header_layout` view, not the fragment's root view.
     * `bindHeader` toggles its visibility.
     */
    lateinit var root: ConstraintLayout

    lateinit var subtitle: ZTextView
    lateinit var title: ZTextView
    lateinit var genericHeaderContainer: FrameLayout
    lateinit var headerLayout: View
    lateinit var topBgImage: ZRoundedImageView
    lateinit var bottomBgImage: ZRoundedImageView
    lateinit var horizontalButtonsLayout: LinearLayout
    lateinit var leftBottomButton: View
    lateinit var rightBottomButton: View
    lateinit var bottomContainer: LinearLayout

    /**
     * Set in `onCreate`. It stays null when neither the saved state nor the arguments hold a
     * `GenericBottomSheetData`, and in that case `setupViewElements` dismisses the sheet.
     */
    var sheetData: GenericBottomSheetData? = null
    /**
     * Created in `onViewCreated` and mutated by the `pageRvPayload` observer. It is null before
     * the view exists.
     */
    var adapter: UniversalAdapter? = null
    private var viewModel: BaseGenericBottomSheetVM? = null
    /**
     * Resolved in `onAttach`. It stays null when neither the parent fragment nor the activity
     * implements `GenericBottomSheetListener`, and `send_back_result` then only dismisses.
     */
    var listener: GenericBottomSheetListener? = null

    /**
     * Reused by the layout manager's `smoothScrollToPosition` override, which resets its target
     * position on each call.
     */
    lateinit var smoothScroller: BottomSheetSmoothScroller

    /**
     * Holds the last non-null button data bound by `onBottomButtonChanged`.
     */
    var bottomButtonData: ButtonData? = null
    open val isFullHeightSheet = true
    /**
     * Keyed by form field id. The `LinkedHashMap` keeps registration order, so `send_back_result`
     * builds its form data in the same order the fields were registered.
     */
    val formFieldValues: MutableMap<String, FormFieldData> = LinkedHashMap()
    open fun createInteractionProvider(): IBaseCommonSnippetInteractionProvider {
        // `requireActivity` throws if the fragment is not attached. `initViewModel` calls this
        // only while it builds the view model factory.
        return BaseCommonsSnippetInteraction(commonsTag, requireActivity(), "key_interaction_source_generic_bottomsheet")
    }

    /**
     * Runs delayed `dismiss` actions on the main thread. Pending messages are cleared before each
     * new delayed dismiss and in `onDestroy`.
     */
    private val dismissHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    val bgImageLoadingHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Maximum sheet height as a fraction of screen height. `setupViewElements` raises it to 0.9 or
     * 1.0 for some types. With a 2000 px screen, 0.8 caps the sheet at 1600 px in
     * `postDelayedRefresh`.
     */
    var bottomSheetHeightRatio: Double = 0.8
    val cornerRadius: Float = 90f
    val defaultScale: Float = 1f
    /**
     * Overwritten on every `dismissSafely` call, even when the activity is gone and no dismiss
     * happens. A bare `dismissSafely()` sets it to false.
     */
    protected var isDismissable = true
    /**
     * When true, the sheet background becomes transparent, `postDelayedRefresh` waits 250 ms
     * instead of 100 ms, and the top-image translation logic is enabled.
     */
    var transparentBackground = false

    /** The sheet lays itself out around its top image while that image is shown (transparent background). */
    val isTopImageScaleMode: Boolean
        get() = transparentBackground

    /** Scrolls the list to its last item. */
    fun scrollToBottom() {
        val count = adapter?.itemCount ?: 0
        // An empty or missing adapter skips the call, so `scrollToPosition(-1)` is never
        // requested.
        if (count > 0) recyclerView.scrollToPosition(count - 1)
    }

    lateinit var bottomSheetSnackbar: ZTextView

    lateinit var bottomButton: View
    lateinit var bottomButton2: View
    lateinit var bottomText: ZTextView
    lateinit var bottomText1: ZTextView
    lateinit var container: FrameLayout
    lateinit var crossButton: ZIconFontTextView
    lateinit var crossButtonContainer: FrameLayout
    lateinit var dataContainer: LinearLayout

    open fun setViewModel(viewModel: BaseGenericBottomSheetVM?) {
        this.viewModel = viewModel
    }

    // Dismisses the sheet unless the host activity is already gone
    fun dismissSafely(isDismissable: Boolean = false, allowStateLoss: Boolean? = false) {
        this.isDismissable = isDismissable
        val activity = activity
        // The activity counts as gone only when it is null, or when it is both finishing and
        // destroyed. A finishing activity that is not yet destroyed still gets the dismiss call.
        val isActivityGone = activity == null || (activity.isFinishing && activity.isDestroyed)
        if (!isActivityGone) {
            // A null `allowStateLoss` is treated like false and uses the plain `dismiss`.
            if (allowStateLoss == true) {
                dismissAllowingStateLoss()
            } else {
                dismiss()
            }
        }
    }

    fun bindHeader(header: GenericBottomSheetData.Header?) {
        AtomicViewUtils.setTextData(
            title,
            ZTextData.create(26, header?.title)
        )

        AtomicViewUtils.setTextData(
            subtitle,
            ZTextData.create(13, header?.subtitle, colorRes = R.color.sushi_grey_700)
        )
        // The header is hidden whenever the title is missing, even if a subtitle is present. A
        // null header hides it as well.
        root.visibility = if (header?.title != null) View.VISIBLE else View.GONE
    }

    fun showOverlay(overlayData: NitroOverlayData, toShowRecyclerView: Boolean) {
        // The overlay always takes the page background colour, from `pageBgColor` or white.
        overlayData.setBackgroundColor(getPageBgColor())
        gbsOverlay.apply {
            setItem(overlayData)
            when (overlayData.getOverlayType()) {
                // Overlay types 1 and 2 make the list `INVISIBLE` rather than `GONE`, so it keeps
                // its layout space while the overlay covers it.
                1 -> {
                    recyclerView.visibility = View.INVISIBLE
                    gbsOverlay.visibility = View.VISIBLE
                }
                2 -> {
                    recyclerView.visibility = View.INVISIBLE
                    gbsOverlay.visibility = View.VISIBLE
                }
                else -> {
                    // For any other type the overlay is removed. The list is made visible only on
                    // request, and otherwise keeps whatever visibility it had.
                    if (toShowRecyclerView) {
                        recyclerView.visibility = View.VISIBLE
                    }
                    gbsOverlay.visibility = View.GONE
                }
            }
        }
    }

    open fun initViewModel() {
        // With neither static items nor an API URL there is nothing to show, so the sheet
        // dismisses itself and no view model is created. `getViewModel` then stays null, and the
        // observers in `onViewCreated` are skipped.
        if (sheetData?.items == null && sheetData?.apiData?.url == null) {
            dismissSafely()
            return
        }
        // Scoped to this fragment. The factory runs only when no `BaseGenericBottomSheetVMImpl`
        // exists yet for this owner, so a recreated fragment reuses the existing instance.
        val viewModelProvider: ViewModelProvider = ViewModelProvider(
            this,
            BaseGenericBottomSheetVMImpl.BottomSheetViewModelFactory(
                sheetData,
                createInteractionProvider()
            )
        )
        setViewModel(viewModelProvider.get(BaseGenericBottomSheetVMImpl::class.java))
    }

    fun setupButtonClick(buttonData: ButtonData, button: View) {
        // No click listener is set when `clickAction` is null. On tap, tracking runs first, then
        // the primary action, then each secondary action.
        buttonData.clickAction?.let { clickAction ->
            button.setOnClickListener {
                trackButtonTap(buttonData)
                handleClickAction(clickAction)
                // Secondary click actions run in list order after the primary one.
                buttonData.secondaryClickActions?.forEach { handleClickAction(it) }
            }
        }
    }

    open fun handleClickAction(actionItemData: ActionItemData) {
        // Only unhandled action types reset the tag after the switch
        var shouldResetTagRegistry = true
        // Actions that already handled the tag themselves set the flag to false, so the reset at
        // the end runs only for unmatched types.
        when (actionItemData.actionType) {
            "send_back_result" -> {
                shouldResetTagRegistry = false
                // Runs only when a listener exists, so `returnData` is null when there is no
                // listener, and the tag is then reset below.
                val returnData = listener?.run {
                    val actionData = actionItemData.actionData as? ActionItemData
                    val formData: MutableMap<String, String?> = mutableMapOf()
                    for ((key, value) in formFieldValues) {
                        // `TextFieldData` contributes its text, and `ImageTextSnippetDataType5`
                        // contributes its value. Any other registered type, such as a checkbox, is
                        // sent as an empty string.
                        formData[key] = when (value) {
                            is TextFieldData -> value.text?.text
                            is ImageTextSnippetDataType5 -> value.value
                            else -> ""
                        }
                    }
                    onFormValuesSubmitted(formData)
                    onSendBackResult(actionData)
                }

                // The safe-call chain yields null when the activity is missing, so the tag resets
                // only when the fragment is added and the activity is neither finishing nor
                // destroyed. The same check is used in the other branches.
                if (returnData == null && isAdded && activity?.isFinishing?.or(activity?.isDestroyed as Boolean)?.let { !it } == true) {
                    TagRegistry.resetTag(commonsTag)
                }
                dismissSafely(allowStateLoss = true)
            }

            "dismiss_page" -> {
                shouldResetTagRegistry = false
                // The sheet is dismissed before the nested action runs, so that action executes
                // with the sheet already closing.
                dismissSafely(allowStateLoss = true)
                val actionData = actionItemData.actionData as? ActionItemData

                // A nested action other than `mask_call` is handled recursively and follows its
                // own branch rules for the tag reset. A nested `mask_call` only resets the tag
                // here.
                if (actionData?.actionType?.equals("mask_call") != true) {
                    (actionItemData.actionData as? ActionItemData)?.let { handleClickAction(it) }
                } else {
                    if (isAdded && activity?.isFinishing?.or(activity?.isDestroyed as Boolean)?.let { !it } == true) {
                        TagRegistry.resetTag(commonsTag)
                    }
                }
            }

            "dismiss" -> {
                shouldResetTagRegistry = false
                val dismissActionData = actionItemData.actionData as? DismissActionData
                // Dismissal comes first, then the optional success action is resolved through
                // `handleActionFlow`.
                val action = Runnable {
                    dismissSafely(allowStateLoss = true)
                    dismissActionData?.successAction?.let {
                        handleActionFlow(it, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
                    }
                }

                // The delay is in seconds. For example, a delay of 2 posts the action after 2 *
                // 1000 = 2000 ms. Earlier pending dismisses are dropped, so only the latest one
                // runs. The `return` skips the immediate run.
                dismissActionData?.delay?.let {
                    dismissHandler.removeCallbacksAndMessages(null)
                    dismissHandler.postDelayed(action, (it * 1000).toLong())
                    return
                }
                action.run()
            }

            "mask_call" -> {
                shouldResetTagRegistry = false
                if (isAdded && activity?.isFinishing?.or(activity?.isDestroyed as Boolean)?.let { !it } == true) {
                    TagRegistry.resetTag(commonsTag)
                }
            }

            else -> {
            }
        }
        // Reached only for action types not matched above. The same alive-activity check guards
        // the reset.
        if (shouldResetTagRegistry && isAdded && activity?.isFinishing?.or(activity?.isDestroyed as Boolean)?.let { !it } == true) {
            TagRegistry.resetTag(commonsTag)
        }
    }

    fun setupViewElements() {
        // This check repeats the one in `initViewModel`, and here the empty case is also logged
        // through `RequestHeaders.provider` when one exists.
        if (sheetData?.items == null && sheetData?.apiData?.url == null) {
            dismissSafely()
            RequestHeaders.provider?.logException(Throwable("Generic bottom sheet opened with no data where type is ${sheetData?.type} and header title is ${sheetData?.header?.title?.text}"))
            return
        }

        // Must run before the overlay-cross block below, because the separator there depends on
        // the header visibility set by `bindHeader`.
        bindHeader(sheetData?.header)

        // The header background changes only when the colour resolves. Otherwise the layout's own
        // colour stays.
        context?.let { AtomicViewUtils.resolveColorWithAlpha(it, sheetData?.header?.bgColor)?.let { color -> root.setBackgroundColor(color) } }

        overlayCrossButton.setOnClickListener { dismissSafely() }

        // The sheet layout, the height ratio and the impression event are applied only when a view
        // model exists.
        if (getViewModel() != null) {
            // A null type becomes "" and so falls into the `else` branch, which applies the 30%
            // minimum height.
            val sheetType = sheetData?.type ?: ""

            when (sheetType) {
                OFFER_INFO_TYPE, CALL_MASKING_TYPE, UNLOCK_PRO_PLUS_TYPE, CUSTOMER_NUMBER_SHARING_TYPE, WALLET_AUTOPAY_CANCEL_TYPE, DYNAMIC_TYPE, "wrapped_height_sheet" -> {
                }
                else -> recyclerView.minimumHeight = minimumHeight
            }

            // Types not listed keep the current ratio, which is 0.8 by default.
            when (sheetType) {
                GIFT_CARD_TYPE -> bottomSheetHeightRatio = 0.9
                GOLD_TYPE -> bottomSheetHeightRatio = 1.0
                "location_city" -> bottomSheetHeightRatio = 1.0
            }

            val bgColor = if (transparentBackground) {
                ResourceUtils.getColor(R.color.color_transparent)
            } else {
                getPageBgColor()
            }

            // The dismiss callback checks that the fragment is still added and the activity alive,
            // and it passes `isDismissable = true`.
            BottomSheetUtils.configureBottomSheet(
                dialog,
                dataContainer,
                crossButtonContainer,
                crossButton,
                bgColor,
                {
                    if (isAdded && activity?.takeIf { !it.isFinishing && !it.isDestroyed } != null) {
                        dismissSafely(isDismissable = true)
                    }
                }
            )

            RequestHeaders.provider?.let { provider ->
                provider.getTracker()
                // The impression event is sent only when a `RequestHeaders` provider is installed.
                TrackingDispatcher.trackEvent(sheetData, "impression", null, null, null)
            }
        }
        // Starts the content load. Its results arrive through the LiveData observed in
        // `onViewCreated`.
        getViewModel()?.loadBottomSheetContent(sheetData)

        // Cross-button visibility is changed only when the data sets `shouldShowOverlayCross`. The
        // overlay cross is hidden in both branches.
        sheetData?.shouldShowOverlayCross?.let { showOverlayCross ->

            val shouldShowHeaderSeparator = sheetData?.shouldShowHeaderSeparator ?: true

            overlayCrossButton.visibility = View.GONE
            when {
                showOverlayCross -> {
                    crossButtonContainer.visibility = View.VISIBLE
                    crossButton.visibility = View.VISIBLE

                    // The separator shows only when there is no top image, the separator flag is
                    // not false (null counts as true) and the header is visible.
                    nitroZSeparator.visibility = if (sheetData?.topBgImage == null && shouldShowHeaderSeparator &&
                        root.visibility == View.VISIBLE
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // With the cross row shown, the container padding is cleared to 0 on every
                    // side.
                    container.setPadding(0, 0, 0, 0)
                }

                else -> {
                    crossButtonContainer.visibility = View.GONE
                    crossButton.visibility = View.GONE
                    nitroZSeparator.visibility = View.GONE
                }
            }
        }

        // Page load actions run only when the fragment is added and the activity is alive.
        sheetData?.pageLoadAction?.let { pageLoadAction ->
            if (isAdded && activity?.takeIf { !it.isFinishing && !it.isDestroyed } != null) {
                handleActionFlow(pageLoadAction, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
            }
        }
    }

    private fun getPageBgColor(): Int {
        // Falls back to white when there is no context or `pageBgColor` does not resolve.
        return context?.let { AtomicViewUtils.resolveColorWithAlpha(it, sheetData?.pageBgColor) } ?: ResourceUtils.getColor(
            R.color.sushi_white
        )
    }

    fun registerFormField(formField: FormFieldData) {
        // A field without an id is never recorded, so it never reaches `send_back_result`.
        if (formField.id == null) {
            return
        }
        when {
            // Checkbox and text fields are always stored, and a later registration with the same
            // id replaces the earlier one.
            formField is CheckBoxModel -> {
                formFieldValues[NullSafeUtils.nullToEmpty(formField.id)] = formField
            }

            formField is TextFieldData -> {
                formFieldValues[NullSafeUtils.nullToEmpty(formField.id)] = formField
            }

            formField is CheckableFormFieldData -> {
                val id = NullSafeUtils.nullToEmpty((formField as? CheckableFormFieldData)?.id)
                // A checkable field is kept only while it is selected and is removed when it is
                // deselected. A non-checkable field leaves the map unchanged. Types not matched
                // here are not recorded.
                if ((formField as? CheckableFormFieldData)?.checkable == true && (formField as? CheckableFormFieldData)?.isSelected == true) {
                    formFieldValues[id] = formField
                } else if ((formField as? CheckableFormFieldData)?.checkable == true) {
                    formFieldValues.remove(id)
                }
            }
        }
    }

    fun postDelayedRefresh() {
        // Runs after a delay so that the view has been measured. The view is read again inside the
        // callback because it may be gone by then.
        view?.postDelayed(
            {
                val view = view
                if (view != null) {
                    val totalHeight: Int = view.height
                    val maxHeight = (AtomicViewUtils.getScreenHeight() * bottomSheetHeightRatio).toInt()
                    // Example: on a 2000 px screen at ratio 0.8 the cap is 1600. A 1900 px sheet
                    // with a 150 px button, a 200 px header, hidden extras and 50 px list margins
                    // gives the list 1600 - 150 - 200 - 50 = 1200 px.
                    if (totalHeight > maxHeight) {
                        val bottomButtonHeight = getVisibleHeight(bottomButton)
                        val bottomButton2Height = getVisibleHeight(bottomButton2)
                        val headerHeight = getVisibleHeight(headerLayout)
                        val crossButtonHeight = getVisibleHeight(crossButtonContainer)
                        val bottomTextHeight = getVisibleHeight(bottomText)
                        val bottomText1Height = getVisibleHeight(bottomText1)
                        val genericHeaderHeight = getVisibleHeight(genericHeaderContainer)
                        // The outer height minus the measured height leaves only the list's
                        // vertical margins.
                        val rvMargins = AtomicViewUtils.getOuterHeight(recyclerView) - recyclerView.measuredHeight
                        LayoutUtils.setViewHeight(
                            recyclerView,
                            maxHeight - bottomButtonHeight - bottomButton2Height - headerHeight - crossButtonHeight -
                                bottomText1Height - bottomTextHeight - genericHeaderHeight - rvMargins
                        )
                    } else {
                        // Below the cap, the list wraps its content, undoing any earlier fixed
                        // height.
                        LayoutUtils.setViewHeight(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }

                    // The fragment view's parent is the sheet container that `BottomSheetBehavior`
                    // controls. Skipping the collapsed state means a drag down goes straight to
                    // hidden.
                    val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view.parent as View)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetBehavior.skipCollapsed = true

                    // Applies only in top-image scale mode, that is, with a transparent background
                    // and a top image.
                    val topBgImage = sheetData?.topBgImage?.takeIf { isTopImageScaleMode }
                    if (topBgImage != null) {
                        val width = AtomicViewUtils.getScreenWidth()
                        // Example: a 1080 px screen and aspect ratio 1.5 give 720 px. With a 500
                        // px list, the sheet moves down 220 px, and the bottom image and bottom
                        // container move up 220 px to stay where they were.
                        val imageHeight = (width / (topBgImage.aspectRatio ?: 1.0f)).toInt()
                        val totalConsumedHt = AtomicViewUtils.getOuterHeight(recyclerView)
                        if (imageHeight > totalConsumedHt) {
                            val scrollAmount = (imageHeight - totalConsumedHt).toFloat()
                            view.translationY = scrollAmount
                            bottomBgImage.translationY = -scrollAmount
                            bottomContainer.translationY = -scrollAmount
                        }
                    }
                }
            },
            if (transparentBackground) 250L else 100L
        )
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment takes precedence over the activity. If neither implements the
        // interface, the listener is null.
        listener = (parentFragment as? GenericBottomSheetListener) ?: activity as? GenericBottomSheetListener
    }

    /**
     * Hook called at the end of every `onBottomButtonChanged`, including when the button is
     * removed.
     */
    open fun onContentReady() {
    }

    override fun onDestroy() {
        // Drops pending delayed dismisses so they cannot run against a destroyed fragment.
        dismissHandler.removeCallbacksAndMessages(null)
        (context as? BottomSheetHost)?.let { it.onBottomSheetDestroyed() }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state is read first. The arguments are used as a fallback for the key.
        sheetData = (savedInstanceState?.getSerializable("init_model") ?: arguments?.getSerializable("init_model")) as? GenericBottomSheetData
        // Only an explicit false selects the light style. Null or true uses the dark style.
        if (sheetData?.useDarkBackground == false) {
            setStyle(STYLE_NORMAL, R.style.EditTextBottomSheet)
        } else {
            setStyle(STYLE_NORMAL, R.style.EditTextDarkBottomSheet)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The passed inflater is not used. The layout is inflated through an `AppTheme` wrapper
        // around the activity.
        val ctw = ContextThemeWrapper(activity, R.style.AppTheme)
        val view: View = View.inflate(ctw, R.layout.layout_generic_bottomsheet, container)

        AtomicViewUtils.applyOutlineRadius(
            ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
            0,
            view
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetSnackbar = view.findViewById(R.id.bottomSheetSnackbar)
        bottomButton = view.findViewById(R.id.bottom_button)
        bottomButton2 = view.findViewById(R.id.bottom_button_2)
        bottomText1 = view.findViewById(R.id.bottom_text_1)
        bottomText = view.findViewById(R.id.bottom_text)
        container = view.findViewById(R.id.container)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        gbsOverlay = view.findViewById(R.id.gbs_overlay)
        nitroZSeparator = view.findViewById(R.id.nitro_seperator_seperator)
        overlayCrossButton = view.findViewById(R.id.overlay_cross_button)
        // The list, header and bottom views below must exist in `layout_generic_bottomsheet`, or
        // these lookups return null into non-null fields.
        recyclerView = view.findViewById(R.id.recycler_view)
        snackBarContainer = view.findViewById(R.id.snackBarContainer)
        root = view.findViewById(R.id.header_layout)
        subtitle = root.findViewById(R.id.subtitle)
        title = root.findViewById(R.id.title)
        genericHeaderContainer = view.findViewById(R.id.generic_header_container)
        // `View.findViewById` checks the view itself first, so looking up `header_layout` inside
        // `root` yields `root`.
        headerLayout = root.findViewById(R.id.header_layout)
        topBgImage = view.findViewById(R.id.top_bg_image)
        bottomBgImage = view.findViewById(R.id.bottom_bg_image)
        horizontalButtonsLayout = view.findViewById(R.id.horizontal_buttons_ll)
        leftBottomButton = view.findViewById(R.id.left_bottom_button)
        rightBottomButton = view.findViewById(R.id.right_bottom_button)
        bottomContainer = view.findViewById(R.id.bottom_container)

        // The data value is applied as the elevation unchanged. When it is absent, the pico
        // spacing dimension is used.
        val headerElevation = sheetData?.headerElevation?.toFloat() ?: ResourceUtils.getDimension(R.dimen.sushi_spacing_pico)
        root.elevation = headerElevation

        // Makes the dialog resize when the keyboard opens, so text fields in the list stay
        // reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Each observer is attached only when a view model is already set. LiveData delivers
        // values once the view lifecycle reaches STARTED, which is after this method has built the
        // adapter below.
        getViewModel()?.pageContent?.observe(viewLifecycleOwner, BottomSheetObserver(this, 0))
        getViewModel()?.pageRvPayload?.observe(
            viewLifecycleOwner,
            CallbackObserver({ change: RvChange? ->
                adapter?.let { adapter ->
                    for (item in listOfNotNull(change)) {
                        when (item) {
                            is RvChange.ItemInserted -> adapter.insertItem(item.position, item.item)
                            is RvChange.ListUpdate -> adapter.insertItems(item.position, item.itemList)
                            is RvChange.ItemRemoved -> adapter.removeItem(item.position)
                            is RvChange.PayloadUpdate -> adapter.notifyItemChanged(item.position, item.payload)
                            is RvChange.ItemUpdate -> adapter.setItemAt(item.position, item.item)
                            else -> {
                            }
                        }
                    }
                }
            }, 3)
        )

        // UiUpdateObserver's case 1: the overlay
        getViewModel()?.overlayLiveData?.observe(
            viewLifecycleOwner, UiUpdateObserver(this, 1)
        )
        // Later header updates from the view model go through the same `bindHeader` rules as the
        // initial data.
        getViewModel()?.headerDataLD?.observe(
            viewLifecycleOwner,
            CallbackObserver({ header: GenericBottomSheetData.Header? -> bindHeader(header) }, 1)
        )

        getViewModel()?.bottomSheetConfigLD?.observe(
            viewLifecycleOwner,
            HomeEventObserver({
                (it as GenericBottomSheetData.BottomSheetConfigData?)?.let { config ->
                    recyclerView.setPadding(
                        config.getStartPadding()?.let { padding -> AtomicViewUtils.dpToPxInt(padding) } ?: 0,
                        config.getTopPadding()?.let { padding -> AtomicViewUtils.dpToPxInt(padding) } ?: 0,
                        config.getEndPadding()?.let { padding -> AtomicViewUtils.dpToPxInt(padding) } ?: 0,
                        config.getBottomPadding()?.let { padding -> AtomicViewUtils.dpToPxInt(padding) } ?: 0
                    )
                } ?: recyclerView.setPadding(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
            }, 7)
        )

        getViewModel()?.bottomButtonLD?.observe(
            viewLifecycleOwner, CallbackObserver({ buttonData: ButtonData? -> onBottomButtonChanged(buttonData) }, 1)
        )
        getViewModel()?.bottomButton2LD?.observe(
            this.viewLifecycleOwner,
            BottomSheetObserver(this, 1)
        )
        getViewModel()?.horizontalBottomButtons?.observe(
            viewLifecycleOwner,
            BottomSheetObserver(this, 3)
        )
        getViewModel()?.snackBarDataLD?.observe(
            viewLifecycleOwner,
            CallbackObserver({
                // A non-null value shows the snackbar with its title and a resolved background,
                // falling back to blue 050. A null value hides it.
                if (it != null) {
                    snackBarContainer.visibility = View.VISIBLE
                    AtomicViewUtils.setTextData(
                        bottomSheetSnackbar,
                        ZTextData.create(22, it.title, colorRes = R.color.sushi_blue_500)
                    )
                    snackBarContainer.setBackgroundColor(
                        context?.let { context ->
                            AtomicViewUtils.resolveColorWithAlpha(
                                context,
                                it.bgColorData
                            )
                        } ?: ResourceUtils.getColor(R.color.sushi_blue_050)
                    )
                } else {
                    snackBarContainer.visibility = View.GONE
                }
            }, 7)
        )
        getViewModel()?.bottomTextLD?.observe(
            viewLifecycleOwner,
            CallbackObserver({ text: ZTextData? ->
                val data = text as ZTextData
                AtomicViewUtils.setTextData(bottomText, data)
                // The alignment is mapped to a gravity, and the text is centred when no alignment
                // is given.
                bottomText.gravity = data.alignment?.let { AtomicViewUtils.toGravity(it) } ?: Gravity.CENTER
            }, 2)
        )
        getViewModel()?.bottomTextLD1?.observe(
            viewLifecycleOwner,
            BottomSheetObserver(this, 2)
        )

        getViewModel()?.fixRvMargin?.observe(
            viewLifecycleOwner,
            CallbackObserver({
                // Posted so the padding update runs on a later main-thread message, not inside the
                // observer callback.
                bottomContainer.post(BottomPaddingUpdater(this))
            }, 6)
        )

        // Must come after the view model is set, because `snippetList` is empty without one.
        adapter = UniversalAdapter(snippetList)
        smoothScroller = BottomSheetSmoothScroller(this, recyclerView.context)
        recyclerView.layoutManager = object : SpanLayoutConfigGridLayoutManager(
            recyclerView.context,
            spanLayoutConfigProvider = AdapterItemProvider(this@BaseGenericBottomSheet)
        ) {
            // Every smooth scroll reuses the single `BottomSheetSmoothScroller`, retargeted to the
            // requested position.
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }.apply {
            // Child views are returned to the recycled pool when the `RecyclerView` detaches.
            recycleChildrenOnDetach = true
        }

        // The item offsets from every decoration are summed, so spacing comes from both spacing
        // providers together.
        recyclerView.addItemDecoration(SpacingItemDecoration(SpacingConfigProvider(this)))
        recyclerView.addItemDecoration(SpacingItemDecoration(GenericBottomSheetSpacingProvider(adapter = adapter!!)))
        recyclerView.addItemDecoration(BaseDecoration(SnippetHelperCallbacks(this)))
        recyclerView.addItemDecoration(
            BorderDecoration(
                AdapterBorderLookup(
                    adapter,
                    WeakReference(recyclerView.context),
                    ResourceUtils.getColor(R.color.color_transparent)
                )
            )
        )
        recyclerView.adapter = adapter
        RecyclerViewUtils.configureRecyclerView(recyclerView)

        // With a top image, the peek height is set to 0, the header and cross row are hidden, and
        // a bitmap sized screen width by width / aspect ratio is requested (1080 / 1.5 = 720).
        // `setupViewElements` is called directly only when there is no top image.
        sheetData?.topBgImage?.apply {
            view?.let {
                val bottomSheet: View = requireView().parent as View
                BottomSheetBehavior.from(bottomSheet).peekHeight = 0
            }
            root.visibility = View.GONE
            crossButtonContainer.visibility = View.GONE

            ZImageLoader.loadBitmapWithSize(
                context,
                url,
                8,
                AtomicViewUtils.getScreenWidth(),
                (AtomicViewUtils.getScreenWidth().toFloat() / (aspectRatio ?: 1f)).toInt(),
                BitmapLoadCallback(this@BaseGenericBottomSheet),
                null
            )
        } ?: setupViewElements()
    }

    open fun onRvDataLoaded(data: List<UniversalRvData>) {
    }

    fun onBottomButtonChanged(buttonData: ButtonData?) {
        // A null value hides the button. Otherwise missing type and size default to solid and
        // large, and those defaults are written into the passed data.
        if (buttonData == null) {
            bottomButton.visibility = View.GONE
        } else {
            buttonData.type = buttonData.type ?: "solid"
            buttonData.size = buttonData.size ?: "large"
            setupButtonClick(buttonData, bottomButton)
            bottomButtonData = buttonData
            ViewUtils2.bindButton(bottomButton as? ViewGroup, buttonData)
            // Without a second button, this button takes the extra bottom margin, and a scroll to
            // the last item is posted.
            if (getViewModel()?.bottomButton2Exists != true) {
                bottomButton.post { scrollToBottom() }
                (bottomButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            }
            if (sheetData?.type == UNLOCK_PRO_PLUS_TYPE) {
                (bottomButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            }
        }
        onContentReady()
    }

    override fun createCommonsKitView(): CommonsKitTagHolder? {
        // Returns null when `initViewModel` dismissed the sheet for lack of data.
        initViewModel()
        return getViewModel()
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        // Removes any fragment tagged "GenericBottomSheetV2", whatever tag is passed, and adds
        // this one in the same transaction. Committing with state loss allowed avoids the
        // exception thrown after state is saved.
        val prevFragment: Fragment? = manager.findFragmentByTag("GenericBottomSheetV2")
        if (prevFragment != null) {
            ft.remove(prevFragment)
        }
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    open fun trackButtonTap(buttonData: ButtonData) {
        // The tap event is sent only when a `RequestHeaders` provider is installed.
        RequestHeaders.provider?.let { provider ->
            provider.getTracker()
            TrackingDispatcher.trackEvent(buttonData, "tap", null, null, null)
        }
    }
}
