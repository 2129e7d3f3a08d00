/*
 * Shows filter options as a bottom-sheet dialog of tappable pills grouped into coloured sections,
 * and tracks which pills are applied or disabled. onCreate resolves the commons tag. onCreateView
 * builds the adapter, grid layout manager and decorations. onViewCreated copies the arguments into
 * the view model and fills the adapter with rows: a spacer, then for each section a title row, a
 * flex-box pill row and another spacer. A pill tap goes through the companion's handlePillClicked,
 * which flips isApplied on the FilterItem and posts a (row, pill) position to
 * viewModel.clearedPillPosition. The observer of that position refreshes the adapter. A single
 * coroutine job recomputes disabled pills; starting a new one or dismissing the sheet cancels the
 * one before.
 */
package com.zomato.android.zcommons.filters.bottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.filters.pills.vr.PillVR
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.utils.SnippetRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FiltersBottomSheet : BaseBottomSheetProviderFragment() {

    /**
     * Built on first access and scoped to this fragment through the factory. It is first read in
     * onViewCreated or by handlePillClicked, so both get the same instance.
     */
    val viewModel: FiltersBottomSheetViewModel by lazy {
        ViewModelProvider(this, FiltersBottomSheetViewModel.Companion.FilterQuickLinksViewModelProvider()).get(
            FiltersBottomSheetViewModel::class.java
        )
    }

    private var closeButtonContainer: FrameLayout? = null
    private var headerText: ZTextView? = null
    private var filtersRecyclerView: RecyclerView? = null
    private var leftButton: ZButton? = null
    private var rightButton: ZButton? = null
    /**
     * Public so that handlePillClicked can read its rows. It stays null if the activity was
     * finishing or destroyed when the view was created, and then every adapter call below does
     * nothing.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Holds at most one disabled-state recomputation at a time. It is null when none is running or
     * after dismiss.
     */
    private var disabledFiltersJob: Job? = null
    /**
     * Set in onCreate and passed to BaseCommonsSnippetInteraction in onCreateView, so it is filled
     * before the adapter is built.
     */
    private var commonsTag: String = ""

    /**
     * The job runs in the activity's lifecycleScope, not the fragment's, so it would outlive the
     * sheet unless it is cancelled here.
     */
    override fun dismiss() {
        super.dismiss()
        if (disabledFiltersJob?.isActive == true) {
            disabledFiltersJob?.cancel(null)
        }
        disabledFiltersJob = null
    }

    /**
     * Launches the disabled-state recomputation. Work starts on IO, then the pill updates and
     * postDisabledCalculation run on the main thread. If the host is not an AppCompatActivity, no
     * job starts and the callback is never invoked.
     */
    private fun handleFutureDisabledFilters(
        availableFilters: List<FilterObject.FilterItem>?,
        appliedFilters: List<FilterObject.FilterItem>?,
        postDisabledCalculation: ((List<String>?) -> Unit)?
    ) {
        // Cancelling first means an older, slower calculation cannot overwrite the result of a
        // newer tap.
        if (disabledFiltersJob?.isActive == true) {
            disabledFiltersJob?.cancel(null)
        }
        disabledFiltersJob = (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
                val futureDisabledFilterIDList: List<String>? = null
                withContext(Dispatchers.Main) {
                    // The fragment may have detached while the IO part ran, so isAdded and the
                    // activity's state are checked again on the main thread before touching the
                    // adapter.
                    val currentActivity = if (isAdded) activity else null
                    if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                        // A null list leaves every pill as it is, but postDisabledCalculation
                        // still receives null.
                        if (futureDisabledFilterIDList != null) {
                            // Sync the disabled state of every pill in the pill rows with the given list
                            adapter?.items?.forEachIndexed { index, rvData ->
                                if (rvData is HorizontalListData &&
                                    ListUtils2.getItemSafely(0, rvData.getHorizontalListItems()) is PillRenderer.PillData
                                ) {
                                    val horizontalListItems =
                                        (adapter?.getItem(index) as? HorizontalRvData)?.horizontalListItems
                                    horizontalListItems?.forEachIndexed { pillIndex, _ ->
                                        val pillData = ListUtils2.getItemSafely(pillIndex, horizontalListItems)
                                        val filterItem = (pillData as? PillRenderer.PillData)?.data as? FilterObject.FilterItem
                                        val filterID = filterItem?.key
                                        // Example: with the list ["veg"], an enabled pill keyed
                                        // "veg" becomes disabled. A disabled pill keyed "spicy",
                                        // or one with a null key, falls into the else branch and
                                        // is re-enabled. Pills already in the right state trigger
                                        // no refresh.
                                        if (filterID != null && futureDisabledFilterIDList.contains(filterID)) {
                                            val currentPill = ListUtils2.getItemSafely(pillIndex, horizontalListItems)
                                            if (currentPill is PillRenderer.PillData && currentPill.isDisabled == false) {
                                                val pillToUpdate = ListUtils2.getItemSafely(pillIndex, horizontalListItems)
                                                (pillToUpdate as? PillRenderer.PillData)?.isDisabled = true
                                                // The payload carries the pill index, so the row's
                                                // renderer can update that one pill instead of
                                                // rebinding the whole row.
                                                adapter?.notifyItemChanged(
                                                    index,
                                                    HorizontalListVR.HorizontalVRPayload.CustomPayload(pillIndex)
                                                )
                                            }
                                        } else {
                                            val currentPill = ListUtils2.getItemSafely(pillIndex, horizontalListItems)
                                            if (currentPill is PillRenderer.PillData && currentPill.isDisabled == true) {
                                                val pillToUpdate = ListUtils2.getItemSafely(pillIndex, horizontalListItems)
                                                (pillToUpdate as? PillRenderer.PillData)?.isDisabled = false
                                                adapter?.notifyItemChanged(
                                                    index,
                                                    HorizontalListVR.HorizontalVRPayload.CustomPayload(pillIndex)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        postDisabledCalculation?.invoke(futureDisabledFilterIDList)
                    }
                }
            }
        }
    }

    /**
     * The tag comes from the host activity if it is a BaseAppCompactActivity, otherwise from the
     * "KeyCommonsTag" argument. With neither, this throws, so the sheet must be opened from such
     * an activity or with that argument.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        val tagIfActivityInherit = getActivity() as? BaseAppCompactActivity
        this.commonsTag = tagIfActivityInherit?.commonsKitTag
            ?: arguments?.getString("KeyCommonsTag")
            ?: throw Exception("tag not registered")
    }

    /**
     * Inflating through a ContextThemeWrapper with AppTheme lets the layout's views resolve theme
     * attributes, whatever theme the bottom-sheet dialog carries.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.sheet_filters_quick_links,
            group
        )
        closeButtonContainer = view.findViewById(R.id.closeButtonContainer)
        headerText = view.findViewById(R.id.tv_header)
        filtersRecyclerView = view.findViewById(R.id.rv_filters)
        leftButton = view.findViewById(R.id.btn_left)
        rightButton = view.findViewById(R.id.btn_right)
        // The adapter is only built while the fragment is added and its activity is alive. This is
        // the only place adapter is assigned.
        val currentActivity = (if (isAdded) this else null)?.activity
        if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            adapter = UniversalAdapter(
                SnippetRendererUtils.getSnippetRenderers(
                    BaseCommonsSnippetInteraction(
                        this.commonsTag,
                        currentActivity,
                        "key_interaction_source_menu_quick_links_filter"
                    ),
                    customRenderers = arrayListOf(PillVR(PillClickHandler(this)))
                ).apply {
                    // Renders the EmptySnippetData spacer rows that onViewCreated places around
                    // each section.
                    add(EmptySnippetVR())
                }
            )
        }
        filtersRecyclerView?.adapter = adapter
        filtersRecyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(
            context = view.context,
            spanLayoutConfigProvider = SpanSizeProvider(this)
        )
        closeButtonContainer?.setOnClickListener { dismiss() }
        closeButtonContainer?.visibility = View.VISIBLE
        filtersRecyclerView?.addItemDecoration(
            SpacingItemDecoration(SpacingConfigurationProvider(this))
        )
        filtersRecyclerView?.addItemDecoration(BaseDecoration(SnippetStyleProvider(this)))
        filtersRecyclerView?.let {
            val layoutAnimationController:
                    LayoutAnimationController = AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_fall
            )
            // Overrides the duration in layout_animation_fall with 300 ms. The animation plays
            // when onViewCreated calls scheduleLayoutAnimation after the rows are set.
            layoutAnimationController.animation.duration = 300
            it.layoutAnimation = layoutAnimationController
        }
        // Both footer buttons only close the sheet. Their labels and styles come from actionButton
        // and actionButton2 in onViewCreated.
        leftButton?.setOnClickListener { dismiss() }
        rightButton?.setOnClickListener { dismiss() }
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        AtomicViewUtils.setViewPadding(
            headerText,
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
            0
        )
        // The typed getSerializable(key, Class) exists only from API 33. Older versions use the
        // untyped call, where a value of the wrong type ends up as null after the safe cast.
        viewModel.filterContainer =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("init_model", FilterObject.FilterContainer::class.java)
            } else {
                arguments?.getSerializable("init_model") as? FilterObject.FilterContainer
            }
        viewModel.filterIds = arguments?.getStringArrayList("applied_filters_from_parent")
        viewModel.updateResId(arguments?.getString("res_id"))
        viewModel.updateImpressionSource(arguments?.getString("source"))
        // The trailing let casts both branches to FilterSortingType?, so a missing or mismatched
        // value reaches updateSorting as null.
        viewModel.updateSorting(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "applied_sorting_from_parent",
                    FilterSortingType::class.java
                )
            } else {
                arguments?.getSerializable("applied_sorting_from_parent")
            }.let {
                (it as? FilterSortingType)
            }
        )
        // Everything in this block needs the container. Without it, the header, buttons and list
        // stay empty, but the observer and recomputation below are still set up.
        viewModel.filterContainer?.let { filterContainer ->
            headerText?.let {
                AtomicViewUtils.setTextData(
                    it,
                    ZTextData.Companion.create(46, filterContainer.textData)
                )
            }
            leftButton?.setButtonDataWithSpacing(filterContainer.actionButton, R.dimen.dimen_0)
            rightButton?.setButtonData(filterContainer.actionButton2)

            // Row order matters because positions in adapter.items are used as section indexes.
            // Example: section A with 3 pills and section B with none give [spacer, titleA,
            // pillsA, spacer, titleB, spacer], which is 6 rows with no pill row for B.
            val newAdapterList = ArrayList<UniversalRvData>()
            newAdapterList.add(
                EmptySnippetData(
                    height = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                )
            )
            filterContainer.sectionalFilterList?.forEach { filterSection ->
                newAdapterList.add(
                    ZTextViewItemRendererData(
                        ZTextViewItemData(
                            ZTextData.Companion.create(34, filterSection.title)
                        ),
                        containerColor = filterSection.sectionColor
                    ).apply {
                        // The title row is rounded on top and the pill row on the bottom, with the
                        // same colour and side spacing, so the two rows look like one card.
                        topRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                        spacingConfiguration = object : SpacingConfiguration {
                            override fun getLeftSpacing(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                            override fun getTopSpacing(): Int = 0
                            override fun getRightSpacing(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                            override fun getBottomSpacing(): Int = 0
                        }
                    }
                )
                val filterPillList = ArrayList<UniversalRvData>()
                // Null entries are skipped, so a pill's index is its position in filterPillList,
                // not in filterItemList.
                filterSection.filterItemList?.forEach { filterItem ->
                    if (filterItem != null) {
                        filterPillList.add(PillRenderer.PillData(filterItem))
                    }
                }
                val horizontalListData = HorizontalRvData(filterPillList).apply {
                    shouldUseFlexBoxLayoutManager = true
                    // handlePillClicked finds a section's row by matching its id against the
                    // pill's parentID, so this must be the section id.
                    id = filterSection.id
                    spacingConfiguration = object : SpacingConfiguration {
                        override fun getLeftSpacing(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                        override fun getTopSpacing(): Int = 0
                        override fun getRightSpacing(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                        override fun getBottomSpacing(): Int = 0
                    }
                    bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                    bgColor = filterSection.sectionColor
                }
                // A section with no pills keeps its title but gets no pill row, so
                // handlePillClicked will find no row with that section's id.
                if (filterPillList.isNotEmpty()) {
                    newAdapterList.add(horizontalListData)
                }

                newAdapterList.add(
                    EmptySnippetData(
                        height = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    )
                )
            }

            // Clearing before setting replaces any rows from an earlier call rather than appending
            // to them.
            adapter?.clearData()
            adapter?.setItems(newAdapterList)
            // Expanding is done straight away. The height is measured in a posted runnable because
            // the sheet has not been laid out yet and its height would still be zero here.
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { frameLayout ->
                frameLayout.post {
                    calculateAndSetSheetHeight(frameLayout)
                }
            }
            filtersRecyclerView?.scheduleLayoutAnimation()
        }
        // The pair is (adapter row, pill index). Example: (3, 1) refreshes pill 1 in row 3 only,
        // (3, -1) rebinds all of row 3, and (-1, x) or null changes nothing.
        viewModel.clearedPillPosition.observe(viewLifecycleOwner) { recyclerViewIndexes ->
            if (recyclerViewIndexes != null) {
                val sectionIndex = recyclerViewIndexes.first
                val pillIndex = recyclerViewIndexes.second
                if (sectionIndex != -1 && pillIndex != -1) {
                    adapter?.notifyItemChanged(
                        sectionIndex,
                        HorizontalListVR.HorizontalVRPayload.CustomPayload(pillIndex)
                    )
                } else if (sectionIndex != -1) {
                    adapter?.notifyItemChanged(sectionIndex)
                }
            }
        }
        // Runs an initial recomputation once the rows exist, with no callback.
        handleFutureDisabledFilters(
            availableFilters = viewModel.collectFilterItems(adapter?.items),
            appliedFilters = viewModel.collectAppliedFilterItems(adapter?.items),
            postDisabledCalculation = null
        )
        // The right button stays disabled until the first pill tap, which enables it in
        // handlePillClicked.
        rightButton?.setEnabled(false)
    }

    // Once laid out, the sheet's measured height is its peek height, so it never opens cut short.
    private fun calculateAndSetSheetHeight(bottomSheet: FrameLayout) {
        BottomSheetBehavior.from(bottomSheet).peekHeight = bottomSheet.height
    }

    companion object {

        /**
         * Declared in the companion object and given the sheet explicitly, so it reaches the
         * sheet's private buttons and job through that reference. The rows and pills it updates
         * are the ones built in onViewCreated.
         */
        fun handlePillClicked(sheet: FiltersBottomSheet, filterItem: FilterObject.FilterItem, isApplied: Boolean) {
            // Any tap enables the right button, including one that returns the selection to what
            // it was.
            sheet.rightButton?.setEnabled(true)
            val appliedFiltersBefore = sheet.viewModel.collectAppliedFilterItems(sheet.adapter?.items)
            if (filterItem.parentID == "sort_by") {
                // Sort options are exclusive: toggle the clicked one and clear every other applied one
                val items = sheet.adapter?.items
                if (items != null) {
                    val sectionIndex = items.indexOfFirst { it is HorizontalRvData && it.id == "sort_by" }
                    if (sectionIndex != -1) {
                        (ListUtils2.getItemSafely(sectionIndex, items) as? HorizontalRvData)
                            ?.horizontalListItems
                            ?.forEachIndexed { pillIndex, rvData ->
                                val pillItem = (rvData as? PillRenderer.PillData)?.data as? FilterObject.FilterItem
                                if (pillItem != null) {
                                    // Example: sort pills A (applied), B and C; tapping B applies
                                    // B and clears A, and each change posts its own position.
                                    // Tapping an applied pill turns it off, leaving no sort
                                    // chosen. A pill with a null key never matches, so it can only
                                    // be cleared.
                                    if (pillItem.key != null && pillItem.key == filterItem.key) {
                                        pillItem.isApplied = !pillItem.isApplied
                                        // LiveData.setValue dispatches to the observer at once on
                                        // the main thread, so each changed pill gets its own
                                        // notifyItemChanged before the loop moves on.
                                        sheet.viewModel.clearedPillPosition.setValue(Pair(sectionIndex, pillIndex))
                                    } else if (pillItem.isApplied) {
                                        pillItem.isApplied = false
                                        sheet.viewModel.clearedPillPosition.setValue(Pair(sectionIndex, pillIndex))
                                    }
                                }
                            }
                    }
                }
                sheet.viewModel.collectAppliedFilterItems(sheet.adapter?.items)
                filterItem.key
            } else {
                // Non-sort pills toggle on their own, with no effect on the other pills in their
                // section.
                filterItem.isApplied = !filterItem.isApplied
                val items = sheet.adapter?.items
                if (items != null) {
                    // The row is found by the section id set on HorizontalRvData, matched against
                    // parentID. If no pill in that row has the same key, pillIndex is -1 and the
                    // observer rebinds the whole row.
                    val sectionIndex = items.indexOfFirst {
                        it is HorizontalRvData && it.id == filterItem.parentID
                    }
                    (ListUtils2.getItemSafely(sectionIndex, items) as? HorizontalRvData)
                        ?.horizontalListItems
                        ?.let { horizontalListItems ->
                            val pillIndex = horizontalListItems.indexOfFirst {
                                it is PillRenderer.PillData &&
                                        (it.data as? FilterObject.FilterItem)?.key == filterItem.key
                            }
                            sheet.viewModel.clearedPillPosition.setValue(Pair(sectionIndex, pillIndex))
                        }
                }
                // Only non-sort taps recompute the disabled pills. Sort-only changes leave the
                // disabled state as it was.
                sheet.handleFutureDisabledFilters(
                    availableFilters = sheet.viewModel.collectFilterItems(sheet.adapter?.items),
                    appliedFilters = sheet.viewModel.collectAppliedFilterItems(sheet.adapter?.items),
                    postDisabledCalculation = {
                        sheet.viewModel.collectAppliedFilterItems(sheet.adapter?.items)
                    }
                )
            }
        }

    }
}
