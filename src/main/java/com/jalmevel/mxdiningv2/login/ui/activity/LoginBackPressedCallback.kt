/*
 * Handles back presses for LoginActivity by popping one back-stack entry when any exists,
 * otherwise finishing the activity.
 */
package com.jalmevel.mxdiningv2.login.ui.activity

import androidx.activity.OnBackPressedCallback

class LoginBackPressedCallback(private val activity: LoginActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if(activity.supportFragmentManager.backStackEntryCount>= 1)
            activity.supportFragmentManager.popBackStack()
        else
            activity.finish()
    }

}
