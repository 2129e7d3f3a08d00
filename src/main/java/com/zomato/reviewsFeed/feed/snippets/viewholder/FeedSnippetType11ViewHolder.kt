/*
 * Shows a type 11 feed snippet whose first subtitle can switch into an inline edit box. Clicks,
 * button taps and finished edits go to FeedSnippetType11Listener. Handlers set in the init blocks
 * read the holder's data field when they fire, so the binder must assign data before any events.
 * bindSubtitle1 chooses between the edit box and plain text. bindSubtitle2AndButton depends on
 * data already being set. bindBottomImage styles either bottom image by its image type.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.ui.android.nitro.editText.ZTextInputEditText
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class FeedSnippetType11ViewHolder(itemView: View, val listener: FeedSnippetType11Listener?) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val container = itemView.findViewById<LinearLayout>(R.id.container)
    val title = itemView.findViewById<ZTextView>(R.id.title)
    val subtitle1 = itemView.findViewById<ZTextView>(R.id.subtitle1)
    val editText = itemView.findViewById<ZTextInputEditText>(R.id.editText)
    val subtitle2 = itemView.findViewById<ZTextView>(R.id.subtitle2)
    val image = itemView.findViewById<RoundedImageView>(R.id.image)
    val topLeftImage = itemView.findViewById<RoundedImageView>(R.id.top_left_image)
    val tag = itemView.findViewById<ZTag>(R.id.tag1)
    val button = itemView.findViewById<ZButton>(R.id.button)

    val bottomContainer = itemView.findViewById<ViewGroup>(R.id.bottom_container)
    val titleBottomContainer = itemView.findViewById<ZTextView>(R.id.title_bottom_container)
    val imageBottomContainer = itemView.findViewById<ZRoundedImageView>(R.id.image_bottom_container)
    val image2BottomContainer =
        itemView.findViewById<ZRoundedImageView>(R.id.image_2_bottom_container)

    /**
     * Read lazily by every handler below. While it is null, focus loss, container clicks and
     * bindSubtitle2AndButton do nothing.
     */
    var data: FeedSnippetType11Data? = null

    init {
        image.setCornerRadius(ResourceUtils.getDimension(R.dimen.corner_radius_circular_user_image))
        // setTextAppearance(int) only exists from API 23, so older devices use the overload that
        // also takes a Context.
        if (Build.VERSION.SDK_INT < 23) {
            editText.setTextAppearance(editText.context, R.style.BodySubtextText)
        } else {
            editText.setTextAppearance(R.style.BodySubtextText)
        }
    }

    interface FeedSnippetType11Listener {
        fun onCommentUpdated(commentId: String?, text: String?, source: String?)
        fun onFeedType11Clicked(actionItem: ActionItemData?, data: Any?)
        fun onFeedType11LongPress(actionItem: ActionItemData?, data: Any?)
        fun onFeedType11LayoutClicked(post: FeedPostItem?)
    }

    init {
        // Losing focus commits the edit. The commit reports the current data's comment id and
        // source with the edit box text at that moment, which may be null.
        editText.setOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus ->
            data?.let {
                if (!hasFocus) {
                    listener?.onCommentUpdated(
                        it.commentId,
                        editText.text?.toString(),
                        it.source
                    )
                }
            }
        })

        // Done clears focus, which fires the focus listener above and reports the comment. Other
        // IME actions return false and fall through to default handling.
        editText.setOnEditorActionListener { view, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
                true
            } else {
                false
            }
        }
        // The data is passed where a FeedPostItem is expected, so it must be one.
        container.setOnClickListener { data?.let { listener?.onFeedType11LayoutClicked(it) } }
    }

    /**
     * Takes its data as a parameter rather than reading the field, but the focus listener later
     * reports from the field, so both should refer to the same item.
     */
    fun bindSubtitle1(data: FeedSnippetType11Data) {
        // Edit mode shows the edit box and hides subtitle1. The other branch hides only the edit
        // box and leaves subtitle1's visibility to applyZTextData.
        if (data.isEditing) {
            editText.visibility = View.VISIBLE
            subtitle1.visibility = View.GONE

            // Missing subtitle text starts the edit box empty rather than with "null".
            val text = data.subtitle1Data?.text ?: ""
            editText.setText(text)
            // Taking focus here means the next focus loss sends onCommentUpdated, even if the text
            // was not changed.
            editText.requestFocus()
        } else {
            editText.visibility = View.GONE
            AtomicViewUtils.applyZTextData(
                subtitle1,
                ZTextData.create(22, data.subtitle1Data)
            )
        }
    }

    fun bindSubtitle2AndButton() {
        data?.let { data ->
            AtomicViewUtils.applyTextDataHidden(subtitle2, data.subtitle2Data)

            button.setData(data.buttonData)
            // The click action comes from the data captured at bind time, but the data argument is
            // the field read at click time.
            button.setOnClickListener { _ -> data.buttonData?.clickAction?.let { listener?.onFeedType11Clicked(it, this.data) } }
        }
    }

    fun bindBottomImage(image: ZRoundedImageView, data: ImageData?) {
        AtomicViewUtils.setImageOrHide(image, data, null)
        // Circle images get the circular user-image radius. Everything else, including null image
        // data, gets the small spacing radius.
        if (data?.type == ImageType.CIRCLE) {
            image.setCornerRadius(ResourceUtils.getDimension(R.dimen.corner_radius_circular_user_image))
        } else {
            image.setCornerRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_femto))
        }
    }
}
