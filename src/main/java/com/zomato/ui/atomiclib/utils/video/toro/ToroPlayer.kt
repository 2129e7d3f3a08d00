package com.zomato.ui.atomiclib.utils.video.toro

import android.view.View

/** A ToroPlayable that shows its video in a view. */
interface ToroPlayer : ToroPlayable {
    val playerView: View?
}
