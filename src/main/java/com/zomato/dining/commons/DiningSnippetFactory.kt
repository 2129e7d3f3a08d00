/*
 * Builds the ordered list of view renderers a dining screen uses: four fixed renderers, then those
 * from DiningResSnippetFactory, then a shimmer renderer, with any screen-specific ones appended by
 * the short overload.
 */
package com.zomato.dining.commons

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11VR
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.snippets.crystal.generic.RiderTipSnippetRenderer
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoSnippetType3VR
import com.zomato.ui.lib.utils.DiningResSnippetFactory
import com.zomato.ui.lib.utils.rv.viewrenderer.TimelineType2Renderer

object DiningSnippetFactory {

    /** The dining renderers, with a screen's own renderers added. */
    fun createDiningSnippets(provider: IDiningSnippetInteractionProvider, renderers: List<Any?>): ArrayList<Any?> =
        createDiningSnippets(provider).apply { addAll(renderers) }

    /**
     * Every parameter but provider has a default, so the short overload passes masked and saved
     * data as null and both flags as false.
     */
    fun createDiningSnippets(
        provider: IDiningSnippetInteractionProvider,
        maskedEntityData: ArrayList<*>? = null,
        savedEntityData: ArrayList<*>? = null,
        mainPage: Boolean? = false,
        isGroupOrderingEnabled: Boolean? = false,
        lifecycleOwner: LifecycleOwner? = null
    ): ArrayList<Any?> {
        return arrayListOf<Any?>(
            PromoSnippetType3VR(provider),
            RiderTipSnippetRenderer(provider),
            TimelineType2Renderer(provider),
            SeperatorItemVR(),
        ).apply {
            // A null savedEntityData becomes a fresh empty list before it is passed on, while
            // maskedEntityData is passed through even when null.
            addAll(
                DiningResSnippetFactory.createRenderers(
                    provider,
                    maskedEntityData,
                    savedEntityData ?: ArrayList<Any?>(),
                    mainPage,
                    isGroupOrderingEnabled,
                    lifecycleOwner
                )
            )
            // The shimmer renderer goes last here, so any renderers the short overload adds for a
            // screen follow it.
            add(ShimmerSnippetV2ResCardType11VR())
        }
    }
}
