/*
 * Renders checkbox rows in a RecyclerView. createViewHolder inflates the checkbox layout and
 * passes the listener to the holder. bindItem stores the data on the holder, shows or hides the
 * container, and fills the checkbox, label, suffix icon and subtitle. After layout it caps the
 * label width so that the label and the suffix icon fit inside the container's padding.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackCheckboxSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackCheckboxViewHolder
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.setZIconData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedbackCheckboxSnippetVR(val listener: FeedbackCheckboxViewHolder.CheckboxActionListener? = null) : BaseViewRenderer2<FeedbackCheckboxSnippetData, FeedbackCheckboxViewHolder>(FeedbackCheckboxSnippetData::class.java) {
    override fun bindItem(data: FeedbackCheckboxSnippetData, viewHolder: FeedbackCheckboxViewHolder?) {
        super.bindItem(data, viewHolder)
        // Stored on the holder whether or not it is shown, so the holder always has the latest
        // bound data.
        viewHolder?.snippetData = data
        if (viewHolder != null) {
            viewHolder.container?.setVisibility(if (data.isVisible) View.VISIBLE else View.GONE)

            // The child views are filled only when checkBoxData is present. Otherwise they keep
            // whatever an earlier bind put on this recycled holder.
            data.checkBoxData?.let { itemData ->
                viewHolder.checkBox?.setCheckBoxData(
                    ZCheckboxData.create(
                        CheckBoxData(
                            isChecked = itemData.isChecked,
                        )
                    )
                )
                // The label takes only the text, color and font of titleData. The subtitle below
                // is passed through whole.
                viewHolder.checkBoxText?.applyTextDataHidden(
                    ZTextData.create(
                        12,
                        TextData(
                            text = itemData.titleData?.text,
                            color = itemData.titleData?.color,
                            font = itemData.titleData?.font
                        )
                    )
                )
                // The icon comes from the outer data's suffixIcon, not from checkBoxData, but it
                // is still set only inside this block.
                viewHolder.suffixIcon?.setZIconData(
                    ZIconData.create(
                        data.suffixIcon
                    )
                )
                viewHolder.subtitle.applyTextDataHidden(
                    ZTextData.create(
                        11,
                        itemData.subtitleData
                    )
                )
                // post defers the work until the views have been measured. Example: a container
                // 360 wide with start and end padding of 16 each and an icon 24 wide gives a
                // maxWidth of 360 - (16 + 16 + 24) = 304.
                viewHolder.checkBoxText?.post {
                    viewHolder.checkBoxText?.maxWidth = (viewHolder.container?.measuredWidth ?: 0).minus(
                        (viewHolder.container?.paddingStart?:0).plus(viewHolder.container?.paddingEnd?:0).plus(
                            viewHolder.suffixIcon?.measuredWidth?:0
                        )
                    )
                }
                }
        }
    }

    override fun createViewHolder(parent: ViewGroup): FeedbackCheckboxViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return FeedbackCheckboxViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.feedback_checkbox_snippet, parent, false), listener)
    }

}
