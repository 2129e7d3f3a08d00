/*
 * Draws a counter card with a rounded, stroked border and a title that sits over its top edge, and
 * forwards increase and decrease taps to a listener. init builds the frame, the title and the
 * click handlers once, and setData then shows the bound count and title. The view never changes
 * the count on its own: a tap only reports the current data, so the shown number changes only when
 * new data is bound.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.CounterBaseBinding
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXStepperType1Data
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class DmxStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<DMXStepperType1Data> {


        @JvmField var binding: CounterBaseBinding
        @JvmField var data: DMXStepperType1Data? = null
        @JvmField var interaction: StepperListener? = null
        private val titleView: ZTextView

        fun setInteraction(interaction: StepperListener?) {
            this.interaction = interaction
        }

    init {
            titleView = ZTextView(context)
            // This one dimension serves as every corner radius for both the background and the
            // outline, so the two stay matched.
            val titleMargin = context.resources.getDimension(R.dimen.sushi_spacing_macro)
            binding = CounterBaseBinding.inflate(LayoutInflater.from(context), this, true)

            setRoundedBackgroundWithStroke(
                view = this,
                fillColor = context.resources.getColor(R.color.sushi_white),
                cornerRadii = floatArrayOf(
                    titleMargin,
                    titleMargin,
                    titleMargin,
                    titleMargin,
                    titleMargin,
                    titleMargin,
                    titleMargin,
                    titleMargin
                ),
                borderColor = context.resources.getColor(R.color.sushi_grey_300),
                borderWidth =
                    context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )

            // Together with clipToPadding below, this lets the title, pulled up by its negative
            // top margin, draw past the frame's top edge instead of being cut off.
            clipChildren = false

            AtomicViewUtils.applyOutlineRadiusWithBottom(
                view = binding.rootLayout,
                radius = titleMargin,
                offset =
                    context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )

            titleView.layoutParams =
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro_negative),
                        0,
                        0
                    )
                }
            // The white fill covers the border line behind the title text.
            titleView.setBackgroundColor(context.resources.getColor(R.color.sushi_white))
            // The title is added after the inflated layout, so it draws above that layout in this
            // frame.
            addView(titleView)

            clipToPadding = false

            // Taps before the first non-null setData do nothing, because data is still null; the
            // id passed is always an empty string.
            binding.increaseText.setOnClickListener {
                data?.apply {
                    interaction?.onStepperIncrement(
                        id = "",
                        data = this
                    )
                }
            }

            binding.decreaseText.setOnClickListener {
                data?.apply {
                    interaction?.onStepperDecrement(
                        id = "",
                        data = this
                    )
                }
            }
        }

            /**
             * A null bind stores null, which turns both taps into no-ops, and leaves the count and
             * title text as they were.
             */
            override fun setData(data: DMXStepperType1Data?) {
                this.data = data
                if (data == null) return

                binding?.apply {
                    // A null defaultCount gives null text here, while a defaultCount of 3 shows
                    // "3".
                    countText?.let {
                        AtomicViewUtils.applyTextDataHidden(
                            view = it,
                            data = ZTextData.create(
                                type = 45,
                                text = data.defaultCount?.toString()
                            )
                        )
                    }
                }

                AtomicViewUtils.setZTextData(
                    view = titleView,
                    zTextData = ZTextData.create(
                        type = 12,
                        textData = data.title
                    )
                )
            }


            interface StepperListener {
                fun onStepperIncrement(id: String?, data: DMXStepperType1Data?)
                fun onStepperDecrement(id: String?, data: DMXStepperType1Data?)
            }

            companion object {
                private const val DEFAULT_VALUE = 0
            }

    }
