/*
 * A horizontal row of a fixed-size image and a text, bound from TagData or TimerData. Every
 * TagData entry point, including the aliases and static helpers, ends in bind. bind calls bindData
 * to set visibility, image, text and a rounded background, then may override the padding. The text
 * style is whatever setTagTextType last set, 22 by default. It is read only when text is bound, so
 * set it before binding.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.TimerData

/**
 * A tag of an optional image and a text on a coloured, rounded background, bound from TagData.
 */
open class ZImageTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Constructor arguments kept as open properties so subclasses can read or override them.
     */
    open val attrs: AttributeSet? = attrs
    open val defStyleAttr: Int = defStyleAttr
    open val defStyleRes: Int = defStyleRes

    val image: ZRoundedImageView = ZRoundedImageView(context)
    val text: ZTextView = ZTextView(context)
    /**
     * Style number passed to ZTextData.create on each bindText. Changing it does not restyle text
     * that is already shown.
     */
    private var textType: Int = 22
    /**
     * The last TagData given to bindData; binding null clears it. setTagData(TimerData) leaves it
     * untouched.
     */
    var tagData: TagData? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(image, LayoutParams(resources.getDimensionPixelSize(R.dimen.dimen_16), resources.getDimensionPixelSize(R.dimen.dimen_16)))
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTagTextType(type: Int) {
        textType = type
    }

    fun setHorizontalPadding(padding: Int) {
        setPadding(padding, paddingTop, padding, paddingBottom)
    }

    /**
     * Shows data's image and text on its colour; hides the tag without data.
     */
    open fun bindData(data: TagData?, withPadding: Boolean, scaleType: ImageView.ScaleType?) {
        tagData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // A null scaleType keeps the image's current scale type.
        scaleType?.let { image.scaleType = it }
        AtomicViewUtils.bindImageOrHide(image, data.image, null)
        bindText(data.tagText, data.tagColorData, 0)
        // A data corner radius is in dp and converted to px; for example, 4 at density 2.0 gives 8
        // px. Without it, the sushi_spacing_micro dimension is used.
        val radius = data.cornerRadius?.let { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it.toFloat(), resources.displayMetrics) }
            ?: resources.getDimension(R.dimen.sushi_spacing_micro)
        // A new drawable on each bind, filled with the tag colour, or transparent when no colour
        // resolves.
        background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(AtomicViewUtils.resolveColorWithAlpha(context, data.tagColorData) ?: Color.TRANSPARENT)
        }
        // With padding, the sides use sushi_spacing_mini and the top and bottom use
        // sushi_spacing_nano. Without it, the existing padding stays.
        if (withPadding) {
            val h = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            val v = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            setPadding(h, v, h, v)
        }
    }

    open fun bindText(data: TextData?, colorData: ColorData?, textHorizontalRtlPadding: Int) {
        AtomicViewUtils.applyTextData(text, ZTextData.create(textType, data))
        // The text is hidden when null or empty, so such a tag shows only its image on its
        // background.
        text.visibility = if (data?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @JvmOverloads
    fun bind(data: TagData?, horizontalPadding: Int? = null, verticalPadding: Int? = null) {
        // Default padding applies only when no horizontal padding is given. A given horizontal
        // padding replaces the sides, and a missing vertical padding keeps the current top and
        // bottom. For example, bind(data, 12) sets left and right to 12 and leaves top and bottom
        // as they were.
        bindData(data, horizontalPadding == null, null)
        if (horizontalPadding != null) setPadding(horizontalPadding, verticalPadding ?: paddingTop, horizontalPadding, verticalPadding ?: paddingBottom)
    }

    /**
     * These three are aliases of bind with the default padding.
     */
    fun setData(data: TagData?) = bind(data)
    fun setTagData(data: TagData?) = bind(data)
    fun setImageTagData(data: TagData?) = bind(data)

    /**
     * Binds data and sizes the tag to width by height px.
     */
    fun setupView(data: TagData?, width: Int, height: Int) {
        bind(data)
        // Reuses the existing layout params or creates plain ones, then sets both sizes in px.
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).apply {
            this.width = width
            this.height = height
        }
    }

    /**
     * Shows the timer's tag text on its colour.
     */
    fun setTagData(timerData: TimerData?) {
        // Visibility depends only on tagText being non-null. An empty text still shows the view,
        // while bindText hides the inner text view.
        visibility = if (timerData?.tagText == null) View.GONE else View.VISIBLE
        bindText(timerData?.tagText, timerData?.bgColor, 0)
        // The background is replaced only when the colour resolves; otherwise an earlier
        // background stays. The image and tagData are not touched.
        AtomicViewUtils.resolveColorWithAlpha(context, timerData?.bgColor)?.let { color ->
            background = GradientDrawable().apply {
                cornerRadius = resources.getDimension(R.dimen.sushi_spacing_micro)
                setColor(color)
            }
        }
    }

    /**
     * Only non-null arguments change a margin. Nothing happens unless the current params are
     * MarginLayoutParams.
     */
    fun setMarginsOptionalLayout(left: Int? = null, topMargin: Int? = null, right: Int? = null, bottom: Int? = null) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            left?.let { v -> it.leftMargin = v }
            topMargin?.let { v -> it.topMargin = v }
            right?.let { v -> it.rightMargin = v }
            bottom?.let { v -> it.bottomMargin = v }
            // Assigning the params back requests a new layout, so the new margins take effect.
            layoutParams = it
        }
    }

    /**
     * Takes LayoutConfigData rather than ViewGroup.LayoutParams, so it is an overload and not an
     * override of View.setLayoutParams. The work is done by AtomicViewUtils.applyLayoutMargins.
     */
    fun setLayoutParams(config: LayoutConfigData) {
        AtomicViewUtils.applyLayoutMargins(this, config)
    }

    /**
     * Static helpers for Java callers. Each one does nothing when the view is null, and every
     * TagData helper binds with the default padding.
     */
    companion object {
        @JvmStatic fun bind(view: ZImageTagView?, data: TagData?) = view?.bind(data)
        @JvmStatic fun bindTag(view: ZImageTagView?, data: TagData?) = view?.bind(data)
        @JvmStatic fun bindTagData(view: ZImageTagView?, data: TagData?) = view?.bind(data)
        @JvmStatic fun setData(view: ZImageTagView?, data: TagData?) = view?.bind(data)
        @JvmStatic fun setTag(view: ZImageTagView?, data: TagData?) = view?.bind(data)
        @JvmStatic fun setTimerData(view: ZImageTagView?, data: TimerData?) = view?.setTagData(data)
    }
}
