package com.zomato.android.zcommons.utils

import com.library.zomato.jumbo2.tables.JumboEvent

/**
 * Copies every non-empty key, overwriting existing entries and copying null values; nothing
 * happens if either map is null.
 */
fun copyNonEmptyKeys(data: HashMap<String, Any?>?, jsonObject: HashMap<String, Any?>?) {
    jsonObject?.keys?.forEach {
        if (it.isNotEmpty() && data != null) {
            data[it] = jsonObject[it]
        }
    }
}

/**
 * var1 to var6 go through properties and var7 to var21 through setVariable; higher keys are
 * ignored, and null values leave that variable unset.
 */
fun buildJumboEvent(jumboEventMap: HashMap<String, Any?>): JumboEvent {
    val jumboEventBuilder = JumboEvent.Builder()

    jumboEventBuilder.eventName = jumboEventMap["ename"]?.toString()
    jumboEventMap["var1"]?.let { jumboEventBuilder.variable1 = it.toString() }
    jumboEventMap["var2"]?.let { jumboEventBuilder.variable2 = it.toString() }
    jumboEventMap["var3"]?.let { jumboEventBuilder.variable3 = it.toString() }
    jumboEventMap["var4"]?.let { jumboEventBuilder.variable4 = it.toString() }
    jumboEventMap["var5"]?.let { jumboEventBuilder.variable5 = it.toString() }
    jumboEventMap["var6"]?.let { jumboEventBuilder.variable6 = it.toString() }

    for (index in 7..21) {
        jumboEventMap["var$index"]?.let { jumboEventBuilder.setVariable(index, it.toString()) }
    }
    return jumboEventBuilder.build()
}
