/*
 * Checks how ColorResolver turns a server colour name and tint into a colour. Known name and tint
 * pairs map to palette resources, and names are matched regardless of case. A name alone, an
 * unknown tint, a hex string and an unknown name each fall back in their own way, as shown below.
 */
package com.zomato.ui.atomiclib

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.color.ColorResolver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaletteColorTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * A fresh resolver for each call. The tint is assigned only when it is given, so the null case
     * tests the resolver's default tint.
     */
    private fun resolve(name: String?, tint: Int?) = ColorResolver(context).run {
        otherlibBaseAccentColor = name
        tint?.let { otherlibUserAccentColor = it }
        resolve()
    }

    @Test
    fun serverColourNameAndTintPickThePaletteColour() {
        assertEquals(ContextCompat.getColor(context, R.color.sushi_red_500), resolve("red", 500))
        // Names are matched regardless of case, and tint 50 selects the 050 shade.
        assertEquals(ContextCompat.getColor(context, R.color.sushi_grey_050), resolve("GREY", 50))
    }

    @Test
    fun namesWithoutTintsAndUnknownTintsFallBack() {
        // White has no tints, so the name alone gives the plain white resource.
        assertEquals(ContextCompat.getColor(context, R.color.sushi_white), resolve("white", null))
        // Blue has no 950 shade, so the result falls back to blue at 500.
        assertEquals(ContextCompat.getColor(context, R.color.sushi_blue_500), resolve("blue", 950))
        // A hex string passed as the name is parsed as a colour, regardless of case.
        assertEquals(Color.parseColor("#12AB34"), resolve("#12ab34", null))
        // An unknown name gives black, whatever tint is passed.
        assertEquals(Color.BLACK, resolve("nocolour", 500))
    }
}
