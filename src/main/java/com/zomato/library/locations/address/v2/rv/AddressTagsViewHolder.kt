package com.zomato.library.locations.address.v2.rv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * An address form's row of tags: the list of tag chips with its adapter, the shimmer shown until the
 * tags are known, and the field they come from. A picked default tag shows the default tags alone;
 * another tag brings the other tags in front of them once (isLoaderInserted).
 */
class AddressTagsViewHolder(
    itemView: View,
    val shimmerView: View,
    val rvAddressList: RecyclerView
) : RecyclerView.ViewHolder(itemView) {
    var tagsAdapter: UniversalAdapter? = null
    var addressTagField: AddressTagField? = null
    var isLoaderInserted: Boolean = false
}
