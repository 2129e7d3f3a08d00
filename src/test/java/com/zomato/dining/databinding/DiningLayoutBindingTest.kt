/*
 * Inflates three dining layouts in a themed Robolectric activity and builds each generated binding
 * over its inflated root, passing null as the first argument. Fields are compared by identity with
 * the views findViewById returns, so each binding must point at the very views in that tree.
 * AtomicLibHost.application is set and the theme applied before any layout is inflated.
 */
package com.zomato.dining.databinding

import android.app.Activity
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiningLayoutBindingTest {

    @Test
    fun theDiningScreensLayoutsGiveTheirBindingsEveryView() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)

        val trRoot = inflater.inflate(R.layout.fragment_tr_booking_sdk, null)
        // assertSame checks identity, so a binding holding a copy or a view from another inflation
        // would fail.
        val tr = TrBookingLayoutBindingImpl(null, trRoot)
        assertSame(trRoot.findViewById(R.id.toolbarTitle), tr.toolbarTitle)
        assertSame(trRoot.findViewById(R.id.toolbarSubTitle), tr.toolbarSubTitle)
        // Only non-null is checked for this field and for collapsingRoot, not which view each one
        // is.
        assertNotNull(tr.iconsContainer)

        val resRoot = inflater.inflate(R.layout.fragment_respage_v2, null)
        val res = DiningHeaderLayoutBindingImpl(null, resRoot)
        assertSame(resRoot.findViewById(R.id.bottom_button2), res.bottomButton2)
        assertNotNull(res.collapsingRoot)

        val promoRoot = inflater.inflate(R.layout.fragment_dining_offer_wall_sdk, null)
        val promo = DiningPromoLayoutBindingImpl(null, promoRoot)
        assertSame(promoRoot.findViewById(R.id.edit_text), promo.editText)
    }
}
