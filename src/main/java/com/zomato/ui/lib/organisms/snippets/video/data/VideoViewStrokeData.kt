package com.zomato.ui.lib.organisms.snippets.video.data

/** Video data that says whether its view has rounded corners and a stroke around it. */
interface VideoViewStrokeData {
    var makeCornersRounded: Boolean
    var showStroke: Boolean
}
