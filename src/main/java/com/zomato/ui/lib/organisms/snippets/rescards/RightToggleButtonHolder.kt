package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.button.ToggleButtonData

/** An item with a toggle button (a bookmark) at its top right. */
interface RightToggleButtonHolder {
    fun getRightToggleButton(): ToggleButtonData?
}
