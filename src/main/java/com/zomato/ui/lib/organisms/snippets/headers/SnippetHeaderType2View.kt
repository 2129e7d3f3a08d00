/*
 * Renders a header row from SnippetHeaderType2Data, with a title, a subtitle, a right button and
 * an optional bordered image. Child views are looked up in init, where the button and the row also
 * get listeners that forward the current data to the interaction. setData stores the data first,
 * so later taps report whatever was bound last. It then styles the texts, fills the button and
 * decides whether the image container is shown. Until the first non-null setData, taps do nothing.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data

class SnippetHeaderType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: SnippetHeaderType2Interaction?
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<SnippetHeaderType2Data> {
    /**
     * Only setData writes this, and the click listeners read it at tap time.
     */
    var data: SnippetHeaderType2Data? = null
        private set

    val titleView: ZTextView
    val buttonView: ZButton
    val imageContainer: FrameLayout
    val imageView: ZRoundedImageView
    val subtitleView: ZTextView

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.snippet_header_type_2, this)

        buttonView = findViewById(R.id.button)
        imageView = findViewById(R.id.image)
        imageContainer = findViewById(R.id.imageContainer)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)
        // The button and the row have separate listeners, so a tap on the button is handled by the
        // button alone.
        // The merged locations ViewClickDispatcher's case 29 and ActionClickListener's case 22, run here.
        buttonView.setOnClickListener { data?.let { interaction?.onHeaderType2RightButtonClicked(it) } }
        setOnClickListener { data?.let { interaction?.onHeaderType2Clicked(it) } }
    }

    override fun setData(_data: SnippetHeaderType2Data?) {
        // Null input is ignored, which keeps the previous data and content.
        data = _data ?: return

        // The border values come only from resources, so each bind draws the same border.
        AtomicViewUtils.setRoundedBorder(
            imageContainer,
            ContextCompat.getColor(context, R.color.sushi_white),
            context.resources.getDimension(R.dimen.sushi_spacing_macro),
            ContextCompat.getColor(context, R.color.sushi_grey_200),
            context.resources.getDimension(R.dimen.dimen_point_five).toInt()
        )

        AtomicViewUtils.applyTextDataHidden(
            titleView,
            ZTextData.build(
                textType = 22,
                textData = _data.title,
                textColor = R.color.sushi_grey_600
            )
        )

        AtomicViewUtils.applyTextDataHidden(
            subtitleView,
            ZTextData.build(
                textData = _data.subtitle,
                textType = 36,
                textColor = R.color.sushi_grey_900
            )
        )

        ZButton.setButtonData(buttonView, _data.rightButton)

        // Only an image whose url is present but empty hides the container
        if (_data.image != null && _data.image?.url?.isEmpty() != true) {
            // For example, an image with a url, or with a null url, lands here; an image with url
            // "" or no image at all goes to the else branch.
            imageContainer.visibility = VISIBLE
            AtomicViewUtils.bindImageOrHide(imageView, _data.image, null)
        } else {
            imageContainer.visibility = GONE
            // The other branch never resets padding, so this zero padding stays for later binds of
            // this view.
            titleView.setPaddingRelative(0, 0, 0, 0)
            subtitleView.setPaddingRelative(0, 0, 0, 0)
        }
    }
}
