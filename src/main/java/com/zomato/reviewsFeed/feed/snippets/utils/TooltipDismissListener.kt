/*
 * Click handler that dismisses whichever tooltip the shared reference holds when clicked; an empty
 * reference does nothing.
 */
package com.zomato.reviewsFeed.feed.snippets.utils

import android.view.View
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import kotlin.jvm.internal.Ref

class TooltipDismissListener(val toolTip: Ref.ObjectRef<NitroTooltip?>): View.OnClickListener {
    override fun onClick(view: View?) {
        toolTip.element?.dismiss()
    }
}
