/*
 * Shows the use-current-location row. It inflates its layout, keeps the container, icon and
 * subtitle views, and sends container taps to the given listener. Binding switches the label and
 * clickability depending on whether location detection is in progress.
 */
package com.zomato.library.locations.search.recyclerview.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.search.recyclerview.data.CurrentLocationItemData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class CurrentLocationView constructor(
        context: Context, attributeSet: AttributeSet? = null, val clickListener: OnClickListener
) : FrameLayout(context, attributeSet), DataBindable<CurrentLocationItemData> {

    val container: ConstraintLayout
    val icon: ZIconFontTextView
    val subtitle: ZTextView

    init {
        val view = inflate(context, R.layout.location_item_current_location, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        container = view.findViewById(R.id.constraint_layout)
        icon = view.findViewById(R.id.location_item)
        subtitle = view.findViewById(R.id.location_subtitle)

        container.setOnClickListener(clickListener)
    }

    override fun setData(data: CurrentLocationItemData?) {
        // Taps go through only when data is present and not loading. Null data or a loading item
        // makes the container unclickable.
        container.isClickable = data != null && !data.loading

        // The label goes on the view kept as icon. It reads "detecting location" while loading and
        // "use current location" otherwise, including for null data.
        icon.text = ResourceUtils.getString(
                if (data?.loading == true) R.string.detecting_location else R.string.uikit_use_current_location
        )

        // The subtitle is cleared on every bind, whatever the data.
        AtomicViewUtils.setTextOrHide(subtitle, null)
    }
}
