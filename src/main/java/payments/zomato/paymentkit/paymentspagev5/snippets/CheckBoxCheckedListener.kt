/*
 * Keeps an ImageTextCheckBox3Data in step with its checkbox: each toggle writes the new state into
 * the data, tells the owning snippet view's interaction, then logs the click if a tracker is
 * available.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.widget.CompoundButton
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

internal class CheckBoxCheckedListener(private val data: ImageTextCheckBox3Data, private val snippetView: PaymentSnippetType1View): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The model is updated first, so the interaction callback and the tracker both see data
        // that already holds the new state.
        data.checkBoxData?.isChecked = isChecked
        snippetView.interaction?.onPaymentSnippetType1CheckBoxClicked(isChecked, data)
        AtomicLibInit.getTrackingProvider()?.getTracker()?.let {
            ProviderHelper.AnalyticsEventHelper.trackCheckBoxClick(it, data)
        }
    }

}
