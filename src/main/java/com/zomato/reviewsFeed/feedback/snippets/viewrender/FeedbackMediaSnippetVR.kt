/*
 * Renders the media snippet of the feedback flow: a shared base frame is inflated, the media
 * layout is nested in its child container, and both go to a FeedbackMediaViewHolder with the
 * optional callback. A full bind copies the heading, the add-photos button and the selected photo
 * list into the holder. A payload bind with SelectedMediaPayload refreshes only the photo list and
 * the gallery row. Both paths end with updateGalleryVisibility, so the gallery state follows the
 * current list.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRowData
import com.zomato.reviewsFeed.feedback.data.SelectedMediaPayload
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackMediaViewHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedbackMediaSnippetVR(
    @JvmField val callback: FeedbackMediaViewHolder.FeedbackMediaInteraction?
) : BaseViewRenderer2<FeedbackMediaSnippetData, RecyclerView.ViewHolder>(
    FeedbackMediaSnippetData::class.java
) {
    /**
     * Each createViewHolder call overwrites this field, so it points at the container of the most
     * recently created holder, not at the holder being bound.
     */
    lateinit var childContainer: FrameLayout

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feedback_journey_base_view, parent, false)
        childContainer = view.findViewById(R.id.child_container)
        // The inner view is inflated against childContainer so it gets FrameLayout params, but it
        // is not attached until addView below.
        val innerView =
            LayoutInflater.from(parent.context).inflate(R.layout.feedback_media_layout, childContainer, false)
        childContainer.addView(innerView)
        return FeedbackMediaViewHolder(view, callback)
    }

    override fun bindItem(data: FeedbackMediaSnippetData, holder: RecyclerView.ViewHolder?) {
        val concreteHolder = holder as FeedbackMediaViewHolder?
        super.bindItem(data, holder)

        concreteHolder?.apply {
            bind(data)
            // The data is kept on the holder so a later payload bind can update selectedPhotoList
            // on this same object.
            mediaData = data
            heading?.let { AtomicViewUtils.applyTextDataHidden(it, data.heading) }
            // The prefix icon size is set to 50 on the data object itself, before the button data
            // is applied.
            data.addPhotosBtnData?.let { buttonData ->
                buttonData.prefixIcon?.size = 50
            }
            addPhotoButton.setButtonDataWithSpacing(data.addPhotosBtnData, R.dimen.sushi_spacing_macro)
            // The gallery row gets a new ArrayList copy rather than the data's own list.
            val payload = ZGalleryPhotoRowData(ArrayList(data.selectedPhotoList))
            galleryRow.setData(payload)
            updateGalleryVisibility()

        }
    }

    override fun bindWithPayloads(
        data: FeedbackMediaSnippetData,
        holder: RecyclerView.ViewHolder?,
        payloads: List<Any>
    ) {
        val concreteHolder = holder as FeedbackMediaViewHolder?
        super.bindWithPayloads(data, holder, payloads)
        // Payloads of any other type are ignored here.
        payloads.forEach { payload ->
            if (payload is SelectedMediaPayload) {
                concreteHolder!!.apply {
                    // The payload list is copied once for mediaData and again for the gallery row,
                    // so the row and the data never share a list instance.
                    val list = ArrayList<Photo>(payload.selectedList)
                    mediaData?.selectedPhotoList = list
                    galleryRow.setData(ZGalleryPhotoRowData(ArrayList(list)))
                    updateGalleryVisibility()
                }
            }
        }
    }
}
