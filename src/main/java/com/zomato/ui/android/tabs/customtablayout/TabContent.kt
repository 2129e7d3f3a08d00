/*
 * Holds one tab's title, optional subtitle, icon and selected flag, plus a provider interface that
 * supplies such content to tab layouts.
 */
package com.zomato.ui.android.tabs.customtablayout

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

data class TabContent(
        val title: TextData ?= null,
        val icon: ImageData?,
        val selected:Boolean,
        val subtitle: TextData ?= null){
    interface TabContentProvider{
        fun getTabData(): TabContent
    }
}
