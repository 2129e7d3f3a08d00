package com.zomato.ui.atomiclib.utils.video.toro

/** The name some lists give [PlayerSelector]. */
typealias VideoPlayerSelector = PlayerSelector
