/*
 * Shows a full-screen, swipeable gallery of image urls passed in the launching intent, with a
 * plain text title above it. onCreate reads the extras once and builds a pager whose adapter loads
 * each url into a fitted ImageView. A page-change callback keeps the title in step with the
 * selected page, and the last step jumps to the requested start page.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zomato.zimageloader.ZImageLoader

/**
 * Full-screen pager over the image urls in "photos", opened at "position". The title shown is the
 * page's entry of the "title" array, else "EXTRA_TITLE"; "should_hide_toolbar" hides it.
 */
class MenuGallery : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "photos" extra becomes an empty array, so the pager shows no pages instead of
        // failing.
        val photos = intent.getStringArrayExtra("photos").orEmpty()
        val titles = intent.getStringArrayExtra("title")
        val title = TextView(this)
        if (intent.getBooleanExtra("should_hide_toolbar", false)) supportActionBar?.hide()
        val pager = ViewPager2(this)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // ViewPager2 requires each page to fill the pager, which is why every ImageView gets
            // MATCH_PARENT in both directions.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                ZImageLoader.loadImageSimple(holder.itemView as ImageView, photos[position], null)

            override fun getItemCount() = photos.size
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Example: with three photos and titles ["A", "B"], page 2 has no entry and falls
                // back to EXTRA_TITLE, which may also be absent and leave the title empty.
                title.text = titles?.getOrNull(position) ?: intent.getStringExtra("EXTRA_TITLE")
            }
        })
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            // Height 0 with weight 1 gives the pager all the height the title leaves.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // This runs after the adapter and callback are set, without smooth scrolling, so the
        // gallery opens straight on the requested photo.
        pager.setCurrentItem(intent.getIntExtra("position", 0), false)
    }
}
