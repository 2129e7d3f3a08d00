/*
 * Renders one row of the restaurant chooser: an optional title above a restaurant snippet, filled
 * by setData. A tap travels from the Interaction, cast to ChooseRestaurantItemBinder, through its
 * item view model's callback to the ChooseRestaurantViewModel, whose extras and navigator supply
 * the routing target and the activity. Only when all of these are present is another screen opened
 * or a result returned.
 */
package com.zomato.reviewsFeed.chooserestaurant.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.io.Serializable
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurant
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivityContext
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantItemBinder
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The interaction is only captured by the click listener set up in init; it is not kept as a
 * field.
 */
class ChooseRestaurantView(
    context: Context,
    attrs: AttributeSet? = null,
    interaction: Interaction,
) : FrameLayout(context, attrs), DataBindable<ChooseRestaurant?> {

    /**
     * Declares nothing; onRowClicked requires the instance passed in to be a
     * ChooseRestaurantItemBinder.
     */
    interface Interaction

    val snippet: NitroRestaurantSnippet
    val titleText: NitroTextView

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        inflate(context, R.layout.item_choose_restaurant, this)
        // Set in code, so each row spans the parent's width and is as tall as its content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val parentLayout = findViewById<LinearLayout>(R.id.linear_layout)
        snippet = findViewById(R.id.nitro_res_snippet)
        titleText = findViewById(R.id.nitro_tv)

        // The click listener sits on the inner linear layout from the inflated layout, not on this
        // FrameLayout.
        parentLayout.setOnClickListener { onRowClicked(interaction) }
    }

    /**
     * The launch extras' "target" picks where the
     * restaurant goes (the photo picker, the review writer, or back to the caller); without
     * extras, a navigator or a matching target the tap does nothing. The interaction must be a
     * ChooseRestaurantItemBinder, or the cast throws.
     */
    private fun onRowClicked(interaction: Interaction) {
        val item = (interaction as ChooseRestaurantItemBinder).viewModel
        // Each ?: return here and below ends the tap silently: no item callback, no extras, or a
        // null navigator.
        val callback = item.callback ?: return
        // The restaurant must be present by the time the row is tapped, or !! throws.
        val restaurant = item.restaurant.restaurant!!
        // The callback must be the view model's ItemClickCallback, or this cast throws.
        val viewModel = (callback as ChooseRestaurantViewModel.ItemClickCallback).viewModel
        val extras = viewModel.extras ?: return
        // A null navigator casts to null and ends the tap; a non-null navigator of another type
        // throws.
        val navigator = viewModel.navigator as ChooseRestaurantActivityContext? ?: return
        val activity = navigator.activity
        // A missing "target" gives null and falls to the no-op branch.
        when (extras.get("target") as ChooseRestaurantActivity.Target?) {
            // Every branch hides the keyboard before leaving this screen.
            ChooseRestaurantActivity.Target.TARGET_PHOTOS -> {
                KeyboardHelper.hideKeyboardIfOpen(activity)
                val intent = Intent(activity, SelectMediaActivity::class.java)
                intent.putExtra("res_id", restaurant.id)
                intent.putExtra("res_name", restaurant.name)
                intent.putExtra("source", SelectMediaSource.PHOTO_UPLOAD)
                activity.startActivity(intent)
            }
            // The review writer gets the restaurant id, the user's rating, their review id and a
            // fixed trigger page, but no review text.
            ChooseRestaurantActivity.Target.TARGET_REVIEW -> {
                KeyboardHelper.hideKeyboardIfOpen(activity)
                MediaKit.instance.checkInitialised()
                val intent = Intent(activity, WriteReviewActivity::class.java)
                intent.putExtra("res_id", restaurant.id)
                // user_review goes as an explicit null Serializable.
                intent.putExtra("user_review", null as Serializable?)
                // The rating is read back as a double extra.
                intent.putExtra("user_rating", restaurant.rating_user.toFloat().toDouble())
                intent.putExtra("user_review_id", restaurant.myReviewId)
                intent.putExtra("trigger_page", "restaurant_list_page")
                activity.startActivity(intent)
            }
            // Instead of opening a new screen, this branch hands the id and name back to the
            // activity that started the chooser.
            ChooseRestaurantActivity.Target.TARGET_PHOTOS_RESULT -> {
                KeyboardHelper.hideKeyboardIfOpen(activity)
                val intent = Intent()
                intent.putExtra("res_id", restaurant.id)
                intent.putExtra("res_name", restaurant.name)
                // The result is set before finish() so the caller receives it.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            null -> Unit
        }
    }

    /**
     * A null restaurant, or a null or empty title, hides the title view; the snippet is always
     * given the snippet model, which may be null.
     */
    override fun setData(restaurant: ChooseRestaurant?) {
        val title = restaurant?.title
        titleText.setText(title)
        titleText.visibility = if (TextUtils.isEmpty(restaurant?.title)) GONE else VISIBLE
        snippet.setSnippetData(restaurant?.snippetViewModel)
    }
}
