/*
 * Binds a chat participant's row from the item_participant_info layout: the owner's picture, their
 * name as the title, the item's subtitle, and an online dot. The holder looks its four views up
 * once when created. Each bind sets all four, so every one of them is rewritten for the new
 * participant when a row is recycled.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.setTextDataWithHideVisibility

/** A chat participant's row: picture, name, subtitle, and a dot while they are online. */
class ParticipantInfoItemVR :
    BaseViewRenderer2<ParticipantInfoItemData, ParticipantInfoItemVR.ViewHolder>(ParticipantInfoItemData::class.java) {

    /**
     * Holds the row's views, found by id in the inflated layout. An id the layout lacks would
     * throw when the holder is made, since the fields are non-null.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ZRoundedImageView = view.findViewById(R.id.image)
        val title: ZTextView = view.findViewById(R.id.title)
        val subtitle: ZTextView = view.findViewById(R.id.subtitle)
        val onlineIndicator: View = view.findViewById(R.id.online_indicator)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_participant_info, parent, false))

    override fun bindItem(item: ParticipantInfoItemData, holder: ViewHolder?) {
        super.bindItem(item, holder)
        holder ?: return
        AtomicViewUtils.setImageData(holder.image, item.userData.ownerPicture)
        holder.title.setTextDataWithHideVisibility(ZTextData.create(24, item.userData.ownerName))
        holder.subtitle.setTextDataWithHideVisibility(ZTextData.create(22, item.subtitle))
        // Only an explicit true shows the dot; false or null removes it from the layout with GONE.
        holder.onlineIndicator.visibility = if (item.isOnline == true) View.VISIBLE else View.GONE
    }
}
