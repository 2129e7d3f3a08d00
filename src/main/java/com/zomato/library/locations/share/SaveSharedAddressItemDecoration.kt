/*
 * Adds vertical spacing around form rows in the shared-address list. The spacing depends on each
 * row's data type, which is looked up through the adapter. Checkbox rows get base spacing on top,
 * and address-tag rows get extra spacing above and below.
 */
package com.zomato.library.locations.share

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel

class SaveSharedAddressItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // When the adapter is not a UniversalAdapter or no item comes back for this position, the
        // offsets stay as the superclass set them.
        val data = (parent.adapter as? UniversalAdapter)?.getItemOrNull(position) ?: return
        if (data is CheckBoxModel) {
            outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        }
        // This check runs after the checkbox one, so an item matching both types ends up with the
        // extra top spacing.
        if (data is AddressTagField) {
            outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }
    }

}
