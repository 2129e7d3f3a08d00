/*
 * Shows a ZHorizontalListActionData as a vertical, centered icon above a title. It reports views
 * and clicks to an optional HorizontalListActionListener. setData styles the text, icon,
 * background, elevation and title spacing, and stores the data last. The click listener and the
 * attach callback both read that stored data. A view event is therefore sent only for data bound
 * before the view attaches, and at most once per data object, because the isTracked flag records
 * it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZHorizontalListActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private val listener: HorizontalListActionListener? = null,
    private val drawablePadding: Int = 10
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<ZHorizontalListActionData> {

    private val iconView: ZCircleIconView
    private val titleView: ZTextView

    /**
     * Null until the first non-null setData. Clicks before then pass null to the listener.
     */
    internal var snippetData: ZHorizontalListActionData? = null
    interface HorizontalListActionListener {
        fun onHorizontalListActionViewed(data: ZHorizontalListActionData?)
        fun onHorizontalListActionClicked(data: ZHorizontalListActionData?)
    }

    init {
        // Reads snippetData when the tap happens, not when the view is built, so a click always
        // reports the most recently bound data.
        val clickListener = View.OnClickListener { listener?.onHorizontalListActionClicked(snippetData) }
        inflate(context, R.layout.layout_snippet_list_action, this)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)

        orientation = VERTICAL
        gravity = Gravity.CENTER

        // The same listener is set on the root and on both children, so a tap reports the same
        // event whichever of them takes it.
        setOnClickListener(clickListener)
        iconView.setOnClickListener(clickListener)
        titleView.setOnClickListener(clickListener)

        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        setPadding(padding, 0, padding, 0)
    }

    override fun onAttachedToWindow() {
        snippetData?.visibleLD?.setValue(true)
        // Fires only when isTracked is exactly false. Once it is set to true, detaching and
        // reattaching with the same data sends no second view event.
        if (snippetData?.isTracked == false) {
            listener?.onHorizontalListActionViewed(snippetData)
            snippetData?.isTracked = true
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        snippetData?.visibleLD?.setValue(false)
        super.onDetachedFromWindow()
    }

    override fun setData(data: ZHorizontalListActionData?) {
        // A null argument leaves the earlier binding, including snippetData, in place.
        if(data == null) return
        val textData = ZTextData.Companion.create(
            23,
            data.titleData,
            maxCharLimit = data.titleData?.maxCharLimit ?: 0,
            textColorAttr = android.R.attr.colorAccent
        )
        AtomicViewUtils.applyTextDataHidden(titleView, textData)
        iconView?.setCircularIconData(data.icon, 8)

        // The radius is given in dp and converted to px. The result is a white fill with a thin
        // grey stroke. A null radius removes any background left over from an earlier bind.
        data.cornerRadius?.let { cornerRadius ->
            AtomicViewUtils.setBackgroundWithStroke(
                this,
                ContextCompat.getColor(context, R.color.sushi_white),
                AtomicViewUtils.dpToPxInt(cornerRadius),
                ContextCompat.getColor(context, R.color.sushi_grey_200),
                context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
            )
        } ?: run {
            background = null
        }

        // A value from the data is used as given. Otherwise a default dimension resets it, so an
        // earlier bind's elevation does not carry over.
        data.elevation?.let { elevation = it } ?: run {
            elevation = resources.getDimension(R.dimen.sushi_spacing_femto)
        }

        // With layout config, the constructor's drawablePadding (10 px by default) is used.
        // Without it, fixed dimens are applied, and the top margin is larger than the others.
        data.titleLayoutConfigData?.let { layoutConfigData ->
            AtomicViewUtils.applyLayoutMargins(titleView, layoutConfigData)
            AtomicViewUtils.applyPaddingData(titleView, layoutConfigData)
            titleView.compoundDrawablePadding = drawablePadding
        } ?: run {
            AtomicViewUtils.setMarginsFromDimens(
                titleView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_between_large,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
            AtomicViewUtils.setPaddingFromDimens(
                titleView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
            titleView.compoundDrawablePadding = resources.getDimension(R.dimen.sushi_spacing_femto).toInt()
        }

        snippetData = data
    }
}
