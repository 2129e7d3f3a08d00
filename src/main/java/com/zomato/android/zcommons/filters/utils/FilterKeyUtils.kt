package com.zomato.android.zcommons.filters.utils

import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData.FilterDialogObject
import com.zomato.android.zcommons.filters.data.SearchData.FilterInfo
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object FilterKeyUtils {

    /**
     * The keys of every applied item of [filterInfo]: the rail's pills, the dialog's containers
     * and their sections.
     */
    fun collectFilterKeys(filterInfo: FilterInfo): HashSet<String> {
        val keys = HashSet<String>()
        val add: (List<FilterItem>?) -> Unit = { items ->
            items?.forEach { item -> item.key?.takeIf { item.isApplied }?.let { keys.add(it) } }
        }
        add(filterInfo.railFilters)
        filterInfo.filterDialogObject?.filterContainerList?.forEach { container ->
            add(container.filterItemList)
            container.sectionalFilterList?.forEach { section -> add(section.filterItemList) }
        }
        return keys
    }

    /**
     * A deep copy of [dialogObject] (through Java serialization), which the filter dialog edits
     * until its changes are applied; null when the copy fails.
     */
    fun copyOf(dialogObject: FilterDialogObject): FilterDialogObject? = try {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(dialogObject) }
        ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as FilterDialogObject }
    } catch (ex: Exception) {
        AtomicLibInit.logException(ex)
        null
    }
}
