/*
 * One circle's colour for PancakeView. bgColor simply returns bgColorData.
 */
package com.zomato.ui.lib.organisms.snippets.pancake

import com.zomato.ui.atomiclib.data.text.ZColorData

import java.io.Serializable

data class ZPancakeItem(val bgColorData: ZColorData): Serializable {
    val bgColor: ZColorData get() = bgColorData

    companion object
}
