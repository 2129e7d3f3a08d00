/*
 * Helpers for analytics maps: copyNonEmptyKeys merges entries from one map into another, and
 * buildJumboEvent reads the "ename" and "varN" entries of a map into a JumboTables builder to
 * produce a JumboEvent.
 */
package com.zomato.android.zcommons.utils

import com.library.zomato.jumbo2.tables.JumboEvent
import com.library.zomato.jumbo2.tables.JumboTables

/**
 * A null source or target copies nothing, entries with an empty key are skipped, and existing keys
 * in data are overwritten.
 */
fun <V> copyNonEmptyKeys(data: MutableMap<String, in V>?, jsonObject: Map<String, V>?) {
    jsonObject?.forEach { (key, value) ->
        if (key.isNotEmpty() && data != null) {
            data[key] = value
        }
    }
}

/**
 * var1 to var6 go through properties and var7 to var21 through setValue; higher keys are
 * ignored, and null values leave that variable unset.
 */
fun buildJumboEvent(jumboEventMap: HashMap<String, Any?>): JumboEvent {
    val jumboEventBuilder = JumboTables.JumboEventBuilder()

    // The name is always assigned, so a missing "ename" sets it to null.
    jumboEventBuilder.eventName = jumboEventMap["ename"]?.toString()
    jumboEventMap["var1"]?.let { jumboEventBuilder.firstValue = it.toString() }
    jumboEventMap["var2"]?.let { jumboEventBuilder.secondValue = it.toString() }
    jumboEventMap["var3"]?.let { jumboEventBuilder.thirdValue = it.toString() }
    jumboEventMap["var4"]?.let { jumboEventBuilder.fourthValue = it.toString() }
    jumboEventMap["var5"]?.let { jumboEventBuilder.fifthValue = it.toString() }
    jumboEventMap["var6"]?.let { jumboEventBuilder.sixthValue = it.toString() }

    for (index in 7..21) {
        jumboEventMap["var$index"]?.let { jumboEventBuilder.setValue(index, it.toString()) }
    }
    return jumboEventBuilder.build()
}
