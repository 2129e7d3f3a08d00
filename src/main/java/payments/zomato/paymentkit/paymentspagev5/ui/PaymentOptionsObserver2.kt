/*
 * Binds view-model emissions to the payment options fragment's views in one of two modes, chosen
 * at construction. Mode 0 takes a Boolean and shows or hides the refresh progress container. Any
 * other mode takes a nullable StickyHeader. When the header carries imageTextCheckBox3Data, the
 * observer tracks that data once, colors and rounds the container, sets title, image and check
 * box, and wires the check box to a ToggleCheckListener. Without that data, the sticky header
 * container is hidden. Each emission rebinds every view, so the last emitted header decides what
 * is shown.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.view.ToggleCheckListener
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import payments.zomato.paymentkit.paymentspagev5.data.StickyHeader

class PaymentOptionsObserver2(private val fragment: PaymentOptionsFragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                with(fragment) {
                    // The cast throws on a null or non-Boolean value; true shows the container and
                    // false removes it from layout with GONE.
                    refreshProgressContainer?.visibility = if (value as Boolean) View.VISIBLE else View.GONE
                }
            }
            else -> {
                fragment.apply {
                    val horizontalCheckBoxDataHolder = value as StickyHeader?
                    when (val checkBoxData = horizontalCheckBoxDataHolder?.imageTextCheckBox3Data) {

                        // A null header and a header whose check-box data is null both land here.
                        null -> stickyHeadContainer?.visibility = View.GONE

                        else -> {
                            // The flag lives on the data object itself, so re-emitting the same
                            // object does not track it again, while a new object with the flag
                            // false is tracked anew. The flag is set even when no tracking
                            // provider exists.
                            if (!checkBoxData.isTracked) {
                                // The dispatcher is only used once a tracking provider has been set up
                                AtomicLibInit.trackingProvider
                                    ?.let { provider ->
                                        provider.getTrackingDispatcher()
                                        TrackingDispatcher
                                    }
                                    ?.trackEvent(checkBoxData)
                                checkBoxData.isTracked = true
                            }

                            // Falls back to sushi_white when the fragment has no context.
                            checkBoxContainer?.setBackgroundColor(
                                context
                                    ?.let { AtomicViewUtils.resolveColorWithAlpha(it, checkBoxData.bgColor) }
                                    ?: ResourceUtils.getColor2(R.color.sushi_white)
                            )

                            // The radius is cornerRadius converted from dp to whole pixels; for
                            // example, 8 dp on a 2x screen gives 16f. Without a cornerRadius it is
                            // the sushi_spacing_base dimension, or 0f when there is no context.
                            AtomicViewUtils.applyOutlineRadiusWithBottom(
                                checkBoxData.cornerRadius?.let {
                                    AtomicViewUtils.dpToPxInt(it).toFloat()
                                } ?: (
                                    context
                                        ?.let {
                                            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, it).toFloat()
                                        }
                                        ?: 0f
                                    ),
                                0,
                                checkBoxContainer)

                            AtomicViewUtils.setTextData(
                                stickyTitle,
                                ZTextData.create(
                                    15,
                                    checkBoxData.titleData,
                                    textColor = R.color.sushi_grey_900,
                                ))

                            AtomicViewUtils.bindImageOrHide(stickyImage, checkBoxData.leftImage, 1.0f)

                            // The check box is shown only when the header carries check-box data;
                            // otherwise it is hidden and keeps its old data.
                            checkBoxData
                                .checkBoxData
                                ?.also {
                                    stickyCheckBox?.setCheckBoxData(
                                        ZCheckboxData.fromCheckBoxData(
                                            it
                                        )
                                    )
                                    stickyCheckBox?.visibility = View.VISIBLE
                                }
                                ?: run {
                                    stickyCheckBox?.visibility = View.GONE
                                }

                            // The tint falls back to sushi_green_500 when the data has no color or
                            // the fragment has no context.
                            val checkBoxColor: Int = checkBoxData
                                .checkBoxData
                                ?.color
                                ?.let { color ->
                                    context
                                        ?.let {
                                            AtomicViewUtils.resolveColorWithAlpha(it, color)
                                        }
                                }
                                ?: ResourceUtils.getColor2(R.color.sushi_green_500)

                            // A ColorStateList whose single state set is empty matches every
                            // state, so the box has this one tint whether it is checked, unchecked
                            // or disabled.
                            stickyCheckBox?.buttonTintList =
                                ColorStateList(
                                    arrayOf(intArrayOf()), intArrayOf(checkBoxColor)
                                )

                            // The old listener is removed first so that setting isChecked from
                            // data on the next line does not report a change to the previous
                            // ToggleCheckListener.
                            stickyCheckBox?.setOnCheckedChangeListener(null)
                            stickyCheckBox?.isChecked = checkBoxData.checkBoxData?.isChecked ?: false

                            // A tap on the container flips the check box, whose new state goes
                            // into its data and, with its action, to the view model
                            // (ToggleCheckListener's case 1).
                            checkBoxContainer?.setOnClickListener {
                                stickyCheckBox?.let { it.isChecked = (it.isChecked).not() }
                            }

                            // The listener is attached last, after the checked state is restored
                            // from data, so only later user changes reach it.
                            stickyCheckBox?.setOnCheckedChangeListener(ToggleCheckListener(checkBoxData, fragment, 1))
                        }
                    }
                }
            }
        }
    }

}
