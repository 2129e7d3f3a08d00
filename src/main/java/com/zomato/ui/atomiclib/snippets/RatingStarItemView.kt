/*
 * Shows a rating item made of a title, a subtitle and an optional star icon inside a LinearLayout.
 * The constructor inflates the layout into this view and looks up its children once.
 * setRatingSnippetData then binds a TextRatingItemData to those children, and hides the whole item
 * when the data is null.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class RatingStarItemView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val rootView: View
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val starImageView: ZRoundedImageView

    init {
        // Inflating with a parent attaches the layout to this view and returns that parent, so
        // rootView is this view itself and hiding it hides the whole item.
        rootView = LayoutInflater.from(context).inflate(R.layout.text_rating_view, this)
        titleView = rootView.findViewById(R.id.ratingStarItemTitle)
        subtitleView = rootView.findViewById(R.id.ratingStarItemSubtitle)
        starImageView = rootView.findViewById(R.id.ratingStar)
        val star = resources.getDrawable(R.drawable.feedback_rating_star)
        starImageView.setImageDrawable(star)
    }

    fun setRatingSnippetData(data: TextRatingItemData?) {

        if (data != null) {
            rootView.visibility = VISIBLE

            // The title and subtitle use fixed text sizes of 33 and 13 here; neither size is read
            // from the data.
            val titleTextData = ZTextData.create(
                textSize = 33,
                textData = data.title
            )

            AtomicViewUtils.setZTextData(titleView, titleTextData)

            val subtitleTextData = ZTextData.create(
                textSize = 13,
                textData = data.subtitle
            )

            AtomicViewUtils.setZTextData(subtitleView, subtitleTextData)

            // showStarDrawable is compared with true, so a null flag hides the star just as false
            // does.
            if (data.showStarDrawable == true) {
                starImageView.visibility = VISIBLE
            } else {
                starImageView.visibility = GONE
            }
        } else {
            rootView.visibility = GONE
        }
    }
}
