/*
 * Sets spacing around each row of an address form list from the row's data class and, for
 * LocationData, its type code. Offsets come from the two gaps passed in, bottomGap and sectionGap.
 * Rows it does not recognise, and lists whose adapter is not a UniversalAdapter, keep the offsets
 * left by the superclass.
 */
package com.zomato.library.locations.address.v2.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LocationHeaderV3Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.models.AddressField
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2

class LocationItemDecoration(private val bottomGap: Int, private val sectionGap: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? UniversalAdapter ?: return

        // A null item matches no branch and keeps the default offsets; LocationData types not
        // listed below, such as ITEM_TAG_ITEM, do too.
        when (val currentItem:UniversalRvData? = adapter.getItemOrNull(position)) {
            is LocationData -> {
                when (currentItem.type) {
                    LocationData.ITEM_TEXT_FIELD -> {
                        val data = currentItem as? AddressField
                        if(data != null && data.identifier == "CompleteAddress"){
                            // Integer division: with sectionGap 30 a text field gets 7 above and 0
                            // below.
                            outRect.top = sectionGap / 4
                            outRect.bottom = 0
                        }else{
                            outRect.top = sectionGap / 4
                            outRect.bottom = 0
                        }

                    }
                    LocationData.ITEM_HEADER -> {
                        // With bottomGap 16 and sectionGap 32, a header gets 16 above and 16
                        // below.
                        outRect.top = bottomGap
                        outRect.bottom = sectionGap / 2
                    }
                    LocationData.ITEM_TAG_FIELD -> {
                        // Tag fields mirror headers: half a section gap above and bottomGap below.
                        outRect.top = sectionGap / 2
                        outRect.bottom = bottomGap
                    }
                }
            }
            is LocationHeaderV3Data -> {
                outRect.top = sectionGap / 2
                outRect.bottom = outRect.top
            }
            is FormFieldDataType2 -> {
                // Top stays as the superclass set it; both sides get the page side spacing so
                // these form fields are inset.
                outRect.bottom = sectionGap
                outRect.left = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
                outRect.right= ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
            }
        }
    }
}
