package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.button.ToggleButtonData

interface RightToggleButtonHolder {
    fun getRightToggleButton(): ToggleButtonData?

    fun getToggleButton(dataId: String?) {}
}
