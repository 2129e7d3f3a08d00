package com.zomato.chatsdk.chatuikit.snippets

import android.view.MotionEvent
import android.view.View

/** A voice note's seek bar takes touches only while its note plays (state 1); otherwise they are swallowed. */
class AudioTouchListener(private val state: Int?) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = state != 1
}
