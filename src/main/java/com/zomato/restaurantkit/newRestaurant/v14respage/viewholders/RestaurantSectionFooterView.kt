/*
 * A custom view that inflates the section footer layout into itself. Through the DataBindable
 * contract it binds a single button from renderer data.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionFooterRendererData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class RestaurantSectionFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ResPageInteractionListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<RestaurantSectionFooterRendererData> {

    private val button: ZButton

    init {
        // With this view as the root, the layout's children attach directly under this
        // ConstraintLayout. This must happen before the button lookup below, or findViewById has
        // nothing to find.
        inflate(context, R.layout.res_section_footer, this)
        layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

        button = findViewById(R.id.button)
    }

    override fun setData(data: RestaurantSectionFooterRendererData?) =
        data?.run {
            ZButton.bindButtonData(button, restaurantSectionFooterData?.button)
        } ?: Unit

}
