/*
 * Lays out one selectable item as a horizontal row: an image, a vertical details column and a
 * stepper. The view implements DataBindable so a list can bind it. setData keeps the bound data,
 * rebuilds the labels and applies stepper colours when the data has them. Stepper taps pass the
 * stored data to the config and then read stepperCount back from the same data, so the shown count
 * changes only if the config updates that data in place.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ItemSelectionV2Data
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A row of the item selection page: the item's image, its labels, tag and price, and a stepper.
 * A step goes to [config], which decides the new count; the stepper then shows the count the data
 * holds.
 */
class ItemSelectionV2View @JvmOverloads constructor(
    ctx: Context,
    val config: ItemSelectionV2Config? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<ItemSelectionV2Data> {

    interface ItemSelectionV2Config {
        fun onIncrement(data: ItemSelectionV2Data)
        fun onDecrement(data: ItemSelectionV2Data)
    }

    private var data: ItemSelectionV2Data? = null
    private val image = ZRoundedImageView(ctx)
    private val labelsContainer = LinearLayout(ctx).apply { orientation = VERTICAL }
    private val tag = ZTag(ctx)
    private val price = ZTextView(ctx)
    var stepper: ZStepperV2? = ZStepperV2(ctx)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        setPadding(spacing, spacing, spacing, spacing)
        addView(image)
        val details = LinearLayout(ctx).apply { orientation = VERTICAL }
        details.addView(tag)
        details.addView(labelsContainer)
        details.addView(price)
        // Zero width with weight 1 lets the details column take all the space left between the
        // image and the stepper.
        addView(details, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(stepper)
        stepper?.stepperInterface = object : ZStepper.StepperInterface {
            override fun onIncrement() {
                // Before setData there is no data, so the tap reaches neither the config nor the
                // count.
                data?.let {
                    config?.onIncrement(it)
                    stepper?.count = it.stepperCount
                }
            }

            override fun onDecrement() {
                data?.let {
                    config?.onDecrement(it)
                    stepper?.count = it.stepperCount
                }
            }
        }
    }

    override fun setData(data: ItemSelectionV2Data?) {
        // Null data is ignored, and the row keeps showing the previous item.
        this.data = data ?: return
        AtomicViewUtils.setImageData(image, data.image)
        tag.setTagData(data.tag)
        // Labels are rebuilt on every bind, so a rebound row does not keep an earlier item's
        // labels.
        labelsContainer.removeAllViews()
        data.labels?.forEach { label ->
            val labelView = ZTextView(context)
            AtomicViewUtils.setTextData(labelView, label.textData)
            labelsContainer.addView(labelView)
        }
        AtomicViewUtils.setTextData(price, data.price)
        stepper?.count = data.stepperCount
        // Without colours in the data, the stepper keeps any colours from an earlier bind.
        data.stepperColors?.colors?.let { applyColors(it) }
    }

    /**
     * The page's colours in its order: the count's text, the two buttons', the border and the
     * background.
     */
    private fun applyColors(colors: IntArray) {
        val stepper = stepper ?: return
        // At least five colours are needed because indexes 0 to 4 are read; with fewer, the
        // stepper is left as it is.
        if (colors.size < 5) return
        for (i in 0 until stepper.childCount) {
            val child = stepper.getChildAt(i) as? TextView ?: continue
            // Text children are coloured by position: index 1 gets colors[0], index 0 gets
            // colors[1] and every later one gets colors[2], while other children are skipped. With
            // three text children, they get colors[1], colors[0] and colors[2].
            child.setTextColor(if (i == 1) colors[0] else if (i == 0) colors[1] else colors[2])
        }
        // colors[4] and colors[3] are used only for the stepper's rounded background, together
        // with the mini and pico spacing dimensions.
        AtomicViewUtils.setRoundedBackground(stepper, colors[4],
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini), colors[3],
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
    }
}
