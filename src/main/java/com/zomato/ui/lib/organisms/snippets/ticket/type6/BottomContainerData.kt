/*
 * Holds the ticket's bottom container as parsed by Gson, with a title under key "title" and a
 * button under key "button". Both default to null, so absent keys leave them unset.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class BottomContainerData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null
) : BaseTrackingData(), TitleDataHolder
