/*
 * A full-screen activity that pages through menu photo URLs taken from the intent in a ViewPager2,
 * with a title line above and an optional button below. onCreate reads the extras, builds the
 * pager, title and button in code, and then jumps to the starting page. After that, page changes
 * keep selectedItem and the title in step. A tap on a page toggles the button, and a tap on the
 * button either opens the order menu or runs the secondary action, both through the kit's
 * communicator.
 */
package com.zomato.restaurantkit.newRestaurant.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.library.zomato.jumbo2.Jumbo
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zimageloader.ZImageLoader
import java.io.Serializable

/**
 * A restaurant's menu pages ("photos", opened at "position", each under its "title") with an order button under them
 * ("bottom_button"; identifier 1 opens the order menu, 3 runs "secondary_action"). A tap on a page
 * shows or hides the button.
 */
class ZMenuGallery : AppCompatActivity() {

    /** The order button under the pages. */
    data class BottomButtonData(
        val identifier: Int = 0,
        val buttonType: String? = null,
        val title: String? = null,
        val clickAction: ActionItemData? = null
    ) : Serializable

    lateinit var viewPager: ViewPager2
    /**
     * Index of the page on show, set both by the page callback and by onGalleryItemSelected.
     */
    var selectedItem: Int = 0
    /**
     * The default button has identifier 0 and no title, so it stays hidden and a tap on it does
     * nothing.
     */
    var bottomButtonData: BottomButtonData = BottomButtonData()
    var secondaryActionData: ActionItemData? = null
    var restaurantId: String = ""
    private lateinit var bottomButton: TextView
    private lateinit var titleView: TextView
    /**
     * Titles match photos by index, so a shorter array leaves the later pages without a title.
     */
    private var titles: Array<out String> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing photos extra gives an empty pager rather than a crash.
        val photos = intent.getStringArrayExtra("photos").orEmpty()
        titles = intent.getStringArrayExtra("title").orEmpty()
        titleView = TextView(this)
        restaurantId = intent.getStringExtra("res_id").orEmpty()
        (intent.getSerializableExtra("bottom_button") as? BottomButtonData)?.let { bottomButtonData = it }
        secondaryActionData = intent.getSerializableExtra("secondary_action") as? ActionItemData
        viewPager = ViewPager2(this)
        viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each page is a full-size ImageView that fits the whole photo inside it, and a click
            // on it toggles the button.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { onGalleryViewClicked() }
                }
            ) {}

            // Each photo is loaded by URL when its page binds.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                ZImageLoader.loadImageSimple(holder.itemView as ImageView, photos[position], null)

            override fun getItemCount() = photos.size
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedItem = position
                // getOrNull clears the title for a page past the end of titles; for example, page
                // index 3 with three titles shows no title.
                titleView.text = titles.getOrNull(position)
            }
        })
        bottomButton = TextView(this).apply {
            text = bottomButtonData.title
            visibility = if (bottomButtonData.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { onBottomButtonClicked() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            // Height 0 with weight 1 gives the pager all the height left after the title and the
            // button.
            addView(viewPager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bottomButton)
        })
        // Runs after setContentView, so the title view and pager already exist, and opens the
        // first page when no position is passed.
        onGalleryItemSelected(intent.getIntExtra("position", 0))
    }

    /** Shows the page at [position]. */
    fun onGalleryItemSelected(position: Int) {
        selectedItem = position
        titleView.text = titles.getOrNull(position)
        // Passing false for smooth scroll jumps straight to the page without animating.
        viewPager.setCurrentItem(position, false)
    }

    /** A tap on a page shows or hides the order button (when it has one). */
    fun onGalleryViewClicked() {
        // Without a title the button never shows, so taps on pages change nothing.
        if (bottomButtonData.title.isNullOrEmpty()) return
        bottomButton.visibility = if (bottomButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** A tap on the order button. */
    private fun onBottomButtonClicked() {
        // Identifier 1 opens the order menu unless buttonType is "disabled". Identifier 3 runs the
        // secondary action only if one was passed, and any other identifier does nothing.
        val identifier = bottomButtonData.identifier
        if (identifier != 1) {
            if (identifier == 3 && secondaryActionData != null) handleSecondaryAction()
        } else if (bottomButtonData.buttonType != "disabled") {
            openOrderMenu()
            // The event is tracked only when the menu is opened, after the click action has been
            // handed off.
            Jumbo.trackEvent("opened_o2_menu", "menu_page", restaurantId, "", "button_tap")
        }
    }

    /**
     * Both actions hand their ActionItemData to the kit's communicator with this activity as the
     * context.
     */
    fun openOrderMenu() = RestaurantKitInitialiser.communicator.performAction(this, bottomButtonData.clickAction)

    fun handleSecondaryAction() = RestaurantKitInitialiser.communicator.performAction(this, secondaryActionData)
}
