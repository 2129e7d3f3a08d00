/*
 * UI model that the TabularSnippetType1 view binds, built from TabularSnippetType1Data by
 * fromNetworkData in its companion. It is UniversalRvData and carries a settable
 * spacingConfiguration that starts as null.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZTabularSnippetType1Data(
    val items: List<ZTabularSnippetType1Item>?,
    val footerSubtitle: ZTextData?,
    var bgColor: ZColorData?,
    override var spacingConfiguration: SpacingConfiguration? = null
) : UniversalRvData, SpacingConfigurationHolder {
    companion object {
        // Maps the network model into the UI model; null items are skipped
        fun fromNetworkData(networkData: TabularSnippetType1Data) = ZTabularSnippetType1Data(
            items = networkData.items?.mapNotNull {
                // The safe call maps a null element to null. Each other element becomes a
                // ZTabularSnippetType1Item whose title and subtitle go through ZTextData.create
                // with different first arguments. The footer is given grey 500 as its default
                // colour.
                it?.run {
                    ZTabularSnippetType1Item(
                        titleData = ZTextData.create(36, titleData),
                        subtitleData = ZTextData.create(11, subtitleData)
                    )
                }
            },
            footerSubtitle = ZTextData.create(21, networkData.footerSubtitle, defaultColor = R.color.sushi_grey_500),
            bgColor = ZColorData.fromNetworkData(networkData.bgColor)
        )
    }
}
