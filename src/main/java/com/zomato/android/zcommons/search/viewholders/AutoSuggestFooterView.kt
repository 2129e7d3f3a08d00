/*
 * Builds a full-width footer for the auto-suggest list around a single centred ZButton that is
 * created in code, not inflated. Construction chooses padding from the XML attributes and attaches
 * a tracking click listener. setData later stores the footer data, which that listener reads on
 * each tap, and either binds the button or hides it.
 */
package com.zomato.android.zcommons.search.viewholders

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.android.zcommons.search.data.FooterInteraction
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class AutoSuggestFooterView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(
    context,
    attrs,
),
    DataBindable<AutoSuggestFooterData> {
    /**
     * Set once in init to the ZButton built there, and only used through safe calls.
     */
    private val button: ZButton?
    private var data: AutoSuggestFooterData? = null
    var footerInteraction: FooterInteraction?
        get() = null
        set(value) {}

    init {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        // Reads every padding attribute the XML may set, and if any one has a value the XML
        // padding is kept. Example: attrs that give only paddingTop make index 2 report a value,
        // so no default padding is applied.
        val defaultPaddingArray =
            context.obtainStyledAttributes(
                attrs,
                intArrayOf(
                    android.R.attr.padding,
                    android.R.attr.paddingBottom,
                    android.R.attr.paddingTop,
                    android.R.attr.paddingStart,
                    android.R.attr.paddingEnd,
                    android.R.attr.paddingLeft,
                    android.R.attr.paddingRight
                )
            )
        var hasDefaultPadding = false
        // The 7 matches the size of the attribute array above; an attribute added there without
        // raising this bound would never be checked.
        for (i in 0 until 7) {
            hasDefaultPadding = hasDefaultPadding ||
                defaultPaddingArray.hasValue(i)
        }
        // paddingVertical and paddingHorizontal exist only from API 26, so they are read into a
        // separate array on those versions, and that array is recycled right after the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val defaultPaddingArrayForSdk26: TypedArray =
                context.obtainStyledAttributes(
                    attrs,
                    intArrayOf(android.R.attr.paddingVertical, android.R.attr.paddingHorizontal)
                )
            for (i in 0 until 2) {
                hasDefaultPadding = hasDefaultPadding ||
                    defaultPaddingArrayForSdk26.hasValue(i)
            }
            defaultPaddingArrayForSdk26.recycle()
        }
        // With no padding in the XML, as when attrs is null, the macro spacing is applied to all
        // four sides.
        if (!hasDefaultPadding) {
            val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            setPadding(padding, padding, padding, padding)
        }
        // Recycled only after its values have been checked; the array must not be read after this
        // point.
        defaultPaddingArray.recycle()
        this.layoutParams = layoutParams
        val button =
            ZButton(context)
        val buttonLayoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        buttonLayoutParams.gravity = Gravity.CENTER
        button.layoutParams = buttonLayoutParams
        button.compoundDrawablePadding =
            button.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        button.gravity = Gravity.CENTER
        // The tracking payload is read lazily at click time, so it follows the latest setData: the
        // footer button data if present, else the whole footer data. A tap is only tracked.
        AtomicViewUtils.setTrackingClickListener(
            button, {data?.footerData?.button ?: data}, null as View.OnClickListener?
        )
        this.button = button
        addView(this.button)
    }

    /**
     * The data is stored before the null checks, so the click tracker reads whatever was passed
     * last, even null. When data, its footerData or its button is null, the button is hidden and
     * nothing is bound. Otherwise the button data is applied with dimen_0 as the second argument,
     * and visibility is not changed here.
     */
    override fun setData(data: AutoSuggestFooterData?) {
        this.data = data
        val footerData = data?.footerData
        val button = footerData?.button
        if (data == null || footerData == null || button == null) {
            this.button?.visibility = GONE
            return
        }
        this.button?.setButtonData(button, R.dimen.dimen_0)
    }

    fun setZButtonType(type: Int) {
        button?.buttonType = type
    }

    companion object {
        const val defaultValue = 0
    }
}
