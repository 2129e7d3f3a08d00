/*
 * Clickable text span whose tap hands the bound data's button click action, which may be null, to
 * the holder's listener, if the holder has one.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.text.style.ClickableSpan
import android.view.View
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType1Data

class BGActionClickableSpan(private val holder: HorizontalListOverlayViewHolder, private val data: BGLayoutType1Data) : ClickableSpan() {
    override fun onClick(widget: View) {
        holder.listener?.onBGActionButtonClicked(data.buttonData?.clickAction)
    }
}
