/*
 * Wraps a holder so each call reports whether that holder's player is currently playable.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

internal class SendTrackingDataVMLambda(private val holder: VideoShowcaseVH) : () -> Boolean {
    override fun invoke(): Boolean {
        return holder.player.isPlayable
    }
}
