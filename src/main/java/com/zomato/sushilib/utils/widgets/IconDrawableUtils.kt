package com.zomato.sushilib.utils.widgets

/** The icon-font prefix and suffix drawables under the name the list renderers call them by. */
typealias IconDrawableUtils = WidgetHelper.Icons
