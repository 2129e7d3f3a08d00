package com.zomato.android.zcommons.baseinterface

/** Told when the soft keyboard opens or closes over an activity. */
interface KeyboardVisibilityListener {
    fun onKeyboardOpen()

    fun onKeyboardClosed()
}
