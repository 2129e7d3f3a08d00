/*
 * Pairs optional toggle button data with the carousel position it belongs to.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.lib.data.button.ToggleButtonData

data class CarouselDataNotifier(
    val data: ToggleButtonData? = null,
    val position: Int
)
