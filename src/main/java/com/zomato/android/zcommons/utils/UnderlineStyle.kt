package com.zomato.android.zcommons.utils

/**
 * The nudge that draws the eye to an auto-suggest row's subtext (its "as_page_cta"): the subtext
 * slides out and back [repeatCount] times, [startDelaySeconds] after the row shows. A key's nudge
 * plays once per session: once all its cycles have played it does not play again; a key cleared
 * before then (its row no longer animates) may play again.
 */
object UnderlineStyle {

    /** How many out-and-back cycles a nudge plays. */
    var repeatCount: Int = 3

    /** The wait (s) before a nudge starts. */
    var startDelaySeconds: Long = 2L

    /** The cycles the running nudge has played (its listeners count them). */
    var animationCount: Int = 0

    /** The keys whose nudge runs now. */
    val animatedKeys: MutableList<String> = mutableListOf()

    private val playedKeys = mutableSetOf<String>()

    fun shouldAnimate(key: String): Boolean = key !in playedKeys

    /** The running nudges have played all their cycles: their keys do not play again. */
    fun markPlayed() {
        playedKeys.addAll(animatedKeys)
        animatedKeys.clear()
    }

    fun clearAnimation(key: String) {
        animatedKeys.remove(key)
    }
}
