/*
 * Hosts one wallet screen, chosen by the InitModel passed in the extras under KEY_CONFIG. onCreate
 * reads the model, picks a fragment class from its pageType, hands the model over as the
 * "init_model" argument and adds the fragment to the root container under a fixed tag. Before
 * adding, it looks that tag up and skips the add when a fragment of the right type is already
 * there. A missing model or an unlisted page type closes the activity at once.
 */
package payments.zomato.wallet

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import java.io.Serializable
import java.util.HashMap
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

class ZWalletActivity : BaseCommonsActivity() {

    companion object {
        const val KEY_CONFIG = "KEY_CONFIG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.payments_activity_placeholder)
        window?.statusBarColor = resources.getColor(R.color.sushi_indigo_050)
        findViewById<FrameLayout>(R.id.root)?.setBackgroundColor(
                ContextCompat.getColor(this@ZWalletActivity, R.color.color_transparent))

        val initModel = intent.extras?.get(KEY_CONFIG) as? InitModel
        when (initModel?.pageType) {
            ZWalletPageType.DASHBOARD -> {
                val fragment =
                        supportFragmentManager.findFragmentByTag("ZWalletDashboardFragment")
                // After recreation the fragment manager restores the earlier fragment itself, so
                // adding again would stack a duplicate on top of it.
                if (fragment !is ZWalletDashboardFragment) {
                    // initModel cannot be null once its pageType matched, so this chain always
                    // builds, fills and adds the fragment.
                    initModel
                            ?.let { ZWalletDashboardFragment() }
                            ?.apply {
                                arguments = Bundle().apply {
                                    putSerializable("init_model", initModel)
                                }
                            }
                            ?.let {
                                supportFragmentManager.beginTransaction()
                                        .add(R.id.root, it, "ZWalletDashboardFragment")
                                        .commit()
                            }
                }
            }
            ZWalletPageType.AUTOPAY -> {
                val fragment =
                        supportFragmentManager.findFragmentByTag(ZWalletAutoPayFragment.TAG)
                // ZWalletAutoPayFragment extends ZWalletCartFragment, but the two use different
                // tags, so neither lookup finds the other's fragment.
                if (fragment !is ZWalletAutoPayFragment) {
                    initModel
                            ?.let { ZWalletAutoPayFragment() }
                            ?.apply {
                                arguments = Bundle().apply {
                                    putSerializable("init_model", initModel)
                                }
                            }
                            ?.let {
                                supportFragmentManager.beginTransaction()
                                        .add(R.id.root, it, ZWalletAutoPayFragment.TAG)
                                        .commit()
                            }
                }
            }
            ZWalletPageType.ADD_MONEY -> {
                val fragment =
                        supportFragmentManager.findFragmentByTag("ZWalletCartFragment")
                if (fragment !is ZWalletCartFragment) {
                    initModel
                            ?.let { ZWalletCartFragment() }
                            ?.apply {
                                arguments = Bundle().apply {
                                    putSerializable("init_model", initModel)
                                }
                            }
                            ?.let {
                                supportFragmentManager.beginTransaction()
                                        .add(R.id.root, it, "ZWalletCartFragment")
                                        .commit()
                            }
                }
            }
            else -> {
                // A null initModel yields a null pageType and ends up here too.
                finish()
            }
        }
    }

    /**
     * Everything here must be Serializable to travel in intent extras and fragment arguments,
     * which is why the query params are a HashMap rather than a Map.
     */
    class InitModel(
            val pageType: ZWalletPageType? = null,
            val url: String? = null,
            val postBody: String? = null,
            val deeplinkQueryParams: HashMap<String, String>? = null
    ): Serializable
}
