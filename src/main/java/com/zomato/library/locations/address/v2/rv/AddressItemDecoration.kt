/*
 * Sets the gaps around address-form rows in a RecyclerView, using the current row's item and the
 * item before it from a UniversalAdapter. Two when blocks run in order. The first picks offsets by
 * the current item's data type. The second picks by data or view-holder type and by what precedes
 * the row. Where both set the same side, the second block's value wins. Half of spacing is the
 * usual gap, and verticalSpacing or half of it is used around FormFieldDataType2 rows.
 */
package com.zomato.library.locations.address.v2.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.library.locations.address.v2.models.AddressField
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.library.locations.address.v2.models.LocationRadioGroupSnippetData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData

class AddressItemDecoration(val spacing: Int, val verticalSpacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * The base call zeroes outRect, so any side that no branch sets stays 0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Get current position
        val position = parent.getChildAdapterPosition(view)

        // Only items of a UniversalAdapter are handled
        val adapter = parent.adapter as? UniversalAdapter ?: return

        // Get the previous item
        val previousItem = adapter.getItemOrNull(position - 1) as UniversalRvData?

        // Get current item, falling back to the child's view holder
        val currentItem = adapter.getItemOrNull(position) as UniversalRvData? ?: parent.getChildViewHolder(view)

        when (currentItem) {
            is LocationData -> {
                // Type 1 gets no gap. Types 2 and 3 get half spacing on top; for example, spacing
                // 16 gives top 8. Other types keep 0.
                when (currentItem.type) {
                    1 -> {
                        outRect.top = 0
                        outRect.bottom = 0
                    }
                    2 -> {
                        when ((currentItem as? AddressField)?.identifier) {
                            "CompleteAddress" -> {
                                outRect.top = spacing / 2
                            }
                            else -> {
                                outRect.top = spacing / 2
                            }
                        }
                    }
                    3 -> {
                        outRect.top = spacing / 2
                    }
                }
            }

            is LocationRadioGroupSnippetData -> {
                outRect.top = spacing / 2
                outRect.left = spacing / 2
                outRect.right = spacing / 2

            }

            is LocationSearchViewData -> {
                outRect.top = spacing / 2
                outRect.left = spacing / 2
                outRect.right = spacing / 2

            }

            is LocationAudioData -> {
                // Audio rows take a full verticalSpacing on top rather than half spacing.
                outRect.top = verticalSpacing
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }

        when {
            currentItem is AddressFieldViewHolder -> {
                outRect.top = spacing / 2
            }

            currentItem is AddressItemViewHolder -> {
                outRect.top = spacing / 2
            }

            currentItem is AddressField && previousItem is FormFieldDataType2 -> {
                outRect.top = verticalSpacing / 2

            }

            currentItem is FormFieldDataType2 -> {
                // A form field right after an AddressTagField sits flush with no top or bottom
                // gap. Otherwise, for example, verticalSpacing 24 and spacing 16 give top 24 and
                // bottom 8.
                if (previousItem is AddressTagField) {
                    outRect.top = 0
                    outRect.bottom = 0

                } else {
                    outRect.top = verticalSpacing
                    outRect.bottom = spacing / 2
                }
            }
        }


    }
}
