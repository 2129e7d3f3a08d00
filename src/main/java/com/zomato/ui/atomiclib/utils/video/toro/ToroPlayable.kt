package com.zomato.ui.atomiclib.utils.video.toro

/** The name the list's selectors and video items give [ToroPlayer]. */
typealias ToroPlayable = ToroPlayer
