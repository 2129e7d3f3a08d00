/*
 * Returns the left button data of the given V3ImageTextSnippetType24View when invoked, or null
 * when the view holds no data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import kotlin.jvm.functions.Function0

internal class SetupListenersLeftButton(private val view: V3ImageTextSnippetType24View): Function0<UiTrackingData?> {
    override fun invoke() = view.data?.leftButton
}
