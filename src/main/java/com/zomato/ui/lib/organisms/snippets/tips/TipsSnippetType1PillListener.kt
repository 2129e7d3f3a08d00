/*
 * Passes tip-pill events from the tip options view to the owning view holder's listener. Before a
 * click is reported, a pill that has a tipsAnimation gets the holder's root layout, the pill's
 * image view and a start point built from nested view offsets.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import android.graphics.Point
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

class TipsSnippetType1PillListener constructor(private val owner: TipsSnippetType1VH, private val data: ZTipsSnippetDataType1) : TipOptionViewHolder.TipOptionListener {
    override fun onPillStateChanged(pill: ZTipPillViewData?, usingLifeCycle: Boolean) {}

    override fun onPillAdded(pill: ZTipPillViewData?) {}

    override fun onPillRemoved(pill: ZTipPillViewData?) {}

    override fun onPillApplied(pill: ZTipPillViewData?) {
        owner.listener?.onTipsSnippetType1ApplyClicked(pill)
    }

    override fun onKeyboardToggled(isOpened: View, isNumpad: Boolean) {
        owner.listener?.onTipsSnippetType1ToggleKeyboard(isNumpad)
    }

    override fun onPillClicked(pill: ZTipPillViewData?, isButtonEnabled: Boolean) {
        if (pill != null && pill.tipsAnimation != null) {
            val container = owner.itemView as? ConstraintLayout
            // row holding the pill views
            val cartRecyclerView = if(owner.tipOptions.childCount > 0) {
                val recyclerView = owner.tipOptions.getChildAt(0)
                if(recyclerView is LinearLayout) {
                    recyclerView
                } else {
                    null
                }
            } else {
                null
            }

            // pill view at the clicked index
            val tipView = if((cartRecyclerView?.childCount ?: 0) > pill.viewindex) {
                cartRecyclerView?.getChildAt(pill.viewindex)
            } else {
                null
            }

            //getting tip image view
            val imageView: ZRoundedImageView? = tipView?.findViewById(R.id.ztip_tag_view_image)
            // Adds the x offsets from tipOptions down to the image, e.g. 16 + 0 + 120 + 8 = 144,
            // and each missing view adds 0. The y of the start point uses tipOptions alone.
            val finalX = owner.tipOptions.x + (cartRecyclerView?.x ?: 0f) + (tipView?.x ?: 0f) + (imageView?.x ?: 0f)

            pill.tipsAnimation?.apply {
                this.container = container
                this.animatedView = imageView
                this  .startPoint = Point(finalX.toInt(), owner.tipOptions.y.toInt())
            }
        }
        // Sent whether or not the animation was filled in, with the id taken from the data given
        // at construction.
        owner.listener?.onTipsSnippetType1Click(pill, data.identificationData?.id)
    }
}
