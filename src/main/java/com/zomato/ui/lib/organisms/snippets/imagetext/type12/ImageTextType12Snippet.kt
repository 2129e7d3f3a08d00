/*
 * Builds a vertical LinearLayout in code, with the suffix button, image, title and subtitle from
 * top to bottom, and fills it from ImageTextSnippetDataType12 in setData. setData stores the data
 * in currentData, which the click listener set in init reads, so a tap reaches the interaction
 * only once non-null data is bound. ImageTextType12ViewHolder wraps the view for a RecyclerView,
 * and CarouselGalleryView builds one for each type 12 page.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type12

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType12 and reports a tap to its interaction. */
class ImageTextType12Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @set:JvmName("assignInteraction") var interaction: ImageTextType12Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType12> {

    /** Taps on the snippet. */
    interface ImageTextType12Listener {
        /**
         * Empty by default, so implementers may leave it out; the listener in init calls it only
         * through currentData?.let, so data is never null here.
         */
        fun onSnippetClicked(data: ImageTextSnippetDataType12) {}
    }

    var currentData: ImageTextSnippetDataType12? = null
        private set

    private val suffixButtonView = ZButton(context)
    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(suffixButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // setOnClickListener also makes the view clickable; setData later sets clickability from
        // clickAction, so a view that was never bound stays tappable but reports nothing.
        setOnClickListener { currentData?.let { interaction?.onSnippetClicked(it) } }

    }

    override fun setData(data: ImageTextSnippetDataType12?) {
        currentData = data
        // On null the children keep whatever the previous bind showed, but taps report nothing
        // because currentData is now null.
        data ?: return
        ZButton.setButtonData(suffixButtonView, data.suffixButton)
        AtomicViewUtils.bindImageOrHide(imageView, data.image, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // With no clickAction the view is not clickable, so Android never runs its click listener
        // and no tap reaches the interaction.
        isClickable = data.clickAction != null
    }

    class ImageTextType12ViewHolder(val snippet: ImageTextType12Snippet) : RecyclerView.ViewHolder(snippet)

    /**
     * The property's setter is renamed assignInteraction for the JVM so it does not clash with
     * this method's setInteraction signature; both write the same property.
     */
    fun setInteraction(interaction: ImageTextType12Listener?) {
        this.interaction = interaction
    }
}
