package com.zomato.android.zcommons.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog in [manager] under [tag]; with no manager, or one whose state is already saved
 * (where showing would throw), nothing is shown.
 */
fun DialogFragment.safeShow(manager: FragmentManager?, tag: String) {
    if (manager == null || manager.isStateSaved || manager.isDestroyed) return
    show(manager, tag)
}
