/*
 * Lifecycle and visibility hooks that a hosting screen calls on the video view model, plus
 * injection of the player view helper.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

interface VideoHostCallbacks {
    fun setHostVisible(visible: Boolean)
    fun onHostResumed()
    fun onHostPaused()
    fun onHostDestroyed()
    fun setPlayerViewHelper(helper: ZExoPlayerViewHelper)
}
