/*
 * Converts the Gson-parsed TextSnippetType11Data into the UniversalRvData type that
 * TextSnippetType11View binds. fromNetworkData passes the title and subtitle1 TextData through
 * ZTextData.create, giving the subtitle the colour resource sushi_grey_500. The two buttons and
 * the rating are copied across unchanged.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type11

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZTextSnippetType11Data(
    val titleData: ZTextData?,
    val subtitle1Data: ZTextData?,
    val rightButton: ButtonData?,
    val topRightButton: ButtonData?,
    val rating: RatingSnippetItemData?
) : UniversalRvData {
    companion object {
        fun fromNetworkData(networkData: TextSnippetType11Data): ZTextSnippetType11Data {
            return ZTextSnippetType11Data(
                titleData = ZTextData.create(
                    25,
                    networkData.titleData
                ),
                subtitle1Data = ZTextData.create(
                    11,
                    networkData.subtitle1Data,
                    colorRes = R.color.sushi_grey_500
                ),
                rightButton = networkData.rightButton,
                topRightButton = networkData.topRightButton,
                rating = networkData.rating
            )
        }
    }
}
