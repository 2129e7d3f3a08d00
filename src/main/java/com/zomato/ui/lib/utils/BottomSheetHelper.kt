package com.zomato.ui.lib.utils

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference

/**
 * Shows bottom sheets and sets up their chrome.
 */
object BottomSheetHelper {
    /**
     * Shows sheet over the activity unless it is finishing or gone; title is the sheet's tag.
     */
    @JvmStatic
    fun showBottomSheet(activityRef: WeakReference<out androidx.fragment.app.FragmentActivity>, sheet: BottomSheetDialogFragment?, title: String?) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed || sheet == null) return
        sheet.show(activity.supportFragmentManager, title)
    }

    /**
     * Makes the sheet's dialog background see-through (the content draws its own), and the cross
     * button run onCrossButtonClick.
     */
    @JvmStatic
    fun setup(dialog: Dialog?, content: View?, crossButtonContainer: View?, crossButton: View?, onCrossButtonClick: () -> Unit) {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        crossButtonContainer?.visibility = View.VISIBLE
        crossButtonContainer?.setOnClickListener { onCrossButtonClick() }
        crossButton?.setOnClickListener { onCrossButtonClick() }
    }
}
