package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A dialog sent by the server (or built on the device): header, image, title, texts and up to three
 * buttons. The separators between its parts are shown unless turned off.
 */
open class AlertData : BaseTrackingData() {
    @Expose @SerializedName("id") var alertId: String? = null
    /** The kind of alert (a pay cart holds back a "promo" one while its amount is edited). */
    @Expose @SerializedName("type") var type: String? = null
    @Expose @SerializedName("header") var header: TextData? = null
    @Expose @SerializedName("image") var image: ImageData? = null
    @Expose @SerializedName("bg_image") var bgImage: ImageData? = null
    @Expose @SerializedName("icon") var icon: IconData? = null
    @Expose @SerializedName("icon_color") var iconColor: ColorData? = null
    @Expose @SerializedName("title") var title: TextData? = null
    @Expose @SerializedName("message") var message: TextData? = null
    @Expose @SerializedName("subtitle1") var subtitle1: TextData? = null
    @Expose @SerializedName("subtitle2") var subtitle2: TextData? = null
    @Expose @SerializedName("tag") var tagData: TagData? = null
    @Expose @SerializedName("positive_action") var positiveAction: ButtonData? = null
    @Expose @SerializedName("negative_action") var negativeAction: ButtonData? = null
    @Expose @SerializedName("neutral_action") var neutralAction: ButtonData? = null
    @Expose @SerializedName("is_blocking") var isBlocking: Boolean? = null
    @Expose @SerializedName("should_show_cross_button") var shouldShowCrossButton: Boolean? = null
    @Expose @SerializedName("auto_dismiss_data") var autoDismissData: AutoDismissData? = null
    @Expose @SerializedName("overlay_animation") var overlayAnimation: AnimationData? = null
    var separator1Visibility: Boolean = true
    var separator2Visibility: Boolean = true
    var separator3Visibility: Boolean = true

    /** Closes the dialog after a time, optionally running an action. */
    data class AutoDismissData(
        @Expose @SerializedName("time") val timeInSeconds: Long? = null,
        @Expose @SerializedName("dismiss_action") val dismissAction: com.zomato.ui.atomiclib.data.action.ActionItemData? = null
    ) : java.io.Serializable
}
