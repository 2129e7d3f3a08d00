/*
 * UI hooks a video view model implements for the loader, player attach and release, full screen,
 * hidden controls and host visibility.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

interface VideoUiActions {
    fun showLoader()
    fun hideLoader()
    fun onPlayerReleased()
    fun onPlayerAttached()
    fun getMediaState(): Unit?
    fun onFullscreenChanged()
    fun onHostDestroyed()
    fun onControlsHidden()
    fun setHostVisible(isVisible: Boolean)
}
