/*
 * Forwards a PopupWindow dismissal to the owning TooltipPopup's current listener, if one is set.
 */
package com.zomato.ui.lib.utils

import android.widget.PopupWindow

class DismissForwarder(
    val owner: TooltipPopup
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        owner.listener?.onDismissed()
    }
}
