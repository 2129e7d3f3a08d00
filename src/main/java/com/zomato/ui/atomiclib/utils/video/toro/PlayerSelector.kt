package com.zomato.ui.atomiclib.utils.video.toro

import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/** Picks which of a list's players that want to play should play. */
fun interface PlayerSelector {
    fun select(container: Container, items: ArrayList<ToroPlayable>): Collection<ToroPlayable>

    companion object {
        /** The first player, in list order, that wants to play. */
        @JvmField
        val DEFAULT: PlayerSelector = PlayerSelector { _, items ->
            items.sortedBy { it.getPlayerOrder() }.firstOrNull { it.wantsToPlay() }?.let { listOf(it) } ?: emptyList()
        }

        /** No player plays. */
        @JvmField
        val NONE: PlayerSelector = PlayerSelector { _, _ -> emptyList() }
    }
}
