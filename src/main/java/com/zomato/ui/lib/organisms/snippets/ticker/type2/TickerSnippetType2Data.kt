/*
 * Holds the ticker snippet as Gson parses it from JSON, with the keys title, items, bottom_button
 * and identifier filling the matching properties; ZTickerSnippetType2Data converts it into the
 * form the view binds.
 */
package com.zomato.ui.lib.organisms.snippets.ticker.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class TickerSnippetType2Data(

    @SerializedName("title")
    @Expose
    override val titleData: TextData?,

    @SerializedName("items")
    @Expose
    val tickerItems: MutableList<TickerItemData>?,

    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData?,

    @SerializedName("identifier")
    @Expose
    override val id: String? = null

    ) : BaseSnippetData(), TitleDataHolder, UniversalRvData, Identifiable {

    /**
     * Each ticker entry carries only an image, and entries whose image has no url are dropped
     * during conversion.
     */
    class TickerItemData(
        @SerializedName("image")
        @Expose
        val image: ImageData?
    ) : Serializable
}
