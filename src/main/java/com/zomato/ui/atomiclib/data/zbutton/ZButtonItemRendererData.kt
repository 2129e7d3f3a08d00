package com.zomato.ui.atomiclib.data.zbutton

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A list row holding one button, on a container of the given colour. */
class ZButtonItemRendererData(
    var zButtonItemData: ZButtonItemData,
    var bgColor: ColorData? = null,
    /** Whether the button shows its loader in place of its text. */
    var shouldShowLoader: Boolean = false,
) : BaseTrackingData(), UniversalRvData
