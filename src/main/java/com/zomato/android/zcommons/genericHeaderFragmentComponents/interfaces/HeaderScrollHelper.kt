package com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zomato.ui.atomiclib.data.interfaces.ActionHandler
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data
import kotlin.jvm.functions.Function0

/**
 * Header contract: binds header snippet data, builds the app bar offset listener from expand and
 * collapse callbacks, and reports the current offset ratio.
 */
interface HeaderScrollHelper {
    /**
     * Binds the header data to the header view.
     *
     * @param view (HeaderSnippet Type1)
     * @param data (HeaderSnippetData Type 1)
     */
    fun setupHeaderData(
        actionHandler: ActionHandler?,
        view: View,
        data: HeaderSnippetType1Data,
        listener: View.OnClickListener
    )

    /**
     * Returns the offset listener for the header's AppBarLayout.
     */
    fun getAppBarLayoutOffsetListener(
        onExpanded: Function0<Unit?>,
        onCollapsed: Function0<Unit?>,
        isCollapsed: Function0<Boolean?>
    ): AppBarLayout.OnOffsetChangedListener


    /**
     * Returns the current offset ratio of the header.
     */
    fun getCurrentOffsetRatio(): Float
}
