/*
 * Builds recycler rows for camera preview items: each new holder gets a fresh CameraPreviewView
 * wired to the single listener given at construction, so every row reports its taps to the same
 * place.
 */
package com.zomato.android.zmediakit.photos.photos.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class CameraPreviewRenderer(
    val interaction: CameraPreviewView.CameraPreviewListener
) : SnippetViewRenderer<CameraPreviewItemData>(CameraPreviewItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<CameraPreviewItemData> {
        val context = parent.context
        val view = CameraPreviewView(ctx = context, interaction = interaction)
        // The view goes in both argument positions because it is the row's view and also
        // implements DataBindable for the bound item.
        return DelegatingViewHolder(view, view)
    }

}
