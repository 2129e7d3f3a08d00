/*
 * Supplies per-item border settings to BorderDecoration by reading the adapter item at each
 * position as a SpacingProvider and taking values from its border. Width and radius go through
 * AtomicViewUtils.dpToPx, and colors are resolved against a weakly held Context. Any absent
 * adapter, item, border or field yields null, or defaultColor for the color. Insets and dash
 * effect are null, and prepare does nothing.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.PathEffect
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import java.lang.ref.WeakReference

/**
 * Open so that subclasses can override getInsets, the only member not marked final.
 */
open class AdapterBorderLookup(
    private val adapter: UniversalAdapter?,
    private val contextRef: WeakReference<Context>,
    private val defaultColor: Int
) : BorderDecoration.BorderLookup {

    final override fun getBorderWidth(position: Int): Float? {
        val spacingProvider = ListUtils2.getOrNull(position, adapter?.items) as? SpacingProvider
        return spacingProvider?.border?.width?.let { AtomicViewUtils.dpToPx(it).toFloat() }
    }

    override fun getInsets(): BorderDecoration.Insets? = null

    final override fun getBorderRadius(position: Int): Float? {
        val spacingProvider = ListUtils2.getOrNull(position, adapter?.items) as? SpacingProvider
        return spacingProvider?.border?.radius?.let { AtomicViewUtils.dpToPx(it).toFloat() }
    }

    final override fun getBorderConfig(position: Int): Border.Config? {
        val spacingProvider = ListUtils2.getOrNull(position, adapter?.items) as? SpacingProvider
        return spacingProvider?.border?.config
    }

    final override fun prepare() {
        // No-op
    }
    
    /**
     * Uses only the first entry of border.colors. A cleared Context reference, or a color that
     * does not resolve, falls back to defaultColor.
     */
    final override fun getBorderColor(position: Int): Int {
        val context = contextRef.get() ?: return defaultColor
        val spacingProvider = ListUtils2.getOrNull(position, adapter?.items) as? SpacingProvider
        
        // Safely get first color from list
        val colorData = spacingProvider?.border?.colors?.let { colors -> 
            ListUtils2.getOrNull(0, colors) as? ColorData
        }
        
        return AtomicViewUtils.resolveColorWithAlpha(context, colorData) ?: defaultColor
    }

    final override fun getGradientColors(position: Int): List<Int>? {
        val spacingProvider = ListUtils2.getOrNull(position, adapter?.items) as? SpacingProvider
        val colors = spacingProvider?.border?.colors
        
        // Returns null for zero or one color, so BorderDecoration draws a single color from
        // getBorderColor instead.
        if (colors == null || colors.size <= 1) return null
        
        // Colors that do not resolve are dropped, and a cleared Context drops all of them, so
        // fewer than two may come back; BorderDecoration then also falls back to getBorderColor.
        return colors.mapNotNull { 
            contextRef.get()?.let { context -> AtomicViewUtils.resolveColorWithAlpha(context, it) }
        }.toList()
    }

    final override fun getDashEffect(position: Int): PathEffect? {
        return null
    }
}
