/*
 * Gson model for the offer wall header, holding optional title and subtitle text.
 */
package com.zomato.dining.diningOfferWall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The overrides expose both fields through TitleDataHolder and SubtitleDataHolder, and
 * Serializable lets the header be serialized along with its owner.
 */
data class DiningOfferWallHeaderData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null
) : Serializable, TitleDataHolder, SubtitleDataHolder
