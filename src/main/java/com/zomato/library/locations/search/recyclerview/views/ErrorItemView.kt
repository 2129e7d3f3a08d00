/*
 * Shows a location-search error row. It inflates its layout into itself with base side padding and
 * size_32 top and bottom padding, then binds an item's title, message and error flag. The error
 * flag chooses between the query text and the group, so exactly one of the two is visible. The
 * message line appears only when it has non-blank text.
 */
package com.zomato.library.locations.search.recyclerview.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.search.recyclerview.data.ErrorItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ErrorItemView constructor(
    context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet), DataBindable<ErrorItemData> {
    val queryText: ZTextView
    val titleText: ZTextView
    val group: Group

    init {
        val view = View.inflate(context, R.layout.location_item_error, this)
        // The view returned by inflate is this layout itself, since it is the root, so these
        // params and this padding apply to the whole row.
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        view.setPadding(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toInt(),
            ResourceUtils.getDimensionPixelOffset(R.dimen.size_32).toInt(),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toInt(),
            ResourceUtils.getDimensionPixelOffset(R.dimen.size_32).toInt()
        )

        queryText = view.findViewById(R.id.location_query)
        titleText = view.findViewById(R.id.no_location_title)
        group = view.findViewById(R.id.group)
    }

    override fun setData(data: ErrorItemData?) {
        // With null data, the query shows with null text, the title is hidden and the group is
        // hidden.
        with(data) {
            queryText.text = this?.title
            // For example, error true hides the query and shows the group, while error false or
            // null shows the query and hides the group.
            queryText.visibility = when {
                this?.error == true -> View.GONE
                else -> View.VISIBLE
            }

            titleText.visibility = when{
                this?.message.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }

            titleText.text = this?.message
            group.visibility = when{
                this?.error == true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
