/*
 * A transparent activity that passes the Intent's flow type and page data to a FlowViewModel. It
 * then shows one of two bottom-sheet fragments when the view model emits a bundle. The first
 * creation posts the starting event. After recreation the retained view model and the restored
 * fragments keep the screen as it was. Activity results are passed on to the none-eligible
 * fragment, which is found by its tag.
 */
package payments.zomato.paymentkit.promoforward.views

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import payments.zomato.paymentkit.base.BaseTransparentActivity
import com.zomato.commons.common.Event
import com.zomato.commons.common.EventObserver
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.promoforward.viewmodels.FlowViewModel

class PromoPaymentMethodActivity: BaseTransparentActivity() {

    private lateinit var viewModel: FlowViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This tag must match the one used in the bundleEventView observer, or results are
        // silently dropped.
        val fragment = supportFragmentManager.findFragmentByTag("none_eligible_fragment")
        (fragment as? NoneEligibleFragment)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "flow_type" extra makes this cast throw.
        val flowType = intent?.extras?.getString("flow_type") as String

        val pageData = intent?.extras?.get("page_data")

        // The factory lambda runs only when no FlowViewModel exists yet, so a configuration change
        // reuses the earlier flowType and payload.
        viewModel = ViewModelProvider(this, LambdaViewModelFactory {
            FlowViewModel(flowType, pageData)
        }).get(FlowViewModel ::class.java)

        viewModel.bundleEventView.observe(this, EventObserver {
            // Each emitted bundle becomes the fragment's "page_data" argument, and the fragment is
            // shown under the tag that onActivityResult looks up.
            val fragment = NoneEligibleFragment()
            val args = Bundle()
            args.putBundle("page_data", it)
            fragment.arguments = args
            fragment.show(supportFragmentManager, "none_eligible_fragment")
        })

        viewModel.bundleResultView.observe(this, EventObserver {
            val fragment = MultipleEligibleFragment()
            val args = Bundle()
            args.putBundle("page_data", it)
            fragment.arguments = args
            fragment.show(supportFragmentManager, "multiple_eligible_fragment")
        })

        // The event is posted only on the first creation, so recreation does not show a second
        // copy of a fragment that the fragment manager already restores.
        if(savedInstanceState == null) {
            val payload = viewModel.payload
            // Any other flow type posts nothing and shows no fragment. The payload must be a
            // Bundle, or the cast throws.
            if(viewModel.flowType == "none_eligible") {
                viewModel.bundleEvent.value = Event(payload as Bundle)
            } else if(viewModel.flowType == "multiple_eligible") {
                viewModel.bundleResult.value = Event(payload as Bundle)
            }
        }

    }
}
