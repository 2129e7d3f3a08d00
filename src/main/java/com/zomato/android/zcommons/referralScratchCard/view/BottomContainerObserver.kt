/*
 * Binds the bottom block of the detailed scratch card screen from BottomContainerData. It fills
 * the title and both subtitles in white, sets up the action button, and wires taps on the button
 * and the close button. It runs as a function with each new value, so every call rebinds the views
 * and replaces both click listeners with ones that capture that call's data. A null value changes
 * nothing and leaves whatever was bound before.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardHelper
import com.zomato.ui.atomiclib.init.AtomicLibInit

class BottomContainerObserver(private val activity: DetailedScratchCardActivity) :
    (DetailedScratchCardData.BottomContainerData?) -> Unit {
    override fun invoke(bottomContainer: DetailedScratchCardData.BottomContainerData?) {
        if (bottomContainer != null) {
            with(activity.binding) {
                AtomicViewUtils.applyTextDataHidden(
                    title,
                    ZTextData.Companion.create(25, bottomContainer.titleData)
                )
                AtomicViewUtils.setTextData(
                    title,
                    ZTextData.Companion.create(
                        24,
                        bottomContainer.titleData,
                        color = R.color.sushi_white
                    )
                )
                AtomicViewUtils.setTextData(
                    subtitle,
                    ZTextData.Companion.create(
                        22,
                        bottomContainer.subtitleData,
                        color = R.color.sushi_white
                    )
                )
                AtomicViewUtils.setTextData(
                    subtitle2,
                    ZTextData.Companion.create(
                        22,
                        bottomContainer.subtitle2Data,
                        color = R.color.sushi_white
                    )
                )
                button.setButtonData(
                    bottomContainer.button,
                    R.dimen.dimen_0
                )
                // The listener reads the captured bottomContainer, so taps act on the data from
                // the most recent invoke. If the button has no click action, a tap does nothing:
                // there is no tracking and no navigation.
                button.setOnClickListener {
                    if (bottomContainer.button?.clickAction != null) {
                        AtomicLibInit.provider?.getTracker()?.trackButtonClick(bottomContainer.button)
                        // The tag is reset only while the activity is neither finishing nor
                        // destroyed. The click action is resolved either way, with the screen's
                        // source from initModel.
                        if (!activity.isFinishing && !activity.isDestroyed) TagRegistry.resetTag(activity.commonsKitTag)
                        ReferralScratchCardHelper.resolveClickAction(activity, bottomContainer.button?.clickAction, activity.initModel?.src, null)
                    }
                }
                closeButton.setOnClickListener { activity.close() }
            }
        }
    }
}
