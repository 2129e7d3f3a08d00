/*
 * Callback that receives a ButtonData together with the list of banner rows it comes with.
 */
package com.zomato.reviewsFeed.obp

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface ObpButtonListener {

    fun onButtonDataUpdated(
        resBannerItems : List<UniversalRvData>,
        data: ButtonData
    )
}
