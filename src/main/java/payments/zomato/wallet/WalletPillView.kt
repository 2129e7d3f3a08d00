/*
 * Tappable pill view that renders wallet pill data. It inflates its layout once, and each setData
 * call resizes the inner container, fills the title and subtitle, and paints a rounded, stroked
 * background. It then applies elevation, margins and padding where the data provides them. Taps
 * anywhere on the view pass the last bound data, which may be null, to the listener.
 */
package payments.zomato.wallet

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class WalletPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: WalletPillListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZWalletPillData> {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * This is assigned before the null check in setData, so binding null makes later clicks report
     * null while the old visuals stay on screen.
     */
    var pillData: ZWalletPillData? = null

    interface WalletPillListener {
        fun onPillClick(pill: ZWalletPillData?)
    }

    private val resources: Resources = context.resources
    private val defaultPillHeight = ResourceUtils.getDimensionPixelSize(R.dimen.size_44)
    private val pillContainer: LinearLayout
    private val titleView: ZTextView
    private val subtitleView: ZTextView

    init {
        // Inflate the pill layout - use the wallet pill specific layout
        inflate(context, R.layout.zwallet_pill_view, this)

        pillContainer = findViewById(R.id.pill_view_container)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)

        // The listener is read at click time, so it can be assigned after construction.
        setOnClickListener { listener?.onPillClick(pillData) }
    }

    override fun setData(data: ZWalletPillData?) {
        pillData = data
        data ?: return

        // Only the height comes from the data and the width always wraps content; a missing height
        // falls back to the size_44 dimension.
        val newHeight = data.pillHeight ?: defaultPillHeight
        val newLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            newHeight
        )
        pillContainer.layoutParams = newLayoutParams

        val titleZTextData = ZTextData.create(23, data.titleData)
        val subtitleZTextData = ZTextData.create(11, data.subtitleData)

        AtomicViewUtils.setZTextData(titleView, titleZTextData)
        AtomicViewUtils.setZTextData(subtitleView, subtitleZTextData)

        // Colours that fail to resolve fall back to a white background and a grey_050 border; a
        // missing radius falls back to the base corner radius.
        val bgColorInt = AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)
            ?: resources.getColor(R.color.sushi_white)

        val cornerRadius = data.cornerRadius ?: resources.getDimension(R.dimen.corner_radius_base)

        val borderColorInt = AtomicViewUtils.resolveColorWithAlpha(context, data.borderColor)
            ?: resources.getColor(R.color.sushi_grey_050)

        AtomicViewUtils.setRoundedBackgroundWithStroke(
            pillContainer,
            bgColorInt,
            cornerRadius,
            borderColorInt,
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )

        // Elevation, margins and padding change only when the data provides them, so values from
        // an earlier bind remain when later data omits them.
        data.elevation?.let { elevation ->
            pillContainer.elevation = elevation.toFloat()
        }

        data.layoutConfigData?.let { layoutConfig ->
            AtomicViewUtils.applyLayoutMargins(pillContainer, layoutConfig)
            AtomicViewUtils.applyPaddingData(pillContainer, layoutConfig)
        }

    }

}
