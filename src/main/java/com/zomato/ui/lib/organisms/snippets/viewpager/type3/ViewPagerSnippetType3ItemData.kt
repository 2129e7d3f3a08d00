/*
 * Holds one type-3 pager page as read by Gson: a title, a subtitle, an image, an optional button
 * and layout spacing, with the first three exposed through HasTitleSubtitleImage for shared code.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleSubtitleImage
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData

data class ViewPagerSnippetType3ItemData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,
    @Expose
    @SerializedName("layout_config")
    val layoutConfigData: LayoutConfigData? = null,
    var hasNonScrollableParent: Boolean = false,

) : BaseViewPagerItemData(), HasTitleSubtitleImage
