/*
 * Radio option with a title and an id, read from the JSON keys title and id, that can be used as
 * universal recycler list data.
 */
package com.zomato.library.locations.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class RadioButtonData(

    @Expose
    @SerializedName("title")
    var title: TextData? = null,

    @Expose
    @SerializedName("id")
    var id: String? = null,

): Serializable, UniversalRvData
