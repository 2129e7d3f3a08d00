package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData

/**
 * A promo card (type 3): image, voucher code, title, subtitle and the apply button, disabled once
 * applied. A tap on the card reports the code; the button asks to apply the promo.
 */
class PromoCardView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: PromoCardInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<PromoCardData> {

    interface PromoCardInteraction {
        fun onApplyPromoClicked(promoData: PromoCardData?)
        fun onPromoCodeTapped(promoCard: PromoCardData?)
    }

    var data: PromoCardData? = null
        private set
    val trackingData: PromoCardData? get() = data

    private val image = ZRoundedImageView(context)
    private val codeView = ZTextView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val applyButton = ZButton(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        listOf(codeView, titleView, subtitleView).forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
        addView(applyButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The merged ImageTextClickListener's case 6, run here: the card's tap is tracked.
        setOnClickListener {
            handleClick()
            TrackingDispatcher.sendTap(trackingData, null, null, null)
        }
        applyButton.setOnClickListener { interaction?.onApplyPromoClicked(data) }
    }

    /** A tap on the card: the voucher code is reported. */
    fun handleClick() {
        interaction?.onPromoCodeTapped(data)
    }

    override fun setData(data: PromoCardData?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        codeView.text = data.voucher?.voucherCode
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(24, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        ZButton.setButtonData(applyButton, data.buttonData)
        showApplied(data.isApplied == true)
    }

    /** Applies what the page reports after an apply. */
    fun applyPayload(payload: PromoApplyPayload) {
        data?.isApplied = payload.isApplied
        showApplied(payload.isApplied == true)
    }

    private fun showApplied(applied: Boolean) {
        applyButton.isEnabled = !applied
    }
}
