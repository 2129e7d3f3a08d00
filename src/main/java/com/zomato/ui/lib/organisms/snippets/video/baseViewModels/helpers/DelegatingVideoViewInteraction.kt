/*
 * Forwards every VideoViewInteraction call to the wrapped instance; subclasses may override single
 * calls.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

open class DelegatingVideoViewInteraction(
    @JvmField val videoViewVMInteraction: VideoViewInteraction,
) : VideoViewInteraction by videoViewVMInteraction
