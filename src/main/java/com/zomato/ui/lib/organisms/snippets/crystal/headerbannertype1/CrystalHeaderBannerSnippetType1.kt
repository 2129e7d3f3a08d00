/*
 * Shows a header banner as a ConstraintLayout. It inflates its layout once and caches the image,
 * title, subtitle, button and icon views, then redraws them from each item passed to setData.
 * Click listeners are set once in init and read the data property only when a click happens, so
 * they act on the most recently bound item. Button, icon and whole-banner clicks each go to their
 * own callback on the optional interaction; when interaction is null those callbacks are skipped.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class CrystalHeaderBannerSnippetType1(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalHeaderBannerInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<CrystalHeaderBannerDataType1> {

    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val buttonView: ZButton
    private val iconView: ZIconFontTextView
    /**
     * Changed only through setData. It is null before the first bind or after a null bind, and
     * then the click lambdas pass null.
     */
    var data: CrystalHeaderBannerDataType1? = null
        private set

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    init {
        // Inflating with this view as the root attaches the layout's children to it, so the
        // findViewById lookups below search this view.
        View.inflate(context, R.layout.layout_crystal_header_banner_snippet_type_1, this)
        val root: CrystalHeaderBannerSnippetType1 = this
        this.imageView = root.findViewById<ZRoundedImageView>(R.id.image)
        this.titleView = root.findViewById<ZTextView>(R.id.title)
        this.subtitleView = root.findViewById<ZTextView>(R.id.subtitle)
        this.buttonView = root.findViewById<ZButton>(R.id.button)
        this.iconView = root.findViewById<ZIconFontTextView>(R.id.icon)
        // Tracking data falls back to the snippet data when the clicked part has none
        AtomicViewUtils.setTrackingClickListener(
            this.buttonView,
            { data?.buttonData ?: data },
            { interaction?.onCrystalHeaderBannerButtonClicked(data?.buttonData) }
        )
        // A click anywhere on the banner passes the whole item, both for tracking and to the
        // callback.
        AtomicViewUtils.setTrackingClickListener(
            this,
            { data },
            { interaction?.onCrystalHeaderBannerClicked(data) }
        )
        AtomicViewUtils.setTrackingClickListener(
            this.iconView,
            { data?.iconData ?: data },
            { interaction?.onCrystalHeaderBannerIconClicked(data?.iconData) }
        )
    }

    /**
     * A null item is stored, but the method returns before touching any view, so the views keep
     * showing the previous item.
     */
    override fun setData(data: CrystalHeaderBannerDataType1?) {
        this.data = data
        if (data == null) {
            return
        }
        val imageData = data.imageData
        // The same dimension is passed for both sizes, which gives a square slot. The image is
        // sized before bindImageOrHide binds the same image data.
        AtomicViewUtils.resizeImageView(this.imageView, imageData, R.dimen.size_32, R.dimen.size_32)
        AtomicViewUtils.bindImageOrHide(this.imageView, data.imageData, null)
        AtomicViewUtils.setZTextData(
            this.titleView,
            ZTextData.Companion.create(
                21,
                data.titleData,
                textColorRes = R.color.sushi_grey_900
            )
        )
        // The subtitle is built with the same arguments as the title, so the two differ only in
        // their text data.
        AtomicViewUtils.setZTextData(
            this.subtitleView,
            ZTextData.Companion.create(
                21,
                data.subtitleData,
                textColorRes = R.color.sushi_grey_900
            )
        )
        // The button and icon are bound from fields that may be null, just like the other views.
        ZButton.bindButtonData(this.buttonView, data.buttonData)
        AtomicViewUtils.setIconData(this.iconView, data.iconData)
    }
}
