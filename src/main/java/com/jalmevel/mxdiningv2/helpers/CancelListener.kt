package com.jalmevel.mxdiningv2.helpers

import android.content.DialogInterface
import com.google.android.material.datepicker.MaterialDatePicker
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet

class CancelListener(
    val owner: Any?, val kind: Int
) : DialogInterface.OnCancelListener {
    /**
     * kind chooses how owner is closed. Any kind past 2 treats owner as an optional callback, and
     * a null owner does nothing.
     */
    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            0 -> (owner as MaterialDatePicker<*>).dismiss()
            // 1 was facebook-core's own dialog cancel, which the shrinker merged in here; the library
            // sets that listener itself, and nothing in the program creates this kind.
            1 -> Unit
            2 -> (owner as GenericFormBottomSheet).dismissSheet()
            else -> (owner as (() -> Unit)?)?.invoke()
        }
    }
}
