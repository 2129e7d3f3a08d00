/*
 * Builds an image, title and subtitle in a column in code and leaves two things to subclasses:
 * which parts of their data fill those views, passed to bind, and what a tap does, in onTap.
 * Because T must be a ClickActionProvider, bind can read the click action of any subclass's data
 * to decide whether the view takes taps.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The layout and binding that the image-text 11, 22, 41 and v2 3 views share: an image, a title
 * and a subtitle; a tap goes to [onTap] with the current data.
 */
abstract class ImageTextClickView<T : ClickActionProvider> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<T> {

    /**
     * Written only by bind; onTap receives it, so it may be null.
     */
    var currentData: T? = null
        private set

    /**
     * The same value as currentData under another name.
     */
    val data: T? get() = currentData

    private val image = ZRoundedImageView(context)
    /**
     * Protected, unlike the other two views, so subclasses can reach the title view.
     */
    protected val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Passes whatever was bound last, which may be null.
        setOnClickListener { onTap(currentData) }
    }

    protected abstract fun onTap(data: T?)

    protected fun bind(data: T?, imageData: ImageData?, titleData: TextData?, subtitleData: TextData?) {
        // Stored before the null check, so binding null clears the data onTap gets while the views
        // keep their old content.
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, subtitleData))
        // Overrides the clickable state that setOnClickListener turned on in init; with no click
        // action the view stops taking taps.
        isClickable = data.clickAction != null
    }
}
