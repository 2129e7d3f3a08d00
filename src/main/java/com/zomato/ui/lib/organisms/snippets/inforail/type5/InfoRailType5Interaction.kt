/*
 * Callbacks an info rail type 5 sends for button taps and animation start and finish, each a no-op
 * by default.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type5

interface InfoRailType5Interaction {
    fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {}

    fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {}

    fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {}
}
