package com.zomato.ui.atomiclib.snippets

/**
 * What a keyboard footer (the bar above the keyboard while a snippet's field is edited) tells the
 * snippet: save the typed value, or cancel and go back to the bound one.
 */
data class KeyboardFooterPayload(val action: Action) {
    enum class Action {
        SAVE,
        CANCEL
    }
}
