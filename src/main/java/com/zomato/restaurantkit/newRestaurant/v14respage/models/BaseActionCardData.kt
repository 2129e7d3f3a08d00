package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer

/**
 * An action card of the restaurant page: its texts, colours, images, tags, tap and bottom button,
 * with the extra data of its sub-type ([typedData]: gold, Zomato Pay or the default card).
 * [ActionCardDataDeseralizer] reads it; [type] is the card's own type as sent.
 */
@JsonAdapter(ActionCardDataDeseralizer::class)
class BaseActionCardData(
    val title: TextData? = null,
    val subTitle: TextData? = null,
    val backgroundColor: ColorData? = null,
    val tag: TagData? = null,
    val typedData: BaseAdditionalActionCardData? = null,
    val topImage: ImageData? = null,
    val rightIcon: IconData? = null,
    val bottomTags: MutableList<TagData>? = null,
    val actionItemData: ActionItemData? = null,
    val bottomButton: ButtonData? = null,
    val imageTagContainer: ImageTagBottomContainer? = null,
) : BaseTrackingData() {
    var type: String? = null
}
