/*
 * Applies LiveData updates to the CVV fragment's views: type 0 values set the pay button's loading
 * state, and values for other types are a title string for titleText.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.application.zomato.partner.dining.R

import payments.zomato.paymentkit.ui.utils.ColorUtils

class CvvTextObserver(val fragment: CardCVVFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val isLoading = data as Boolean?
                fragment.binding.payButton.setLoading(isLoading!!)
            }
            else -> {
                val title = data as String?
                if (TextUtils.isEmpty(title))
                    fragment.binding.titleText.visibility = View.GONE
                else {
                    // TextUtils.isEmpty is true for null too, so the title here is non-empty and
                    // this unwrap cannot fail.
                    val boldTitle = title!!
                    fragment.binding.titleText.visibility = View.VISIBLE
                    // The lambda passed here calls the fragment's onWhatIsCvvClicked.
                    ColorUtils.bindButton(boldTitle,
                        fragment.binding.titleText,
                        R.color.sushi_grey_600,
                        { fragment.onWhatIsCvvClicked() })
                }
            }
        }
    }
}
