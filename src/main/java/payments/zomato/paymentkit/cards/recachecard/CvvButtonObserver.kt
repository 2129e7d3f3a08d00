/*
 * Serves two different LiveData values in one observer class, chosen by the type argument. Type 0
 * expects a SubmitButton and fills the pay button; any other type expects a title string and sets
 * it on the hosting activity. A value of the wrong class makes the cast in onChanged throw.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.response.cvvscreen.SubmitButton

class CvvButtonObserver(
    private val fragment: CardCVVFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val submitButton = data as SubmitButton?
                var isSet = false

                if (submitButton != null) {
                    isSet = true
                    // Builds a solid, large button from the submit text and subtext.
                    val buttonData = ButtonData().apply {
                        text = submitButton.text
                        subtext = submitButton.subtext
                        type = "solid"
                        size = "large"
                    }
                    fragment.binding.payButton?.let { button ->
                        ZButtonWithLoader.setButtonData(button, buttonData)
                    } ?: run {
                        isSet = false
                    }
                }

                // Hides the pay button when no SubmitButton arrived.
                if (!isSet) {
                    fragment.binding.payButton.setVisibility(View.GONE)
                }
            }

            else -> {
                val titleText = data as String?
                if (!TextUtils.isEmpty(titleText)) {
                    (fragment.activity as? BaseActivity)?.setTitle(titleText)
                }
            }
        }
    }
}
