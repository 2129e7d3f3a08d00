/*
 * A dismiss listener whose onDismiss does nothing for any dismissal.
 */
package com.zomato.android.zcommons.utils

import android.content.DialogInterface

class EmptyDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {}
}
