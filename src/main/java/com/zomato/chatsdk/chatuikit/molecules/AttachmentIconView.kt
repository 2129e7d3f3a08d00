/*
 * Builds a vertical, centered tile with an optional square icon on the accent color and a title
 * below it. Taps are reported to an optional listener as the bound item's icon type. The
 * constructor sets orientation, padding, layout params and the click handler once. setData then
 * rebuilds the children from AttachmentIconData. The click handler reads the stored data when the
 * tap happens, so taps before the first non-null setData do nothing.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class AttachmentIconView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    val interaction: AttachmentClickListener? = null,
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes),
    DataBindable<AttachmentIconData?> {
    /**
     * Hold the views created by the latest setData call; each non-null bind replaces them.
     */
    private var iconView: ZIconFontTextView? = null
    private var titleView: ZTextView? = null
    /**
     * Only setData writes this, and only with non-null data, so the last real item stays bound.
     */
    var data: AttachmentIconData? = null
        private set

    init {
        orientation = VERTICAL
        // Full width with wrap height; a parent that adds this view with its own params replaces
        // these.
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        AtomicViewUtils.setLayoutConfig(
            this,
            LayoutConfigData(
                paddingStartV = R.dimen.sushi_spacing_macro,
                paddingEndV = R.dimen.sushi_spacing_macro,
                paddingTopV = R.dimen.sushi_spacing_macro,
                paddingBottomV = R.dimen.sushi_spacing_macro,
            )
        )
        params.gravity = Gravity.CENTER
        layoutParams = params
        gravity = Gravity.CENTER

        // Fires only when both a bound item and a listener exist; otherwise the tap is swallowed
        // silently.
        setOnClickListener {
            data?.let {
                interaction?.onAttachmentClick(it.iconType)
            }
        }
    }

    /**
     * Passing null keeps the previously stored data and views. Each non-null call replaces the
     * children with the new data's icon and title, so a recycled tile shows only its new item.
     */
    override fun setData(data: AttachmentIconData?) {
        data?.let {
            this.data = it
            // Clearing first stops repeated binds from stacking icons and titles in the same tile.
            removeAllViews()
            // With no icon the tile shows only the title, still centered.
            it.icon?.let { iconData ->
                val view = ZIconFontTextView(context, null)
                // Width and height both use size_48, so the icon area is a square.
                val size = view.resources.getDimensionPixelSize(R.dimen.size_48)
                view.layoutParams = LayoutParams(
                    size,
                    view.resources.getDimensionPixelSize(R.dimen.size_48),
                )
                view.gravity = Gravity.CENTER
                // Text size scales uniformly in 1 px steps, from 1 px up to size_8 in pixels, so
                // the glyph always fits the square.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    view, 1, AtomicLibInit.getDimensionPixelSize(R.dimen.size_8), 1, TypedValue.COMPLEX_UNIT_PX
                )
                iconView = view
                AtomicViewUtils.setZIconData(
                    view, ZIconData.create(
                        iconData,
                        colorRes = R.color.sushi_white
                    )
                )
                view.setBackgroundColor(ChatUiKit.getAccentColor())

                this.addView(view)
            }

            val view = ZTextView(context)
            view.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            AtomicViewUtils.setLayoutConfig(
                view,
                LayoutConfigData(
                    paddingStartV = R.dimen.sushi_spacing_extra,
                )
            )
            view.gravity = Gravity.CENTER
            titleView = view

            this.gravity = Gravity.CENTER
            // The title is always added, even when the title data is null, so the tile keeps a
            // text row.
            AtomicViewUtils.setTextData(
                view,
                ZTextData.create(
                    13,
                    textData = it.title,
                    textColorRes = R.color.sushi_black,
                )
            )
            this.addView(view)
        }
    }

    /**
     * Receives the iconType of the item bound when the tap happened.
     */
    interface AttachmentClickListener {
        fun onAttachmentClick(type: AttachmentIcon)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
