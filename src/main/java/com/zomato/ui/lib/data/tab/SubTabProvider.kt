/*
 * Extends HomeTabConfigProvider with sub-tab display getters: title, icon, TabConfig, and left and
 * right images.
 */
package com.zomato.ui.lib.data.tab

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

interface SubTabProvider : HomeTabConfigProvider {
    fun getTitle(): String?
    fun getIcon(): String?
    fun getSubTabConfig(): TabConfig?
    fun getLeftImageData(): ImageData?
    fun getRightImageData(): ImageData?
}
