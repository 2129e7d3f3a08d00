package com.zomato.ui.lib.organisms.snippets.accordion

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The header row of an accordion type 2 in the list. The top rows that follow it (their count)
 * are the ones it shows and hides.
 */
data class AccordionType2Data(
    var isExpanded: Boolean = false,
    val isCollapsible: Boolean = false,
    val titleImage: ImageData? = null,
    val title: ZTextData? = null,
    val subTitle: ZTextData? = null,
    val bottomButton: ButtonData? = null,
    val top: Int = 0
) : UniversalRvData
