package payments.zomato.paymentkit.verification.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * A page of the kit shown in a web view (the ADCB terms): it loads the url of its "init_model"
 * argument, and links open inside it.
 */
class GenericWebViewFragment : Fragment() {

    /** The page to load. */
    class InstructionIM(val url: String) : Serializable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            webViewClient = WebViewClient()
            (arguments?.getSerializable("init_model") as? InstructionIM)?.let { loadUrl(it.url) }
        }
}
