/*
 * Opens a generic listing screen. The static start method packs the page's inputs into intent
 * extras under fixed string keys, and onCreate hands those same extras unchanged to a new
 * GenericListingFragment as its arguments. The fragment has to read the same key names that start
 * writes.
 */
package com.zomato.android.zcommons.genericlisting.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.lib.data.action.HeaderData

/**
 * Hosts one GenericListingFragment, which reads the page's url, params, body, header and colour
 * from the extras this screen is started with.
 */
class GenericListingActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment by itself, so adding one
        // again here would put a second listing on the screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, GenericListingFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            url: String?,
            postBackParams: String?,
            headerData: HeaderData?,
            postBody: String?,
            bgColorData: ColorData?,
            commonsKitTag: String?,
            isV18: Boolean?
        ) {
            // A null context makes start do nothing.
            context ?: return
            context.startActivity(Intent(context, GenericListingActivity::class.java).apply {
                // Each of these key strings must match the one the fragment reads; renaming a key
                // here alone makes that value reach the fragment as missing.
                putExtra("GENERIC_URL", url)
                putExtra("GENERIC_POST_BACK_PARAMS", postBackParams)
                putExtra("HEADER_DATA", headerData)
                putExtra("GENERIC_POST_BODY", postBody)
                putExtra("BG_COLOR_DATA", bgColorData)
                putExtra("KeyCommonsTag", commonsKitTag)
                // A nullable Boolean fits no putExtra(String, boolean) overload, so the cast
                // selects the Serializable overload and a null value is stored as a null extra.
                putExtra("IS_V18", isV18 as java.io.Serializable?)
            })
        }
    }
}
