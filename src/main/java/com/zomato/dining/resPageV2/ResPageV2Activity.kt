/*
 * Hosts a single ResPageV2Fragment and styles the window around it. It reads a serialized init
 * model from the launching intent and passes it to the fragment's arguments under the same key. It
 * then lays content out behind the system bars and makes the status bar transparent. Errors from
 * this window styling are logged and never rethrown.
 */
package com.zomato.dining.resPageV2

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.ui.atomiclib.init.AtomicLibInit

class ResPageV2Activity : BaseAppCompactActivity(), ResPageV2Fragment.Listener {
    companion object {
        private const val FRAGMENT_TAG = "ResPageV2Fragment"
    }

    var initModel: ResPageV2InitModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no extras, or the value is not a ResPageV2InitModel, initModel stays null
        // and the fragment gets null.
        initModel = intent.extras?.getSerializable("init_model") as? ResPageV2InitModel
        
        setContentView(R.layout.activity_res_page_v2)
        
        val fragmentManager = supportFragmentManager
        // When the activity is recreated, the fragment manager restores the tagged fragment, so
        // this check stops a second copy from being added.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val fragment = ResPageV2Fragment().apply {
                arguments = Bundle().apply {
                    putSerializable("init_model", initModel)
                }
            }
            fragmentTransaction.add(R.id.fragment_container, fragment, FRAGMENT_TAG)
            fragmentTransaction.commit()
        }
        
        // Lay out content behind the system bars and let the window draw their backgrounds
        try {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            AtomicLibInit.logException(e)
        }

        try {
            window.statusBarColor = ResourceUtils.getColor2(R.color.color_transparent)
        } catch (e: Exception) {
            // If logging itself throws, the inner catch sends the error to Crashlytics instead of
            // letting it escape onCreate.
            try {
                AtomicLibInit.logException(e)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
    }
}
