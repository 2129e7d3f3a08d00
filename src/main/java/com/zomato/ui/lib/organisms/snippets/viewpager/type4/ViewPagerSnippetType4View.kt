/*
 * Shows image banners in the shared base pager. The base's createAdapter builds an adapter whose
 * holder factory makes one BannerPage per page. Each page's setData stores its item, so a later
 * tap can report that item's click action. Taps and the cross both go out through the optional
 * interaction, and with no interaction they do nothing.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerViewHolder

/** View pager type 4: image banners; a tap on one reports its click action, the cross dismisses. */
class ViewPagerSnippetType4View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: ViewPagerSnippetType4Interaction? = null
) : BaseViewPagerView(ctx, attrs, defStyle) {

    /**
     * Callbacks for the host. Only the dismiss callback has to be implemented; the banner tap
     * callback defaults to doing nothing.
     */
    interface ViewPagerSnippetType4Interaction {
        fun onViewPagerSnippetType4BannerDismissClick()
        fun onViewPagerSnippetType4BannerClick(actionItemData: ActionItemData?) {}
    }

    override fun createAdapter(data: List<BaseViewPagerItemData>): BaseViewPagerAdapter =
        object : BaseViewPagerAdapter(data) {
            // Each page captures the interaction as it is when the page is built. Assigning a new
            // interaction later does not reach pages that already exist.
            override fun createViewHolder(context: Context) = BannerPage(context, interaction)
        }

    override fun onDismissClick(view: View) {
        interaction?.onViewPagerSnippetType4BannerDismissClick()
    }

    /** One banner. */
    class BannerPage(context: Context, private val interaction: ViewPagerSnippetType4Interaction?) :
        BaseViewPagerViewHolder<ViewPagerSnippetType4ItemData>(context) {
        private val image = ZRoundedImageView(context)
        /**
         * The last bound item, read when a tap happens, so the single listener set in init serves
         * every rebind. It is null before the first bind or after binding null, and a tap then
         * reports a null action.
         */
        private var item: ViewPagerSnippetType4ItemData? = null

        init {
            addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            // The whole page is the click target, not just the image.
            setOnClickListener { interaction?.onViewPagerSnippetType4BannerClick(item?.clickAction) }
        }

        override fun setData(data: ViewPagerSnippetType4ItemData?) {
            item = data
            AtomicViewUtils.bindImageOrHide(image, data?.imageData, null)
        }
    }
}
