/*
 * Carries the success page's inputs: a background image, start and end phase configs and a success
 * action, all optional. Its fields use Gson Expose and SerializedName keys, and it extends
 * BaseTrackingData, so it doubles as tracking data.
 */
package com.zomato.android.zcommons.genericsnippetslist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.GenericSuccessPageUIConfig

class GenericSuccessPageInitModel(@Expose @SerializedName("bg_image") val bgImage: ImageData? = null, @Expose @SerializedName("start_ui_config") val startUIConfig: GenericSuccessPageUIConfig? = null,
                                  @Expose @SerializedName("end_ui_config") val endUIConfig: GenericSuccessPageUIConfig? = null , @Expose @SerializedName("success_action") val successAction: ActionItemData? = null) : BaseTrackingData()
