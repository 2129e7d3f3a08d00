/*
 * Shows a filter bottom sheet: a left rail lists the filter containers of a dialog object, and a
 * right pane shows the chosen container as a checkbox or radio list (optionally with a search bar
 * and an action button) or as a vertical range-bar slider. In onActivityCreated, the dialog object
 * from filterConfig is copied and wrapped in a FilterStateManager, which owns the applied and
 * initial key sets; the renderers and slider callbacks write to that manager. The manager's
 * listener then enables or disables the apply and clear buttons. Clicking a container switches the
 * right pane through populateFilterContent. Closing or applying can send a tracking event that
 * compares the applied keys with the initial keys.
 */
package com.zomato.dining.search.filters

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.filters.FilterTrackingDataProvider
import com.jalmevel.mxdiningv2.filters.FilterV14Tracker.FilterAction
import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterSections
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
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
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

/**
 * The bottom-sheet fragment itself. It receives container clicks from the left rail through
 * ContainerClickListener and button or action clicks from the right pane through
 * ZButtonActionListener. The adapters are lateinit and are only assigned once onActivityCreated
 * succeeds.
 */
class DiningFilterFragment :
    BaseBottomSheetProviderFragment(),
    ContainerViewHolder.ContainerClickListener,
    ZButtonActionListener {

    /**
     * Must hold a dialog object with at least one container before onActivityCreated runs;
     * otherwise the sheet closes itself straight away. It also decides tracking, fixed sheet
     * height and the left-pane and header rules.
     */
    var filterConfig: FilterConfig? = null
    private var containerLinearLayout: LinearLayout? = null
    private var containerRecyclerView: RecyclerView? = null
    /**
     * Assigned in onSuccess. onContainerClicked and refreshContainerAt use it, so they may only
     * run after setup has completed.
     */
    lateinit var containerAdapter: UniversalAdapter
    private var containerRVWrapper: LinearLayout? = null
    private var containerTouchLayer: View? = null
    /**
     * The container whose content is in the right pane. Its isSelectedByUser flag is kept true,
     * and the previous container's flag is cleared when the selection moves.
     */
    var selectedContainer: FilterObject.FilterContainer? = null
    private var paramDataRecyclerView: RecyclerView? = null
    /**
     * Adapter for the right pane; assigned in onSuccess. Its item list is replaced on each
     * container switch and on each search keystroke.
     */
    lateinit var paramDataAdapter: UniversalAdapter
    var paramSearchBar: VSearchBar? = null
    private var rangeBarLayout: LinearLayout? = null
    private var containerLayout: ConstraintLayout? = null
    private var rangeBar: ZVerticalRangeBar? = null
    private var rangeBarHeaderLabel: ZTextView? = null
    var rangeBarHeaderTitle: ZTextView? = null
    private var headerTitle: ZTextView? = null
    private var crossButton: ZIconFontTextView? = null
    private var crossButtonContainer: FrameLayout? = null
    var applyButton: ZButton? = null
    var clearButton: ZButton? = null
    private var filterDivider: View? = null
    private var verticalSeparator: View? = null
    /**
     * The last settled slider positions, both 1-based. They start at Int.MIN_VALUE so that the
     * first settle always goes through. All three slider kinds share them; the discount slider
     * compares and updates only lastRangeEnd.
     */
    var lastRangeStart: Int = Int.MIN_VALUE
    var lastRangeEnd: Int = Int.MIN_VALUE
    /**
     * Reset to -1 by the single-value slider's change listener while the user drags.
     */
    var pendingRangeStart: Int = -1
    var pendingRangeEnd: Int = -1
    /**
     * Holds the filter state for the whole sheet. It is null until onSuccess builds it, so any
     * code that runs earlier (such as onViewCreated) gets no applied counts.
     */
    var filterManager: FilterStateManager? = null
    private var appliedKeysProvider: AppliedKeysHolder? = null
    var selectedItem: FilterObject.FilterItem? = null
    /**
     * Model ID of the container to open on. It is read from the fragment arguments in onCreate and
     * matched case-insensitively against container model IDs. It is also the fallback key when
     * selectedContainer has no model ID.
     */
    var selectedModelId: String? = null
    /**
     * When true, shouldShowSelectedSection returns false whatever the container config says. This
     * also stops the search bar's snapshot from stripping the selected section.
     */
    var isSelectedSectionHidden: Boolean = false
    private var typeface: Typeface? = null

    companion object {
        private const val KEY_SELECTED_MODEL_ID = "KEY_SELECTED_MODEL_ID"
    }

    /**
     * Posts FILTER_CLOSED with true and then dismisses the sheet. Dismissal also reaches
     * onDismiss, which posts the same event again.
     */
    fun closeFilterSheet() {
        EventBusImpl.post(Event(EventTypes.FILTER_CLOSED, true))
        dismiss()
    }

    /**
     * Gives the sheet height in pixels as a percentage of the screen height, using 80 when the
     * config gives none. Example: a 2000-pixel screen at the default 80 gives 2000 * 80 / 100 =
     * 1600.
     */
    private fun getMaxDialogHeight(): Int {
        val percent = filterConfig?.dialogFixedMaxHeight ?: 80
        return AtomicViewUtils.getScreenHeight() * percent / 100
    }

    /**
     * Sends a FilterModalAction event only when the config asks for filter-model tracking. Slot 1
     * holds the search and session IDs, slots 2 and 3 the current place, slot 4 the action name,
     * and slot 6 the initial keys as JSON.
     */
    private fun trackFilterAction(filterAction: FilterAction) {
        val shouldTrack = filterConfig?.shouldTrackFilterModel() == true
        if (shouldTrack) {
            val trackingData = getTrackingDataString()
            val provider = appliedKeysProvider
            val builder = JumboTables.Builder()
            builder.eventName = "FilterModalAction"
            builder.var1 = trackingData
            builder.var2 = LocationService.place?.placeId
            builder.var3 = LocationService.place?.placeType
            builder.var4 = filterAction.name
            builder.var6 = MxDiningHelper.toJsonString(provider?.appliedKeysProvider?.getInitialKeys())
            // Slot 7 gets the keys added since opening (applied minus initial) and slot 8 the keys
            // removed (initial minus applied). Example: initial {a, b} and applied {b, c} give
            // slot 7 = {c} and slot 8 = {a}.
            builder.setVar(
                7,
                MxDiningHelper.toJsonString(
                    provider?.appliedKeysProvider?.let { it.getAppliedKeys() subtract it.getInitialKeys() },
                ),
            )
            builder.setVar(
                8,
                MxDiningHelper.toJsonString(
                    provider?.appliedKeysProvider?.let { it.getInitialKeys() subtract it.getAppliedKeys() },
                ),
            )
            Jumbo.sendEvent(builder.build())
        }
    }

    /**
     * Returns "searchId,sessionId", but only when filterConfig also implements
     * FilterTrackingDataProvider and has tracking data; otherwise it returns null.
     */
    private fun getTrackingDataString(): String? {
        val trackingData = (filterConfig as? FilterTrackingDataProvider)?.filterTrackingData ?: return null
        return "${trackingData.searchId},${trackingData.sessionId}"
    }

    /**
     * A rail filter whose parentModelID matches the selected model sets the result to its own
     * flag, and the last such match wins. Any of the trailing, leading or main filter button
     * states with a matching modalKey and shouldHideLeftPane true then forces true. Those button
     * states can only turn the result on, never off.
     */
    private fun shouldHideLeftPane(): Boolean {
        var shouldHideLeftPane = false
        filterConfig?.filterInfo?.railFilters?.forEach { filterItem: FilterObject.FilterItem ->
            if (filterItem.parentModelID == selectedModelId) {
                shouldHideLeftPane = filterItem.shouldHideLeftPane ?: false
            }
        }
        if (filterConfig?.filterDialogObject?.trailingFilterButtonState?.modalKey == selectedModelId &&
            filterConfig?.filterDialogObject?.trailingFilterButtonState?.shouldHideLeftPane == true
        ) {
            shouldHideLeftPane = true
        }
        if (filterConfig?.filterDialogObject?.leadingFilterButtonState?.modalKey == selectedModelId &&
            filterConfig?.filterDialogObject?.leadingFilterButtonState?.shouldHideLeftPane == true
        ) {
            shouldHideLeftPane = true
        }
        if (filterConfig?.filterDialogObject?.filterButtonState?.modalKey == selectedModelId &&
            filterConfig?.filterDialogObject?.filterButtonState?.shouldHideLeftPane == true
        ) {
            shouldHideLeftPane = true
        }
        return shouldHideLeftPane
    }

    /**
     * The order matters: the old container is unflagged before the new one is flagged, so only one
     * row is drawn as selected after notifyDataSetChanged. The right pane is then rebuilt for the
     * new container.
     */
    override fun onContainerClicked(container: FilterObject.FilterContainer) {
        selectedContainer?.isSelectedByUser = false
        container.isSelectedByUser = true
        selectedContainer = container
        containerAdapter.notifyDataSetChanged()
        populateFilterContent(container)
    }

    /**
     * Rebuilds the right pane for a container. A null container does nothing. Otherwise it hides
     * the list and the range bar, fills one of them by filterType, appends an action button when
     * there is a subtitle, and sets up the search bar. A search bar listener from a previous
     * container is replaced only when the new container has searchData.
     */
    private fun populateFilterContent(container: FilterObject.FilterContainer?) {
        container ?: return

        val rangeBarLayout = rangeBarLayout

        // Both panes start hidden, so an unknown filterType leaves the right pane empty apart from
        // the optional action button.
        paramDataRecyclerView?.visibility = View.GONE
        rangeBarLayout?.visibility = View.GONE

        val items = ArrayList<UniversalRvData>()

        // Radio and checkbox types fill paramDataAdapter. The three slider types show the range
        // bar instead and do not touch paramDataAdapter's items.
        when (container.filterType) {
            "radio" -> {
                container.filterItemList?.forEach { item ->
                    items.add(FilterRadioButtonItemRenderer.Data(item))
                }
                // Sectional lists come after the flat list. Each section with a title gets a grey
                // header row before its items, and untitled sections add their items with no
                // header.
                container.sectionalFilterList?.forEach { sections: FilterSections ->
                    sections.title?.let { title ->
                        items.add(
                            ZTextViewItemRendererData(
                                ZTextViewItemData(
                                    text = ZTextData.Companion.create(
                                        sizeType = 43,
                                        textData = title,
                                        colorResId = R.color.sushi_grey_500,
                                    ),
                                    layoutConfigData =
                                        LayoutConfigData(
                                            topPaddingDimen = R.dimen.sushi_spacing_loose,
                                            leftPaddingDimen = R.dimen.sushi_spacing_page_side,
                                            bottomPaddingDimen = R.dimen.dimen_15,
                                        ),
                                ),
                            ),
                        )
                    }
                    sections.filterItemList?.forEach { item ->
                        items.add(FilterRadioButtonItemRenderer.Data(item))
                    }
                }
                paramDataAdapter.setItems(items)
                paramDataRecyclerView?.visibility = View.VISIBLE
            }

            "checkbox" -> {
                // The "selected" block (a header plus every applied item) is put first, so it sits
                // above the full list. This means applied items appear twice. The search snapshot
                // below relies on this block being at the front.
                if (shouldShowSelectedSection()) {
                    items.addAll(buildCheckboxItems(container.modelID))
                }
                container.filterItemList?.forEach { item ->
                    items.add(FilterCheckBoxItemRenderer.Data(item))
                }
                container.sectionalFilterList?.forEach { sections: FilterSections ->
                    sections.title?.let { title ->
                        items.add(
                            ZTextViewItemRendererData(
                                ZTextViewItemData(
                                    text = ZTextData.Companion.create(
                                        sizeType = 43,
                                        textData = title,
                                        colorResId = R.color.sushi_grey_500,
                                    ),
                                    layoutConfigData =
                                        LayoutConfigData(
                                            topPaddingDimen = R.dimen.sushi_spacing_loose,
                                            leftPaddingDimen = R.dimen.sushi_spacing_page_side,
                                            bottomPaddingDimen = R.dimen.dimen_15,
                                        ),
                                ),
                            ),
                        )
                    }
                    sections.filterItemList?.forEach { item ->
                        items.add(FilterCheckBoxItemRenderer.Data(item))
                    }
                }
                paramDataAdapter.setItems(items)
                paramDataRecyclerView?.visibility = View.VISIBLE
            }

            "slider" -> {
                rangeBarLayout?.visibility = View.VISIBLE
                // Populating through post runs the slider setup from the view's message queue,
                // after the visibility change above, rather than in this call.
                rangeBar?.post {
                    populateDualRangeBar(container)
                }
            }

            "rating_slider" -> {
                rangeBarLayout?.visibility = View.VISIBLE
                rangeBar?.post {
                    populateSingleRangeBar(container)
                }
            }

            "discount_slider" -> {
                rangeBarLayout?.visibility = View.VISIBLE
                rangeBar?.post {
                    populateDiscountRangeBar(container)
                }
            }

            else -> {}
        }

        // The action button is added only when the container has both a subtitle and an action
        // button. It is enabled only when the subtitle is not blank, meaning something is
        // selected. Without a colour, it falls back to red 400.
        container.subTitle?.let { subTitle ->
            val isEnabled = subTitle.isNotBlank()
            container.actionButton?.let { data: ButtonData ->
                val buttonData = ZButtonItemData(
                    widthType = ViewGroup.LayoutParams.MATCH_PARENT,
                    heightType = ViewGroup.LayoutParams.WRAP_CONTENT,
                    buttonType = data.type,
                    buttonDimension = data.size,
                    text = TextData(data.text.orEmpty(), null, null),
                    prefixIcon = data.prefixIcon,
                    suffixIcon = data.suffixIcon,
                    action = data.clickAction,
                    buttonColor = data.color ?: ColorData("red", "400"),
                    layoutConfigData = LayoutConfigData(
                        startPaddingDimen = R.dimen.sushi_spacing_page_side,
                        endPaddingDimen = R.dimen.sushi_spacing_page_side,
                    ),
                    isEnabled = isEnabled,
                )
                val buttonRvData =
                    ZButtonItemRendererData(zButtonItemData = buttonData)
                // These are appended after setItems, so the separator and the button are always
                // the last two rows. refreshContainerAt later finds the button by its type, not by
                // its position.
                paramDataAdapter.appendItem(SeparatorItemData())
                paramDataAdapter.appendItem(buttonRvData)
            }
        }

        // The search bar is hidden by default and shown only for containers that carry searchData.
        // The delay of 0 makes each keystroke filter at once.
        val paramSearchBar = paramSearchBar
        paramSearchBar?.visibility = View.GONE
        container.searchData?.let { searchData ->
            paramSearchBar?.visibility = View.VISIBLE
            paramSearchBar?.delayMillis = 0
            paramSearchBar?.hint = searchData.placeholder.orEmpty()

            // Builds the list that searching filters from. When the selected block is on top, its
            // header (at index 0) and the rows typed SELECTED are dropped, so search results do
            // not show duplicates.
            val selectedList: ArrayList<UniversalRvData> =
                if (shouldShowSelectedSection()) {
                    val appliedItems =
                        filterManager?.getAppliedItems(
                            selectedContainer?.modelID ?: selectedModelId,
                        )
                    if (appliedItems.isNullOrEmpty()) {
                        ArrayList(paramDataAdapter.items)
                    } else {
                        val itemsWithoutSelected = ArrayList(paramDataAdapter.items)
                        if (itemsWithoutSelected.size > 0) {
                            // Index 0 is the header that buildCheckboxItems added. This is only
                            // correct because the selected block was placed first in the checkbox
                            // branch.
                            itemsWithoutSelected.removeAt(0)
                        }
                        ArrayList(
                            itemsWithoutSelected.filterNot {
                                (it as? FilterCheckBoxItemRenderer.Data)?.paramData?.type == FilterObject.FilterDisplayType.SELECTED
                            },
                        )
                    }
                } else {
                    ArrayList(paramDataAdapter.items)
                }
            // A snapshot taken now. Rows added to the adapter later are not part of it, and an
            // empty search string restores exactly this list.
            val filterDataList = ArrayList(selectedList)

            paramSearchBar?.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
            }
            paramSearchBar?.setOnTextChangeListener(object : VSearchBar.SearchBarListener {
            override fun onTextChanged(searchString: String) {
                // Matching is a case-insensitive substring test on the row text. Only checkbox and
                // radio rows can match, so headers, the separator and the action button vanish
                // while a search string is present. Example: "piz" keeps a row whose text is
                // "Pizza".
                val filteredList: ArrayList<UniversalRvData> =
                    if (searchString.isEmpty()) {
                        filterDataList
                    } else {
                        val searchList: ArrayList<UniversalRvData> = ArrayList()
                        val searchStr = searchString.toString().lowercase()

                        filterDataList.filterTo(searchList) {
                            ((it is FilterCheckBoxItemRenderer.Data) && (it.paramData?.textData?.text?.lowercase()?.contains(searchStr) ?: false)) ||
                                ((it is FilterRadioButtonItemRenderer.Data) && (it.paramData?.textData?.text?.lowercase()?.contains(searchStr) ?: false))
                        }
                        searchList
                    }
                paramDataAdapter.setItems(filteredList)
            }
            override fun onCleared() {}
            override fun onTypingStarted() {}
            override fun onTextSettled(settledText: String) {}
            override fun onTextDeleted() {}
            override fun onActionItemSelected(data: ActionItemData) {}
            override fun onFocusLost() {}
            })
        }
    }

    /**
     * True only when the selected container's config asks for a selected section and
     * isSelectedSectionHidden is false. A missing container or config counts as false.
     */
    fun shouldShowSelectedSection(): Boolean {
        val shouldShow =
            selectedContainer?.selectedFilterSectionConfig?.shouldShowSelectedSection ?: false
        return shouldShow && !isSelectedSectionHidden
    }

    /**
     * Returns an empty list when there are no applied items for the model, or when the selected
     * section is off. Otherwise it returns a grey header (the section config title) followed by
     * one checkbox row per applied item. A null modelID falls back to selectedModelId.
     */
    fun buildCheckboxItems(modelID: String?): ArrayList<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()

        val appliedItems = filterManager?.getAppliedItems(modelID ?: selectedModelId)
        if (appliedItems == null || appliedItems.isEmpty() || !shouldShowSelectedSection()) {
            return list
        }

        val selectedTitle = selectedContainer?.selectedFilterSectionConfig?.title
        list.add(
            ZTextViewItemRendererData(
                ZTextViewItemData(
                    text = ZTextData.Companion.create(
                        sizeType = 43,
                        textData = selectedTitle,
                        colorResId = R.color.sushi_grey_500,
                    ),
                    layoutConfigData =
                        LayoutConfigData(
                            topPaddingDimen = R.dimen.sushi_spacing_loose,
                            leftPaddingDimen = R.dimen.sushi_spacing_page_side,
                            bottomPaddingDimen = R.dimen.dimen_15,
                        ),
                ),
            ),
        )
        appliedItems.forEach { item: FilterObject.FilterItem ->
            list.add(FilterCheckBoxItemRenderer.Data(item))
        }
        return list
    }

    /**
     * Recomputes the container's subtitle. It toggles the action button's enabled state only when
     * that state actually changes, then redraws the container's row in the left rail at
     * selectedIndex.
     */
    fun refreshContainerAt(selectedIndex: Int, container: FilterObject.FilterContainer) {
        container.subTitle = getSelectedCountSubtitle(container)
        val subTitle = container.subTitle
        if (container.actionButton != null && subTitle != null) {
            val index = paramDataAdapter.items.indexOfFirst { it is ZButtonItemRendererData }
            val data = NullSafeUtils.getOrNull(index, paramDataAdapter.items)
            data?.let {
                val buttonItemData = (it as ZButtonItemRendererData).zButtonItemData
                if (buttonItemData.isEnabled != subTitle.isNotBlank()) {
                    buttonItemData.isEnabled = subTitle.isNotBlank()
                    paramDataAdapter.notifyItemChanged(index)
                }
            }
        }
        containerAdapter.notifyItemChanged(selectedIndex)
    }

    /**
     * For checkbox containers it returns the label_selected string with the count of applied
     * items. The flat list is used when present, otherwise the sum over sections. Example: 3
     * applied items give label_selected formatted with 3, and 0 gives "". For radio containers it
     * returns the text of the applied item. Any other type, or a null container, gives "".
     */
    private fun getSelectedCountSubtitle(container: FilterObject.FilterContainer?): String {
        if (container == null) return ""
        if (container.filterType == "checkbox") {
            val size =
                container.filterItemList?.let {
                    container.filterItemList?.count { it.isApplied } ?: 0
                } ?: run {
                    container.sectionalFilterList?.let {
                        container.sectionalFilterList?.sumOf {
                            it.filterItemList?.count { it.isApplied } ?: 0
                        } ?: 0
                    }
                } ?: 0

            return if (size > 0) {
                ResourceUtils.getString(R.string.label_selected, size)
            } else {
                ""
            }
        } else if (container.filterType == "radio") {
            var selectedName = ""
            if (container.filterItemList != null) {
                selectedName =
                    container.filterItemList?.firstOrNull { it.isApplied }?.textData?.text ?: ""
            } else {
                // Every section is scanned, so when several sections each hold an applied item,
                // the text from the last of them is returned.
                container.sectionalFilterList?.forEach { sections: FilterSections ->
                    sections.filterItemList?.firstOrNull { it.isApplied }?.textData?.text
                        ?.let { selectedName = it }
                }
            }
            return selectedName
        }
        return ""
    }

    /**
     * Later matches override earlier ones: rail filter, then the trailing, leading and main button
     * states, then a container whose model ID matches. The dialog title is used only when all of
     * these leave null. A matching container without text resets the title to null, which then
     * falls back to the dialog title.
     */
    fun updateHeaderTitle(selectedCount: Int) {
        var headerTitleString: String? = null
        filterConfig?.filterInfo?.railFilters?.forEach { filterItem: FilterObject.FilterItem ->
            if (filterItem.parentModelID == selectedModelId) {
                headerTitleString = filterItem.modalHeader?.title?.text
            }
        }
        if (filterConfig?.filterDialogObject?.trailingFilterButtonState?.modalKey == selectedModelId) {
            headerTitleString =
                filterConfig?.filterDialogObject?.trailingFilterButtonState?.modalHeader?.title?.text
        }
        if (filterConfig?.filterDialogObject?.leadingFilterButtonState?.modalKey == selectedModelId) {
            headerTitleString =
                filterConfig?.filterDialogObject?.leadingFilterButtonState?.modalHeader?.title?.text
        }
        if (filterConfig?.filterDialogObject?.filterButtonState?.modalKey == selectedModelId) {
            headerTitleString =
                filterConfig?.filterDialogObject?.filterButtonState?.modalHeader?.title?.text
        }
        // This check runs after the button states, so a matching container's own text wins over
        // any modal header found above.
        filterConfig?.filterDialogObject?.filterContainerList
            ?.firstOrNull { it.modelID == selectedModelId }
            ?.let { headerTitleString = it.textData?.text }
        if (headerTitleString == null) {
            headerTitleString = filterConfig?.filterDialogObject?.title?.text
        }
        // When the selected container asks for a selection count and has a title, that title
        // replaces everything above. It gets the count appended through text_with_number only when
        // the count is above 0; example: count 2 formats the title with 2.
        val selectedContainerConfig = selectedContainer?.modelTitleAppendConfig
        if (selectedContainerConfig?.shouldShowSelectionCount == true &&
            selectedContainerConfig.title?.text != null
        ) {
            selectedContainerConfig.title?.text?.let {
                headerTitleString = it
                if (selectedCount > 0) {
                    headerTitleString =
                        ResourceUtils.getString(R.string.text_with_number, headerTitleString, selectedCount)
                }
            }
        }
        AtomicViewUtils.setZTextData(
            headerTitle,
            ZTextData.Companion.create(
                sizeType = 26,
                text = headerTitleString,
                textColorAttr = android.R.attr.textColorPrimary,
            ),
        )
    }

    /**
     * Sets up a two-thumb slider in which each bar position maps to one entry of filterItemList.
     * It shows the minimum and maximum texts and writes the chosen keys to the manager only when a
     * drag settles at new positions.
     */
    private fun populateSingleRangeBar(container: FilterObject.FilterContainer) {
        val items = container.filterItemList ?: return
        // binarySearchBy assumes the items are sorted by key. A key that is missing gives a
        // negative insertion point; the end index is clamped to 0, but the start index is not.
        val startIndex =
            items.binarySearchBy(container.sliderStartRange?.toString(), selector = { it.key })
        val endIndex =
            items.binarySearchBy(container.sliderEndRange?.toString(), selector = { it.key }).let {
                if (it < 0) {
                    0
                } else {
                    it
                }
            }

        // Bar values are 1-based and list indices are 0-based, hence +1 here and -1 in every
        // listener. Example: a start key found at index 2 puts the left thumb at 3.
        rangeBar?.setStartValue(startIndex + 1)
        rangeBar?.setEndValue(endIndex + 1)

        rangeBar?.setHeaderLabelViews(
            rangeBarHeaderLabel?.id ?: -1,
            rangeBarHeaderTitle?.id ?: -1,
        )
        rangeBarHeaderLabel?.text =
            container.sliderLabel?.firstOrNull() ?: ResourceUtils.getString(R.string.label_rating)
        rangeBarHeaderTitle?.text =
            ResourceUtils.getString(
                R.string.label_rating_minmax,
                items.getOrNull(startIndex)?.textData?.text ?: "",
                items.getOrNull(endIndex)?.textData?.text ?: items.lastOrNull()?.textData?.text,
            )

        // Add and set up the listeners
        rangeBar?.setOnRenderChangedListener { _, _, leftValue, rightValue, _, _ ->
            val start = leftValue - 1
            val end = rightValue - 1
            rangeBarHeaderTitle?.text =
                ResourceUtils.getString(
                    R.string.label_rating_minmax,
                    items.getOrNull(start)?.textData?.text,
                    items.getOrNull(end)?.textData?.text,
                )
        }

        // Runs while the user drags. It updates only the header text and clears the pending range;
        // the filter state is not touched.
        rangeBar?.setOnChangeListener { _, _, leftValue, rightValue, _, _ ->
            val start = leftValue - 1
            val end = rightValue - 1
            rangeBarHeaderTitle?.text =
                ResourceUtils.getString(
                    R.string.label_rating_minmax,
                    items.getOrNull(start)?.textData?.text,
                    items.getOrNull(end)?.textData?.text,
                )
            pendingRangeStart = -1
            pendingRangeEnd = -1
        }

        // Drops settles that land where the previous settle did, so repeated callbacks for the
        // same position do not rewrite the keys or notify the manager.
        rangeBar?.setOnChangeSettledListener { _, _, leftValue, rightValue, _, _ ->
            if (leftValue == lastRangeStart && rightValue == lastRangeEnd) return@setOnChangeSettledListener

            lastRangeStart = leftValue
            lastRangeEnd = rightValue
            onSingleRangeChanged(items)
        }
    }

    /**
     * Reads the real thumb positions from the bar and not from callback arguments, turns them into
     * item keys, and swaps them in for the previous rating keys. When start and end are the same
     * item, the set holds one key.
     */
    fun onSingleRangeChanged(items: List<FilterObject.FilterItem>) {
        val rangeBar = rangeBar ?: return
        val startIndex = rangeBar.realStartValue - 1
        val endIndex = rangeBar.realEndValue - 1

        rangeBarHeaderTitle?.text =
            ResourceUtils.getString(
                R.string.label_rating_minmax,
                items.getOrNull(startIndex)?.textData?.text,
                items.getOrNull(endIndex)?.textData?.text ?: items.lastOrNull()?.textData?.text,
            )

        filterManager?.let {
            val newRating = mutableSetOf<String>()
            items.getOrNull(startIndex)?.key?.let { newRating.add(it) }
            items.getOrNull(endIndex)?.key?.let { newRating.add(it) }

            val appliedKeys = it.getAppliedKeys()
            val oldRating = it.ratingSliderKeys

            // The old keys must leave the applied set before ratingSliderKeys is cleared; clearing
            // first would leave stale keys applied. Keeping a separate key set per slider kind
            // means each slider replaces only its own keys.
            appliedKeys.removeAll(oldRating)

            oldRating.clear()
            oldRating.addAll(newRating)

            appliedKeys.addAll(newRating)

            it.notifySelectionChanged()
        }
    }

    /**
     * The same flow as the single slider, but the header uses buildCftSubtitle, and no listener is
     * set for render changes or pending-range resets.
     */
    private fun populateDualRangeBar(container: FilterObject.FilterContainer) {
        val items = container.filterItemList ?: return

        val min =
            items.binarySearchBy(container.sliderStartRange?.toString(), selector = { it.key })
        val max =
            items.binarySearchBy(container.sliderEndRange?.toString(), selector = { it.key }).let {
                if (it < 0) {
                    0
                } else {
                    it
                }
            }

        rangeBar?.setStartValue(min + 1)
        rangeBar?.setEndValue(max + 1)
        // When both saved keys resolve to index 0, the left thumb is fixed in place; any other
        // start unfixes it.
        if (min == 0 && max == 0) {
            rangeBar?.fixThumbLeftPosition()
        } else {
            rangeBar?.unfixThumbLeftPosition()
        }

        rangeBar?.setHeaderLabelViews(
            rangeBarHeaderLabel?.id ?: -1,
            rangeBarHeaderTitle?.id ?: -1,
        )
        rangeBarHeaderLabel?.text = container.sliderLabel?.firstOrNull()?.lowercase().orEmpty()
        rangeBarHeaderTitle?.text = buildCftSubtitle(min, max, items)

        // Add and set up the listeners

        rangeBar?.setOnChangeListener { _, _, leftValue, rightValue, _, _ ->
            rangeBarHeaderTitle?.text = buildCftSubtitle(leftValue - 1, rightValue - 1, items)
        }

        rangeBar?.setOnChangeSettledListener { _, _, leftValue, rightValue, _, _ ->
            if (leftValue == lastRangeStart && rightValue == lastRangeEnd) return@setOnChangeSettledListener

            lastRangeStart = leftValue
            lastRangeEnd = rightValue

            onDualRangeChanged(items)
        }
    }

    /**
     * Example: min 1 and max 3 format filter_cft_subtitle with the text of item 3 and then item 1.
     * An index outside the list gives "" for that argument.
     */
    private fun buildCftSubtitle(
        min: Int,
        max: Int,
        items: List<FilterObject.FilterItem>?,
    ): String =
        // The end value is the first format argument, the start value the second
        ResourceUtils.getString(
            R.string.filter_cft_subtitle,
            items?.let { NullSafeUtils.getOrNull(max, it) }?.textData?.text ?: "",
            items?.let { NullSafeUtils.getOrNull(min, it) }?.textData?.text ?: "",
        )

    /**
     * Mirrors onSingleRangeChanged, using the manager's sliderKeys set: the old keys are removed
     * from the applied keys, the set is replaced with the keys at the two real thumb positions,
     * and the new keys are added.
     */
    fun onDualRangeChanged(items: List<FilterObject.FilterItem>?) {
        val rangeBar = rangeBar ?: return
        val min = rangeBar.realStartValue - 1
        val max = rangeBar.realEndValue - 1

        rangeBarHeaderTitle?.text = buildCftSubtitle(min, max, items)

        filterManager?.let {
            val newCft = HashSet<String>()
            items?.let { list -> NullSafeUtils.getOrNull(min, list) }?.key?.let { newCft.add(it) }
            items?.let { list -> NullSafeUtils.getOrNull(max, list) }?.key?.let { newCft.add(it) }

            val appliedKeys = it.getAppliedKeys()
            val oldCft = it.sliderKeys

            appliedKeys.removeAll(oldCft)

            oldCft.clear()
            oldCft.addAll(newCft)

            appliedKeys.addAll(newCft)

            it.notifySelectionChanged()
        }
    }

    /**
     * A slider with only the right thumb in play: the left thumb is always fixed, and only
     * rightValue is compared and saved on settle. A missing end key is clamped to index 0.
     */
    private fun populateDiscountRangeBar(container: FilterObject.FilterContainer) {
        val items = container.filterItemList ?: return

        val min =
            items.binarySearchBy(container.sliderStartRange?.toString(), selector = { it.key })
        val max =
            items.binarySearchBy(container.sliderEndRange?.toString(), selector = { it.key })
                .takeIf { it >= 0 } ?: 0

        rangeBar?.setStartValue(min + 1)
        rangeBar?.setEndValue(max + 1)

        // Fixed whatever the saved start key is, unlike the dual slider, which fixes the thumb
        // only when both ends are at 0.
        rangeBar?.fixThumbLeftPosition()
        rangeBar?.setHeaderLabelViews(
            rangeBarHeaderLabel?.id ?: -1,
            rangeBarHeaderTitle?.id ?: -1,
        )

        rangeBarHeaderLabel?.text = container.sliderLabel?.firstOrNull()?.lowercase().orEmpty()
        rangeBarHeaderTitle?.text = buildDiscountSubtitle(max, items.size, items)

        rangeBar?.setOnChangeListener { _, _, _, rightValue, _, _ ->
            rangeBarHeaderTitle?.text = buildDiscountSubtitle(rightValue - 1, items.size, items)
        }

        // Only lastRangeEnd is compared and updated, so this slider never changes lastRangeStart.
        rangeBar?.setOnChangeSettledListener { _, _, _, rightValue, _, _ ->
            if (rightValue == lastRangeEnd) return@setOnChangeSettledListener
            lastRangeEnd = rightValue
            onDiscountRangeChanged(items)
        }
    }

    /**
     * At the last position, the item's own text is shown, or filter_discount_subtitle_none when it
     * has no text. Any other position formats filter_discount_subtitle with that item's text.
     * Example: with 5 items, max 4 shows item 4's text and max 2 shows the formatted string.
     */
    private fun buildDiscountSubtitle(
        max: Int,
        size: Int,
        items: List<FilterObject.FilterItem>?,
    ): String =
        if (max == size - 1) {
            items
                ?.let { NullSafeUtils.getOrNull(max, it) }
                ?.textData
                ?.text
                ?: ResourceUtils.getString(R.string.filter_discount_subtitle_none)
        } else {
            ResourceUtils.getString(
                R.string.filter_discount_subtitle,
                items?.let { NullSafeUtils.getOrNull(max, it) }?.textData?.text ?: "",
            )
        }

    /**
     * Uses the same key swap as the other sliders, on discountSliderKeys. Keys for both thumb
     * positions are added, even though only the right thumb moves.
     */
    private fun onDiscountRangeChanged(items: List<FilterObject.FilterItem>?) {
        val rangeBar = rangeBar ?: return
        val min = rangeBar.realStartValue - 1
        val max = rangeBar.realEndValue - 1

        rangeBarHeaderTitle?.text =
            buildDiscountSubtitle(max, items?.size ?: 0, items)

        filterManager?.let {
            val newDiscount = HashSet<String>()
            items?.let { list -> NullSafeUtils.getOrNull(min, list) }?.key?.let { newDiscount.add(it) }
            items?.let { list -> NullSafeUtils.getOrNull(max, list) }?.key?.let { newDiscount.add(it) }

            val appliedKeys = it.getAppliedKeys()
            val oldDiscount = it.discountSliderKeys

            appliedKeys.removeAll(oldDiscount)
            oldDiscount.clear()
            oldDiscount.addAll(newDiscount)
            appliedKeys.addAll(newDiscount)

            it.notifySelectionChanged()
        }
    }

    /**
     * Matches rows by identity or by equal non-null key, so a row is still redrawn when it holds a
     * different object with the same key. Every matching row is notified, which covers an item
     * shown both in the selected block and in the full list.
     */
    private fun notifyParamItemChanged(item: FilterObject.FilterItem) {
        paramDataAdapter.items.forEachIndexed { position, data ->
            val paramData = (data as? FilterCheckBoxItemRenderer.Data)?.paramData
                ?: (data as? FilterRadioButtonItemRenderer.Data)?.paramData
            if (paramData != null && (paramData === item || (item.key != null && paramData.key == item.key))) {
                paramDataAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * The "remove_filter" action clears every applied item of the selected container, in both the
     * flat and the sectional lists. Any other action with deeplink data opens its URL when the
     * fragment has a context; other actions do nothing.
     */
    override fun onActionItemClicked(
        actionItemData: ActionItemData?,
        shouldDismissOnClick: Boolean,
    ) {
        if ("remove_filter" == actionItemData?.actionType) {
            selectedContainer?.let {
                val removedFilterKeys = ArrayList<String>()
                it.filterItemList?.forEachIndexed { index, item ->
                    if (item.isApplied) {
                        item.isApplied = false
                        item.key?.let { removedFilterKeys.add(it) }
                        notifyParamItemChanged(item)
                    }
                }
                it.sectionalFilterList?.forEachIndexed { sectionIndex, section ->
                    section?.filterItemList?.forEachIndexed { index, item ->
                        if (item.isApplied) {
                            item.isApplied = false
                            item.key?.let { removedFilterKeys.add(it) }
                            notifyParamItemChanged(item)
                        }
                    }
                }

                // Only the removed keys leave the applied set, so keys from other containers stay.
                // The listener is called directly so the apply and clear buttons reflect whether
                // changes remain.
                filterManager?.let { filterManager ->
                    filterManager.getAppliedKeys().removeAll(removedFilterKeys)
                    filterManager.listener?.onHasChangesChanged(filterManager.hasChanges())
                }

                // Finds the row of the left rail that is flagged as selected, so its subtitle can
                // be redrawn.
                val index = containerAdapter.items.indexOfFirst {
                    (it as? FilterContainerItemRenderer.Data)?.container?.isSelectedByUser == true
                }
                refreshContainerAt(index, it)
            }
        } else {
            (actionItemData?.actionData as? DeeplinkActionData)?.let {
                // Opens the deeplink only while the fragment has a context, and only when the URL
                // is not null.
                context?.let { context ->
                    val deeplink = it.url
                    deeplink?.let { deeplink -> Utils.openDeeplink(context, deeplink) }
                }
            }
        }
    }

    /**
     * The close callback tracks a Closed action and then closes the sheet. It does nothing when
     * the fragment is detached or its activity is finishing or destroyed.
     */
    private fun setupBottomSheetStyle() {
        BottomSheetUtils.configureBottomSheet(dialog, containerLayout, crossButtonContainer, crossButton) {
            val fragment = this@DiningFilterFragment
            // These guards keep tracking and dismissal from running on a fragment or activity that
            // is already gone.
            if (!fragment.isAdded) return@configureBottomSheet
            val activity = fragment.activity ?: return@configureBottomSheet
            if (activity.isFinishing || activity.isDestroyed) return@configureBottomSheet
            fragment.trackFilterAction(FilterAction.Closed)
            fragment.closeFilterSheet()
        }
    }

    /**
     * selectedModelId must be in place before onActivityCreated, which uses it to pick the
     * starting container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedModelId = arguments?.getString(KEY_SELECTED_MODEL_ID)
    }

    /**
     * Inflates the layout under AppTheme through a theme wrapper, so the views get that theme
     * whatever the host context's theme is. The font is loaded the same way.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val tempThemeWrapper = ContextThemeWrapper(requireActivity(), R.style.AppTheme)
        typeface = ResourcesCompat.getFont(tempThemeWrapper, R.font.okra_regular)
        return View.inflate(
            tempThemeWrapper,
            R.layout.fragment_dining_filter,
            parent,
        )?.apply {
            if (filterConfig?.shouldFixSheetHeight() == true) {
                // Deferred with post so the change applies to the layout params set during
                // attachment, replacing their height with the capped sheet height.
                post {
                    layoutParams?.let { params ->
                        params.height = getMaxDialogHeight()
                        layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Every dismissal, including ones not made through closeFilterSheet, posts FILTER_CLOSED with
     * true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBusImpl.post(Event(EventTypes.FILTER_CLOSED, true))
    }

    /**
     * Builds the whole sheet state once the views from onViewCreated exist. With no dialog object,
     * or an empty container list, the sheet closes instead.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Everything here works on the object returned by FilterKeyUtils.copyOf. The manager is
        // created first because both param renderers are built with it.
        fun onSuccess(deepCopy: SearchData.FilterDialogObject) {
            val manager = FilterStateManager(
                deepCopy,
                object : FilterStateManager.FilterStateListener {
                    override fun onFilterStateChanged() {}
                    override fun onItemRequested(item: FilterObject.FilterItem) {}
                    // The apply and clear buttons follow whether the selection differs from its
                    // start; a disabled clear button is also unclickable and drawn at half
                    // opacity.
                    override fun onHasChangesChanged(hasChanges: Boolean) {
                        applyButton?.isEnabled = hasChanges
                        clearButton?.apply {
                            isEnabled = hasChanges
                            isClickable = hasChanges
                            alpha = if (hasChanges) 1f else 0.5f
                        }
                    }
                },
            )
            filterManager = manager
            appliedKeysProvider = AppliedKeysHolder(manager)
            containerRecyclerView?.layoutManager = LinearLayoutManager(context)
            containerAdapter = UniversalAdapter(arrayListOf(FilterContainerItemRenderer(this)))
            containerRecyclerView?.adapter = containerAdapter
            // Returning true consumes every touch on this layer, so the views beneath it never
            // receive them.
            containerTouchLayer?.setOnTouchListener { _, _ -> true }
            paramDataRecyclerView?.layoutManager = LinearLayoutManager(context)
            paramDataAdapter = UniversalAdapter(
                arrayListOf(
                    FilterCheckBoxItemRenderer(filterManager),
                    FilterRadioButtonItemRenderer(filterManager),
                    ZButtonItemVR(this),
                    SeparatorVR(),
                    ZTextViewItemVR(),
                ),
            )
            // Adds the decoration only when none exists, so running setup again does not stack
            // duplicate spacing.
            if (paramDataRecyclerView?.itemDecorationCount == 0) {
                paramDataRecyclerView?.addItemDecoration(
                    FilterItemDecoration(paramDataAdapter),
                )
            }
            paramDataRecyclerView?.adapter = paramDataAdapter
            val containers = ArrayList<FilterContainerItemRenderer.Data>()
            // Flags the container whose model ID matches selectedModelId and unflags all others.
            // Each container's subtitle is computed before its row is created.
            deepCopy.filterContainerList?.forEachIndexed { _, container ->
                if (selectedModelId != null &&
                    container.modelID != null &&
                    container.modelID.equals(selectedModelId, ignoreCase = true)
                ) {
                    selectedContainer = container
                    container.isSelectedByUser = true
                } else {
                    container.isSelectedByUser = false
                }
                container.subTitle = getSelectedCountSubtitle(container)
                containers.add(FilterContainerItemRenderer.Data(container))
            }

            // Without a match, the first container is opened. The earlier non-empty check on the
            // list makes get(0) valid.
            if (selectedContainer == null) {
                selectedContainer = deepCopy.filterContainerList?.get(0)?.apply {
                    isSelectedByUser = true
                }
            }

            containerAdapter.setItems(containers)
            // The left rail appears only with more than one container, and only when the rules in
            // shouldHideLeftPane do not hide it. Otherwise it is hidden and the layout is scrolled
            // back to the top.
            if (containers.size > 1 && !shouldHideLeftPane()) {
                containerRVWrapper?.visibility = View.VISIBLE
                containerRecyclerView?.visibility = View.VISIBLE
                verticalSeparator?.visibility = View.VISIBLE
            } else {
                containerLinearLayout?.post { containerLinearLayout?.scrollTo(0, 0) }
                containerRVWrapper?.visibility = View.GONE
                containerRecyclerView?.visibility = View.GONE
                verticalSeparator?.visibility = View.GONE
            }

            populateFilterContent(selectedContainer)
            // Apply starts disabled; onHasChangesChanged enables it once the selection changes.
            // Apply tracks the click and dismisses; it does not itself push keys anywhere.
            applyButton?.isEnabled = false
            applyButton?.setOnClickListener {
                trackFilterAction(FilterAction.ApplyClick)
                dismiss()
            }
            // The clear button exists only for sheets of fixed height. Without it, the apply
            // button's start is constrained to the container's start, so it takes the freed space.
            if (filterConfig?.shouldFixSheetHeight() == true) {
                clearButton?.apply {
                    visibility = View.VISIBLE
                    isEnabled = true
                    setOnClickListener {
                        filterManager?.clearAll()
                    }
                }
            } else {
                // Clones the current constraints of containerLayout, changes only the start of the
                // apply button, and applies them back.
                clearButton?.visibility = View.GONE
                val constraintSet = ConstraintSet()
                constraintSet.clone(containerLayout)
                constraintSet.connect(
                    R.id.filterDialogApplyButton,
                    ConstraintSet.START,
                    R.id.v14FilterContainer,
                    ConstraintSet.START,
                )
                constraintSet.applyTo(containerLayout)
            }

            // A single radio container that applies on its own needs no footer, so apply, clear
            // and the divider are hidden.
            if (deepCopy.filterContainerList?.size == 1 &&
                deepCopy.filterContainerList?.get(0)?.filterType == "radio" &&
                deepCopy.filterContainerList?.get(0)?.shouldApplyAuto == true
            ) {
                applyButton?.visibility = View.GONE
                clearButton?.visibility = View.GONE
                filterDivider?.visibility = View.GONE
            }

            setupBottomSheetStyle()

            // Sends a FilterModalLoaded event. Slot 4 is the opening model ID, slot 5 the list
            // from getInitialKeys and slot 6 the list from getAppliedDefaultKeys, each as toString
            // text.
            if (filterConfig?.shouldTrackFilterModel() == true) {
                val trackingData = getTrackingDataString()
                val modelId = selectedModelId
                val appliedKeys = filterManager?.getInitialKeys()?.toList() ?: emptyList()
                val initialKeys = filterManager?.getAppliedDefaultKeys()?.toList() ?: emptyList()

                val builder = JumboTables.Builder()
                builder.eventName = "FilterModalLoaded"
                builder.var1 = trackingData
                builder.var2 = LocationService.place?.placeId
                builder.var3 = LocationService.place?.placeType
                builder.var4 = modelId
                builder.var5 = appliedKeys.toString()
                builder.var6 = initialKeys.toString()
                Jumbo.sendEvent(builder.build())
            }
            // Runs last, so the header reflects the real applied count now that the manager
            // exists; onViewCreated ran earlier with a count of 0.
            val selectedCount =
                filterManager?.getAppliedCount(selectedContainer?.modelID ?: selectedModelId) ?: 0
            updateHeaderTitle(selectedCount)
        }

        // Only a dialog object with a non-empty container list is used; anything else leads to
        // closing the sheet.
        val filterDialogObject = filterConfig?.filterDialogObject
        val fdo = if (filterDialogObject != null && !ListUtils.isNullOrEmpty(filterDialogObject.filterContainerList)) {
            filterDialogObject
        } else {
            null
        }

        val deepCopy = fdo?.let { FilterKeyUtils.copyOf(it) }
        if (deepCopy != null) {
            onSuccess(deepCopy)
        } else {
            closeFilterSheet()
        }
        // Posted after setup or closing in both branches, with false as its value.
        EventBusImpl.post(Event(EventTypes.FILTER_CLOSED, false))
    }

    /**
     * Binds every view the rest of the fragment uses. The range-bar views are looked up inside
     * rangeBarLayout, so they stay null if that layout is missing.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        containerLinearLayout = view.findViewById(R.id.containerLinearLayout)
        containerRecyclerView = view.findViewById(R.id.containerRV)
        containerRVWrapper = view.findViewById(R.id.containerRVWrapper)
        containerTouchLayer = view.findViewById(R.id.containerTouchLayer)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        applyButton = view.findViewById(R.id.filterDialogApplyButton)
        clearButton = view.findViewById(R.id.filterDialogClearButton)
        filterDivider = view.findViewById(R.id.filterDivider2)
        verticalSeparator =
            view.findViewById<View?>(R.id.filter_vertical_separator)
        headerTitle = view.findViewById(R.id.headerTitle)
        paramDataRecyclerView = view.findViewById(R.id.paramDataRV)
        paramSearchBar = view.findViewById(R.id.paramFilterSearchBar)
        rangeBarLayout = view.findViewById(R.id.rangeBarLayout)
        containerLayout = view.findViewById(R.id.v14FilterContainer)
        rangeBar = rangeBarLayout?.findViewById(R.id.filterVerticalRangeBar)
        rangeBarHeaderLabel = rangeBarLayout?.findViewById(R.id.rangeBarHeaderLabel)
        rangeBarHeaderTitle = rangeBarLayout?.findViewById(R.id.rangeBarHeaderTitle)
        // At this point filterManager is still null, because it is built in onActivityCreated, so
        // the count is 0 and the header shows no number until setup calls this again.
        updateHeaderTitle(
            filterManager?.getAppliedCount(selectedContainer?.modelID ?: selectedModelId) ?: 0,
        )
    }
}
