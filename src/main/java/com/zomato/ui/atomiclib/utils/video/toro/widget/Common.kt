package com.zomato.ui.atomiclib.utils.video.toro.widget

import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.atomiclib.utils.video.toro.ToroUtils

/** The rule a list applies before it (re)starts a player. */
object Common {
    private const val MIN_VISIBLE_FRACTION = 0.65f

    /** Whether the player can play and at least 65% of its view shows in its parent. */
    @JvmStatic
    fun allowsToPlay(player: ToroPlayer): Boolean {
        val view = player.playerView ?: return false
        return player.isPlayable && ToroUtils.visibleFraction(view.parent, view) >= MIN_VISIBLE_FRACTION
    }
}
