package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** A type 5 story page: text blocks shown one after another over a background, and a button. */
class ZStoryType5Data(
    @SerializedName("top_image") @Expose val topImage: ImageData? = null,
    @SerializedName("bg_image") @Expose val bgImage: ImageData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("text_containers") @Expose val textContainers: List<TextContainerData>? = null,
    /** An action (an API call) that records that the page was seen. */
    @SerializedName("index_tracking_data") @Expose val indexTrackingData: ActionItemData? = null
) : BaseTrackingData()
