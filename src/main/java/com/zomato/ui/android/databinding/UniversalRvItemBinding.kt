/*
 * Binds the view model held in dataObservable to one universal list row: a title, a subtitle, an
 * image, and a call-to-action icon with a fixed glyph and color. onFieldChange maps view-model
 * property changes to dirty bits in slot 0. executeBindings consumes the bits under the lock and
 * writes only the view groups whose masks they hit. The row's click listener is attached on a full
 * rebind, and its click handler does nothing.
 */
package com.zomato.ui.android.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.databinding.TagViewBinding
import com.zomato.ui.android.generated.callback.ClickCallback
import com.zomato.ui.android.mvvm.util.BindingUtils
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.UniversalItemViewModel
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

// The base holds this layout's top row in imageView and its image in divider (see TagViewBinding).
class UniversalRvItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    views: Array<out Any?>
) : TagViewBinding(
    bindingComponent,
    root,
    views[4] as ZIconFontTextView,
    views[0] as RelativeLayout,
    views[1] as ImageView,
    views[3] as ZTextView,
    views[2] as ZTextView
), ClickCallback.ClickListener {

    /**
     * 6 is the number of view slots. textContainer fills slot 5 through sViewsWithIds and gets no
     * field here.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    /**
     * Starts with every bit set, but invalidateAll in init replaces it with 0x20 before any pass
     * runs.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val clickCallback: ClickCallback

    init {
        (tagView as ZIconFontTextView).tag = null
        (imageView as RelativeLayout).tag = null
        (divider as ImageView).tag = null
        subtitleText.tag = null
        titleText.tag = null
        root.setTag(R.id.dataBinding, this)
        // Id 1 reaches onClick, which does nothing with it.
        clickCallback = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun executeBindings() {
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        // setVariable accepts no variable, so the view model comes only from the base class's
        // dataObservable.
        val data = dataObservable as UniversalItemViewModel?
        var ctaIconText: String? = null
        var imageVisibility: Int
        var title: String?
        var imageUrl: String?
        var subtitle: String?
        var subtitleVisibility: Int
        var ctaIconVisibility: Int
        var ctaIconColor: Int
        // 0x3f covers all six bits: 0x1 the whole view model, 0x2 to 0x10 one property each (see
        // onFieldChange), 0x20 a full rebind. Each view's mask is 0x21 plus its own bit, e.g. title 0x25 =
        // 0x20|0x4|0x1.
        if (flags and 0x3fL != 0L) {
            // Visibilities and the subtitle depend on the view model object and, for the image
            // visibility, on the image property bit.
            if (flags and 0x23L != 0L && data != null) {
                // The subtitle visibility starts as GONE and becomes VISIBLE only for a non-blank
                // subtitle, while its text is still set, as an empty string when the subtitle is
                // null.
                val image = data.item.image
                subtitleVisibility = View.GONE
                imageVisibility = if (image.isNullOrBlank()) View.GONE else View.VISIBLE
                ctaIconVisibility = if (data.item.shouldShowCtaIcon) View.VISIBLE else View.GONE
                subtitle = NullSafeUtils.nullToEmpty(data.item.subtitle)
                if (!data.item.subtitle.isNullOrBlank()) {
                    subtitleVisibility = View.VISIBLE
                }
            } else {
                // With a null view model, this group writes null text and visibility 0 (VISIBLE)
                // whenever its mask 0x23 is hit, for example on a full rebind.
                subtitle = null
                imageVisibility = 0
                ctaIconVisibility = 0
                subtitleVisibility = 0
            }
            title = if (flags and 0x25L != 0L && data != null) NullSafeUtils.nullToEmpty(data.item.title) else null
            imageUrl = if (flags and 0x23L != 0L && data != null) NullSafeUtils.nullToEmpty(data.item.image) else null
            // The color and the glyph are fixed resources. Their bits only decide when they are
            // reapplied, and a null view model leaves them as 0 and null.
            ctaIconColor = if (flags and 0x31L != 0L && data != null) ResourceUtils.getColor(R.color.sushi_grey_400) else 0
            if (flags and 0x29L != 0L && data != null) {
                ctaIconText = ResourceUtils.getString(R.string.icon_font_left_triangle_small)
            }
        } else {
            // Reached only when no bit of 0x3f is set. Every mask below lies inside 0x3f, so
            // nothing is written.
            subtitle = null
            ctaIconText = null
            imageUrl = null
            title = null
            subtitleVisibility = 0
            imageVisibility = 0
            ctaIconColor = 0
            ctaIconVisibility = 0
        }
        // The icon visibility, image visibility and subtitle share mask 0x23 because they come
        // from the same block above.
        if (flags and 0x23L != 0L) {
            (tagView as ZIconFontTextView).visibility = ctaIconVisibility
            (divider as ImageView).visibility = imageVisibility
            TextViewBindingAdapter.setText(subtitleText, subtitle)
            subtitleText.visibility = subtitleVisibility
        }
        if (flags and 0x29L != 0L) {
            TextViewBindingAdapter.setText(tagView as ZIconFontTextView, ctaIconText)
        }
        if (flags and 0x31L != 0L) {
            (tagView as ZIconFontTextView).setTextColor(ctaIconColor)
        }
        // The top row gets its listener only on a full rebind.
        if (flags and 0x20L != 0L) {
            (imageView as RelativeLayout).setOnClickListener(clickCallback)
        }
        if (flags and 0x23L != 0L) {
            // imageUrl is empty rather than null for a missing image, and in that case the image
            // was already set to GONE above.
            BindingUtils.loadImage(divider as ImageView, imageUrl)
        }
        if (flags and 0x25L != 0L) {
            TextViewBindingAdapter.setText(titleText, title)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x20 drops the pending property bits. No view is skipped, because 0x20 is
            // in every view mask.
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    // Marks the dirty bit that belongs to the changed property of the bound view model.
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Only slot 0 is watched; changes reported for any other slot are refused.
        if (localFieldId != 0) {
            return false
        }
        // For example, 145 sets 0x2, which rewrites the 0x23 group. 85 sets 0x8, which reapplies
        // the icon glyph, and 86 sets 0x10, which reapplies its color. Unknown ids set nothing and
        // return false.
        when (fieldId) {
            0 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            145 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            439 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            85 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            86 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            else -> return false
        }
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Every variable id is refused, so setting a variable on this binding changes nothing.
        return false
    }

    override fun onClick(sourceView: View, callbackId: Int) {
        // The top row click needs no handling from the bound view model.
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // textContainer is placed in slot 5 of the views array by mapBindings.
            sViewsWithIds.put(R.id.textContainer, 5)
        }
    }
}
