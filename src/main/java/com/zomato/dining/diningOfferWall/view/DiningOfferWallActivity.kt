package com.zomato.dining.diningOfferWall.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel

/**
 * Hosts the offer wall page for a promo init model (the caller's service, post body and payment
 * details); the promo picked comes back as the result, under "selected_promo_init_model".
 */
class DiningOfferWallActivity : BaseAppCompactActivity() {
    companion object {
        fun newIntent(context: Context, initModel: DiningPromoInitModel?): Intent =
            Intent(context, DiningOfferWallActivity::class.java).putExtra(DiningPromoInitModel.DINING_PROMO_INIT_MODEL, initModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, DiningOfferWallFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
