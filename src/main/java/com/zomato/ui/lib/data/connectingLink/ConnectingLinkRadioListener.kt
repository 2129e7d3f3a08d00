package com.zomato.ui.lib.data.connectingLink

import android.widget.PopupWindow
import android.widget.RadioGroup

/**
 * Picks the option of a drop-down whose button was checked (button ids are option indexes),
 * closes the drop-down and lays the snippet out again.
 */
class ConnectingLinkRadioListener(
    private val dropdown: ConnectingLinkSnippetType1Data.RadioDropdownData?,
    private val popupWindow: PopupWindow?,
    private val snippet: ZConnectingLinkSnippetType1
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        dropdown?.items?.forEachIndexed { index, item -> item.isSelected = index == checkedId }
        popupWindow?.dismiss()
        snippet.requestLayout()
    }
}
