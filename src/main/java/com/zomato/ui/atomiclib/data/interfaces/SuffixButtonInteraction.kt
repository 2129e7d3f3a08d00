package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.button.ButtonData

/** Told when the button at the end of a snippet is tapped. */
interface SuffixButtonInteraction {
    fun onSuffixButtonClicked(buttonData: ButtonData?) {}
}
