/*
 * Inflates the add-address row layout into itself and passes taps on its inner linear layout to
 * the listener given at construction. Binding data does nothing, so every row looks the same
 * whatever item is passed.
 */
package com.zomato.library.locations.search.recyclerview.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.library.locations.search.recyclerview.data.AddAddressItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class AddAddressView constructor(
    context: Context, attributeSet: AttributeSet? = null, val clickListener: OnClickListener
) :
    FrameLayout(context, attributeSet), DataBindable<AddAddressItemData> {

    init {
        val view = inflate(context, R.layout.location_item_add_address, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        (view.findViewById<LinearLayout>(R.id.parent_linear_layout)).let {
            // Only the inner layout receives the listener, not this frame itself.
            it.setOnClickListener(clickListener)
        }
    }

    override fun setData(data: AddAddressItemData?) {}
}
