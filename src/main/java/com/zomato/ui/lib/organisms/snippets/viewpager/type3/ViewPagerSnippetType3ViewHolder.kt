/*
 * Renders one type-3 pager page. It inflates its layout once, and setData then sizes the image by
 * whether the parent scrolls, shows or hides the image, title and subtitle depending on whether
 * their data is present, binds the button and applies padding and margins. The button listener is
 * set once in init and reads itemData at click time, so it always reports the action of the page
 * that was bound last.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.getDisplayHeight
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.applyLayoutMargins
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerViewHolder
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3View.ViewPagerSnippetType3Interaction

class ViewPagerSnippetType3ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG,
    val interaction: ViewPagerSnippetType3Interaction? = null
) : BaseViewPagerViewHolder<ViewPagerSnippetType3ItemData>(context, attrs, defStyle) {
    private val button: ZButton
    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    /**
     * This is assigned even when the data is null, so a button tap after binding null sends a null
     * action rather than the previous page's action.
     */
    internal var itemData: ViewPagerSnippetType3ItemData? = null
    /**
     * This is the percentage of the display height that the image gets when the parent does not
     * scroll.
     */
    private val heightPercent = 22

    init {
        inflate(context, R.layout.item_viewpager_type3, this)

        button = findViewById(R.id.button)
        imageView = findViewById(R.id.viewPagerType3Image)
        titleView = findViewById(R.id.viewPagerType3Title)
        subtitleView = findViewById(R.id.viewPagerType3Subtitle)

        button.setOnClickListener {
            interaction?.onViewPageSnippetType3ButtonClick(itemData?.button?.clickAction)
        }
    }

    override fun setData(data: ViewPagerSnippetType3ItemData?) {
        itemData = data
        // On null data the views keep whatever the previous bind left in them; only itemData is
        // cleared.
        if (data == null) {
            return
        }
        if (data.hasNonScrollableParent) {
            val params = imageView.layoutParams
            params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Multiplying before dividing avoids integer truncation: a display height of 2000
            // gives 2000 * 22 / 100 = 440, whereas computing 22 / 100 first would give 0.
            params?.height = imageView.context.getDisplayHeight() * heightPercent / 100
            imageView.layoutParams = params
        } else {
            // This resets the image to full width and content height, because a holder reused for
            // another page may still carry the fixed height from a non-scrollable bind.
            val params = imageView.layoutParams
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            imageView.layoutParams = params
        }
        data.imageData?.let {
            imageView.visibility = View.VISIBLE
            loadImage(imageView, it)
        } ?: run {
            imageView.visibility = View.GONE
        }

        data.titleData?.let {
            titleView.visibility = View.VISIBLE
            titleView.setTextData(it)
        } ?: run {
            titleView.visibility = View.GONE
        }

        data.subtitleData?.let {
            subtitleView.visibility = View.VISIBLE
            subtitleView.setTextData(it)
        } ?: run {
            subtitleView.visibility = View.GONE
        }
        ZButton.setButtonData(button, data.button)

        applyPaddingData(data.layoutConfigData)
        applyLayoutMargins(data.layoutConfigData)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
