package com.zomato.ui.lib.organisms.snippets.imagetext.v3type46

import android.view.View
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsView
import com.zomato.ui.lib.organisms.snippets.radiobutton.type7.ZRadioButtonSnippetType7
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardType13
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.V2ResCardVideoView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardType8View
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.ticket.type7.ZTicketSnippetType7
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.VideoShowcaseViewHolder

/**
 * One click listener for parts of several snippet views; type says which view target is and
 * which of its parts was tapped, so the pair must match.
 */
class ImageTextClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The instructions box: opens or closes it.
            6 -> (target as DeliveryInstructionsView).let { it.interaction?.setExpandCollapseState(it.data) }
            // A slot row: choosing it checks its radio button, which reports the choice.
            12 -> (target as ZRadioButtonSnippetType7).radioButton?.isChecked = true
            // The rating container's right button.
            15 -> (target as ZV2ResCardType13).let { it.interaction?.onZV2ResType13RightButtonClicked(it.data?.ratingContainerData?.rightButton?.clickAction) }
            // The mute button of a video card: flips the sound and tells the listener.
            16 -> (target as V2ResCardVideoView).onMuteClicked()
            // The media of a type 8 card: runs the card's action.
            17 -> (target as V2RestaurantCardType8View).let { card ->
                card.currentData?.clickAction?.let { card.interaction?.onV2ResCardType8Clicked(it) }
            }
            // The cross of a text field: empties it.
            21 -> (target as TextFieldView).getEditText().editText.setText("")
            // A ticket type 7.
            25 -> (target as ZTicketSnippetType7).let { it.interaction?.onTicketSnippetType7Clicked(it.data) }
            // The card of a video showcase: reports the video tap.
            28 -> (target as VideoShowcaseViewHolder).handleVideoClick()
        }
    }
}
