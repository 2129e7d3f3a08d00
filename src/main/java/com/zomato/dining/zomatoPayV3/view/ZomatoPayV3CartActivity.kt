/*
 * Hosts the cart fragment in a plain fragment holder, passing it the init model read from the
 * launching intent. Back presses are routed through the fragment's keyboard, overlay and view
 * model, and finishing is guarded against repeats. The shared payment session is cleared when the
 * activity is destroyed.
 */
package com.zomato.dining.zomatoPayV3.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel
import com.zomato.dining.zomatoPayV3.PaymentSession

class ZomatoPayV3CartActivity : BaseCommonsActivity(), ZomatoPayV3CartFragment.CartActivityListener, BackPressHandler {

    private var initModel: ZomatoPayV3InitModel? = null

    /**
     * The fragment's arguments read initModel when the lazy is first evaluated, so it must not be
     * touched before onCreate sets initModel; after recreation, the fragment restored under the
     * tag is reused instead.
     */
    private val fragmentLazy: Lazy<ZomatoPayV3CartFragment> = lazy {
        (supportFragmentManager.findFragmentByTag("ZomatoPayV3CartFragment") as? ZomatoPayV3CartFragment) ?: ZomatoPayV3CartFragment().apply {
            arguments = Bundle().apply {
                putSerializable("init_model", this@ZomatoPayV3CartActivity.initModel)
            }
        }
    }

    private val fragment: ZomatoPayV3CartFragment by fragmentLazy

    // A visible overlay is hidden first; otherwise the view model decides whether the back press is consumed.
    override fun handleBackPress(): Boolean {
        fragment.hideKeyboard()
        val overlay = fragment.binding.nitroOverlay
        if (overlay != null && overlay.visibility == View.VISIBLE) {
            overlay.visibility = View.GONE
        } else {
            // Returning false reports the press as unhandled, after it has been tracked.
            if (!fragment.cartViewModel.consumeBackPress()) {
                fragment.cartViewModel.trackBackPressed()
                return false
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or differently typed extra leaves initModel null, which is then what the
        // fragment receives.
        initModel = intent.extras?.getSerializable("init_model") as? ZomatoPayV3InitModel

        setContentView(R.layout.activity_fragment_holder)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_holder_container, fragment, "ZomatoPayV3CartFragment")
                .commit()
        }
    }

    override fun onDestroy() {
        PaymentSession.session = null
        super.onDestroy()
    }

    override fun finishActivity() {
        if (!isFinishing) {
            finish()
        }
    }

    companion object {
        /** The cart's intent as the dining kit opens it: the restaurant and the bill amount in its init model. */
        @JvmStatic
        fun newIntent(context: Context, initModel: ZomatoPayV3InitModel): Intent =
            Intent(context, ZomatoPayV3CartActivity::class.java).putExtra("init_model", initModel)
    }
}
