package com.zomato.android.zcommons.permissions

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The OK of the call-permission rationale: asks for CALL_PHONE again from the fragment, with the
 * request code (6) whose result its permission callback reads, as the dial does.
 */
class CallPermissionRationaleListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.isAdded) fragment.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 6)
    }
}
