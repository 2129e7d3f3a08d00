/*
 * Describes one header banner item that Gson reads from JSON. Each property maps to the serialized
 * key named in its annotation and is null when that key is absent. CrystalHeaderBannerSnippetType1
 * reads the fields to fill its views and click callbacks. The overridden properties fulfil the
 * holder interfaces the class implements.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1

import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemDataHolder
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.GradientDataHolder

data class CrystalHeaderBannerDataType1(

    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("click_action") @Expose override val actionItemData: ActionItemData? = null,
    @SerializedName("gradient_data") @Expose override var gradientColorData: GradientColorData? = null,
    @SerializedName("button") @Expose var buttonData: ButtonData? = null,
    @SerializedName("icon") @Expose val iconData: IconData? = null

) : BaseSnippetData(), UniversalRvData, RvItemHelper, ColorDataHolder, TitleDataHolder, TitleSubtitleHolder,
    ActionItemDataHolder, GradientDataHolder, ImageDataHolder
