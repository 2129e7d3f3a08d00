/*
 * Binds the top block of the detailed scratch card screen. Given TopContainerData, it sets the
 * title and two subtitles in white; given null, it hides those three views. Each call works only
 * on the activity's binding, so it can run again each time a new value arrives.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class TopContainerObserver(private val activity: DetailedScratchCardActivity) :
    (DetailedScratchCardData.TopContainerData?) -> Unit {
    override fun invoke(topContainer: DetailedScratchCardData.TopContainerData?) {
        // Null hides all three top texts and returns early, so no text data is applied.
        if (topContainer == null) {
            with(activity.binding) {
                titleTop.visibility = View.GONE
                subtitleTop.visibility = View.GONE
                subtitle2Top.visibility = View.GONE
            }
            return
        }
        with(activity.binding) {
            AtomicViewUtils.setTextData(
                titleTop,
                ZTextData.Companion.create(
                    24,
                    topContainer.titleData,
                    color = R.color.sushi_white
                )
            )
            AtomicViewUtils.setTextData(
                subtitleTop,
                ZTextData.Companion.create(
                    22,
                    topContainer.subtitleData,
                    color = R.color.sushi_white
                )
            )
            AtomicViewUtils.setTextData(
                subtitle2Top,
                ZTextData.Companion.create(
                    22,
                    topContainer.subtitle2Data,
                    color = R.color.sushi_white
                )
            )
        }
    }
}
