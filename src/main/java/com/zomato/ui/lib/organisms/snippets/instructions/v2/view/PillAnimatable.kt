package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

/** A pill that plays a short entrance animation when the pills are shown. */
interface PillAnimatable {
    fun startAnimation()
}
