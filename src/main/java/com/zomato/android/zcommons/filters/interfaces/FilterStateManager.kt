/*
 * Tracks which filter keys a filter dialog has applied, starting from the dialog's own isApplied
 * flags and updating as items are checked, toggled or cleared. The constructor scans every
 * container and its sections once to seed several pieces of state: the initial and applied key
 * sets, the default-applied keys, the per-slider-type key sets and, for checkbox containers,
 * per-model lists of SELECTED copies of applied items. Check and toggle callbacks from renderers
 * change these shared sets and the text cache, then report to the optional FilterStateListener.
 * commitChanges passes onApply the applied keys, the initial keys no longer applied and the cached
 * texts.
 */
package com.zomato.android.zcommons.filters.interfaces

import com.zomato.android.zcommons.filters.data.FilterObject.FilterDisplayType
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData.FilterDialogObject
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Acts as the selection listener, the toggle listener and the AppliedKeysProvider at once. Each
 * state change is pushed to listener when one is given; without a listener the state is still
 * kept.
 */
class FilterStateManager(
    val filterDialogObject: FilterDialogObject,
    val listener: FilterStateListener? = null
) :
    FilterSelectionListener<FilterItem>, FilterToggleListener<FilterItem>, AppliedKeysProvider {

    /**
     * Cache of selected text per parent model ID, filled by cacheSelectedText and handed to
     * onApply.
     */
    val modalMapProvider = ModalMapProviderImpl()

    /**
     * Keys of applied items in containers whose filterType is "slider", ignoring case. They are
     * collected only in init, nothing in this class adds to them later, and clearAll empties them.
     */
    val sliderKeys = hashSetOf<String>()
    val ratingSliderKeys = hashSetOf<String>()
    val discountSliderKeys = hashSetOf<String>()

    /**
     * Keys applied when the manager was built; commitChanges later trims this set to the initial
     * keys that are no longer applied.
     */
    private val initialKeys: HashSet<String> = HashSet()
    /**
     * Keys of items flagged isDefaultApplied, used to split the applied keys into default and
     * non-default sets.
     */
    private val defaultAppliedKeys: HashSet<String> = HashSet()
    /**
     * Live set of currently applied keys; getAppliedKeys returns this same instance, so callers
     * see later changes.
     */
    private val appliedKeys: HashSet<String> = HashSet()
    /**
     * Maps a model ID to SELECTED copies of its applied items, backing the per-container counts
     * and selected lists.
     */
    private var appliedItemsByModel: HashMap<String, ArrayList<FilterItem>> = HashMap()

    init {
        val initialKeysSet = mutableSetOf<String>()
        filterDialogObject.filterContainerList?.forEach { container ->

            container.filterItemList?.let { list ->
                list.filter { it.isApplied }.forEach { filterItem ->
                    filterItem.key?.let { key ->
                        initialKeysSet.add(key)
                        // The slider type is matched exactly against the container's filterType,
                        // so an item lands in at most one of the three slider sets.
                        if ("rating_slider".equals(container.filterType, ignoreCase = true)) {
                            ratingSliderKeys.add(key)
                        }
                        if ("slider".equals(container.filterType, ignoreCase = true)) {
                            sliderKeys.add(key)
                        }
                        if ("discount_slider".equals(container.filterType, ignoreCase = true)) {
                            discountSliderKeys.add(key)
                        }
                    }
                }
            }

            // Items inside sections are classified by the enclosing container's filterType, not by
            // anything on the section.
            container.sectionalFilterList?.forEach { sectionFilterObject ->
                sectionFilterObject.filterItemList
                    ?.filter { it.isApplied }?.forEach { filterItem ->
                        filterItem.key?.let { key ->
                            initialKeysSet.add(key)
                            if ("rating_slider".equals(container.filterType, ignoreCase = true)) {
                                ratingSliderKeys.add(key)
                            }
                            if ("slider".equals(container.filterType, ignoreCase = true)) {
                                sliderKeys.add(key)
                            }
                            if ("discount_slider".equals(container.filterType, ignoreCase = true)) {
                                discountSliderKeys.add(key)
                            }
                        }
                    }
            }

        }
        initialKeys.addAll(initialKeysSet)

        // Applied keys start equal to the initial keys, so hasChanges is false until something is
        // checked or unchecked.
        appliedKeys.addAll(initialKeys)
        appliedItemsByModel = HashMap()


        filterDialogObject.filterContainerList?.let {
            for (filterModal in it) {
                filterModal.filterItemList?.forEach { filterItem ->
                    filterItem.parentModalMapKey = filterModal.modelID
                    val key = filterItem.key
                    if (filterItem.isDefaultApplied && key != null) {
                        defaultAppliedKeys.add(key)
                    }
                }

                filterModal.sectionalFilterList?.forEach { sectionFilterObject ->
                    sectionFilterObject.filterItemList?.forEach { filterItem ->
                        filterItem.parentModalMapKey = filterModal.modelID
                        val key = filterItem.key
                        if (filterItem.isDefaultApplied && key != null) {
                            defaultAppliedKeys.add(key)
                        }
                    }
                }
            }
        }

        appliedItemsByModel = HashMap()
        filterDialogObject.filterContainerList?.forEach { filterContainer ->
            val filterItems = arrayListOf<FilterItem>()
            val modelId = filterContainer.modelID
            // Only applied items that have a key, in containers whose filterType is "checkbox",
            // get SELECTED copies; other container types add nothing here.
            filterContainer.filterItemList?.filter {
                it.isApplied
            }?.forEach { filterObject ->
                if (filterObject.key != null &&
                    "checkbox".equals(filterContainer.filterType, ignoreCase = true)
                ) {
                    // A failed copy returns null, and the item is then skipped.
                    copyWithDisplayType(
                        filterObject,
                        FilterDisplayType.SELECTED
                    )?.let {
                        filterItems.add(it)
                    }
                }
                // Runs once per applied item and stores the same list under modelId; a container
                // that produced no copies gets no entry.
                if (filterItems.isNotEmpty() && modelId != null) {
                    appliedItemsByModel[modelId] = filterItems
                }
            }
            filterContainer.sectionalFilterList?.forEach { sectionFilterObject ->
                val sectionFilters = arrayListOf<FilterItem>()
                sectionFilterObject.filterItemList?.filter {
                    it.isApplied
                }?.forEach { filterObject ->
                    if (filterObject.key != null
                        && "checkbox".equals(
                            filterContainer.filterType, ignoreCase = true
                        )
                    ) {
                        copyWithDisplayType(
                            filterObject,
                            FilterDisplayType.SELECTED
                        )?.let {
                            sectionFilters.add(it)
                        }
                    }
                }
                // Section copies are appended to the container's list, so the count covers plain
                // and sectioned items together. For example, 2 plain and 1 sectioned applied
                // checkbox give getAppliedCount 3.
                if (sectionFilters.isNotEmpty() && modelId != null) {
                    appliedItemsByModel[modelId] =
                        (appliedItemsByModel[modelId] ?: arrayListOf()).apply {
                            addAll(
                                sectionFilters
                            )
                        }
                }
            }
        }
    }

    /**
     * Checkbox path: updates the key set and the text cache. It then keeps appliedItemsByModel in
     * step, adding a SELECTED copy on check or removing the entry with the same key on uncheck.
     */
    override fun onItemCheckedChanged(item: FilterItem, checked: Boolean) {
        if (checked) {
            item.key?.let {
                // Empty keys are never stored, but the text cache is still updated below.
                if (it.isNotEmpty()) {
                    appliedKeys.add(it)
                    notifySelectionChanged()
                }
            }
            cacheSelectedText(item)
        } else {
            item.key?.let {
                if (it.isNotEmpty()) {
                    appliedKeys.remove(it)
                    notifySelectionChanged()
                }
            }
            removeSelectedText(item)
        }

        if (checked) {
            item.parentModalMapKey?.let { key ->
                val existingItems = appliedItemsByModel[key] ?: arrayListOf()
                copyWithDisplayType(item, FilterDisplayType.SELECTED)?.let { selected ->
                    existingItems.add(selected)
                    // Writing the list back keeps a list that was newly created for the model's
                    // first selection.
                    appliedItemsByModel[selected.parentModalMapKey!!] = existingItems
                    listener?.onItemAddedToSelection(selected)
                }
            }
        } else {
            item.parentModalMapKey?.let { parentKey ->
                val currentItemSelected = appliedItemsByModel[parentKey]
                // Entries are matched by key, not identity, because stored entries are serialized
                // copies.
                val appliedItem =
                    currentItemSelected?.firstOrNull { m -> m.key == item.key }
                if (currentItemSelected != null && appliedItem != null) {
                    currentItemSelected.remove(appliedItem)
                    // An emptied list is dropped, so getAppliedItems returns null and
                    // getAppliedCount returns 0 for that model.
                    if (currentItemSelected.size == 0) {
                        appliedItemsByModel.remove(parentKey)
                    } else {
                        appliedItemsByModel[parentKey] = currentItemSelected
                    }
                    listener?.onItemRemovedFromSelection(item)
                }
            }
            // removing selected type on removal
            if (item.type == FilterDisplayType.SELECTED) {
                item.type = FilterDisplayType.DEFAULT
                listener?.onItemTypeReset(item)
            }
        }
        // Fires after every call, checked or not, even when the key was null or empty.
        listener?.onFilterStateChanged()
    }

    override fun getInitialKeys(): HashSet<String> {
        return initialKeys
    }

    override fun getAppliedKeys(): HashSet<String> {
        return appliedKeys
    }

    /**
     * Toggle path: acts only when the new state differs from the key's current membership, so a
     * repeated toggle to the same state does nothing. Unlike onItemCheckedChanged, it leaves
     * appliedItemsByModel untouched.
     */
    override fun onItemToggled(item: FilterItem, checked: Boolean) {
        item.key?.let { key ->
            if (appliedKeys.contains(key) != checked) {
                if (checked) {
                    if (key.isNotEmpty()) {
                        appliedKeys.add(key)
                        notifySelectionChanged()
                    }
                    cacheSelectedText(item)
                } else {
                    if (key.isNotEmpty()) {
                        appliedKeys.remove(key)
                        notifySelectionChanged()
                    }
                    removeSelectedText(item)
                }

                // Auto-apply commits at once when three conditions hold: exactly one key is
                // applied, that set differs from the initial one, and the dialog has a single
                // radio container with shouldApplyAuto true. For example, with initial {a},
                // toggling b on gives {a,b}, which does not commit; toggling a off then gives {b},
                // which commits.
                if (hasChanges() && appliedKeys.size == 1) {
                    filterDialogObject.filterContainerList?.let {
                        if (it.size == 1 && it[0].filterType == "radio" && it[0].shouldApplyAuto == true) {
                            commitChanges()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clicks are not handled here; they are only forwarded to listener.onItemRequested.
     */
    override fun onItemClicked(item: FilterItem) {
        listener?.onItemRequested(item)
    }

    /**
     * Stores the item's selected text under its parent model ID, replacing any text cached there.
     * Items without a non-blank parent key or without text are ignored.
     */
    fun cacheSelectedText(item: FilterItem) {
        val modelMapKey = item.parentModalMapKey
        val textData = item.selectedtextData

        if (modelMapKey.isNullOrBlank() || textData == null) {
            return
        }

        modalMapProvider.textDataMap[modelMapKey] = textData
    }

    /**
     * Number of SELECTED copies for a model ID; returns 0 for a null or unknown key.
     */
    fun getAppliedCount(key: String?): Int = appliedItemsByModel[key]?.size ?: 0

    /**
     * Default-applied keys that are still in the applied set.
     */
    fun getAppliedDefaultKeys(): Set<String> = defaultAppliedKeys.filter {
        appliedKeys.contains(it)
    }.toSet()

    fun getAppliedItems(key: String?): List<FilterItem>? = appliedItemsByModel[key]

    /**
     * Applied keys that are not flagged as default-applied.
     */
    fun getNonDefaultAppliedKeys(): Set<String> = appliedKeys.filter {
        !defaultAppliedKeys.contains(it)
    }.toSet()

    /**
     * True when the applied set differs from the initial set. Sizes are compared first; when the
     * sizes are equal, any initial key missing from the applied set means a swap, such as {a,b}
     * against {a,c}.
     */
    fun hasChanges(): Boolean {
        return if (appliedKeys.size != initialKeys.size) true
        else {
            val differenceInOldKeys = initialKeys subtract appliedKeys
            differenceInOldKeys.isNotEmpty()
        }
    }

    /**
     * After removeAll, initialKeys holds only the initial keys no longer applied; initial {a,b}
     * with applied {b,c} leaves {a}. Later hasChanges calls compare against this trimmed set.
     */
    fun commitChanges() {
        initialKeys.removeAll(appliedKeys)
        listener?.onApply(appliedKeys, initialKeys, modalMapProvider.textDataMap)
    }

    /**
     * Removes the model's cached text only when it equals this item's own text, so unchecking one
     * item keeps text that another item cached later.
     */
    fun removeSelectedText(
        item: FilterItem
    ) {
        val modelMapKey = item.parentModalMapKey
        val textData = item.selectedtextData

        if (modelMapKey.isNullOrBlank() || textData == null) {
            return
        }

        if (textData == modalMapProvider.textDataMap[modelMapKey]) {
            modalMapProvider.textDataMap.remove(modelMapKey)
        }
    }

    /**
     * Clear all: every item of every container is unapplied, with its key, the sliders' keys, the
     * selected copies and the cached texts.
     */
    fun clearAll() {
        // Only the isApplied flags are reset here; initialKeys and defaultAppliedKeys are kept. As
        // a result, hasChanges afterwards is true whenever anything was initially applied.
        filterDialogObject.filterContainerList?.forEach { container ->
            container.filterItemList?.forEach { it.isApplied = false }
            container.sectionalFilterList?.forEach { section -> section.filterItemList?.forEach { it.isApplied = false } }
        }
        appliedKeys.clear()
        sliderKeys.clear()
        ratingSliderKeys.clear()
        discountSliderKeys.clear()
        appliedItemsByModel.clear()
        modalMapProvider.textDataMap.clear()
        notifySelectionChanged()
        listener?.onFilterStateChanged()
    }

    /**
     * Sends onKeysChanged and then the recomputed hasChanges flag; every change to the applied
     * keys in this class is followed by this call.
     */
    fun notifySelectionChanged() {
        listener?.onKeysChanged()
        listener?.onHasChangesChanged(hasChanges())
    }

    /**
     * Callbacks for state changes; every one has an empty default except onFilterStateChanged and
     * onItemRequested, which implementers must provide.
     */
    interface FilterStateListener {

        fun onItemTypeReset(selectedFilterItem: FilterItem) {}

        fun onItemRemovedFromSelection(item: FilterItem) {}

        fun onItemAddedToSelection(item: FilterItem) {}

        fun onApply(
            appliedKeys: HashSet<String>,
            initialKeys: HashSet<String>,
            textDataMap: HashMap<String, TextData>
        ) {
        }

        fun onKeysChanged() {}

        fun onHasChangesChanged(hasChanges: Boolean) {}

        fun onFilterStateChanged()

        fun onItemRequested(item: FilterItem)
    }

    companion object {
        // Deep copy through Java serialization, then mark the copy with the given display type
        fun copyWithDisplayType(item: FilterItem?, displayType: FilterDisplayType): FilterItem? {
            // Any failure, such as a field that cannot be serialized, is logged and yields null,
            // which callers treat as a skip. A null item also ends here, because the cast of a
            // null read result throws.
            return try {
                val baos = ByteArrayOutputStream()
                val oos = ObjectOutputStream(baos)
                oos.writeObject(item)
                val bais = ByteArrayInputStream(baos.toByteArray())
                val ois = ObjectInputStream(bais)
                val result = ois.readObject() as FilterItem
                result.apply {
                    type = displayType
                }
            } catch (ex: Exception) {
                AtomicLibInit.logException(ex)
                null
            }
        }
    }
}
