/*
 * Applies incoming LocationSnippetData to the fragment's snippet when one exists, then logs
 * HomeLocationSnippetNotInflated with two flags: whether the snippet is missing and whether the
 * container has no views.
 */
package com.zomato.android.zcommons.tabbed.location

import com.jalmevel.mxdiningv2.helpers.RequestHeaders

internal class AddLocationSnippetListener(
    private val fragment: BaseLocationFragment
) : Function1<LocationSnippetData?, Unit> {

    override fun invoke(it: LocationSnippetData?) {
        fragment.snippet?.let { snippet ->
            fragment.setLocationSnippetData(snippet, it)
        }
        // A null container makes childCount == 0 false, so in that case the event is logged only
        // when the snippet is also null.
        if (fragment.snippet == null || fragment.getLocationContainer()?.childCount == 0) {
            RequestHeaders.provider?.logEvent(
                "HomeLocationSnippetNotInflated",
                listOf(
                    (fragment.snippet == null).toString(),
                    (fragment.getLocationContainer()?.childCount == 0).toString()
                )
            )
        }
    }
}
