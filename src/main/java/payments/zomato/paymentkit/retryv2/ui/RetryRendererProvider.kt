package payments.zomato.paymentkit.retryv2.ui

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import com.zomato.ui.lib.utils.rv.viewrenderer.ProviderViewRenderer

/**
 * The retry sheet's own rows: the consent checkboxes among its items, which report their taps to
 * the sheet's view model, as the sheet's bottom checkbox does.
 */
class RetryRendererProvider(val fragment: RetryV2BottomSheetFragment) :
    ProviderViewRenderer.ViewProvider<ImageTextCheckBox3Data> {

    override val dataClass: Class<ImageTextCheckBox3Data> = ImageTextCheckBox3Data::class.java

    override fun createView(context: Context): DataBindable<ImageTextCheckBox3Data> =
        ZCheckBoxType3Snippet(context).apply { setSnippetInteraction(fragment.viewModel) }
}
