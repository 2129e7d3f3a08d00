/*
 * Serves two different LiveData values in one observer class, chosen by the type argument. Type 0
 * expects ButtonData and drives the timer text and info icon; any other type expects a
 * CardConsentToken and drives the save-card checkbox. A value of the wrong class makes the cast in
 * onChanged throw.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import payments.zomato.paymentkit.cards.response.cvvscreen.CardConsentToken
import payments.zomato.paymentkit.tokenisation.ButtonData
import payments.zomato.paymentkit.ui.utils.ColorUtils

class CvvConsentObserver(
    private val fragment: CardCVVFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val buttonData = data as ButtonData?
                var isTimerSet = false

                buttonData?.title?.let { timerText ->
                    isTimerSet = true

                    // ColorStateList takes the first state that matches, so the enabled entry
                    // comes first, and the negated attribute matches any view that is not enabled.
                    val colorStates = arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled)
                    )

                    // The enabled color is the parsed button color, or the theme's colorAccent
                    // when none is given; the disabled color is always grey 400.
                    val colors = intArrayOf(
                        buttonData.color?.let { ColorUtils.parseColor(it) }
                            ?: ThemeUtils.getColorFromAttr(R.attr.colorAccent, fragment.requireContext()),
                        fragment.resources.getColor(R.color.sushi_grey_400)
                    )

                    val colorStateList = ColorStateList(colorStates, colors)

                    fragment.binding.timerText.setTextColor(colorStateList)
                    fragment.binding.iconInfo.setTextColor(colorStateList)
                    fragment.binding.timerText.text = timerText
                    // The icon is built from the HTML-decoded icon string and tinted grey.
                    val iconData = ZIconData.Companion.create(
                        null,
                        AtomicViewUtils.decodeHtmlEntity(buttonData.icon), R.color.sushi_grey_400, null
                    )
                    AtomicViewUtils.setZIconData(fragment.binding.iconInfo, iconData)
                    fragment.binding.timerText.setVisibility(View.VISIBLE)
                }

                // Without a title, both the timer and the icon are hidden, whatever the other
                // fields hold.
                if (!isTimerSet) {
                    fragment.binding.timerText.setVisibility(View.GONE)
                    fragment.binding.iconInfo.setVisibility(View.GONE)
                }
            }
            else -> {
                val cardConsentToken = data as CardConsentToken?
                if (cardConsentToken == null) {
                    fragment.binding.saveCardCheckBox.setVisibility(View.GONE)
                } else {
                    fragment.binding.saveCardCheckBox.setVisibility(View.VISIBLE)
                    fragment.binding.saveCardCheckBox.setText(cardConsentToken.text)

                    // A null pretick leaves the checkbox's current checked state untouched.
                    if (cardConsentToken.pretick != null) {
                        fragment.binding.saveCardCheckBox.setChecked(cardConsentToken.pretick!!)
                    }
                }
            }
        }
    }
}
