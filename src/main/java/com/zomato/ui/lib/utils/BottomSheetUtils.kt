/*
 * Styles a bottom sheet dialog in one stateless call. It clears the background of the dialog's
 * design_bottom_sheet frame, then colors and rounds the caller's container. Last, it shows the
 * action view and close icon and wires both to the same exit callback.
 */
package com.zomato.ui.lib.utils

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

object BottomSheetUtils {
    /**
     * Every argument may be null, and each step is skipped for a null view; the container takes
     * [bgColor], white when none is given.
     */
    @JvmStatic
    fun configureBottomSheet(
        dialog: Dialog?,
        container: View?,
        actionView: View?,
        closeIcon: ZIconFontTextView? = null,
        bgColor: Int? = null,
        onExitClick: () -> Unit,
    ) {
        // Looked up inside the dialog; if the dialog or the frame is missing, the transparent step
        // is skipped.
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(
            AtomicLibInit.getColor(
                R.color.color_transparent
            )
        )
        container?.setBackgroundColor(bgColor ?: AtomicLibInit.getColor(R.color.sushi_white))

        AtomicViewUtils.applyOutlineRadius(
            AtomicLibInit.getDimen(R.dimen.sushi_spacing_base),
            0,
            container
        )
        actionView?.visibility = View.VISIBLE
        closeIcon?.visibility = View.VISIBLE
        closeIcon?.contentDescription = "exit"
        // The close icon and the action view both call the same onExitClick, so either one
        // dismisses through the caller's logic.
        closeIcon?.setOnClickListener { onExitClick() }
        actionView?.setOnClickListener { onExitClick() }
    }
}
