package com.zomato.ui.lib.utils

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.zimageloader.ZImageLoader

/**
 * The binding adapters the generated bindings call: lists of view models inflated into a
 * container (one bound item layout per model), images from urls, margins, paddings, sizes,
 * rounded corners and text.
 */
object ViewModelBindings {

    /** Names of the one-argument setters an item layout's binding takes its model through, in order of preference. */
    private val MODEL_SETTERS = listOf("setViewModel", "setVm", "setItem", "setData", "setModel")

    /**
     * Replaces container's children with one layoutId per item; where the layout has a binding,
     * the item is handed to it (see [MODEL_SETTERS]) and bound at once.
     */
    @JvmStatic
    fun bindItems(container: ViewGroup?, items: List<*>?, layoutId: Int) {
        container ?: return
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        items?.forEach { item ->
            // Inflated once; a layout with no binder stays a plain view.
            val view = inflater.inflate(layoutId, container, false)
            container.addView(view)
            val binding: ViewDataBinding? = runCatching { DataBindingUtil.bind<ViewDataBinding>(view) }.getOrNull()
            if (binding != null) {
                bindModel(binding, item)
                binding.executePendingBindings()
            }
        }
    }

    /** Hands model to binding through its first setter that accepts it; false when none does. */
    @JvmStatic
    fun bindModel(binding: ViewDataBinding, model: Any?): Boolean {
        model ?: return false
        for (name in MODEL_SETTERS) {
            val setter = binding.javaClass.methods.firstOrNull {
                it.name == name && it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(model)
            } ?: continue
            setter.invoke(binding, model)
            return true
        }
        return false
    }

    @JvmStatic fun bindViewModels(container: ViewGroup?, items: List<*>?, layoutId: Int) = bindItems(container, items, layoutId)

    @JvmStatic fun setViewModelItems(container: ViewGroup?, items: List<*>?, layoutId: Int) = bindItems(container, items, layoutId)

    @JvmStatic fun setLinearLayoutViewModels(container: ViewGroup?, items: List<*>?, layoutId: Int) = bindItems(container, items, layoutId)

    @JvmStatic fun setFlowLayoutItems(container: ViewGroup?, items: List<*>?, layoutId: Int) = bindItems(container, items, layoutId)

    /** Keeps the item's position in its list on the view, as its tag. */
    @JvmStatic
    fun bindIndex(view: View?, index: Int) {
        view?.tag = index
    }

    /** Loads url into view, or clears it when url is blank. */
    @JvmStatic
    fun setImageUrl(view: ImageView?, url: String?) {
        view ?: return
        if (url.isNullOrBlank()) {
            view.setImageDrawable(null)
            return
        }
        ZImageLoader.loadImageSimple(view, url, null)
    }

    /** Shows placeholder (a drawable resource, 0 for none) until url loads; a blank url leaves the placeholder. */
    @JvmStatic
    fun loadImage(view: ImageView?, url: String?, placeholder: Int) {
        view ?: return
        if (placeholder != 0) view.setImageResource(placeholder) else view.setImageDrawable(null)
        if (!url.isNullOrBlank()) ZImageLoader.loadImageSimple(view, url, null)
    }

    /** Loads the image's url into view and shows it, or hides view when there is no url. */
    @JvmStatic
    fun setImage(view: ImageView?, imageData: ImageData?) {
        view ?: return
        val url = imageData?.url
        if (url.isNullOrBlank()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        ZImageLoader.loadImageSimple(view, url, null)
    }

    /** Clips view to a rounded rectangle of radius pixels. */
    @JvmStatic
    fun setCornerRadius(view: View?, radius: Float) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = radius > 0f
    }

    /** As [setCornerRadius]. */
    @JvmStatic fun bind(view: View?, radius: Float) = setCornerRadius(view, radius)

    /** Rounds a rounded image's corners to radius pixels. */
    @JvmStatic
    fun setImageCornerRadius(view: ZRoundedImageView?, radius: Float) {
        view?.setCornerRadius(radius)
    }

    /**
     * A rounded background: backgroundColor (a colour int; 0 is transparent) with a stroke of
     * strokeWidth pixels in strokeColor and cornerRadius pixels on every corner.
     */
    @JvmStatic
    fun setRoundedBackground(view: View?, strokeWidth: Float, backgroundColor: Int, strokeColor: Int, cornerRadius: Float) {
        view ?: return
        view.background = GradientDrawable().apply {
            setColor(backgroundColor)
            this.cornerRadius = cornerRadius
            if (strokeWidth > 0f) setStroke(strokeWidth.toInt(), strokeColor)
        }
    }

    @JvmStatic fun setMarginLeft(view: View?, margin: Int) = updateMargins(view) { it.marginStart = margin; it.leftMargin = margin }

    @JvmStatic fun setMarginRight(view: View?, margin: Int) = updateMargins(view) { it.marginEnd = margin; it.rightMargin = margin }

    @JvmStatic fun setRightMargin(view: View?, margin: Int) = setMarginRight(view, margin)

    @JvmStatic fun setMarginBottom(view: View?, margin: Int) = updateMargins(view) { it.bottomMargin = margin }

    @JvmStatic fun setBottomMargin(view: View?, margin: Int) = setMarginBottom(view, margin)

    private inline fun updateMargins(view: View?, change: (ViewGroup.MarginLayoutParams) -> Unit) {
        view ?: return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        change(params)
        view.layoutParams = params
    }

    /** The same padding on every side. */
    @JvmStatic fun setPadding(view: View?, padding: Int) { view?.setPadding(padding, padding, padding, padding) }

    @JvmStatic fun setPaddingStart(view: View?, padding: Int) { view?.setPaddingRelative(padding, view.paddingTop, view.paddingEnd, view.paddingBottom) }

    @JvmStatic fun setPaddingEnd(view: View?, padding: Int) { view?.setPaddingRelative(view.paddingStart, view.paddingTop, padding, view.paddingBottom) }

    @JvmStatic fun setBottomPadding(view: View?, padding: Int) { view?.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, padding) }

    @JvmStatic
    fun setWidth(view: View?, width: Int) {
        view ?: return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = width
        view.layoutParams = params
    }

    @JvmStatic fun setViewWidth(view: View?, width: Int) = setWidth(view, width)

    /** spacing pixels of empty space between a linear layout's children. */
    @JvmStatic
    fun setSpacing(layout: LinearLayout?, spacing: Int) {
        layout ?: return
        val divider: Drawable = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            if (layout.orientation == LinearLayout.HORIZONTAL) setSize(spacing, 0) else setSize(0, spacing)
        }
        layout.dividerDrawable = divider
        layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

    /** Margins, paddings and size of view from the config's dimension resources (0 leaves a value as it is). */
    @JvmStatic
    fun setLayoutConfigData(view: View?, config: LayoutConfigData?) {
        view ?: return
        config ?: return
        val res = view.resources
        fun px(id: Int, current: Int): Int = if (id != 0) res.getDimensionPixelSize(id) else current
        updateMargins(view) {
            it.marginStart = px(config.marginStart, it.marginStart)
            it.topMargin = px(config.marginTop, it.topMargin)
            it.marginEnd = px(config.marginEnd, it.marginEnd)
            it.bottomMargin = px(config.marginBottom, it.bottomMargin)
            if (config.width != 0) it.width = res.getDimensionPixelSize(config.width)
            if (config.height != 0) it.height = res.getDimensionPixelSize(config.height)
        }
        view.setPaddingRelative(
            px(config.paddingStart, view.paddingStart),
            px(config.paddingTop, view.paddingTop),
            px(config.paddingEnd, view.paddingEnd),
            px(config.paddingBottom, view.paddingBottom)
        )
    }

    /** The text colour of colorData, when it resolves. */
    @JvmStatic
    fun setTextColorData(view: TextView?, colorData: ColorData?) {
        view ?: return
        view.context.resolveColorWithAlpha(colorData)?.let { view.setTextColor(it) }
    }

    /** Text and colour of data; the view hides when there is no text. */
    @JvmStatic
    fun setTextData(view: TextView?, data: ZTextData?) {
        view ?: return
        val text = data?.text
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = text
        view.setTextColor(data.getTextColor(view.context))
        data.maxLines?.let { view.maxLines = it }
    }

    @JvmStatic fun setZTextData(view: TextView?, data: ZTextData?) = setTextData(view, data)

    /** The colour resource colorRes as view's text colour. */
    @JvmStatic
    fun setTextColorRes(view: TextView?, colorRes: Int) {
        view ?: return
        if (colorRes != 0) view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }
}
