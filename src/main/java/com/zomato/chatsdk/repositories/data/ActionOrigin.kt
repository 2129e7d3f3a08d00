package com.zomato.chatsdk.repositories.data

/**
 * Where a list of chat actions was started from; NO_PROGRESS runs them without a progress state.
 */
enum class ActionOrigin {
    NO_PROGRESS,
    ZIA_OPTION,
    BOTTOM_SHEET_TYPE_FORM
}
