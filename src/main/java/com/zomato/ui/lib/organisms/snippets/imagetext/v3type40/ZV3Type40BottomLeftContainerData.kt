/*
 * Holds the optional text, background color and border for the bottom-left label; every field
 * defaults to null, and the class is Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type40

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

data class ZV3Type40BottomLeftContainerData(
    val title: ZTextData? = null,
    val bgColor: ColorData? = null,
    val border: Border? = null
): Serializable {
    companion object
}
