/*
 * Shows a bottom sheet where the user picks filters: a left list of filter containers and a right
 * pane that holds either the selected container's checkbox or radio items or a range bar for
 * slider types. Setup runs in onActivityCreated. It takes the dialog object from filterConfig,
 * wraps it in a FilterStateManager, fills both adapters, selects one container and wires the
 * apply, clear and close controls. Tapping a container swaps selectedContainer and rebuilds the
 * right pane through renderContainerItems. Item changes go through the manager, whose applied-key
 * set is read back for subtitles, the header count and tracking events. Views are bound in
 * onViewCreated, which runs before onActivityCreated, so the view fields are already set when
 * setup uses them.
 */
package com.jalmevel.mxdiningv2.filters

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.decorations.FilterItemDecoration
import com.zomato.android.zcommons.filters.interfaces.AppliedKeysHolder
import com.zomato.android.zcommons.filters.interfaces.FilterStateManager
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterContainerItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.android.zcommons.filters.utils.FilterConfig
import com.zomato.android.zcommons.filters.utils.FilterKeyUtils
import com.zomato.android.zcommons.filters.viewholders.ContainerViewHolder
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar
import com.zomato.android.zcommons.utils.EventTypes
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.ZButtonActionListener
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter.Companion.appendItem
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZButtonItemVR
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.utils.BottomSheetUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR
import com.zomato.zdatakit.utils.Utils

class FilterV14Fragment :
    BaseBottomSheetProviderFragment(),
    ContainerViewHolder.ContainerClickListener,
    ZButtonActionListener {

    /**
     * Adapter for the left pane. It is assigned only inside the setup callback in
     * onActivityCreated, so any earlier access (for example through onContainerClicked or
     * updateContainerSubtitle) throws an uninitialized-property error.
     */
    lateinit var containerAdapter: UniversalAdapter
    /**
     * Adapter for the right pane. renderContainerItems replaces its items, and they are later read
     * back as the search baseline and to find the action button row. The same lateinit rule as
     * containerAdapter applies.
     */
    lateinit var paramDataAdapter: UniversalAdapter
    /**
     * Built in setup from the dialog object. Until then it is null, so the ?. calls on it do
     * nothing and counts fall back to 0.
     */
    var filterDataManager: FilterStateManager? = null
    /**
     * Wraps the manager so trackFilterAction can read the initial and applied keys. It is null
     * whenever the manager is null.
     */
    var filterActionTracker: AppliedKeysHolder? = null
    /**
     * The container whose items fill the right pane. onContainerClicked clears the previous
     * container's isSelectedByUser flag through this field before setting the new one.
     */
    var selectedContainer: FilterObject.FilterContainer? = null
    var typeface: Typeface? = null
    var containerLinearLayout: LinearLayout? = null
    var containerRecyclerViewWrapper: LinearLayout? = null
    var filterVerticalSeparator: View? = null
    var headerTitle: ZTextView? = null

    /**
     * The caller must set this before onActivityCreated. If it is missing, or its container list
     * is null or empty, the sheet closes right after it opens.
     */
    var filterConfig: FilterConfig? = null
    /**
     * Read from the arguments in onCreate. It picks the initially selected container (matched by
     * modelID, ignoring case) and decides which header title and left-pane rule apply.
     */
    var selectedModelId: String? = null

    var crossButton: ZIconFontTextView? = null
    var crossButtonContainer: FrameLayout? = null
    var containerRecyclerView: RecyclerView? = null
    var containerTouchLayer: View? = null
    var rangeBarLayout: LinearLayout? = null
    var paramDataRecyclerView: RecyclerView? = null
    var paramFilterSearchBar: VSearchBar? = null
    var filterContainer: ConstraintLayout? = null
    var applyButton: ZButton? = null
    var clearButton: ZButton? = null
    var filterDivider: View? = null
    var rangeBar: ZVerticalRangeBar? = null
    var rangeBarHeaderLabel: ZTextView? = null
    var rangeBarHeaderTitle: ZTextView? = null

    /**
     * When true, the selected-items section is suppressed even if the container config asks for
     * it. See isSelectedSectionShown.
     */
    var isSelectedSectionDisabled = false

    var previousStartValue = Int.MIN_VALUE
    var previousEndValue = Int.MIN_VALUE

    var selectedFilterItem: FilterObject.FilterItem? = null
    var selectedStartIndex = -1
    var selectedEndIndex = -1

    /**
     * Moves the selection to the tapped container. The old flag is cleared first so only the
     * tapped row ends up flagged. The full refresh redraws both the old and new rows before the
     * right pane is rebuilt for the new container.
     */
    override fun onContainerClicked(container: FilterObject.FilterContainer) {
        selectedContainer?.isSelectedByUser = false
        container.isSelectedByUser = true
        selectedContainer = container
        containerAdapter.notifyDataSetChanged()
        renderContainerItems(container)
    }

    /**
     * Handles taps on the action button row. A remove_filter action unapplies every applied item
     * of the selected container, in both its simple and sectional lists. It then removes those
     * keys from the manager's applied set and refreshes the container subtitle and the button
     * state. Any other action opens its deeplink URL if the action data is a deeplink.
     */
    override fun onActionItemClicked(
        actionItemData: ActionItemData?,
        isBindDataChange: Boolean,
    ) {
        if ("remove_filter" == actionItemData?.actionType) {
            val container = selectedContainer
            if (container != null) {
                // Collects the keys that were unapplied so they can leave the manager's set in one
                // call. Items without a key are still unapplied but are not recorded.
                val appliedKeys = ArrayList<String>()

                // 1. Process Simple Lists
                container.filterItemList?.forEachIndexed { index, item ->
                    if (item.isApplied) {
                        item.isApplied = false
                        item.key?.let { appliedKeys.add(it) }
                        paramDataAdapter.notifyDataSetChanged()
                    }
                }

                // 2. Process Sectional Lists
                container.sectionalFilterList?.forEachIndexed { sectionIndex, section ->
                    section?.filterItemList?.forEachIndexed { itemIndex, item ->
                        if (item.isApplied) {
                            item.isApplied = false
                            item.key?.let { appliedKeys.add(it) }
                            paramDataAdapter.notifyDataSetChanged()
                        }
                    }
                }

                // 3. Update Manager
                filterDataManager?.let { manager ->
                    val remaining = manager.getAppliedKeys()
                    // The keys are removed from the set that getAppliedKeys returns. The listener
                    // then receives the recomputed hasChanges value.
                    remaining.removeAll(appliedKeys)
                    manager.listener?.onHasChangesChanged(manager.hasChanges())
                }

                // 4. Update Subtitle
                val selectedPosition = containerAdapter.items.indexOfFirst { data ->
                    (data as? FilterContainerItemRenderer.Data)?.container?.isSelectedByUser == true
                }
                // The position is that of the left row flagged isSelectedByUser. At that row the
                // subtitle is recounted, and the action button's enabled state follows the new
                // subtitle.
                updateContainerSubtitle(selectedPosition, container)
            }
        } else {
            if (actionItemData?.actionData is DeeplinkActionData) {
                context?.let {
                    // The elvis return leaves the whole method when the deeplink has no URL, so
                    // nothing is opened.
                    Utils.openDeeplink(it,
                            (actionItemData.actionData as? DeeplinkActionData)?.url ?: return)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Setup callback. It runs only with a non-null dialog object whose container list is not
        // empty, which guarantees that the get(0) fallback below finds a container.
        val onReady: (SearchData.FilterDialogObject) -> Unit = { deepCopy ->

            filterDataManager = FilterStateManager(deepCopy, FilterSelectionHandler(this))

            filterActionTracker = filterDataManager?.let { manager ->
                AppliedKeysHolder(
                    manager
                )
            }

            containerRecyclerView?.layoutManager = LinearLayoutManager(context)
            containerAdapter = UniversalAdapter(arrayListOf(FilterContainerItemRenderer(this)))
            containerRecyclerView?.adapter = containerAdapter

            containerTouchLayer?.setOnTouchListener { _, _ -> true }

            // Initialize Param Data RV
            paramDataRecyclerView?.layoutManager = LinearLayoutManager(context)
            paramDataAdapter = UniversalAdapter(
                arrayListOf(
                    FilterCheckBoxItemRenderer(filterDataManager),
                    FilterRadioButtonItemRenderer(filterDataManager),
                    ZButtonItemVR(this),
                    SeparatorVR(),
                    ZTextViewItemVR(),
                )
            )

            if (paramDataRecyclerView?.itemDecorationCount == 0) {
                // The decoration is added only when none is present, so running setup again on the
                // same RecyclerView does not stack a second FilterItemDecoration.
                paramDataRecyclerView?.addItemDecoration(
                    FilterItemDecoration(paramDataAdapter)
                )
            }

            paramDataRecyclerView?.adapter = paramDataAdapter

            // Populate Containers
            val renderDataList = ArrayList<UniversalRvData>()

            deepCopy.filterContainerList?.forEach { container ->

                if (selectedModelId != null) {
                    // The modelID is matched ignoring case, so "Cuisine" selects a container whose
                    // modelID is "cuisine". Every container that does not match has its flag
                    // cleared.
                    if (container.modelID?.equals(selectedModelId, ignoreCase = true) == true) {
                        selectedContainer = container
                        container.isSelectedByUser = true
                    } else {
                        container.isSelectedByUser = false
                    }
                } else {
                    container.isSelectedByUser = false
                }

                // The subtitle is the left-pane summary: a count label for checkbox containers,
                // the applied option's text for radio containers, and an empty string for other
                // types.
                container.subTitle = getSelectedCountText(container)
                renderDataList.add(FilterContainerItemRenderer.Data(container))
            }

            if (selectedContainer == null) {
                // With no match, or with no selectedModelId, the first container becomes the
                // selected one.
                val first =
                    deepCopy.filterContainerList?.get(0)
                first?.isSelectedByUser = true
                selectedContainer = first
            }
            containerAdapter.setItems(renderDataList)

            // Show container only if more than 1 container exists
            when {
                (renderDataList.size > 1 && !shouldHideLeftPane()) -> {
                    // The left pane appears only with two or more containers and when no rail
                    // filter or button state for selectedModelId asks to hide it. A single
                    // container always takes the else branch.
                    containerRecyclerViewWrapper?.isVisible = true
                    containerRecyclerView?.isVisible = true
                    filterVerticalSeparator?.isVisible = true
                }

                else -> {
                    // bringToFront is posted, so it runs after this setup pass once the visibility
                    // changes below have been applied.
                    containerLinearLayout?.post {
                        containerLinearLayout?.bringToFront()
                    }
                    containerRecyclerViewWrapper?.isVisible = false
                    containerRecyclerView?.isVisible = false
                    filterVerticalSeparator?.isVisible = false
                }
            }

            // Render first container items
            renderContainerItems(selectedContainer)

            applyButton?.isEnabled = false // Disabled by default
            applyButton?.setOnClickListener {
                // The action is tracked first, while the manager still holds the keys that are
                // about to be applied.
                trackFilterAction(FilterV14Tracker.FilterAction.ApplyClick)
                // Hands the chosen filters on (commits them) before the sheet closes.
                SwitchClickListener(this@FilterV14Fragment, 0).onClick(it)
                // Dismissing reaches onDismiss, which posts FILTER_CLOSED with true.
                dismiss()
            }

            val fixHeight = filterConfig?.shouldFixSheetHeight() == true
            if (fixHeight) {
                // For a fixed-height sheet the clear button is shown. It clears every applied item
                // and then redraws the current container.
                clearButton?.let { button ->
                    button.isVisible = true
                    button.isEnabled = true
                    button.setOnClickListener {
                        trackFilterAction(FilterV14Tracker.FilterAction.ClearAllClick)
                        filterDataManager?.clearAll()
                        // Re-render items to update UI
                        renderContainerItems(selectedContainer)
                    }
                }
            } else {
                // Without a fixed height the clear button is hidden. The constraint set anchors
                // the apply button's start edge to the start of the sheet container.
                clearButton?.isVisible = false
                val constraintSet = ConstraintSet()
                constraintSet.clone(filterContainer)
                constraintSet.connect(
                    R.id.filterDialogApplyButton,
                    ConstraintSet.START,
                    R.id.v14FilterContainer,
                    ConstraintSet.START
                )
                constraintSet.applyTo(filterContainer)
            }

            if (deepCopy.filterContainerList?.size == 1 &&
                deepCopy.filterContainerList?.get(0)?.filterType == FILTER_TYPE_RADIO &&
                deepCopy.filterContainerList?.get(0)?.shouldApplyAuto == true
            ) {
                // A lone radio container with shouldApplyAuto hides apply, clear and the divider,
                // so this sheet offers no explicit commit control.
                applyButton?.isVisible = false
                clearButton?.isVisible = false
                filterDivider?.isVisible = false
            }
            BottomSheetUtils.configureBottomSheet(
                dialog = dialog,
                container = filterContainer,
                actionView = crossButtonContainer,
                closeIcon = crossButton,
                onExitClick = {
                    if (isAdded) {
                        // Tracking and notifying run only while the fragment is attached and its
                        // activity is neither finishing nor destroyed, so a close during teardown
                        // does nothing here.
                        val act = activity
                        if (act != null && !act.isFinishing && !act.isDestroyed) {
                            trackFilterAction(FilterV14Tracker.FilterAction.Closed)
                            notifyFilterClosed()
                        }
                    }
                }
            )
            if (filterConfig?.shouldTrackFilterModel() == true) {
                // Load event named FilterModalLoaded. var1 is "searchId,sessionId", var2 and var3
                // are the current place id and type, and var4 is the model id. var5 and var6 are
                // the initial and default applied keys in list form, for example "[veg,
                // rating_4]".
                val trackingId = getTrackingId()
                val modelId = selectedModelId
                val userAppliedFilters = filterDataManager?.getInitialKeys()?.toList() ?: emptyList()
                val defaultAppliedFilters = filterDataManager?.getAppliedDefaultKeys()?.toList() ?: emptyList()
                val jumboBuilder = JumboTables.JumboEventBuilder()
                jumboBuilder.eventName = "FilterModalLoaded"
                jumboBuilder.var1 = trackingId
                jumboBuilder.var2 = LocationService.place?.placeId
                jumboBuilder.var3 = LocationService.place?.placeType
                jumboBuilder.var4 = modelId
                jumboBuilder.var5 = userAppliedFilters.toString()
                jumboBuilder.var6 = defaultAppliedFilters.toString()
                Jumbo.trackEvent(jumboBuilder.build())
            }
            val appliedCount = filterDataManager?.let { manager ->
                val containerModelId = selectedContainer?.modelID ?: selectedModelId
                // The count is taken for the selected container's modelID, falling back to
                // selectedModelId when the container has none.
                manager.getAppliedCount(containerModelId)
            } ?: 0
            updateHeaderTitle(appliedCount)
        }

        // Null when filterConfig, its dialog object or its container list is missing, or when the
        // list is empty. Otherwise the result of FilterKeyUtils.copyOf is passed to setup.
        val data = filterConfig?.filterDialogObject
            ?.takeIf { !ListUtils.isNullOrEmpty(it.filterContainerList) }
            ?.let { FilterKeyUtils.copyOf(it) }
        if (data != null) {
            onReady(data)
        } else {
            // With nothing to show, the sheet posts FILTER_CLOSED with true and dismisses at once.
            notifyFilterClosed()
        }
        // Posted after setup, only on the path where the sheet stays open.
        if (data != null) {
            // Posts FILTER_CLOSED with false, the opposite flag to the close paths, and only after
            // setup has finished.
            EventBusImpl.post(Event(EventTypes.FILTER_CLOSED, false))
        }
    }

    fun notifyFilterClosed() {
        EventBusImpl.post(Event(EventTypes.FILTER_CLOSED, true))
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves selectedModelId null, which makes setup select the first
        // container.
        selectedModelId = arguments?.getString(KEY_SELECTED_MODEL_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // activity!! throws if the fragment is not attached. The theme wrapper makes both the
        // inflated views and the font lookup resolve against MxAppTheme.
        val ctw = ContextThemeWrapper(activity!!, R.style.MxAppTheme)

        typeface = ResourcesCompat.getFont(ctw, R.font.okra_regular)
        val view = View.inflate(ctw, R.layout.fragment_filter_v14, container)

        val fixHeight = filterConfig?.shouldFixSheetHeight() == true
        // With a fixed height, the root is resized after its first layout to getDialogMaxHeight
        // pixels. That is a share of the screen height, not of the content.
        if (fixHeight && view != null) {
            view.post {
                view.layoutParams?.height = getDialogMaxHeight()
                view.requestLayout()
            }
        }

        return view
    }

    /**
     * Every dismissal, whatever triggered it, posts FILTER_CLOSED with true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBusImpl.post(Event(EventTypes.FILTER_CLOSED, true))
    }

    /**
     * Binds all view fields. This runs before onActivityCreated, so on a first open
     * filterDataManager is still null and the header is drawn with a count of 0. Setup later
     * redraws it with the real count.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        containerLinearLayout = view.findViewById(R.id.containerLinearLayout)
        containerRecyclerView = view.findViewById(R.id.containerRV)
        containerRecyclerViewWrapper = view.findViewById(R.id.containerRVWrapper)
        containerTouchLayer = view.findViewById(R.id.containerTouchLayer)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        applyButton = view.findViewById(R.id.filterDialogApplyButton)
        clearButton = view.findViewById(R.id.filterDialogClearButton)
        filterDivider = view.findViewById(R.id.filterDivider2)
        filterVerticalSeparator = view.findViewById(R.id.filter_vertical_separator)
        headerTitle = view.findViewById(R.id.headerTitle)
        paramDataRecyclerView = view.findViewById(R.id.paramDataRV)
        paramFilterSearchBar = view.findViewById(R.id.paramFilterSearchBar)
        filterContainer = view.findViewById(R.id.v14FilterContainer)
        rangeBarLayout = view.findViewById(R.id.rangeBarLayout)
        // The range bar views are looked up inside rangeBarLayout, so they stay null if that
        // layout is missing.
        rangeBar = rangeBarLayout?.findViewById(R.id.filterVerticalRangeBar)
        rangeBarHeaderLabel = rangeBarLayout?.findViewById(R.id.rangeBarHeaderLabel)
        rangeBarHeaderTitle = rangeBarLayout?.findViewById(R.id.rangeBarHeaderTitle)
        updateHeaderTitle(
            filterDataManager?.let { manager ->
                val containerModelId = selectedContainer?.modelID ?: selectedModelId
                manager.getAppliedCount(containerModelId)
            } ?: 0
        )
    }

    /**
     * Clear all: every applied item is dropped and the selected container's items are drawn again.
     */
    fun resetFilterViews() {
        filterDataManager?.clearAll()
        renderContainerItems(selectedContainer)
    }

    /**
     * Rebuilds the right pane for one container; a null container changes nothing. Both panes are
     * hidden first, and only the branch for the container's filterType turns one back on. Checkbox
     * and radio types refill the list: the selected section, then the simple items, then each
     * section's title and items. Slider types show the range bar layout on its next frame. After
     * that, any action button rows are appended and the search bar is pointed at a snapshot of the
     * list.
     */
    fun renderContainerItems(container: FilterObject.FilterContainer?) {

        if (container != null) {
            // A filterType other than the five constants leaves both panes hidden.
            paramDataRecyclerView?.isVisible = false
            rangeBarLayout?.isVisible = false
            val renderDataList = ArrayList<UniversalRvData>()
            when (container.filterType) {
                FILTER_TYPE_CHECKBOX -> {
                    if (isSelectedSectionShown()) {
                        // The selected section comes first. When it is added and not empty, its
                        // title row sits at index 0, which the search baseline below relies on.
                        renderDataList.addAll(buildSelectedSectionItems(container.modelID))
                    }

                    // Handle simple list
                    container.filterItemList?.let { list ->
                        list.forEach { item ->
                            renderDataList.add(FilterCheckBoxItemRenderer.Data(item))
                        }
                    }
                    // Handle partitioned list
                    container.sectionalFilterList?.forEach { section ->

                        section.title?.let { title ->
                            renderDataList.add(
                                ZTextViewItemRendererData(
                                    ZTextViewItemData(
                                        title = ZTextData.create(
                                            size = 43,
                                            colorResId = R.color.sushi_grey_500,
                                            textData = title
                                        ),
                                        layoutConfigData = LayoutConfigData(
                                            marginTop = R.dimen.sushi_spacing_loose,
                                            paddingLeft = R.dimen.sushi_spacing_page_side,
                                            paddingRight = R.dimen.dimen_15
                                        )
                                    )
                                )
                            )
                        }

                        // A section without a title adds only its item rows.
                        section.filterItemList?.forEach { item ->
                            renderDataList.add(FilterCheckBoxItemRenderer.Data(item))
                        }
                    }

                    // setItems replaces the whole list, dropping the previous container's rows
                    // along with any button rows appended earlier.
                    paramDataAdapter.setItems(renderDataList)
                    paramDataRecyclerView?.isVisible = true
                }

                FILTER_TYPE_RADIO -> {
                    // Handle simple list
                    container.filterItemList?.let { list ->
                        list.forEach { item ->
                            renderDataList.add(FilterRadioButtonItemRenderer.Data(item))
                        }
                    }
                    // Handle partitioned list
                    container.sectionalFilterList?.forEach { section ->

                        section.title?.let { title ->
                            renderDataList.add(
                                ZTextViewItemRendererData(
                                    ZTextViewItemData(
                                        title = ZTextData.create(
                                            size = 43,
                                            colorResId = R.color.sushi_grey_500,
                                            textData = title
                                        ),
                                        layoutConfigData = LayoutConfigData(
                                            marginTop = R.dimen.sushi_spacing_loose,
                                            paddingLeft = R.dimen.sushi_spacing_page_side,
                                            paddingRight = R.dimen.dimen_15
                                        )
                                    )
                                )
                            )
                        }

                        section.filterItemList?.forEach { item ->
                            renderDataList.add(FilterRadioButtonItemRenderer.Data(item))
                        }
                    }

                    paramDataAdapter.setItems(renderDataList)
                    paramDataRecyclerView?.isVisible = true
                }

                FILTER_TYPE_SLIDER -> {
                    // Visibility and the label are set on the range bar's next frame. The bar's
                    // values are not changed here, and the adapter's list stays as it was, hidden.
                    rangeBar?.post {
                        rangeBarLayout?.isVisible = true
                        rangeBarHeaderLabel?.text = container.textData?.text
                    }
                }

                // Handled the same way as the plain slider.
                FILTER_TYPE_DISCOUNT_SLIDER -> rangeBar?.post {
                    rangeBarLayout?.isVisible = true
                    rangeBarHeaderLabel?.text = container.textData?.text
                }

                // Handled the same way as the plain slider.
                FILTER_TYPE_RATING_SLIDER -> rangeBar?.post {
                    rangeBarLayout?.isVisible = true
                    rangeBarHeaderLabel?.text = container.textData?.text
                }
            }

            // Append the action button below the items when present
            container.subTitle?.let { subTitle ->
                // Show ZButton if actionButton exists
                container.actionButton?.let { actionItemData ->
                    paramDataAdapter.appendItem(
                        SeparatorItemData()
                    )
                    // Rows are appended only when the container has both a non-null subtitle (even
                    // an empty one) and an action button: first a separator, then the button. The
                    // button is enabled only while the subtitle is not blank, so "2 selected"
                    // enables it and an empty subtitle disables it. A missing color falls back to
                    // blue with tint 500.
                    paramDataAdapter.appendItem(
                        ZButtonItemRendererData(
                            ZButtonItemData(
                                text = TextData(actionItemData.text ?: "", null, null),
                                buttonType = actionItemData.type,
                                buttonDimension = actionItemData.size,
                                isEnabled = subTitle.isNotBlank(),
                                prefixIcon = actionItemData.prefixIcon,
                                suffixIcon = actionItemData.suffixIcon,
                                action = actionItemData.clickAction,
                                buttonColor = actionItemData.color ?: ColorData(
                                    type = "blue",
                                    tint = "500"
                                ),
                                heightType = -1, // match_parent
                                widthType = -2,  // wrap_content
                                layoutConfigData = LayoutConfigData(
                                    marginLeft = R.dimen.sushi_spacing_page_side,
                                    marginRight = R.dimen.sushi_spacing_page_side
                                )
                            )
                        )
                    )
                }
            }

            // Search is set up only for containers that have searchData. Otherwise the search bar
            // is hidden.
            if (container.searchData != null) {
                paramFilterSearchBar?.delayMillis = 0L
                paramFilterSearchBar?.hint = container.searchData?.placeholder ?: ""
                // Snapshot of the rows the search filters over. It is taken after the button rows
                // are appended, so they are part of it.
                val originalDataList: ArrayList<UniversalRvData>
                if (isSelectedSectionShown()) {

                    // Get only the checked items
                    val checkedItems = filterDataManager?.getAppliedItems(
                        selectedContainer?.modelID ?: selectedModelId
                    )

                    if (checkedItems != null && checkedItems.isNotEmpty()) {
                        // copy
                        val paramDataList =
                            ArrayList<UniversalRvData>(paramDataAdapter.items)

                        // Remove 1st index which is the "Selected Section"
                        if (paramDataList.isNotEmpty()) {
                            // When the selected section is shown and has items, the list starts
                            // with its title row, which is removed here. Checkbox rows whose
                            // display type is SELECTED are dropped next, and rows of any other
                            // kind are kept.
                            paramDataList.removeAt(0)
                        }
                        // remove from items list which is in selected section
                        originalDataList = paramDataList.filter { data ->
                            if (data is FilterCheckBoxItemRenderer.Data) {
                                data.paramData?.type != FilterObject.FilterDisplayType.SELECTED
                            } else {
                                true
                            }
                        }.toCollection(ArrayList())
                    } else {
                        // No selected items, return full list
                        originalDataList = ArrayList(paramDataAdapter.items)
                    }
                } else {
                    // All items
                    originalDataList = ArrayList(paramDataAdapter.items)
                }
                // The text listener gets its own ArrayList copy of the snapshot, so later setItems
                // calls on the adapter do not change what the search starts from.
                paramFilterSearchBar?.onFocusChangeListener = SearchFocusListener(this)
                paramFilterSearchBar?.setOnTextChangeListener(
                    FilterSearchTextListener(this, ArrayList(originalDataList))
                )
                paramFilterSearchBar?.isVisible = true
            } else {
                paramFilterSearchBar?.isVisible = false
            }
        }
    }

    /**
     * Recomputes the container's subtitle and refreshes its left-pane row at position. If the
     * container has an action button, the first button row in the right pane is found and its
     * enabled flag is set to whether the subtitle is non-blank. That row is notified only when the
     * flag actually changes.
     */
    fun updateContainerSubtitle(position: Int, container: FilterObject.FilterContainer) {
        container.subTitle = getSelectedCountText(container)
        // If Action Button exists, update its state
        if (container.actionButton != null && container.subTitle != null) {
            val subTitle = container.subTitle!!

            val buttonPosition =
                paramDataAdapter.items.indexOfFirst { it is ZButtonItemRendererData }

            // When no button row exists the index is -1, getOrNull yields no data, and the button
            // update is skipped.
            val buttonData = NullSafeUtils.getOrNull(buttonPosition, paramDataAdapter.items)
                    as? ZButtonItemRendererData

            if (buttonData != null) {
                val zButtonItemData = buttonData.zButtonItemData
                if (zButtonItemData.isEnabled != subTitle.isNotBlank()) {
                    zButtonItemData.isEnabled = subTitle.isNotBlank()
                    paramDataAdapter.notifyItemChanged(buttonPosition)
                }
            }
        }
        containerAdapter.notifyItemChanged(position)
    }

    /**
     * Picks the header text by precedence, where each later match overrides the earlier ones. The
     * order is: the last rail filter whose parentModelID equals selectedModelId, then the
     * trailing, leading and plain button states whose modalKey matches, then a container whose
     * modelID matches. If the result is still null, the dialog title is used. A container append
     * config with shouldShowSelectionCount replaces all of this with its own title; for example
     * "Cuisines" with a count of 2 is formatted through text_with_number, while a count of 0
     * leaves the bare title.
     */
    fun updateHeaderTitle(newSelectedCount: Int) {
        val headerObject = filterConfig?.filterInfo?.railFilters?.lastOrNull {
            it.parentModelID == selectedModelId
        }
        val title = headerObject?.modalHeader?.title?.text
        var titleString = title

        val trailingModalHeader = filterConfig?.filterDialogObject?.trailingFilterButtonState
        // When selectedModelId is null, a state whose modalKey is also null counts as a match.
        if (trailingModalHeader?.modalKey == selectedModelId) {
            titleString = trailingModalHeader?.modalHeader?.title?.text
        }

        val leadingModalHeader = filterConfig?.filterDialogObject?.leadingFilterButtonState
        if (leadingModalHeader?.modalKey == selectedModelId) {
            titleString = leadingModalHeader?.modalHeader?.title?.text
        }

        val filterButtonState = filterConfig?.filterDialogObject?.filterButtonState
        if (filterButtonState?.modalKey == selectedModelId) {
            titleString = filterButtonState?.modalHeader?.title?.text
        }

        val selectedContainerFromList = filterConfig
            ?.filterDialogObject
            ?.filterContainerList
            ?.firstOrNull { it.modelID == selectedModelId }
        // A matching container overrides even when its own text is null, which sends the title on
        // to the dialog-title fallback.
        if (selectedContainerFromList != null) {
            titleString = selectedContainerFromList.textData?.text
        }

        if (titleString == null) {
            titleString = filterConfig?.filterDialogObject?.title?.text
        }

        //append title with container title
        if ((selectedContainer?.modelTitleAppendConfig?.shouldShowSelectionCount == true)
            && (selectedContainer?.modelTitleAppendConfig?.title?.text != null)
        ) {
            val containerTitleText = selectedContainer?.modelTitleAppendConfig?.title?.text
            if (containerTitleText != null) {
                titleString = containerTitleText
                if (newSelectedCount > 0) {
                    titleString = ResourceUtils.getFormattedString(
                        R.string.text_with_number,
                        containerTitleText,
                        newSelectedCount
                    )
                }
            }
        }
        AtomicViewUtils.applyTextDataHidden(
            headerTitle, ZTextData.create(
                size = 26,
                colorAttr = android.R.attr.textColorPrimary,
                text = titleString
            )
        )
    }

    /**
     * Builds the left-pane subtitle. For checkbox containers it counts applied items: 3 applied
     * items give label_selected formatted with 3, and none gives an empty string. Sectional lists
     * are counted only when the simple list is null, because forEach returns Unit and the elvis
     * branch runs only for a null list. For radio containers it returns the text of the applied
     * item. Other types give an empty string.
     */
    fun getSelectedCountText(container: FilterObject.FilterContainer): String {
        return when (container.filterType) {
            FILTER_TYPE_CHECKBOX -> {
                var count = 0

                // Simple List
                container.filterItemList?.forEach { item ->
                    if (item.isApplied) count++
                } ?: run {
                    // Sectional List
                    container.sectionalFilterList?.forEach { section ->
                        section.filterItemList?.forEach { item ->
                            if (item.isApplied) count++
                        }
                    }
                }

                if (count > 0) {
                    ResourceUtils.getStringWithInt(R.string.label_selected, count)
                } else ""
            }
            FILTER_TYPE_RADIO -> {
                var selectedText = ""
                val filterItemList = container.filterItemList
                val sectionalFilterList = container.sectionalFilterList
                // The simple list wins whenever it is non-null, even if it is empty.
                if (filterItemList != null) {
                    // Simple List
                    selectedText = filterItemList.firstOrNull { it.isApplied }?.textData?.text ?: ""
                } else if (sectionalFilterList != null) {
                    // Sectional lists
                    sectionalFilterList.forEach { section ->
                        section.filterItemList?.firstOrNull { it.isApplied }?.textData?.text?.let {
                            // Later sections overwrite earlier ones, so the last section that has
                            // an applied item supplies the text.
                            selectedText = it
                        }
                    }
                }
                selectedText
            }
            else -> ""
        }
    }

    /**
     * Sends a FilterModalAction event, but only when the config enables model tracking. var4 is
     * the action name and var6 the current applied keys as JSON. var7 holds the keys that were
     * initially applied but are now removed, and var8 the keys that were added; for example,
     * initial {a, b} and applied {b, c} give [a] and [c].
     */
    fun trackFilterAction(action: FilterV14Tracker.FilterAction) {
        val shouldTrack = filterConfig?.shouldTrackFilterModel() == true
        if (!shouldTrack) {
            return
        }

        val trackingId = getTrackingId()
        val tracker = filterActionTracker
        val jumboBuilder = JumboTables.JumboEventBuilder()
        jumboBuilder.eventName = "FilterModalAction"
        jumboBuilder.var1 = trackingId
        jumboBuilder.var2 = LocationService.place?.placeId
        jumboBuilder.var3 = LocationService.place?.placeType
        jumboBuilder.var4 = action.name
        jumboBuilder.var6 = MxDiningHelper.toJsonString(tracker?.appliedKeysProvider?.getAppliedKeys())

        val extra7 = MxDiningHelper.toJsonString(
            tracker?.appliedKeysProvider?.let { it.getInitialKeys() - it.getAppliedKeys() }
        )
        jumboBuilder.setVar(7, extra7)
        val extra8 = MxDiningHelper.toJsonString(
            tracker?.appliedKeysProvider?.let { it.getAppliedKeys() - it.getInitialKeys() }
        )
        jumboBuilder.setVar(8, extra8)
        Jumbo.trackEvent(jumboBuilder.build())
    }

    /**
     * Multiplies the screen height in pixels by the configured percentage (default 80), then
     * integer-divides by 100. A 2400 px screen at 80 gives 1920. Multiplying first keeps small
     * percentages from truncating to 0.
     */
    fun getDialogMaxHeight(): Int {
        val screenHeight = ResourceUtils.getDisplayMetrics().heightPixels
        val maxScreenHeightPercentage = filterConfig?.dialogFixedMaxHeight ?: 80
        return (screenHeight * maxScreenHeightPercentage / 100)
    }

    /**
     * Returns searchId and sessionId joined by a comma. It returns null when the config is not a
     * FilterTrackingDataProvider or carries no tracking data.
     */
    fun getTrackingId(): String? {
        return (filterConfig as? FilterTrackingDataProvider)?.filterTrackingData?.let { data ->
            "${data.searchId},${data.sessionId}"
        }
    }

    /**
     * Builds the selected-items section: a title row from the selected container's section config,
     * followed by one checkbox row per applied item of modelId (or of selectedModelId when modelId
     * is null). The result is empty when nothing is applied, when the manager is null, or when the
     * section is not shown.
     */
    fun buildSelectedSectionItems(modelId: String?): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()

        val checkedItems = filterDataManager?.getAppliedItems(
            modelId ?: selectedModelId
        )
        if (checkedItems.isNullOrEmpty() || !isSelectedSectionShown()) {
            return items
        }

        val selectedSectionTitle =
            selectedContainer?.selectedFilterSectionConfig?.title
        items.add(
            ZTextViewItemRendererData(
                ZTextViewItemData(
                    title = ZTextData.create(
                        size = 43,
                        colorResId = R.color.sushi_grey_500,
                        textData = selectedSectionTitle
                    ),
                    layoutConfigData = LayoutConfigData(
                        marginTop = R.dimen.sushi_spacing_loose,
                        paddingLeft = R.dimen.sushi_spacing_page_side,
                        paddingRight = R.dimen.dimen_15
                    )
                )
            )
        )

        checkedItems.forEach { item ->
            items.add(FilterCheckBoxItemRenderer.Data(item))
        }
        return items
    }

    /**
     * True only when the selected container's config asks for the section and
     * isSelectedSectionDisabled is false. A null container or config gives false.
     */
    fun isSelectedSectionShown(): Boolean {
        return (selectedContainer?.selectedFilterSectionConfig?.shouldShowSelectedSection
            ?: false) && !isSelectedSectionDisabled
    }

    /**
     * Hides the left pane if the last rail filter whose parentModelID equals selectedModelId says
     * so. It also hides it if any of the trailing, leading or plain button states both matches by
     * modalKey and has shouldHideLeftPane set to true.
     */
    fun shouldHideLeftPane(): Boolean {

        val shouldHideFromRail =
            filterConfig?.filterInfo?.railFilters
                ?.lastOrNull { it.parentModelID == selectedModelId }
                ?.shouldHideLeftPane
                ?: false

        val shouldHideFromButtonState =
            (filterConfig?.filterDialogObject?.trailingFilterButtonState?.modalKey == selectedModelId &&
                    filterConfig?.filterDialogObject?.trailingFilterButtonState?.shouldHideLeftPane == true) ||
                    (filterConfig?.filterDialogObject?.leadingFilterButtonState?.modalKey == selectedModelId &&
                            filterConfig?.filterDialogObject?.leadingFilterButtonState?.shouldHideLeftPane == true) ||
                    (filterConfig?.filterDialogObject?.filterButtonState?.modalKey == selectedModelId &&
                            filterConfig?.filterDialogObject?.filterButtonState?.shouldHideLeftPane == true)

        return shouldHideFromRail || shouldHideFromButtonState
    }

    /**
     * Reads the range bar's ends, converts them to 0-based item indexes and shows the label for
     * the end index. It then swaps this slider's keys in the applied set: the keys held in
     * discountSliderKeys are removed, replaced by the keys of the start and end items, and added
     * back before the manager is notified. For example, real values 2 and 4 pick items 1 and 3.
     * Equal ends give one key, because the set drops duplicates.
     */
    internal fun onRatingRangeChanged(filterItemList: List<FilterObject.FilterItem>?) {
        val rangeBar = rangeBar ?: return

        // Filter bucket is +1, slider ranges are 0-indexed (UI shows 1-indexed)
        val start = rangeBar.realStartValue - 1
        val end = rangeBar.realEndValue - 1

        // Only the end index drives this label. getDiscountSubtitle treats the last item
        // specially.
        rangeBarHeaderTitle?.text = getDiscountSubtitle(end, filterItemList?.size ?: 0, filterItemList)

        val manager = filterDataManager ?: return
        val newStartKeys = HashSet<String>()
        if (filterItemList != null) {
            // When getOrNull finds no item at the index, no key is added for that end.
            NullSafeUtils.getOrNull(start, filterItemList)?.key?.let { newStartKeys.add(it) }
        }
        if (filterItemList != null) {
            NullSafeUtils.getOrNull(end, filterItemList)?.key?.let { newStartKeys.add(it) }
        }

        val currentKeys = manager.getAppliedKeys()
        val oldStartKeys = manager.discountSliderKeys

        // The old keys are removed before the new ones go in, so moving the slider never leaves
        // keys from an earlier position applied.
        currentKeys.removeAll(oldStartKeys)

        oldStartKeys.clear()
        oldStartKeys.addAll(newStartKeys)
        currentKeys.addAll(newStartKeys)

        manager.notifySelectionChanged()
    }

    /**
     * Follows the same flow as onRatingRangeChanged, but the label is built from both ends by
     * getCftSubtitle and the keys are tracked in sliderKeys. Each slider therefore replaces only
     * its own keys.
     */
    internal fun onDiscountRangeChanged(filterItemList: List<FilterObject.FilterItem>?) {
        val rangeBar = rangeBar ?: return

        // Filter bucket is +1, slider ranges are 0-indexed (UI shows 1-indexed)
        val start = rangeBar.realStartValue - 1
        val end = rangeBar.realEndValue - 1

        rangeBarHeaderTitle?.text = getCftSubtitle(start, end, filterItemList)

        val manager = filterDataManager ?: return
        val newStartKeys = HashSet<String>()
        if (filterItemList != null) {
            NullSafeUtils.getOrNull(start, filterItemList)?.key?.let { newStartKeys.add(it) }
        }
        if (filterItemList != null) {
            NullSafeUtils.getOrNull(end, filterItemList)?.key?.let { newStartKeys.add(it) }
        }

        val currentKeys = manager.getAppliedKeys()
        val oldStartKeys = manager.sliderKeys

        currentKeys.removeAll(oldStartKeys)

        oldStartKeys.clear()
        oldStartKeys.addAll(newStartKeys)
        currentKeys.addAll(newStartKeys)

        manager.notifySelectionChanged()
    }

    /**
     * Formats filter_cft_subtitle with the label of item ord first and the label of item abs
     * second. A missing list or a missing item gives an empty label. onDiscountRangeChanged passes
     * the start as abs and the end as ord, so indexes 0 and 2 put the third item's text before the
     * first item's.
     */
    fun getCftSubtitle(
        abs: Int,
        ord: Int,
        filterItemList: List<FilterObject.FilterItem>?,
    ): String {

        val maxLabel =
            filterItemList
                ?.let { NullSafeUtils.getOrNull(ord, it)?.textData?.text }
                .orEmpty()
        val minLabel =
            filterItemList
                ?.let { NullSafeUtils.getOrNull(abs, it)?.textData?.text }
                .orEmpty()
        return ResourceUtils.getFormattedString(
            R.string.filter_cft_subtitle,
            maxLabel,
            minLabel,
        )
    }

    /**
     * When ord is the last index (size - 1), the item's own text is shown, or
     * filter_discount_subtitle_none if it has none. Any other index formats
     * filter_discount_subtitle with that item's label. With four items, ord 3 shows item 3's text
     * and ord 1 wraps item 1's text. An empty list makes size - 1 equal -1, so an ord of -1 takes
     * the first branch.
     */
    fun getDiscountSubtitle(ord: Int, size: Int, filterItemList: List<FilterObject.FilterItem>?): String {
        return if (ord == size - 1) {
            filterItemList?.let { NullSafeUtils.getOrNull(ord, it)?.textData?.text }
                ?: ResourceUtils.getString(R.string.filter_discount_subtitle_none)
        } else {
            val discountLabel =
                filterItemList?.let { NullSafeUtils.getOrNull(ord, it)?.textData?.text }
                    .orEmpty()
            ResourceUtils.getFormattedString(
                R.string.filter_discount_subtitle,
                discountLabel
            )
        }
    }

    companion object {
        /**
         * Argument key that onCreate reads into selectedModelId.
         */
        private const val KEY_SELECTED_MODEL_ID = "KEY_SELECTED_MODEL_ID"
        /**
         * filterType values, compared exactly and case-sensitively by the when branches. Any other
         * value leaves the right pane empty.
         */
        private const val FILTER_TYPE_CHECKBOX = "checkbox"
        private const val FILTER_TYPE_RADIO = "radio"
        private const val FILTER_TYPE_SLIDER = "slider"
        private const val FILTER_TYPE_DISCOUNT_SLIDER = "discount_slider"
        private const val FILTER_TYPE_RATING_SLIDER = "rating_slider"
    }
}
