/*
 * Stacks a header image, title and subtitle, a fixed-height image pager and a dot indicator in one
 * vertical column. setData binds the header, hands the images to ImagePagerAdapter, jumps back to
 * page 0 and rebuilds the dots to match the page count. After that, the page change listener keeps
 * the opaque dot on the selected page. A tap on the row reports the current data to interaction
 * when one is set.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import com.zomato.ui.atomiclib.data.image.ImageData
import com.application.zomato.partner.dining.R
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.PagerAdapter
import android.view.ViewGroup
import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ViewPagerSnippetType1Data and reports a tap to its interaction. */
class ViewPagerType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ViewPagerType1ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ViewPagerSnippetType1Data> {

    /** Taps on the snippet. */
    interface ViewPagerType1ViewInteraction {
        /**
         * The empty default body lets an implementer leave this method out.
         */
        fun onViewPagerType1ViewClicked(data: ViewPagerSnippetType1Data?) {}
    }

    var currentData: ViewPagerSnippetType1Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /** The pages: one image per item of the data. */
    val adapter: ImagePagerAdapter = ImagePagerAdapter()
    /**
     * Built as ViewPagerType1 so that its swiping can be locked. The generated id lets it save and
     * restore its state.
     */
    val viewPager: ViewPager? = ViewPagerType1(context).apply { id = View.generateViewId() }
    val indicator: DotsIndicator? = DotsIndicator(context)

    /** Set when the pager jumps back to its first page, so the indicator starts over. */
    var resetPending: Boolean = false

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewPager?.adapter = adapter
        // The height is fixed by size_160 because a ViewPager does not size itself to its pages.
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.size_160)))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Every page selection clears resetPending. position indexes the dots one to one,
                // because setCount made exactly one dot per page.
                resetPending = false
                indicator?.select(position)
            }
        })
        // Nothing is reported until setData has stored data.
        setOnClickListener { currentData?.let { interaction?.onViewPagerType1ViewClicked(it) } }

    }

    override fun setData(data: ViewPagerSnippetType1Data?) {
        currentData = data
        // Null data is stored, but the views keep what they last showed, and taps stop being
        // reported.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // The items setter calls notifyDataSetChanged, so the pager rebuilds its pages from the
        // new list.
        adapter.items = data.items.orEmpty()
        // setCount below selects dot 0 itself, so the dots start at the first page whether or not
        // this call fires onPageSelected.
        viewPager?.setCurrentItem(0, false)
        // With 3 images this adds 3 dots and makes dot 0 opaque. With no items it clears every
        // dot.
        indicator?.setCount(adapter.count)
        // Overrides the clickable flag that setOnClickListener turned on, so data without a
        // clickAction ignores taps.
        isClickable = data.clickAction != null
    }

    /** Pages of images. */
    class ImagePagerAdapter : PagerAdapter() {
        var items: List<ImageData> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getCount(): Int = items.size

        /**
         * POSITION_NONE makes the pager drop every page on notifyDataSetChanged and create it
         * again. Pages carry no key that could be matched against the new list.
         */
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        /**
         * Creates a new image view per page, bound to the item at that position and added to the
         * container. The view is also the key that isViewFromObject compares.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            ZRoundedImageView(container.context).also {
                AtomicViewUtils.bindImageOrHide(it, items[position], null)
                container.addView(it)
            }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /** A row of dots, the selected one opaque. */
    class DotsIndicator(context: Context) : LinearLayout(context) {
        fun setCount(count: Int) {
            removeAllViews()
            repeat(count) {
                // The dot size of 16 and the margin of 8 are raw pixels, because LayoutParams
                // takes pixel values.
                addView(View(context).apply { setBackgroundResource(R.drawable.rounded_dot) }, LayoutParams(16, 16).apply { marginEnd = 8 })
            }
            // Marks the first dot so that a freshly built row is never entirely faded.
            select(0)
        }

        fun select(position: Int) {
            // A position outside the row leaves every dot at 0.3 alpha.
            for (i in 0 until childCount) getChildAt(i).alpha = if (i == position) 1f else 0.3f
        }

        /** Back to the first dot. */
        fun reset() = select(0)
    }
}
