package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import android.view.View
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type60.ZV3ImageTextSnippetType60
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ResCardCarouselType11View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardType13
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView

/**
 * The tap on a button of one of several snippets; [type] says which: 16 the bottom button of image
 * text v3 type 60, 17 the toggle of info rail type 4, 18 the play button of a voice instruction,
 * 23 a type 11 carousel card, 25 the bottom item button of restaurant card type 13, 29 the side
 * button of a text field.
 */
class ButtonTrackingProvider(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            16 -> (target as ZV3ImageTextSnippetType60).let { view ->
                val data = view.data ?: return
                data.button?.clickAction?.let { view.interaction?.onV3Type60BottomButtonClicked(it, data) }
            }
            17 -> (target as InfoRailType4View).let { view ->
                view.currentData?.toggleButton?.let { toggle ->
                    ToggleButtonHelper.handleToggleTap(toggle, view.interaction as? SnippetInteraction, toggle.uniqueId ?: "")
                }
            }
            18 -> (target as InstructionsSnippetType4).onPlayClicked()
            23 -> (target as ResCardCarouselType11View).notifyRestaurantClick(false)
            25 -> (target as ZV2ResCardType13).let { view ->
                view.interaction?.onZV2ResType13BottomItemButtonClicked(view.data?.bottomItems?.firstOrNull()?.button?.clickAction)
            }
            29 -> (target as TextFieldView).let { view ->
                view.currentData?.rightButton?.clickAction?.let { view.interaction?.handleClickAction(it) }
            }
        }
    }
}
