package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.button.ButtonData

/** A card with up to two action buttons at its bottom. */
interface ActionButtonsProvider {
    fun getActionButtons(): List<ButtonData>?
}
