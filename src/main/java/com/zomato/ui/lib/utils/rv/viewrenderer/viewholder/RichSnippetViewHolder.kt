/*
 * Holds the view references for a rich snippet row, each looked up once when the holder is built.
 * The class has no binding or click logic; callers read and set these fields directly. Every
 * looked-up id must exist in the inflated layout, since each field is non-null and Kotlin throws
 * NullPointerException at construction if findViewById returns null.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.lib.snippets.ZImageTagView

class RichSnippetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val image: ZRoundedImageView = itemView.findViewById(R.id.image)
    val imageContainer: FrameLayout = itemView.findViewById(R.id.imageContainer)
    val bigImage: ZRoundedImageView = itemView.findViewById(R.id.image_big)
    val leftImage: ZRoundedImageView = itemView.findViewById(R.id.leftImage)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle2: ZTextView = itemView.findViewById(R.id.subtitle2)
    val subtitle3: ZTextView = itemView.findViewById(R.id.subtitle3)
    val action1Button: ZButton = itemView.findViewById(R.id.action_button_1)
    val action2Button: ZButton = itemView.findViewById(R.id.action_button_2)
    val voteToggleButton: ZButton = itemView.findViewById(R.id.voteToggleButton)
    val menuRating: ZMenuRating = itemView.findViewById(R.id.rating)
    val separator: ZSeparator = itemView.findViewById(R.id.separator)
    val tagView: ZImageTagView = itemView.findViewById(R.id.tag_view)
    /**
     * Pixel sizes read from size_54 and size_20 once per holder, so binders need not query
     * resources again for each row.
     */
    val imageSizePx: Int = itemView.context.resources.getDimensionPixelOffset(R.dimen.size_54)
    val paddingPx: Int = itemView.context.resources.getDimensionPixelOffset(R.dimen.size_20)
    val bottomButton: ZButton = itemView.findViewById(R.id.bottom_button)
    val progressBar: ZProgressBar = itemView.findViewById(R.id.pb_circle)
    /**
     * The only mutable field, null until a caller assigns a timer; this class never starts or
     * cancels it.
     */
    var countDownTimer: CountDownTimer? = null
    val titleTag: ZTag = itemView.findViewById(R.id.title_tag)
}
