/*
 * A self-inflating view that binds the second tip snippet: a title, subtitle and right title, pill
 * colours picked from a list of states, and the pills themselves. Every setData installs a new
 * anonymous TipOptionListener. That listener forwards click, apply and keyboard events to the
 * interaction callback and attaches the identification id of that bind's data to clicks. If
 * interaction is null, events are dropped.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

class TipsSnippetType2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    var interaction: TipsSnippetType2Listener? = null
): ConstraintLayout(context, attrs, defStyleAttr), DataBindable<TipsSnippetDataType2> {
    private val titleView: ZTextView
    internal val subtitleView: ZTextView
    internal val rightTitleView: ZTextView
    private val tipOptions: TipOptionViewHolder
    internal var data: TipsSnippetDataType2? = null

    init {
        inflate(context, R.layout.tip_snippet_type_2, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        rightTitleView = findViewById(R.id.right_title)
        tipOptions = findViewById(R.id.cart_tip_options_view)
        // These defaults hold only until setData, which sets all four colours again and falls back
        // to the same values.
        tipOptions.selectedBgColor = ColorData("blue", "050")
        tipOptions.selectedBgBorderColour = ColorData("blue", "300")
        tipOptions.defaultBgColor = ColorData("white", "500")
        tipOptions.defaultBorderColor = ColorData("grey", "200")
    }

    private fun setTipOptionViewListener(data: TipsSnippetDataType2) {
        tipOptions.listener = object : TipOptionViewHolder.TipOptionListener {
            override fun onPillClicked(pill: ZTipPillViewData?, isButtonEnabled: Boolean) {
                // Reads interaction at event time, but takes the id from the data captured at
                // bind.
                interaction?.onTipsSnippetType2TipClicked(pill, data.identificationData?.id)
            }
            override fun onPillStateChanged(pill: ZTipPillViewData?, usingLifeCycle: Boolean) {}

            override fun onPillAdded(pill: ZTipPillViewData?) {}

            override fun onPillRemoved(pill: ZTipPillViewData?) {}

            override fun onPillApplied(pill: ZTipPillViewData?) {
                interaction?.onTipsSnippetType2ApplyClicked(pill)
            }

            override fun onKeyboardToggled(isOpened: View, isNumpad: Boolean) {
                interaction?.onTipsSnippetType2ToggleKeyboard(isNumpad)
            }
        }
    }

    override fun setData(data: TipsSnippetDataType2?) {
        // A null bind returns early and keeps the old data and views.
        data ?: return
        this.data = data
        // The title, subtitle and right title get fixed sizes 24, 12 and 14 here, with black, grey
        // 600 and black colours.
        AtomicViewUtils.applyTextDataHidden(titleView,
            ZTextData.setValues(24, data.titleData, colorResId = R.color.sushi_black)
        )
        AtomicViewUtils.applyTextDataHidden(subtitleView,
            ZTextData.setValues(12, data.subtitleData, colorResId = R.color.sushi_grey_600)
        )
        AtomicViewUtils.applyTextData(rightTitleView,
            ZTextData.setValues(14, data.rightContainer?.titleData, colorResId = R.color.sushi_black), View.INVISIBLE
        )

        // unselected colours come from the second state, selected colours from the first
        tipOptions.defaultBgColor = data.states?.let { state ->
            ListUtils2.getSafely(1, state)?.unselected?.bgColor
        } ?: ColorData("white", "500")

        tipOptions.defaultBorderColor = data.states?.let { state ->
            ListUtils2.getSafely(1, state)?.unselected?.borderColor
        } ?: ColorData("grey", "200")

        tipOptions.selectedBgColor = data.states?.let { state ->
            ListUtils2.getSafely(0, state)?.selected?.bgColor
        } ?: ColorData("blue", "050")

        tipOptions.selectedBgBorderColour = data.states?.let { state ->
            ListUtils2.getSafely(0, state)?.selected?.borderColor
        } ?: ColorData("blue", "300")

        // Null pills hide the options with GONE. Otherwise the options are shown again and each
        // pill gets the snippet currency before updatePills.
        data.pillButtons.let { pills ->
            if(pills != null) {
                tipOptions.visibility = View.VISIBLE
                for(tipPillViewData in pills) {
                    tipPillViewData.currency = this.data?.currency
                }
                // A null disableDeselect counts as true here.
                tipOptions.updatePills(pills, this.data?.disableDeselect ?: true)
            } else {
                tipOptions.visibility = View.GONE
            }
        }
        setTipOptionViewListener(data)
    }

    interface TipsSnippetType2Listener {
        fun onTipsSnippetType2TipClicked(pill: ZTipPillViewData?, id: String?)
        fun onTipsSnippetType2ApplyClicked(pill: ZTipPillViewData?)
        fun onTipsSnippetType2ToggleKeyboard(isNumpad: Boolean)
    }
}
