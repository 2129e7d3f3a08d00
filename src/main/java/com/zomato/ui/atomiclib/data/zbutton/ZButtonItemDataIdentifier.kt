package com.zomato.ui.atomiclib.data.zbutton

/** Which button of a screen a ZButtonItemData is, for the screen's click handler. */
enum class ZButtonItemDataIdentifier {
    OPEN_O2_MENU
}
