/*
 * A callback that binds incoming location data onto a DiningLocationFragment's snippet, if one
 * exists, then reports a missing snippet or an empty container as a JumboTables event.
 */
package com.zomato.dining.commons.ui

import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import kotlin.jvm.internal.Lambda

internal class AddLocationSnippetLambda(private val fragment: DiningLocationFragment) :
    Lambda<Unit>(1), (LocationSnippetData?) -> Unit {
    override fun invoke(data: LocationSnippetData?) {
        val snippet = fragment.snippet
        if (snippet != null) {
            fragment.setLocationSnippetData(snippet, data)
        }
        // This check runs after binding, so null data still logs; a null container counts as not
        // empty and gives secondValue "false".
        if (fragment.snippet == null || fragment.getLocationContainer()?.childCount == 0) {
            val builder = JumboTables.newBuilder()
            builder.eventName = fragment.snippetTag
            builder.firstValue = (fragment.snippet == null).toString()
            builder.secondValue = (fragment.getLocationContainer()?.childCount == 0).toString()
            builder.send()
        }
    }
}
