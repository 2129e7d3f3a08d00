package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

import android.view.View
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

/** A tap on the bookmark toggle of an image text v2 type 67 page: flips it and reports it. */
class ToggleButtonClickListener(
    private val toggleButton: ToggleButtonData,
    private val view: ImageTextSnippetType67View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ToggleButtonHelper.handleToggleTap(toggleButton, view.listener as? SnippetInteraction, toggleButton.uniqueId ?: "")
    }
}
