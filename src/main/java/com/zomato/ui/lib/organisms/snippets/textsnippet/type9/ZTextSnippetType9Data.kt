/*
 * Converts the Gson-parsed TextSnippetType9Data into the view-ready ZTextSnippetType9Data, which
 * also serves as a recycler item through UniversalRvData.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type9

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZTextSnippetType9Data(
    val titleData: ZTextData?,
    val subtitle1Data: ZTextData?,
    val subtitle2Data: ZTextData?,
    val rating: RatingSnippetItemData?,
    val clickAction: ActionItemData?
) : BaseSnippetData(), UniversalRvData {
    companion object {
        /**
         * Each text field goes through ZTextData.create with its own leading number and a default
         * colour: black for the title, grey 700 for subtitle1 and grey 800 for subtitle2. The
         * rating and clickAction references are passed through unchanged. Base tracking data is
         * extracted from the network object inside apply, after the object is built.
         */
        fun fromNetworkData(networkData: TextSnippetType9Data) = ZTextSnippetType9Data(
            titleData = ZTextData.Companion.create(
                25, networkData.titleData, textColorRes = R.color.sushi_black
            ),
            subtitle1Data = ZTextData.Companion.create(
                22, networkData.subtitle1Data, textColorRes = R.color.sushi_grey_700
            ),
            subtitle2Data = ZTextData.Companion.create(
                15, networkData.subtitle2Data, textColorRes = R.color.sushi_grey_800
            ),
            rating = networkData.rating,
            clickAction = networkData.clickAction
        ).apply { extractAndSaveBaseTrackingData(networkData) }
    }
}
