/*
 * Closes the given form activity whenever the attached view is clicked.
 */
package com.zomato.android.zcommons.genericForm

import android.app.Activity
import android.view.View

class FinishClickListener(activity: BaseGenericFormActivity) : View.OnClickListener {
    val activity: Activity
    override fun onClick(v: View) {
        activity.finish()
    }

    init {
        this.activity = activity
    }
}
