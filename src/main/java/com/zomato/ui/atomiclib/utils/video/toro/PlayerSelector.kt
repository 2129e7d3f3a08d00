package com.zomato.ui.atomiclib.utils.video.toro

import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/** Picks which of a list's players that may play now should play. */
fun interface PlayerSelector {
    fun select(container: Container, items: ArrayList<ToroPlayable>): Collection<ToroPlayable>

    companion object {
        /** The first player in list order. */
        @JvmField
        val DEFAULT: PlayerSelector = PlayerSelector { _, items ->
            items.sortedBy { it.getPlayerOrder() }.take(1)
        }

        /** No player plays. */
        @JvmField
        val NONE: PlayerSelector = PlayerSelector { _, _ -> emptyList() }
    }
}
