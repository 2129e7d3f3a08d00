package com.zomato.ui.lib.organisms.snippets.rescards

interface ToggleButtonHolder {
    fun getToggleButton(dataId: String?) {}
}
