package com.zomato.ui.lib.organisms.snippets.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag

/**
 * Fills a row of tags under a snippet and sizes the images snippets show beside text. The many
 * names below are the forms the snippets call; they share the same few steps.
 */
object SnippetTagsHelper {

    /**
     * Replaces the container's children with one tag view per tag, spaced by topMargin dp. A
     * FlexboxLayout gets at most numberOfLines lines.
     */
    @JvmStatic
    @JvmOverloads
    fun addTags(flexboxLayout: ViewGroup, tags: List<TagData?>?, numberOfLines: Int = 2, topMargin: Int = 0) {
        flexboxLayout.removeAllViews()
        (flexboxLayout as? FlexboxLayout)?.maxLine = numberOfLines
        val inflater = LayoutInflater.from(flexboxLayout.context)
        val margin = AtomicViewUtils.dpToPxInt(topMargin)
        val spacing = AtomicViewUtils.dpToPxInt(4)
        tags?.filterNotNull()?.forEach { tag ->
            val view = createTag(tag, flexboxLayout, inflater)
            flexboxLayout.addView(view)
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = margin
                it.marginEnd = spacing
                view.layoutParams = it
            }
        }
        flexboxLayout.visibility = if (flexboxLayout.childCount > 0) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setupTags(container: ViewGroup, tags: List<TagData?>?, maxLines: Int, topMargin: Int) =
        addTags(container, tags, maxLines, topMargin)

    @JvmStatic
    fun addTagsToFlexBox(container: ViewGroup, tags: List<TagData?>?, maxLines: Int, topMargin: Int) =
        addTags(container, tags, maxLines, topMargin)

    @JvmStatic
    fun setTags(container: ViewGroup, tags: List<TagData?>?, maxLines: Int) = addTags(container, tags, maxLines)

    @JvmStatic
    fun bindTags(container: ViewGroup, tags: List<TagData?>?, maxLines: Int) = addTags(container, tags, maxLines)

    /**
     * Tags made from the given layout, added while they fit in viewWidth px; the rest are left
     * out.
     */
    @JvmStatic
    fun bindTags(container: ViewGroup, tags: List<TagData?>?, viewWidth: Int, layoutRes: Int) {
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        var used = 0
        var full = false
        tags?.filterNotNull()?.forEach { tag ->
            if (full) return@forEach
            val view = inflater.inflate(layoutRes, container, false)
            (view as? TextView ?: view.findViewById(android.R.id.text1) as? TextView)?.text = tag.tagText?.text
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            if (viewWidth > 0 && used + view.measuredWidth > viewWidth) {
                full = true
                return@forEach
            }
            used += view.measuredWidth
            container.addView(view)
        }
        container.visibility = if (container.childCount > 0) View.VISIBLE else View.GONE
    }

    /** One tag view for the tag; clickToChange makes a tap flip it between selected and not. */
    @JvmStatic
    @JvmOverloads
    fun createTag(data: TagData, container: ViewGroup, inflater: LayoutInflater, clickToChange: Boolean = false): View {
        val tag = ImageTextTag(inflater.context)
        tag.setData(data)
        tag.layoutParams = (container as? FlexboxLayout)?.let {
            FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (clickToChange) tag.setOnClickListener { it.isSelected = !it.isSelected }
        return tag
    }

    @JvmStatic
    fun createTagView(data: TagData, container: ViewGroup, inflater: LayoutInflater): View = createTag(data, container, inflater)

    @JvmStatic
    fun inflateTagView(data: TagData, container: ViewGroup, inflater: LayoutInflater): View = createTag(data, container, inflater)

    /**
     * The size in px to show an image at: width and height (dp) when both are given, else the
     * default height with the width from the aspect ratio, else the defaults.
     */
    @JvmStatic
    @JvmOverloads
    fun calculateSize(defaultWidth: Int, defaultHeight: Int, width: Int?, height: Int?, aspectRatio: Float? = null): Pair<Int, Int> {
        if (width != null && height != null && width > 0 && height > 0) {
            return Pair(AtomicViewUtils.dpToPxInt(width), AtomicViewUtils.dpToPxInt(height))
        }
        if (aspectRatio != null && aspectRatio > 0f) {
            return Pair((defaultHeight * aspectRatio).toInt(), defaultHeight)
        }
        return Pair(defaultWidth, defaultHeight)
    }

    @JvmStatic
    fun getSize(defaultWidth: Int, defaultHeight: Int, width: Int?, height: Int?, aspectRatio: Float?): Pair<Float, Float> =
        calculateSize(defaultWidth, defaultHeight, width, height, aspectRatio).let { Pair(it.first.toFloat(), it.second.toFloat()) }

    @JvmStatic
    fun calculateImageSize(imageData: ImageData?, defaultWidth: Int, defaultHeight: Int): Pair<Int, Int> =
        calculateSize(defaultWidth, defaultHeight, imageData?.width, imageData?.height, imageData?.aspectRatio)

    @JvmStatic
    fun getImageSize(imageData: ImageData?, defaultWidth: Int, defaultHeight: Int): Pair<Int, Int> =
        calculateImageSize(imageData, defaultWidth, defaultHeight)
}
