/*
 * Binds the first tip snippet layout: its texts, an optional reset button, pill colours and pills,
 * an optional save-tip checkbox and a shimmer overlay. setData stores the data, and the reset
 * button, the checkbox and a fresh TipsSnippetType1PillListener read it to report events to the
 * listener passed in. shimmerHandling may also be called from outside, and the includePills value
 * it last received is reused on every later bind.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.utils.LayoutUtils

class TipsSnippetType1VH(
    itemView: View,
    val listener: TipsSnippetType1Listener?
) : RecyclerView.ViewHolder(itemView), DataBindable<ZTipsSnippetDataType1> {
    private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root)
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle1)
    private val subtitle2View: ZTextView = itemView.findViewById(R.id.subtitle2)
    private val totalView: ZTextView = itemView.findViewById(R.id.total)
    val tipOptions: TipOptionViewHolder = itemView.findViewById(R.id.cart_tip_options_view)
    private val resetButton: ZButton = itemView.findViewById(R.id.reset_button)
    private val resetButtonContainer: FrameLayout = itemView.findViewById(R.id.reset_button_container)
    internal val checkBox: ZCheckBox = itemView.findViewById(R.id.checkbox)
    private val saveTipTitle: ZTextView = itemView.findViewById(R.id.shouldApplyAlwaysTitle)
    private val shimmerContainer: FrameLayout = itemView.findViewById(R.id.shimmerView)
    var data: ZTipsSnippetDataType1? = null
        private set
    /**
     * Starts true, so the first bind also shimmers the pills when startShimmer is set.
     * shimmerHandling overwrites it on each call.
     */
    private var shimmerEnabled: Boolean = true
    /**
     * Reports checkbox toggles only while the bound data has a click action. Otherwise the change
     * is dropped.
     */
    private val pillListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        data?.tipCheckBoxData?.clickAction?.let { action ->
            listener?.onTipsSnippetType1CheckBoxClick(isChecked, action)
        }
    }

    init {
        // Reads data at click time, so it uses the latest bind. If there is no rightButtonData,
        // nothing is sent.
        resetButton.setOnClickListener {
            data?.rightButtonData?.let {
                listener?.onTipsSnippetType1ResetClick(it)
            }
        }
    }

    override fun setData(data: ZTipsSnippetDataType1?) {
        // A null bind returns early and leaves the previous data and views as they were.
        data ?: return
        this.data = data

        AtomicViewUtils.applyPaddingData(rootLayout, data.layoutConfigData ?: LayoutConfigData())

        AtomicViewUtils.applyTextDataHidden(titleView, data.titleData)
        AtomicViewUtils.applyTextDataHidden(subtitleView, data.subtitleData)
        AtomicViewUtils.applyTextDataHidden(subtitle2View, data.subtitle2Data)

        data.rightTitleData.let { AtomicViewUtils.applyTextData(totalView, ZTextData.create(14, it), View.INVISIBLE) }

        //reset button data
        data.rightButtonData.let {
            if (it == null) {
                // INVISIBLE keeps the container's space, so the layout does not shift when the
                // button is absent.
                resetButtonContainer.visibility = View.INVISIBLE
            } else {
                resetButtonContainer.visibility = View.VISIBLE
                resetButton.updateView(it)
            }
        }

        // A null state falls back to the tip options' defaults, not to an earlier bind's colour.
        tipOptions.defaultBgColor = data.unSelectedState?.bgColor ?: ColorData("white", "500")
        tipOptions.defaultBorderColor = data.unSelectedState?.borderColor ?: ColorData("grey", "200")
        tipOptions.selectedBgColor = data.selectedState?.bgColor ?: ColorData("blue", "050")
        tipOptions.selectedBgBorderColour = data.selectedState?.borderColor ?: ColorData("blue", "300")

        data.pillButtons.let { data ->
            if (data != null) {
                for(item in data) {
                    // Writes the snippet currency into each pill object before updatePills. A null
                    // disableDeselect counts as false here.
                    item.currency = this.data?.currency
                }
                tipOptions.updatePills(data, this.data?.disableDeselect == true)
            }
        }
        // Replaced on every bind, so clicks report the identification id of the current data.
        tipOptions.listener = TipsSnippetType1PillListener(this, data)

        data.tipCheckBoxData?.let {
            saveTipTitle.visibility = View.VISIBLE
            checkBox.visibility = View.VISIBLE
            AtomicViewUtils.applyTextDataHidden(saveTipTitle, ZTextData.setValues(12, it.title, colorResId = R.color.sushi_grey_600))
            // Detaching the listener first keeps the programmatic isChecked change below from
            // being reported as a user click. A null isChecked shows as checked.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = it.isChecked ?: true
            checkBox.setOnCheckedChangeListener(pillListener)
            // Tapping the title reports the current checked state along with the click action, but
            // it does not toggle the box.
            saveTipTitle.setOnClickListener {
               data.tipCheckBoxData?.clickAction?.let {
                   listener?.onTipsSnippetType1CheckBoxClick(checkBox.isChecked, it)
               }
            }
        } ?: run {
            saveTipTitle.visibility = View.GONE
            checkBox.visibility = View.GONE
        }

        // Passes the stored shimmerEnabled, so an earlier outside call with includePills false
        // keeps the pills from shimmering on later binds.
        shimmerHandling(data.startShimmer == true, shimmerEnabled)

    }

    fun shimmerHandling(start: Boolean, includePills: Boolean) {
        if (start) shimmerContainer.visibility = View.VISIBLE else shimmerContainer.visibility = View.GONE

        if (start) {
            // The animator starts only through runWhenLaidOut on the container, which was made
            // visible just above.
            AtomicViewUtils.runWhenLaidOut(shimmerContainer) {
                LayoutUtils.getShimmerAnimator(shimmerContainer)
                    .start()
            }
            if (includePills) {
                tipOptions.shimmerOnPills()
            }
        } else {
            // Stopping hides the container and clears its overlay.
            shimmerContainer.overlay.clear()
        }

        shimmerEnabled = includePills
    }

    interface TipsSnippetType1Listener {
        fun onTipsSnippetType1Click(pill: ZTipPillViewData?, id: String?)
        fun onTipsSnippetType1ResetClick(buttonData: ButtonData)
        fun onTipsSnippetType1ApplyClicked(pill: ZTipPillViewData?)
        fun onTipsSnippetType1ToggleKeyboard(isNumpad: Boolean)
        fun onTipsSnippetType1CheckBoxClick(isSelected: Boolean, action: ActionItemData)
    }

    companion object { const val DEFAULT_INT = 0 }
}
