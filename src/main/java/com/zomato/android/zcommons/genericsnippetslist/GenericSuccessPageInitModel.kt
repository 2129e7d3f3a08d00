package com.zomato.android.zcommons.genericsnippetslist

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.GenericSuccessPageUIConfig

/**
 * All fields are optional. The page reads this model from the "init_model" extra and closes when
 * that extra is absent or of another type.
 */
class GenericSuccessPageInitModel(val bgImage: ImageData? = null, val startUIConfig: GenericSuccessPageUIConfig? = null,
                                  val endUIConfig: GenericSuccessPageUIConfig? = null , val successAction: ActionItemData? = null) : BaseTrackingData()
