/*
 * Holds stateless UI helpers: a colour lightness shift done through HSL, a fragment add with slide
 * animations, and RecyclerView setup. The setup wires a UniversalAdapter to a span-aware grid
 * layout and two item decorations. setupRecyclerView builds UniversalAdapterSpanProvider,
 * GenericSpacingConfigProvider and SnippetHighlightProvider around the same adapter.
 */
package com.jalmevel.mxdiningv2.helpers

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import kotlin.math.abs
import kotlin.math.roundToInt

object UiUtils {

    /**
     * Shifts lightness by l on a 0..1 scale, keeps hue and saturation, then rebuilds RGB with the
     * standard sector formula. Alpha is dropped, so the result is always opaque. For pure red with
     * l = -0.25, HSL (0, 1, 0.5) becomes lightness 0.25, chroma 0.5, offset 0 and sector 0, giving
     * rgb(128, 0, 0).
     */
    @JvmStatic fun adjustColorLightness(l: Float, colorInt: Int): Int {
        val red = Color.red(colorInt)
        val green = Color.green(colorInt)
        val blue = Color.blue(colorInt)
        var hue: Float
        var saturation: Float
        var lightness: Float
        var chroma: Float
        var offset: Float
        var primary: Float
        var intermediate: Float
        var modulus: Float
        var r: Int = 0
        var g: Int = 0
        var b: Int = 0

        floatArrayOf(0f,0f,0f).apply {
            ColorUtils.RGBToHSL(red, green, blue, this)
        }.apply {
            this[2] += l
            // Clamping keeps lightness in range, so large steps stop at black or white instead of
            // wrapping.
            this[2] = this[2].coerceAtLeast(0f).coerceAtMost(1f)
            hue = this[0]
            saturation = this[1]
            lightness = this[2]

            chroma = (1f - abs(2 * lightness - 1f)) * saturation
            offset = lightness - 0.5f * chroma
            modulus = (hue / 60f) % 2
            primary = chroma
            intermediate = chroma * (1f - abs(modulus - 1f))

            when (hue.div(60).toInt()) {
                0 -> {
                    r = ((primary + offset) * 255).roundToInt()
                    g = ((intermediate + offset) * 255).roundToInt()
                    b = ((offset) * 255).roundToInt()
                }
                1 -> {
                    r = ((intermediate + offset) * 255).roundToInt()
                    g = ((primary + offset) * 255).roundToInt()
                    b = ((offset) * 255).roundToInt()
                }
                2 -> {
                    r = (offset * 255).roundToInt()
                    g = ((primary + offset) * 255).roundToInt()
                    b = ((intermediate + offset) * 255).roundToInt()
                }
                3 -> {
                    r = (offset * 255).roundToInt()
                    g = ((intermediate + offset) * 255).roundToInt()
                    b = ((primary + offset) * 255).roundToInt()
                }
                4 -> {
                    r = ((intermediate + offset) * 255).roundToInt()
                    g = (offset * 255).roundToInt()
                    b = ((primary + offset) * 255).roundToInt()
                }
                // Sector 6 covers a hue of exactly 360, which would otherwise match no branch and
                // leave all channels at 0.
                5, 6 -> {
                    r = ((primary + offset) * 255).roundToInt()
                    g = (offset * 255).roundToInt()
                    b = ((intermediate + offset) * 255).roundToInt()
                }
            }
        }
        // Each channel is clamped against floating-point rounding before Color.rgb.
        r = r.coerceIn(0, 255)
        g = g.coerceIn(0, 255)
        b = b.coerceIn(0, 255)
        return Color.rgb(r, g, b)
    }

    /**
     * Does nothing when fragmentManager is null. A null enter or exit falls back to the
     * slide-right animation, and the same pair is reused for the pop animations. The tag defaults
     * to the fragment's simple class name.
     */
    fun addFragmentWithAnimation(fragmentManager: FragmentManager?, containerViewId: Int, fragment: Fragment, enter: Int? = null, exit: Int? = null, addToBackStack: Boolean, tag: String? = null)
    {
        val ft = fragmentManager?.beginTransaction()
        ft?.setCustomAnimations(enter?: R.anim.slide_in_right, exit?: R.anim.slide_out_right, enter?: R.anim.slide_in_right, exit?: R.anim.slide_out_right)
        ft?.add(containerViewId, fragment,  tag ?: fragment::class.java.simpleName)
        // The transaction is added to the back stack only when addToBackStack is true; the flag
        // also sets reordering. The back-stack name is always the class's simple name, even when a custom
        // tag is given.
        if (addToBackStack) ft?.addToBackStack(fragment::class.java.simpleName)
        ft?.setReorderingAllowed(addToBackStack)
        // commit is asynchronous, and like any FragmentTransaction.commit it throws if the host
        // has already saved its state.
        ft?.commit()
    }

    /**
     * Does nothing for a null adapter. Each call adds two new decorations, so calling it again on
     * the same view stacks both of them. RecyclerView draws decorations in the order they were
     * added, so spacing comes first.
     */
    @JvmStatic
    fun setupRecyclerView(
        recyclerView: ZTouchInterceptRecyclerView,
        context: Context,
        adapter: UniversalAdapter?
    ) {
        adapter?.let {
            recyclerView.apply {
                setAdapter(adapter)
                layoutManager = SpanLayoutConfigGridLayoutManager(context, spanLayoutConfigProvider = UniversalAdapterSpanProvider(it))
                addItemDecoration(SpacingItemDecoration(GenericSpacingConfigProvider(adapter = it)))
                addItemDecoration(
                    BaseDecoration(
                        SnippetHighlightProvider(it, context),
                        recyclerView.resources.getDimensionPixelOffset(com.application.zomato.partner.dining.R.dimen.sushi_spacing_loose),
                        ResourceUtils.getColor2(com.application.zomato.partner.dining.R.color.sushi_indigo_050),
                        context
                    )
                )
            }
        }
    }
}
