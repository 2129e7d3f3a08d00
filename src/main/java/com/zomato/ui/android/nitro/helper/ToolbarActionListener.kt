package com.zomato.ui.android.nitro.helper

import android.app.Activity
import android.view.View
import com.zomato.commons.helpers.KeyboardHelper

/** The toolbar action of a list screen: hides the keyboard and leaves the screen. */
class ToolbarActionListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        KeyboardHelper.hideKeyboardIfOpen(activity)
        activity.onBackPressed()
    }
}
