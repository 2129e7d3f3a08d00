/*
 * Renders one payment option row by inflating a fixed layout into this ConstraintLayout and
 * filling its title, subtitle, tags, image, button, separators, an optional checkbox strip and an
 * optional bottom note from a PaymentSnippetType1Data. setData stores the data in the public data
 * field and rebinds every part, showing or hiding the optional sections. The click listeners
 * registered once in init read data and interaction when a click happens, so they always report
 * the most recently bound data. The interaction can be supplied through the constructor or
 * setClickListeners, and clicks made before any setData report null data.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.utils.LayoutUtils
import kotlin.math.sqrt

class PaymentSnippetType1View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: PaymentSnippetType1Interaction? = null,
) : ConstraintLayout(ctx, attrs, defStyle),
    DataBindable<PaymentSnippetType1Data> {

    val resourcesRef: Resources = context.resources
    /**
     * Null until setData is first called; the click lambdas and later reads in setData go through
     * this field rather than a captured parameter.
     */
    @JvmField var data: PaymentSnippetType1Data? = null
    private val leftImage: ZRoundedImageView
    private val rightButton: ZButton
    private val separator: ZSeparator
    private val subtitle: ZTextView
    public val rightIcon: ZIconFontTextView
    private val titleTag: ZTag
    private val subtitleTag: ZTag
    private val bottomContainer: View
    private val triangleViewAbove: View
    private val triangleViewBelow: View
    private val bottomContainerTitle: ZTextView
    private val title: ZTextView
    private val topSeparator: ZSeparator
    private val checkBox: LinearLayout
    private val stickyTitle: ZTextView
    private val stickyImage: ZRoundedImageView
    val stickyCheckbox: ZCheckBox

    init {
        // The layout is inflated with this view as its parent, so the lookups below find the
        // children, after which the row asks for full width and wrap-content height.
        View.inflate(ctx, R.layout.payments_snippet_type_1, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Held only as a local because nothing but its click listener is used; setData never
        // touches it.
        val radioButton = findViewById<ZRadioButton>(R.id.radio_button)
        leftImage = findViewById(R.id.left_image)
        rightButton = findViewById(R.id.right_button)
        separator = findViewById(R.id.separator)
        subtitle = findViewById(R.id.subtitle)
        rightIcon = findViewById(R.id.right_icon)
        titleTag = findViewById(R.id.title_tag)
        subtitleTag = findViewById(R.id.subtitle_tag)
        bottomContainer = findViewById(R.id.bottom_container)
        triangleViewAbove = findViewById(R.id.triangle_view_above)
        triangleViewBelow = findViewById(R.id.triangle_view_below)
        bottomContainerTitle = findViewById(R.id.bottom_container_title)
        title = findViewById(R.id.title)
        topSeparator = findViewById(R.id.top_separator)
        checkBox = findViewById(R.id.check_box)
        stickyTitle = findViewById(R.id.sticky_title)
        stickyImage = findViewById(R.id.sticky_image)
        stickyCheckbox = findViewById(R.id.sticky_checkbox)

        // Each listener reads data and interaction at click time, so rebinding a reused row needs
        // no new listeners.
        setOnClickListener {
            interaction?.onPaymentSnippetType1ContainerClicked(data)
        }
        // The tracked item is handed over as a lambda rather than a value, so it can read whatever
        // data is bound by the time the listener uses it.
        AtomicViewUtils.setTrackingClickListener(rightButton, { data?.rightButtonData }) {
            interaction?.onPaymentSnippetType1ButtonClicked(data?.rightButtonData)
        }
        radioButton.setOnClickListener {
            interaction?.onPaymentSnippetType1RadioButtonClicked(data)
        }

        AtomicViewUtils.setTrackingClickListener(rightIcon, { data?.rightIconData }) {
            interaction?.onPaymentSnippetType1RightIconClicked(data?.rightIconData?.clickAction)
        }

        // This one-time offset is the base that setData adds to when placing triangleViewAbove.
        triangleViewBelow.translationY = resources.getDimension(R.dimen.sushi_spacing_micro)
    }

    /**
     * The colour is resolved from data and falls back to sushi_green_500 when data is null or
     * cannot be resolved.
     */
    private fun setCheckBoxButtonTint(data: ColorData?) {
        val color = data?.let {
            (AtomicViewUtils.resolveColorWithAlpha(context, it)) ?: (ResourceUtils.getColor2(
                R.color.sushi_green_500)
                )
        } ?: ResourceUtils.getColor2(R.color.sushi_green_500)

        // A single empty state set matches every state, so the checkbox gets the same tint whether
        // it is checked or not.
        val colorStateList = ColorStateList(
            arrayOf(IntArray(0)),
            intArrayOf(color)
        )

        stickyCheckbox.buttonTintList = colorStateList

    }

    /**
     * Binds the strip that wraps stickyCheckbox; called from setData only when the strip data is
     * non-null.
     */
    private fun setUpStickyCheckboxData(finalData: ImageTextCheckBox3Data?) {
            finalData?.let {
                // isTracked is set on the data object itself, so one object records an impression
                // at most once, even across rebinds. The flag is also set when no tracking
                // provider exists, so that impression is not attempted again.
                if (!it.isTracked) {
                    AtomicLibInit.trackingProvider?.initialize()?.let {
                        ProviderHelper.AnalyticsEventHelper.trackImpression(it, finalData)
                    }
                    it.isTracked = true

                }

                val bgColor = AtomicViewUtils.resolveColorWithAlpha(
                    context,
                    it.bgColor
                ) ?: ResourceUtils.getColor2(R.color.sushi_white)
                checkBox.setBackgroundColor(bgColor)

                AtomicViewUtils.bindTextData(
                    stickyTitle,
                    ZTextData.Companion.build(
                        34,
                        it.titleData,
                        colorResId = R.color.sushi_grey_900,
                    )
                )

                AtomicViewUtils.bindImageOrHide(stickyImage, it.leftImage, 1f)
                // The old listener is removed before the checked state is restored below, so that
                // restoring it does not fire onPaymentSnippetType1CheckBoxClicked; the listener is
                // attached again only at the end.
                stickyCheckbox.setOnCheckedChangeListener(null)
                if (it.checkBoxData == null) {
                    stickyCheckbox.visibility = View.GONE
                } else {
                    it.checkBoxData?.let { boxData ->
                        stickyCheckbox.setCheckBoxData(
                            ZCheckboxData.Companion.build(boxData)
                        )
                    }
                    stickyCheckbox.visibility = View.VISIBLE
                }
                // The tint is applied even when the checkbox is hidden; a null checkBoxData gives
                // the green fallback.
                setCheckBoxButtonTint(it.checkBoxData?.color)

                stickyCheckbox.isChecked = it.checkBoxData?.isChecked == true

                // A tap anywhere on the strip flips the checkbox, and that change then reaches the
                // interaction through the listener set just below.
                checkBox.setOnClickListener {
                    stickyCheckbox.isChecked = !stickyCheckbox.isChecked
                }

                stickyCheckbox.setOnCheckedChangeListener { _, isChecked ->
                    interaction?.onPaymentSnippetType1CheckBoxClicked(isChecked, finalData)
                }
            }
    }


    fun setClickListeners(listener: PaymentSnippetType1Interaction) {
        interaction = listener
    }

    /**
     * With null data the field is cleared and nothing is rebound, so the views keep showing the
     * previous binding.
     */
    override fun setData(data: PaymentSnippetType1Data?) {
        this.data = data
        data ?: return

        AtomicViewUtils.bindTextData(
            title,
            ZTextData.Companion.build(
                34,
                data.titleData,
                colorResId = R.color.sushi_black,
            )
        )

        AtomicViewUtils.bindTextData(
            subtitle,
            ZTextData.Companion.build(
                12,
                data.subtitleData,
                colorResId = R.color.sushi_grey_500,
            )
        )

        val rightIconZIconData = ZIconData.Companion.build(
            data.rightIconData,
            iconColor = R.color.sushi_grey_800,
        )
        AtomicViewUtils.setZIconData(rightIcon, rightIconZIconData)
        titleTag.setData(data.tagData)
        subtitleTag.setData(data.subtitleTagData)

        LayoutUtils.loadImage(leftImage, data.imageData)
        rightButton.setData(data.rightButtonData)
        val sep = data.separatorData
        AtomicViewUtils.setSeparatorConfig(separator, sep, R.color.sushi_grey_100, 2)

        // The strip is shown only when its data exists; otherwise it is hidden and the sticky
        // checkbox keeps its old listeners.
        data.imageTextCheckBox3Data?.let {
            setUpStickyCheckboxData(data.imageTextCheckBox3Data)
            checkBox.visibility = View.VISIBLE
        } ?: run {
            checkBox.visibility = View.GONE
        }

        if (data.topSeparatorData != null) {
            AtomicViewUtils.setSeparatorConfig(topSeparator, data.topSeparatorData, 0, 6)
            topSeparator.visibility = View.VISIBLE
        } else {
            topSeparator.visibility = View.GONE
        }

        // All three views of the bottom note are shown or hidden together with this data.
        val bottomContainerData = this.data?.bottomContainer
        if (bottomContainerData != null) {
            bottomContainer.visibility = View.VISIBLE
            triangleViewBelow.visibility = View.VISIBLE
            triangleViewAbove.visibility = View.VISIBLE

            AtomicViewUtils.bindTextData(
                bottomContainerTitle,
                ZTextData.Companion.build(
                    23,
                    this.data?.bottomContainer?.titleData,
                    colorResId = R.color.sushi_grey_600,
                )
            )

            // The upper triangle sits further down than the lower one by the border width in
            // pixels times the square root of two, falling back to sushi_spacing_nano when there
            // is no border width. For example, a border width that converts to 2 px adds about
            // 2.83 px to the micro offset set in init.
            triangleViewAbove.translationY =
                triangleViewBelow.translationY + (bottomContainerData.border?.width?.let { AtomicViewUtils.dpToPx(it) }?.toFloat()
                    ?: resources.getDimension(R.dimen.sushi_spacing_nano))*sqrt(2.0).toFloat()

            // The lower triangle takes the first border colour, falling back to the fill colour
            // and then white, while the upper one below takes only the fill colour or white.
            triangleViewBelow.setBackgroundColor(
                AtomicViewUtils.resolveColorWithAlpha(context, bottomContainerData.border?.colors?.firstOrNull())
                    ?: AtomicViewUtils.resolveColorWithAlpha(context, bottomContainerData.bgColor)
                    ?: AtomicLibInit.getColor(R.color.sushi_white)
            )
            triangleViewAbove.setBackgroundColor(
                AtomicViewUtils.resolveColorWithAlpha(context, bottomContainerData.bgColor)
                    ?: AtomicLibInit.getColor(R.color.sushi_white)
            )

            // Corner radius and stroke width are converted from dp when given. Otherwise they fall
            // back to sushi_spacing_femto and zero stroke, and the stroke colour falls back to
            // white.
            AtomicViewUtils.setRoundedBackground(
                bottomContainer,
                bgColor = AtomicViewUtils.resolveColorWithAlpha(context, bottomContainerData.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white),
                cornerRadius = bottomContainerData.cornerRadius?.let { AtomicViewUtils.dpToPxFloat(it) }
                    ?: resourcesRef.getDimension(R.dimen.sushi_spacing_femto),
                strokeColor = AtomicViewUtils.resolveColorWithAlpha(context, bottomContainerData.border?.colors?.firstOrNull())
                    ?: resources.getColor(R.color.sushi_white),
                strokeWidth = bottomContainerData.border?.width?.let { AtomicViewUtils.dpToPx(it) }
                    ?: resources.getDimensionPixelSize(R.dimen.dimen_0),
            )
        }
        else
        {
            bottomContainer.visibility = View.GONE
            triangleViewBelow.visibility = View.GONE
            triangleViewAbove.visibility = View.GONE
        }

        // Top padding is sushi_spacing_extra unless disabled. Bottom padding is zero when
        // disabled, otherwise extra only when there is no separatorData; for example, a row with a
        // separator and no flags gets extra on top and zero below.
        AtomicViewUtils.setPaddingOptional(
            this,
            topPaddingDimen = if (this.data?.shouldNotApplyTopPadding == true) R.dimen.dimen_0
            else R.dimen.sushi_spacing_extra,
            bottomPaddingDimen = if (this.data?.shouldNotApplyBottomPadding == true) R.dimen.dimen_0
            else if (this.data?.separatorData == null)  R.dimen.sushi_spacing_extra
            else  R.dimen.dimen_0
        )

        // Missing radii give square corners; the first four array entries below take topRadius and
        // the last four take bottomRadius.
        val topRadius: Float = data?.topRadius ?: 0f
        val bottomRadius: Float = data?.bottomRadius ?: 0f

        setRoundedBackgroundWithStroke(
            this,
            AtomicViewUtils.resolveColorWithAlpha(context, data?.defaultBgColorData) ?: AtomicLibInit.getColor(R.color.sushi_white),
            floatArrayOf(
                topRadius, topRadius,
                topRadius, topRadius,
                bottomRadius, bottomRadius,
                bottomRadius,bottomRadius),
            AtomicViewUtils.resolveColorWithAlpha(context, data?.defaultBorderColorData) ?: AtomicLibInit.getColor(R.color.sushi_white),
            data.strokeWidth?.let { AtomicViewUtils.dpToPx(it) } ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five))
    }

    /**
     * The container and radio button callbacks receive the whole bound data. The icon callback
     * receives only its click action, the button callback its button data, and the checkbox
     * callback the new checked state with the strip data.
     */
    interface PaymentSnippetType1Interaction {
        fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?)
        fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?)
        fun onPaymentSnippetType1RightIconClicked(actionItemData: ActionItemData?)
        fun onPaymentSnippetType1ButtonClicked(buttonData: ButtonData?)
        fun onPaymentSnippetType1CheckBoxClicked(checked: Boolean?, extraData: ImageTextCheckBox3Data?)

    }
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var toggleIconAnimation: ViewPropertyAnimator? = null
    val rotateAnimDuration: Long = 300
}
