package com.zomato.reviewsFeed.feed.models

import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodObject
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption

/**
 * The row of a payment method that links in place: a wallet asks for a phone number (after the
 * country's flag [subtitleText] and code [titleText]), a UPI id for itself; the texts, hint,
 * pattern and error come from its linking data, [tagline] is the open part's description. A
 * method that is not eligible for the offer ([isNonEligible]) shows its row closed, drawn as a
 * sheet's row when [isBottomSheet].
 */
fun PaymentMethodObject.toExpandablePaymentOption(
    action: String?,
    tagline: String?,
    subtitleText: String?,
    titleText: String?,
    isNonEligible: Boolean = false,
    picoSpacing: Int? = null,
    macroSpacing: Float? = null,
    isBottomSheet: Boolean = false,
): ExpandablePaymentOption {
    val wallet = walletLinkingData
    val upi = upiCollectLinkingData
    val isWallet = action == "link_wallet"
    return ExpandablePaymentOption(
        id = id,
        submitText = null,
        expandableDescription = tagline,
        expandableSubtitle = wallet?.subtitle,
        expandableSubtitleColor = null,
        regex = if (isWallet) wallet?.regex else upi?.regex,
        descriptionImage = upi?.descriptionImage,
        showErrorMessage = false,
        errorMessage = if (isWallet) wallet?.errorMesssage else upi?.errorMessage,
        countryFlag = subtitleText,
        countryCode = titleText,
        action = action,
        inputDigits = if (isWallet) "0123456789" else null,
        status = status == 1,
        imageUrl = imageUrl,
        title = displayText,
        type = type,
        paymentCategory = type,
        showExpanded = !isNonEligible,
        showCountryFlag = isWallet,
        inputText = null,
        inputHint = if (isWallet) wallet?.inputHint else upi?.inputHint,
        parentDescription = description,
        parentSubtitleColor = subtitleColor,
        parentSubtitle = subtitle,
        parentDescriptionColor = descriptionColor,
        showRefreshLoader = false,
        cornerRadius = if (isBottomSheet) macroSpacing else null,
        strokeWidth = if (isBottomSheet) picoSpacing else null,
    )
}
