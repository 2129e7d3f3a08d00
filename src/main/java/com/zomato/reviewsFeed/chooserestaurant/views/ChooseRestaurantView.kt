package com.zomato.reviewsFeed.chooserestaurant.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.library.locations.address.snippets.locationsnippettype2.LocationSnippetClickListener
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurant
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * One row in the restaurant picker. It fills the list width and wraps its content height.
 */
class ChooseRestaurantView(
    context: Context,
    attrs: AttributeSet? = null,
    interaction: Interaction,
) : FrameLayout(context, attrs), DataBindable<ChooseRestaurant?> {

    interface Interaction

    val snippet: NitroRestaurantSnippet
    val titleText: NitroTextView

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        inflate(context, R.layout.item_choose_restaurant, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val parentLayout = findViewById<LinearLayout>(R.id.linear_layout)
        snippet = findViewById(R.id.nitro_res_snippet)
        titleText = findViewById(R.id.nitro_tv)

        // The click is on the whole row, not only the snippet.
        parentLayout.setOnClickListener(LocationSnippetClickListener(interaction, 6))
    }

    override fun setData(restaurant: ChooseRestaurant?) {
        val title = restaurant?.title
        titleText.setText(title)
        // The title is hidden when it is null or empty, so no blank gap is left. A null restaurant
        // hides the title and passes null to the snippet.
        titleText.visibility = if (TextUtils.isEmpty(restaurant?.title)) GONE else VISIBLE
        snippet.setSnippetData(restaurant?.snippetViewModel)
    }
}
