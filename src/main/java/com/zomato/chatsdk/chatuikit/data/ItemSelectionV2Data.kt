package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A row of the item selection page: the option's id, labels, price, image and tag, the count its
 * stepper shows and the stepper's colours.
 */
data class ItemSelectionV2Data(
    val id: Long,
    val labels: List<ZiaLabelText>?,
    val price: TextData?,
    val image: ImageData?,
    val tag: TagData?,
    var stepperCount: Int,
    val stepperColors: ZStepperV2.StepperColors?,
) : UniversalRvData
