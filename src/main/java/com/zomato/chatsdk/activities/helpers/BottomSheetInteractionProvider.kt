package com.zomato.chatsdk.activities.helpers

import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonType3View

/** What a chat bottom sheet's option cards tell of a tap; a sheet overrides what it handles. */
open class BottomSheetInteractionProvider : RadioButtonType3View.RadioButtonType3Interaction {

    override fun isRadioButtonSnippet3NewSelectedValueAllowed(isSelected: Boolean): Boolean = true

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data) {}

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data) {}
}
