/*
 * Shows a section header built from SectionHeaderType5Data, with a title, a rounded image, a
 * subtitle and a separator. The layout is inflated once at construction, and its four child views
 * are looked up there. setData then stores the data and pushes each part into its view, styling
 * both title and subtitle as text type 44 in grey 900. A null argument leaves the view as it was.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.SectionHeaderType5Data

class SectionHeaderType5View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<SectionHeaderType5Data> {

    val titleView: StaticTextView
    val separatorView: ZSeparator
    val subtitleView: StaticTextView
    private var data: SectionHeaderType5Data? = null

    val imageView: ZRoundedImageView
    private val imageRadius = 10.44f

    init {
        // Attaching the layout to this view here is what lets the findViewById calls below find
        // the children.
        LayoutInflater.from(context).inflate(R.layout.section_header_type_5, this, true);
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        imageView = findViewById(R.id.image)
        separatorView = findViewById(R.id.separator)
    }

    override fun setData(_data: SectionHeaderType5Data?) {
        // On null the method returns before any view is touched, so earlier content stays shown.
        data = _data ?: return
        StaticTextViewUtils.setTextData(
            titleView,
            ZTextData.build(textType = 44, textData = _data.titleData, textColor = R.color.sushi_grey_900)
        )
        AtomicViewUtils.bindImageOrHide(imageView, data?.image, null)
        // The image is bound first, then sized using imageRadius and the size_20 dimension.
        AtomicViewUtils.sizeZRoundedImage(imageView, ZImageData.build(data?.image), imageRadius, R.dimen.size_20)
        StaticTextViewUtils.setTextData(
            subtitleView,
            ZTextData.build(textType = 44, textData = data?.subtitleData, textColor = R.color.sushi_grey_900)
        )
        AtomicViewUtils.setSeparatorConfig(separatorView, data?.separator)
    }
}
