package com.zomato.ui.lib.data.ztextview

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * One text of a ZTextViewItemVR row and where it sits. text (or title) is the styled text;
 * layoutConfigData (or layoutConfig) its margins, paddings and gravity.
 */
class ZTextViewItemData(
    text: ZTextData? = null,
    val textData: TextData? = null,
    val textColorOnPreset: Int? = null,
    layoutConfig: LayoutConfigData? = null,
    title: ZTextData? = null,
    layoutConfigData: LayoutConfigData? = null
) : Serializable {
    val text: ZTextData? = text ?: title
    var layoutConfigData: LayoutConfigData = layoutConfigData ?: layoutConfig ?: LayoutConfigData()
}
