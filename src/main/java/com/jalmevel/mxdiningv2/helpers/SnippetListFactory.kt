/*
 * Builds a fresh list of view renderers on each call. The module's own renderers come first in a
 * fixed order, followed by whatever ViewRendererUtils.getSnippetRenderers returns. Renderers that
 * take an interaction provider all receive the same baseSnippetProvider instance.
 */
package com.jalmevel.mxdiningv2.helpers

import com.jalmevel.mxdiningv2.uiKit.customviews.footer.FooterVR
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.DMXSnippetType1VR
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.DMXSnippetType3VR
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.DMXStepperType1VR
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.DmxChatSnippetVR
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.DmxDateTimePickerVR
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.DmxDropdownSnippetType1VR
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.DmxRadioSnippetRenderer
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.DmxSnippetType2VR
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.MxInputSnippetRenderer
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.tabSnippet.type1.TabSnippetType1Renderer
import com.zomato.library.mediakit.photos.photos.snippets.viewrenderers.GalleryItemSnippetVR
import com.zomato.ui.lib.utils.ViewRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR

object SnippetListFactory {
    /**
     * galleryRV and the two flags are not read here. They are passed through unchanged, and the
     * nullable Booleans default to false.
     */
    fun buildSnippets(
        baseSnippetProvider: BaseSnippetInteractionProvider,
        galleryRV: List<Any>? = null,
        isGalleryABEnabled: Boolean? = false,
        isEditMode: Boolean? = false
    ): ArrayList<Any> {
        val list = arrayListOf<Any>()

        // Renderers placed in this list are not added to the result directly; they reach it only
        // through what getSnippetRenderers returns.
        val multipleInjectedRVs: ArrayList<Any> = arrayListOf()
        list.run{
            add(MxInputSnippetRenderer(baseSnippetProvider))
            add(DMXStepperType1VR(baseSnippetProvider))
            add(DMXSnippetType1VR(baseSnippetProvider))
            add(FooterVR())
            add(DmxChatSnippetVR(baseSnippetProvider))
            add(TabSnippetType1Renderer(baseSnippetProvider))
            add(EmptySnippetVR())
            add(DmxDropdownSnippetType1VR(baseSnippetProvider))
            add(DmxDateTimePickerVR(baseSnippetProvider))
            add(DmxRadioSnippetRenderer(baseSnippetProvider))
            add(DmxSnippetType2VR(baseSnippetProvider))

            add(DMXSnippetType3VR(baseSnippetProvider))

            //GalleryItemsVR
            multipleInjectedRVs.add(GalleryItemSnippetVR(baseSnippetProvider))

            // The shared renderers are appended after the twelve added above, so this module's
            // renderers keep the earlier positions. The last argument is passed as null.
            addAll(
                ViewRendererUtils.getSnippetRenderers(
                    baseSnippetProvider,
                    galleryRV,
                    multipleInjectedRVs,
                    isGalleryABEnabled,
                    isEditMode,
                    null
                )
            )


        }
        return list
    }
}
