package com.zomato.android.zcommons.baseinterface

import android.app.Activity
import android.view.View

/**
 * A toolbar's back icon: a tap goes back, as the system back press does.
 */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
