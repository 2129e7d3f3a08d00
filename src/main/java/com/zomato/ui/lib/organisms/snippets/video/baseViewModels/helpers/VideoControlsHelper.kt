package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

/** Fades the video controls: the main controls to an alpha, and flashes of the side indicators. */
interface VideoControlsHelper {
    fun setPrimaryAlpha(alpha: Float)

    fun flashSecondaryView()

    fun flashTertiaryView()
}
