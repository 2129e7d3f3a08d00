/*
 * Hosts ZPayDiningStatusFragment in a single container. It reads a serializable init model from
 * the launching intent, passes it to the fragment through its arguments, and finishes at once if
 * the model is missing. Back presses go to the fragment's toolbar icon, and getService hands the
 * activity itself out as the fragment's RefreshListener.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import android.os.Bundle
import androidx.fragment.app.commit
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.baseClasses.ServiceProvider
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel

class ZPayDiningStatusActivity :
    BaseCommonsActivity(),
    BackPressHandler,
    ZPayDiningStatusFragment.RefreshListener,
    ServiceProvider {

    companion object {
        /**
         * The same key is used for the intent extra and for the fragment's arguments bundle.
         */
        const val INIT_MODEL_KEY = "init_model"
        /**
         * This tag is what handleBackPress uses to look the fragment up again.
         */
        const val FRAGMENT_ZPAY_DINEOUT_STATUS_PAGE = "ZPayDineoutStatusFragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        val initModel = intent.extras?.getSerializable(INIT_MODEL_KEY) as? ZPayDiningStatusInitModel
        if (initModel != null) {
            // The fragment is added only on a fresh start. After recreation the fragment manager
            // restores the existing fragment, and adding again would stack a second copy.
            if (savedInstanceState == null) supportFragmentManager.commit {
                add(
                    R.id.fragment_holder_container,
                    ZPayDiningStatusFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable(INIT_MODEL_KEY, initModel)
                        }
                    },
                    FRAGMENT_ZPAY_DINEOUT_STATUS_PAGE
                )
            }
        } else {
            // Without an init model there is nothing to show, so the activity closes.
            finish()
        }
    }

    override fun handleBackPress(): Boolean {
        val fragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_ZPAY_DINEOUT_STATUS_PAGE) as? ZPayDiningStatusFragment
        fragment?.let {
            if (it.isAdded) {
                // The toolbar icon's click handles the back press. The method reports it as
                // handled even when toolbarIcon is null, as long as the fragment is added.
                it.toolbarIcon?.callOnClick()
                return true
            }
        }
        // Returns false when no added fragment carries the tag.
        return false
    }

    override fun onRefresh() {
    }

    override fun <T : Any?> getService(type: Class<T>): T? {
        // isAssignableFrom matches RefreshListener or any of its supertypes, so a request for Any
        // also returns this activity. Every other type yields null.
        return if (type.isAssignableFrom(ZPayDiningStatusFragment.RefreshListener::class.java)) {
            this as T
        } else {
            null
        }
    }
}
