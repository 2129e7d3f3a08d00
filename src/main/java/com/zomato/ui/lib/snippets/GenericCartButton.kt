/*
 * Android compound view for a cart bar: a payment section beside a checkout card, with a message
 * strip above and an optional top shadow. The constructor inflates the layout, caches the child
 * views in CartViews, then reads styled attributes for the checkout colour and shadow. bindData
 * fills the payment and checkout sections from GenericCartButtonData and then applies the loading,
 * hidden and enabled flags; later visibility and clickable calls overwrite earlier ones, so their
 * order sets the final state. Taps go to the CartActionListener given to setCartActionListener,
 * and themeColor is shared between the constructor and updateCheckoutState.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.Styleables
import com.zomato.zimageloader.ZImageLoader

class GenericCartButton @JvmOverloads constructor(val ctx: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(ctx, attrs, defStyleAttr) {
    /**
     * Colour of the checkout card when enabled: the theme attribute first, replaced by styled
     * attribute index 0 when present, and reapplied by updateCheckoutState(true).
     */
    private var themeColor: Int

    private val views: CartViews

    init {
        themeColor = ThemeUtils.getColorFromAttr(R.attr.themeColor400, context)
        // Inflated with attachToRoot true before CartViews is built, because CartViews finds every
        // child by id inside this view.
        LayoutInflater.from(ctx).inflate(R.layout.generic_cart_button, this, true)
        views = CartViews(this)

        ctx.theme?.let { theme ->
            theme.obtainStyledAttributes(attrs, Styleables.genericCartButton, defStyleAttr, 0)
                ?.apply {
                    // index 0: checkout background color, index 1: whether the top shadow is shown
                    themeColor = getInt(0, ThemeUtils.getColorFromAttr(R.attr.themeColor400, context))
                    // The shadow defaults to false, so it stays GONE unless the attribute asks for
                    // it.
                    val showTopShadow = getBoolean(1, false)
                    // Applies the colour right away so the card is tinted before any bindData or
                    // updateCheckoutState call.
                    setCheckoutBackgroundColor(themeColor)
                    if (showTopShadow) {
                        views.topShadow.visibility = View.VISIBLE
                    } else {
                        views.topShadow.visibility = View.GONE
                    }
                }
        }
    }

    fun setCartMessageBackground(data: ZColorData?) {
        val defaultBackground = ContextCompat.getColor(ctx, R.color.menu_button_message_bg)
        // With null data the menu message default colour is used; otherwise the same default is
        // handed to getColor as its fallback.
        views.cartMessage.setBackgroundColor(data?.getColor(ctx,defaultBackground) ?: defaultBackground)
    }

    fun setCartMessageData(data: ZTextData?) {
        AtomicViewUtils.applyTextDataHidden(views.cartMessage,data)
    }
    fun setCheckoutActionText(actionText: String) {
        views.actionText.text = actionText
    }

    fun setCheckoutActionTextAlignment(gravity: Int) {
        views.actionText.gravity = gravity
    }

    fun setCheckoutBackgroundColor(color: Int) {
        views.checkoutContainer.setCardBackgroundColor(color)
    }

    fun setCheckoutClickable(clickable: Boolean) {
        views.checkoutContainer.isClickable = clickable
    }

    fun setCheckoutSection(genericCheckoutData: GenericCheckoutData) {
        // A null or empty title both clears the text and hides the view; clearing matters because
        // bindData's non-loading branch sets the title VISIBLE again, which then shows an empty
        // view instead of old text.
        genericCheckoutData.title?.takeIf(
            String::isNotEmpty
        )?.let {
            views.checkoutTitle.text = it
            views.checkoutTitle.visibility = View.VISIBLE
        } ?: kotlin.run {
            views.checkoutTitle.text = ""
            views.checkoutTitle.visibility = View.GONE
        }
        genericCheckoutData.subtitle?.takeIf(
            String::isNotEmpty
        )?.let {
            views.checkoutSubtitle.text = it
            views.checkoutSubtitle.visibility = View.VISIBLE
        } ?: kotlin.run {
            views.checkoutSubtitle.text = ""
            views.checkoutSubtitle.visibility = View.GONE
        }

        // Unlike title and subtitle, a null actionText leaves the previous text in place and never
        // changes visibility.
        genericCheckoutData.actionText?.let {
            views.actionText.text = it
        }
    }

    fun setCheckoutTitleText(titleText: String) {
        views.checkoutTitle.text = titleText
    }

    /**
     * iconRes is a drawable resource id; null hides the icon instead of clearing the image.
     */
    fun setLeftIcon(iconRes: Int?) {
        iconRes?.let {
            views.leftIcon.visibility = View.VISIBLE
            views.leftIcon.setImageResource(it)
        } ?: kotlin.run {
            views.leftIcon.visibility = View.GONE
        }
    }

    fun setPaymentClickable(clickable: Boolean) {
        views.paymentContainer.isClickable = clickable
    }

    fun setPaymentSection(genericPaymentData: GenericPaymentData) {
        // icon is an image URL loaded by ZImageLoader; when null or empty a drawable from
        // getImageDrawable(null, ...) replaces whatever image was loaded before.
        genericPaymentData.icon?.takeIf(
            String::isNotEmpty
        )?.let {
            ZImageLoader.loadImageSimple(views.paymentIcon, it, null)
        } ?: kotlin.run {
            views.paymentIcon?.setImageDrawable(AtomicViewUtils.getImageDrawable(null,views.paymentIcon))
        }
        // A null title keeps the old text; the title view is never hidden here.
        genericPaymentData.title?.let {
            views.paymentTitle.text = it
        }
        genericPaymentData.subtitle1?.takeIf(
            String::isNotEmpty
        )?.let {
            views.paymentSubtitle1.visibility = View.VISIBLE
            views.paymentSubtitle1.text = it
        } ?: kotlin.run {
            views.paymentSubtitle1.visibility = View.GONE
        }
        genericPaymentData.subtitle2?.takeIf(
            String::isNotEmpty
        )?.let {
            views.paymentSubtitle2.visibility = View.VISIBLE
            views.paymentSubtitle2.text = it
        } ?: kotlin.run {
            views.paymentSubtitle2.visibility = View.GONE
        }
        genericPaymentData.rightSubtitle?.takeIf(
            String::isNotEmpty
        )?.let {
            views.paymentRightSubtitle.visibility = View.VISIBLE
            views.paymentRightSubtitle.text = it
            // The colour string rightSubtitleColor is resolved by getColorOrDefault, with white as
            // the default.
            views.paymentRightSubtitle.setTextColor(AtomicViewUtils.getColorOrDefault(
                resources.getColor(
                    R.color.sushi_color_white
                ),genericPaymentData.rightSubtitleColor))
        } ?: kotlin.run {
            views.paymentRightSubtitle.visibility = View.GONE
        }
    }

    /**
     * Each call replaces the three click listeners. The disabled overlay forwards to
     * onLeftIconClick, and that overlay is only VISIBLE while updateCheckoutState(false) is in
     * effect.
     */
    fun setCartActionListener(listener: CartActionListener) {
        views.checkoutContainer.setOnClickListener { listener.onCheckoutClick() }
        views.paymentContainer.setOnClickListener { listener.onPaymentClick() }
        views.disabledCheckoutContainer.setOnClickListener { listener.onLeftIconClick() }
    }

    /**
     * Enabled uses themeColor and hides the overlay; disabled uses grey 400 and shows the overlay.
     * For example, updateCheckoutState(false) leaves the card grey, disabled and unclickable, with
     * the overlay on top taking the taps.
     */
    fun updateCheckoutState(enabled: Boolean) {
        val backgroundColor = if (enabled) themeColor
        else ContextCompat.getColor(ctx, R.color.sushi_grey_400)
        views.checkoutContainer.isEnabled = enabled
        setCheckoutClickable(enabled)
        views.checkoutContainer.setCardBackgroundColor(backgroundColor)
        if (enabled) {
            views.disabledCheckoutContainer.visibility = View.GONE
        } else {
            views.disabledCheckoutContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Sections are filled first, then the flags override their visibility: payment loading,
     * payment hidden, checkout enabled and checkout loading, and the message last.
     */
    fun bindData(cartButtonData: GenericCartButtonData) {
        cartButtonData.paymentData?.let {
            setPaymentSection(it)
        }
        cartButtonData.checkoutData?.let {
            setCheckoutSection(it)
        }
        setPaymentClickable(cartButtonData.paymentClickable)
        setPaymentClickable(!cartButtonData.paymentLoading)
        // While loading, every payment view is hidden and the shimmer is shown. When not loading,
        // icon, title and subtitle1 are forced VISIBLE, even if setPaymentSection had hidden an
        // empty subtitle1.
        if (cartButtonData.paymentLoading) {
            views.paymentIcon.visibility = View.GONE
            views.paymentTitle.visibility = View.GONE
            views.paymentSubtitle1.visibility = View.GONE
            views.paymentSubtitle2.visibility = View.GONE
            views.paymentRightSubtitle.visibility = View.GONE
            views.paymentShimmer.visibility = View.VISIBLE
        } else {
            views.paymentIcon.visibility = View.VISIBLE
            views.paymentTitle.visibility = View.VISIBLE
            views.paymentSubtitle1.visibility = View.VISIBLE
            // subtitle2 and rightSubtitle visibility is worked out again from the data because the
            // loading branch may have hidden them; with no paymentData both stay GONE.
            cartButtonData.paymentData?.let { data ->
                data.subtitle2?.takeIf(
                    String::isNotEmpty
                )?.let {
                    views.paymentSubtitle2.visibility = View.VISIBLE
                } ?: kotlin.run {
                    views.paymentSubtitle2.visibility = View.GONE
                }
                data.rightSubtitle?.takeIf(
                    String::isNotEmpty
                )?.let {
                    views.paymentRightSubtitle.visibility = View.VISIBLE
                } ?: kotlin.run {
                    views.paymentRightSubtitle.visibility = View.GONE
                }
            } ?: kotlin.run {
                views.paymentSubtitle2.visibility = View.GONE
                views.paymentRightSubtitle.visibility = View.GONE
            }
            views.paymentShimmer.visibility = View.GONE
        }
        setCheckoutActionTextAlignment(cartButtonData.actionTextGravity)
        // With the payment section hidden, the checkout text is centred across the whole bar;
        // otherwise it is aligned to the end.
        if (cartButtonData.paymentButtonHidden) {
            views.paymentContainer.visibility = View.GONE
            setCheckoutActionTextAlignment(Gravity.CENTER)
        } else {
            views.paymentContainer.visibility = View.VISIBLE
            setCheckoutActionTextAlignment(Gravity.END)
        }
        // updateCheckoutState sets clickable to checkoutEnabled, the next line sets it to
        // checkoutClickable, and the loading branch below decides the final value. For example,
        // enabled true, clickable false and loading false gives a themed card that ignores taps.
        updateCheckoutState(cartButtonData.checkoutEnabled)
        setCheckoutClickable(cartButtonData.checkoutClickable)
        // While loading, the checkout texts are hidden, the progress bar is shown and the card
        // cannot be clicked whatever the other flags say.
        if (cartButtonData.checkoutLoading) {
            views.checkoutTitle.visibility = View.GONE
            views.checkoutSubtitle.visibility = View.GONE
            views.actionText.visibility = View.GONE
            views.checkoutProgress.visibility = View.VISIBLE
            setCheckoutClickable(false)
        } else {
            views.checkoutTitle.visibility = View.VISIBLE
            views.checkoutSubtitle.visibility = View.VISIBLE
            views.actionText.visibility = View.VISIBLE
            views.checkoutProgress.visibility = View.GONE
            // Clickable only when both flags are true, so a disabled checkout never becomes
            // clickable through checkoutClickable alone.
            setCheckoutClickable(cartButtonData.checkoutClickable && cartButtonData.checkoutEnabled)
        }
        // The message is hidden before its data is applied, and each bind resets the background to
        // the default colour because null is passed.
        views.cartMessage.visibility = View.GONE
        setCartMessageData(cartButtonData.cartMessage)
        setCartMessageBackground(null)
    }

    /**
     * Callbacks wired by setCartActionListener: the checkout card, the payment container and the
     * disabled-checkout overlay, in that order.
     */
    interface CartActionListener {
        fun onCheckoutClick()
        fun onPaymentClick()
        fun onLeftIconClick()
    }

    /**
     * Looks each child up once by id in the inflated layout; the non-null property types mean an
     * id the layout lacks fails while the view is being built.
     */
    inner class CartViews(rootView: View) {
        val topShadow: View = rootView.findViewById(R.id.cart_top_shadow)
        val cartMessage: ZTextView = rootView.findViewById(R.id.tv_cart_message)
        val paymentContainer: ConstraintLayout = rootView.findViewById(R.id.cl_cart_payment)
        val paymentIcon: AppCompatImageView = rootView.findViewById(R.id.iv_payment_type)
        val paymentTitle: TextView = rootView.findViewById(R.id.tv_payment_title)
        val paymentSubtitle1: TextView = rootView.findViewById(R.id.tv_payment_subtitle1)
        val paymentSubtitle2: TextView = rootView.findViewById(R.id.tv_payment_subtitle2)
        val paymentRightSubtitle: TextView = rootView.findViewById(R.id.tv_payment_right_subtitle2)
        val paymentShimmer: ShimmerView = rootView.findViewById(R.id.shimmer_cart_payment)
        val disabledCheckoutContainer: FrameLayout = rootView.findViewById(R.id.disabled_checkout_container)
        val checkoutContainer: CardView = rootView.findViewById(R.id.cv_checkout_container)
        private val checkoutLayout: ConstraintLayout = rootView.findViewById(R.id.cl_cart_checkout)
        val checkoutTitle: TextView = rootView.findViewById(R.id.tv_checkout_title)
        val leftIcon = rootView.findViewById<ImageView>(R.id.left_icon)
        val checkoutSubtitle: TextView = rootView.findViewById(R.id.tv_checkout_subtitle)
        val actionText: TextView = rootView.findViewById(R.id.tv_action_text)
        val checkoutProgress: ProgressBar = rootView.findViewById(R.id.pb_checkout_cart)
    }

    /**
     * Mutable input for bindData. The defaults give an enabled, clickable, non-loading checkout, a
     * visible and non-loading payment section, and end-aligned action text.
     */
    class GenericCartButtonData{
        var paymentData:GenericPaymentData? = null
        var checkoutData:GenericCheckoutData? = null
        var paymentLoading:Boolean = false
        var paymentClickable:Boolean = false
        var paymentButtonHidden:Boolean = false
        var actionTextGravity:Int = Gravity.END
        var checkoutEnabled:Boolean = true
        var checkoutClickable:Boolean = true
        var checkoutLoading:Boolean = false
        var cartMessage:ZTextData? = null
    }

    /**
     * Null or empty title and subtitle hide those views; a null actionText keeps the current text.
     */
    class GenericCheckoutData(
        val title: String? = null,
        val subtitle: String? = null,
        val actionText: String? = null,
    )

    /**
     * Null or empty icon, subtitle1, subtitle2 and rightSubtitle fall back or hide as
     * setPaymentSection shows; a null title keeps the current text.
     */
    class GenericPaymentData(
        val icon: String? = null,
        val title: String? = null,
        val subtitle1: String? = null,
        val subtitle2: String? = null,
        val rightSubtitle: String? = null,
        val rightSubtitleColor: String? = null
    )

    companion object {
        const val DEFAULT_STATE = 0
    }
}
