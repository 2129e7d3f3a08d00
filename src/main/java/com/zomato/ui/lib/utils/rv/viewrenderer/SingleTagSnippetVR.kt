package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.utils.rv.data.SingleTagSnippetData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder

/**
 * The listener is optional. Without it, tags still bind but are made non-clickable.
 */
class SingleTagSnippetVR(val listener: SingleTagViewHolder.SingleTagActionListener? = null) : BaseViewRenderer2<SingleTagSnippetData, SingleTagViewHolder>(SingleTagSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): SingleTagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_tag_snippet, parent, false)
        return SingleTagViewHolder(view, listener)
    }

    override fun bindItem(data: SingleTagSnippetData, holder: SingleTagViewHolder?) {

        // Base binding runs first. The steps below then set padding, visibility and click state
        // for this holder.
        super.bindItem(data, holder)

        if (holder != null) {
            val configData = data.tagData.tagData?.layoutConfigData
            val container = holder.container
            // Padding comes from the tag's layout config only when both the config and the
            // container exist. Otherwise it is reset to zero, so a recycled holder keeps no
            // padding from an earlier item.
            if (configData != null && container != null) {
                val context = holder.itemView.context
                container.setPadding(
                    configData.paddingStart.getPixelOffset(context),
                    configData.paddingTop.getPixelOffset(context),
                    configData.paddingEnd.getPixelOffset(context),
                    configData.paddingBottom.getPixelOffset(context)
                )
            } else {
                container?.setPadding(
                    R.dimen.dimen_0.getPixelOffset(holder.itemView.context),
                    R.dimen.dimen_0.getPixelOffset(holder.itemView.context),
                    R.dimen.dimen_0.getPixelOffset(holder.itemView.context),
                    R.dimen.dimen_0.getPixelOffset(holder.itemView.context)
                )
            }

            val imageTagData = data.imageTagData
            val listener = holder.listener
            val singleTagView = holder.singleTagView
            val imageTag = holder.imageTag
            // The image tag is used only if it carries an image. Otherwise the plain tag view is
            // shown with data.tagData.
            if (imageTagData != null && imageTagData.image != null) {
                singleTagView.visibility = View.GONE
                imageTag.visibility = View.VISIBLE
                imageTag.setData(imageTagData)

                // A click handler is attached only when there is both an action and a listener.
                // Otherwise the view is marked non-clickable.
                imageTagData.clickAction?.takeIf { listener != null }?.let { action ->
                    imageTag.setOnClickListener {
                        // The holder's listener is read at click time, not the local captured
                        // during binding.
                        holder.listener?.onTagClicked(action)
                    }
                } ?: kotlin.run {
                    imageTag.isClickable = false
                }
            } else {
                imageTag.visibility = View.GONE
                // This branch doesn't set the plain tag view's visibility itself;
                // setZTagDataWithVisibility is left to decide it.
                singleTagView.setZTagDataWithVisibility(data.tagData)
                // The action here comes from data.clickAction, not from the image tag's own
                // action.
                data.clickAction?.takeIf { listener != null }?.let { action ->
                    singleTagView.setOnClickListener {
                        holder.listener?.onTagClicked(action)
                    }
                } ?: kotlin.run {
                    singleTagView.isClickable = false
                }
            }
        }
    }
}
