/*
 * Looks up every view of the popup layout once, when the holder is built, by id from itemView, and
 * keeps the tag and dismiss listener passed in so click handlers can reach them. AlertPopupHelper
 * builds one holder per dialog and binds its model into these fields.
 */
package com.zomato.android.zcommons.popups

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Holds the views of the pop-up dialog layout.
 */
class PopupViewHolder(
    val commonsKitTag: String,
    val itemView: View,
    val dismissListener: DismissListener?
) {

    /**
     * All lookups run during construction, before any binding, and each field is declared
     * non-null, so every id is expected in the inflated layout.
     */
    val header: ZTextView = itemView.findViewById(R.id.header)
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val subtitle2: ZTextView = itemView.findViewById(R.id.subtitle2)
    val actionButton: ZButton = itemView.findViewById(R.id.actionButton)
    val image: ZRoundedImageView = itemView.findViewById(R.id.image)
    val topImage: ZRoundedImageView = itemView.findViewById(R.id.topImage)
    val successImage: ZLottieAnimationView = itemView.findViewById(R.id.success_image)
    val tag: ZTag = itemView.findViewById(R.id.tag)
    val dataContainer: ConstraintLayout = itemView.findViewById(R.id.dataContainer)
    val crossButton: ZIconFontTextView = itemView.findViewById(R.id.crossButton)
    val bgImage: ZRoundedImageView = itemView.findViewById(R.id.bgImage)
    val llContainer: LinearLayout = itemView.findViewById(R.id.ll_container)

    /** Called when the pop-up should be dismissed. */
    interface DismissListener {
        fun onDismiss()
    }
}
