/*
 * Turns payment-method section data into the flat list of ListItem rows a recycler view shows, and
 * rewrites that list when wallet rows start loading or receive new balances. Static helpers add a
 * section header, add a footer that reopens the bottom edge of a preceding expandable row, and cut
 * a text header and its rows out of a list by id. buildSectionItems appends rows for each section
 * entry, choosing every row's trailing icon by page type and entry kind, and it reads titleText,
 * subtitleText and footerText, so those fields should be set before it runs. updateWalletOptions
 * and applyWalletBalances return edited copies of the given list and replace only wallet rows
 * flagged for refresh and enabled. applyWalletBalances also writes the new balances into the
 * ZWallet objects shared with the input rows.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import android.app.Application

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.toExpandablePaymentOption
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.text.ZTextRvData

import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.ExtraData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.wallets.ZWalletWrapper
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.FooterItem

/**
 * pageType picks the trailing icons and application supplies the string resources; sectionPadding
 * is read once, when the instance is created.
 */
class PaymentOptionsListCurator(val pageType: PaymentOptionsPageType, val application: Application) {
    /**
     * Passed as subtitleText to the expandable rows built for link_wallet and add_vpa entries; it
     * is read at build time, so a later change only affects rows built afterwards.
     */
    var subtitleText: String? = null

    /**
     * Passed as titleText to the same expandable link_wallet and add_vpa rows, and read at build
     * time in the same way.
     */
    var titleText: String? = null

    /**
     * Used as the tagline of the expandable link_wallet and add_vpa rows; addSectionFooter takes
     * its footer text as a parameter instead.
     */
    var footerText: String? = null

    /**
     * Default trailing icon for card, bank, UPI collect, bank transfer and pay-on-delivery rows,
     * for UPI rows when selecting, and the fallback for wallet rows: a right chevron when
     * selecting, a vertical three-dot icon when managing. It is resolved on first access and
     * cached, and the when has no else, so every page type must be listed.
     */
    val rightIcon: String by lazy {
        with(application.resources) {
            when (pageType) {
                PaymentOptionsPageType.SELECT -> getString(R.string.icon_font_chevron_right_large)
                PaymentOptionsPageType.MANAGE -> getString(R.string.icon_font_3_dot_vertical)
            }
        }
    }

    /**
     * Passed as a Float to every option row and truncated to Int for text headers, so a padding of
     * 16.5 becomes 16 there.
     */
    private val sectionPadding: Float = ResourceUtils.getDimension(R.dimen.dimen_16)

    companion object {
        // Adds at most one header row. A non-empty emptySectionTitle wins: with emptySectionTitle
        // "No cards" and title "Cards", an image header titled "No cards" is added with
        // sectionTitle as its description. Otherwise a text header is added only when title is
        // non-null, so with both absent nothing is added. target is read only for its private
        // section padding.
        @JvmStatic
        fun addSectionHeader(
            target: PaymentOptionsListCurator,
            list: MutableList<ListItem>,
            uniqueId: Long,
            title: String?,
            sectionTitle: String?,
            emptySectionTitle: String?,
            accessibilityHeader: String? = null
        ) {
            if (!emptySectionTitle.isNullOrEmpty()) {
                val imageHeader = ImageHeaderData(
                    id = uniqueId,
                    title = emptySectionTitle,
                    description = sectionTitle,
                    accessibilityHeader = accessibilityHeader
                )
                list.add(ListItem.ImageHeaderItem(imageHeader))
            } else {
                title?.let {
                    val headerTitleData = ZTextData.Companion.create(55,
                            TextData(it), textColor = R.color.sushi_grey_900)

                    val textHeader = TextHeaderV2(
                            id = uniqueId,
                            headerTitleData = ZTextRvData(
                                    textData = headerTitleData,
                                    itemPadding = target.sectionPadding.toInt()
                            ),
                            sectionTitle = sectionTitle,
                            rightIconData =
                                ZIconData.Companion.create(imageCode = accessibilityHeader),
                            actionData = null
                    )
                    list.add(ListItem.TextHeaderItem(textHeader))
                }
            }
        }

        // Does nothing for null, empty or whitespace-only text. When the current last row is an
        // expandable option, that option is mutated in place so that its bottom edge is no longer
        // clipped and its divider shows, letting it run into the footer; a last row of any other
        // kind is left as it is. The footer is then appended with the 16 dimension as its padding.
        @JvmStatic
        fun addSectionFooter(list: MutableList<ListItem>, uniqueId: Long, footerText: String?) {
            if (footerText.isNullOrBlank()) return
            (list.lastOrNull() as? ListItem.ExpandableOptionItem)?.apply {
                option.shouldClipBottom = false
                option.shouldShowDivider = true
            }
            list.add(
                ListItem.SectionFooterItem(
                    FooterItem(
                        uniqueId,
                        footerText,
                        ResourceUtils.getDimension(R.dimen.dimen_16)
                    )
                )
            )
        }

        /**
         * Removes the text header with the given id together with the items that follow it,
         * up to the next text header. Returns the index of the last item visited.
         */
        @JvmStatic
        fun removeSectionById(id: Long, items: MutableList<ListItem>): Long {
            // Stays -1 only for an empty list; otherwise it holds the index of the latest row that
            // the outer loop visited.
            var uniqueId = -1
            val iterator = items.iterator()
            val sectionItems = mutableListOf<ListItem>()
            while (iterator.hasNext()) {
                val section = iterator.next()
                // indexOf returns the first element equal to section, so with equal duplicates it
                // can report an index earlier than the iterator's position.
                uniqueId = items.indexOf(section)
                // Only text headers match; an image header carrying the same id is never treated
                // as a section start.
                if (section is ListItem.TextHeaderItem && section.id == id) {
                    sectionItems.add(section)
                    // Rows consumed here don't update uniqueId, so when a header matches, the
                    // returned value is that header's index.
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        // Collection stops at the next text header with a different id; a text
                        // header repeating the same id, and rows of every other kind, including
                        // image headers and footers, are taken as part of the section.
                        if (next is ListItem.TextHeaderItem && section.id != next.id) {
                            break
                        }
                        sectionItems.add(next)
                    }
                    // Only the first matching header and its section are handled.
                    break
                }
            }
            // Removal happens after iteration ends, so the iterator is never used on a changed
            // list; removeAll drops every element equal to one collected.
            items.removeAll(sectionItems)
            // Trace: for [H(7), A, B, H(9), C] and id 7, H(7), A and B are removed and 0 is
            // returned; for id 5 nothing is removed and the last index, 4, is returned.
            return uniqueId.toLong()
        }
    }

    /**
     * Appends to uiItems without clearing it. Each entry adds one row for each of its non-null
     * fields, in the order payment method, card, bank, wallet, UPI, UPI collect, bank transfer and
     * pay on delivery, and all rows of an entry share its edge flags. An entry with every field
     * null adds nothing. Wherever the enabled check reads status == 1, any other status disables
     * the row.
     */
    fun buildSectionItems(
        uiItems: MutableList<ListItem>,
        section: List<SectionDataItem>,
        sectionTitle: String?,
        continuousMode: Boolean
    ) {
        // With three entries and continuousMode false, entries 0 and 1 get a divider and
        // top/bottom clipping while entry 2 gets neither and clips only its bottom. With
        // continuousMode true no entry counts as last, so the section stays open for rows added
        // after it.
        section.forEachIndexed { itemIndex, item ->
            val isLast = (itemIndex == section.size - 1) && !continuousMode
            val showDivider = !isLast
            val shouldClip = !isLast
            // link_wallet and add_vpa entries become expandable rows, and copy then overrides
            // their section title and edge flags; every other action gives a plain option row.
            item.paymentMethodObject?.let { pmObject ->
                uiItems.add(
                    when (item.action) {
                        "link_wallet", "add_vpa" -> {
                            // The footer text is the open row's tagline.
                            val expandablePaymentOption =
                                pmObject.toExpandablePaymentOption(
                                    action = item.action,
                                    tagline = footerText,
                                    subtitleText = subtitleText,
                                    titleText = titleText,
                                ).copy(
                                    sectionTitle = sectionTitle,
                                    shouldShowDivider = showDivider,
                                    shouldClipTopBottom = shouldClip,
                                    shouldClipBottom = isLast,
                                )
                            ListItem.ExpandableOptionItem(expandablePaymentOption)
                        }
                        else -> {
                            // The !! throws when the payment method object has no id.
                            val paymentOption =
                                PaymentOption(
                                    id = pmObject.id!!,
                                    imageUrl = pmObject.imageUrl,
                                    title = pmObject.displayText,
                                    subtitle = pmObject.subtitle,
                                    subtitleColour = pmObject.subtitleColor,
                                    description = pmObject.description,
                                    descriptionColour = pmObject.descriptionColor,
                                    rightIcon = when {
                                        // A payment method with linking data gets a down chevron;
                                        // one being managed with no action and a type in
                                        // enabledMethods gets no icon; all others get a right
                                        // chevron. The lazy rightIcon is never used here, so these
                                        // rows don't show the three-dot icon.
                                        pmObject.upiCollectLinkingData != null || pmObject.walletLinkingData != null -> {
                                            application.resources.getString(R.string.icon_font_chevron_down_large)
                                        }
                                        pageType == PaymentOptionsPageType.MANAGE && item.action == null && pmObject.type in PaymentMethodSets.enabledMethods -> {
                                            null
                                        }
                                        else -> {
                                            application.resources.getString(R.string.icon_font_chevron_right_large)
                                        }
                                    },
                                    enabled = pmObject.status == 1,
                                    optionType = PaymentOptionType.PAYMENT_METHOD_OBJECT,
                                    isLoading = false,
                                    action = item.action,
                                    optionObject = pmObject,
                                    sectionTitle = sectionTitle,
                                    shouldShowDivider = showDivider,
                                    shouldClipTopBottom = shouldClip,
                                    shouldClipBottom = isLast,
                                    sectionPadding = sectionPadding,
                                    accessibilityContent = pmObject.contentDescription
                                )
                            ListItem.PaymentOptionItem(paymentOption)
                        }
                    }
                )
            }
            // The let and also pair adds a card row only when the card is present; its extras
            // carry the card's tokenisation info.
            item.card?.let { card ->
                PaymentOption(
                    id = card.cardId.toLong(),
                    imageUrl = card.imageUrl,
                    title = card.cardName,
                    subtitle = card.subtitle,
                    subtitleColour = card.subtitleColor,
                    description = card.description,
                    descriptionColour = card.descriptionColor,
                    rightIcon = rightIcon,
                    optionType = PaymentOptionType.CARD,
                    isLoading = false,
                    optionObject = card,
                    subtitle2 = null,
                    subtitle2Colour = null,
                    extras = ExtraData(
                        tokenisationInfoData = card.tokenisationInfoData()
                    ),
                    action = item.action,
                    enabled = card.status == 1,
                    sectionTitle = sectionTitle,
                    shouldShowDivider = showDivider,
                    shouldClipTopBottom = shouldClip,
                    shouldClipBottom = isLast,
                    sectionPadding = sectionPadding,
                    accessibilityContent = card.contentDescription
                )
            }?.also {
                uiItems.add(ListItem.PaymentOptionItem(it))
            }
            item.bank?.let { bank ->
                PaymentOption(
                    id = bank.id.toLong(),
                    imageUrl = bank.imageUrl,
                    title = bank.name,
                    subtitle = bank.subtitle,
                    subtitleColour = bank.subtitleColor,
                    description = bank.description,
                    descriptionColour = bank.descriptionColor,
                    rightIcon = rightIcon,
                    optionType = PaymentOptionType.BANK,
                    isLoading = false,
                    optionObject = bank,
                    action = item.action,
                    enabled = bank.status == 1,
                    sectionTitle = sectionTitle,
                    shouldShowDivider = showDivider,
                    shouldClipTopBottom = shouldClip,
                    shouldClipBottom = isLast,
                    sectionPadding = sectionPadding,
                    accessibilityContent = bank.contentDescription
                )
            }?.also {
                uiItems.add(ListItem.PaymentOptionItem(it))
            }
            // The wallet title includes the balance; applyWalletBalances later rebuilds this row
            // when fresh balances arrive.
            item.wallet?.let { wallet ->
                PaymentOption(
                    id = wallet.wallet_id.toLong(),
                    imageUrl = wallet.walletImage,
                    title = wallet.displayTextWithBalance,
                    subtitle = wallet.subtitle,
                    subtitleColour = wallet.subtitleColor,
                    description = wallet.description,
                    descriptionColour = wallet.descriptionColor,
                    rightIcon = when {
                        // Icon order: a "self" wallet always gets a right chevron; when managing,
                        // a ppi_wallet with the link_wallet action also gets one; when managing, a
                        // type in walletMethods with rechargeAvailable 0 gets none; every other
                        // wallet gets rightIcon.
                        wallet.type == "self" -> {
                            application.resources.getString(R.string.icon_font_chevron_right_large)
                        }
                        pageType == PaymentOptionsPageType.MANAGE && wallet.type == "ppi_wallet" && item.action == "link_wallet" -> {
                            application.resources.getString(R.string.icon_font_chevron_right_large)
                        }
                        pageType == PaymentOptionsPageType.MANAGE && wallet.rechargeAvailable == 0 && wallet.type in PaymentMethodSets.walletMethods -> {
                            null
                        }
                        else -> rightIcon
                    },
                    optionType = PaymentOptionType.WALLET,
                    isLoading = false,
                    optionObject = wallet,
                    action = item.action,
                    enabled = wallet.status == 1,
                    sectionTitle = sectionTitle,
                    shouldShowDivider = showDivider,
                    shouldClipTopBottom = shouldClip,
                    shouldClipBottom = isLast,
                    sectionPadding = sectionPadding,
                    accessibilityContent = wallet.contentDescription
                )
            }?.also {
                uiItems.add(ListItem.PaymentOptionItem(it))
            }
            // UPI rows show no trailing icon when managing, and a null display name becomes an
            // empty title.
            item.upi?.let {upiContent ->
                PaymentOption(
                    id = upiContent.upiId.toLong(),
                    imageUrl = upiContent.imageUrl,
                    title = upiContent.displayName.orEmpty(),
                    subtitle = upiContent.subtitle,
                    subtitleColour = upiContent.subtitleColor,
                    description = upiContent.description,
                    descriptionColour = upiContent.descriptionColor,
                    rightIcon = if (pageType == PaymentOptionsPageType.MANAGE) null else rightIcon,
                    optionType = PaymentOptionType.UPI,
                    isLoading = false,
                    optionObject = upiContent,
                    action = item.action,
                    enabled = upiContent.status == 1,
                    sectionTitle = sectionTitle,
                    shouldShowDivider = showDivider,
                    shouldClipTopBottom = shouldClip,
                    shouldClipBottom = isLast,
                    sectionPadding = sectionPadding,
                    accessibilityContent = upiContent.contentDescription
                )
            }?.also {
                uiItems.add(ListItem.PaymentOptionItem(it))
            }
            // A null image URL or name falls back to an empty string.
            item.upiCollect?.let { upiCollectContent ->
                PaymentOption(
                    id = upiCollectContent.vpaID.toLong(),
                    imageUrl = upiCollectContent.imageUrl.orEmpty(),
                    title = upiCollectContent.name.orEmpty(),
                    subtitle = upiCollectContent.subtitle,
                    subtitleColour = upiCollectContent.subtitleColor,
                    description = upiCollectContent.description,
                    descriptionColour = upiCollectContent.descriptionColor,
                    rightIcon = rightIcon,
                    optionType = PaymentOptionType.UPI_COLLECT,
                    isLoading = false,
                    optionObject = upiCollectContent,
                    action = item.action,
                    enabled = upiCollectContent.status == 1,
                    sectionTitle = sectionTitle,
                    shouldShowDivider = showDivider,
                    shouldClipTopBottom = shouldClip,
                    shouldClipBottom = isLast,
                    sectionPadding = sectionPadding,
                    accessibilityContent = upiCollectContent.contentDescription
                )
            }?.also {
                uiItems.add(ListItem.PaymentOptionItem(it))
            }
            item.bankTransfer?.let { bankTransferBank ->
                PaymentOption(
                    id = bankTransferBank.id.toLong(),
                    imageUrl = bankTransferBank.imageUrl,
                    title = bankTransferBank.name,
                    subtitle = bankTransferBank.subtitle,
                    subtitleColour = bankTransferBank.subtitleColor,
                    description = bankTransferBank.description,
                    descriptionColour = bankTransferBank.descriptionColor,
                    rightIcon = rightIcon,
                    optionType = PaymentOptionType.BANK_TRANSFER,
                    isLoading = false,
                    optionObject = bankTransferBank,
                    action = item.action,
                    enabled = bankTransferBank.status == 1,
                    sectionTitle = sectionTitle,
                    shouldShowDivider = showDivider,
                    shouldClipTopBottom = shouldClip,
                    shouldClipBottom = isLast,
                    sectionPadding = sectionPadding,
                    accessibilityContent = bankTransferBank.contentDescription
                )
            }?.also {
                uiItems.add(ListItem.PaymentOptionItem(it))
            }
            // status is nullable here, so both null and any value other than 1 disable the row.
            item.payOnDelivery?.let { payOnDeliveryContent ->
                PaymentOption(
                    id = payOnDeliveryContent.id.toLong(),
                    imageUrl = payOnDeliveryContent.imageUrl,
                    title = payOnDeliveryContent.displayName,
                    subtitle = payOnDeliveryContent.subtitle,
                    subtitleColour = payOnDeliveryContent.subtitleColor,
                    description = payOnDeliveryContent.description,
                    descriptionColour = payOnDeliveryContent.descriptionColor,
                    rightIcon = rightIcon,
                    optionType = PaymentOptionType.PAY_ON_DELIVERY,
                    isLoading = false,
                    optionObject = payOnDeliveryContent,
                    action = item.action,
                    enabled = payOnDeliveryContent.status?.equals(1) ?: false,
                    sectionTitle = sectionTitle,
                    shouldShowDivider = showDivider,
                    shouldClipTopBottom = shouldClip,
                    shouldClipBottom = isLast,
                    sectionPadding = sectionPadding,
                    accessibilityContent = payOnDeliveryContent.contentDescription
                )
            }?.also {
                uiItems.add(ListItem.PaymentOptionItem(it))
            }
        }
    }

    /**
     * Returns a new list holding the same rows, except that each wallet row whose ZWallet has
     * refreshWallet 1 and status 1 is rebuilt: with expanded true it becomes loading and disabled,
     * with false it becomes enabled and not loading. The input list is not changed. The wallet
     * row's optionObject must be a ZWallet, because the casts throw otherwise.
     */
    fun updateWalletOptions(
        previousItems: List<ListItem>,
        expanded: Boolean
    ): MutableList<ListItem> {
        val updatedItems = mutableListOf<ListItem>()
        updatedItems.addAll(previousItems)
        previousItems.forEach { component ->
            if(component is ListItem.PaymentOptionItem &&
                component.option.optionType == PaymentOptionType.WALLET &&
                (component.option.optionObject as ZWallet).refreshWallet == 1 &&
                (component.option.optionObject as ZWallet).status == 1) {
                // Unqualified names inside with resolve to the existing option first, so its
                // fields carry over, while sectionPadding is explicitly taken from the curator.
                with(component.option) {
                    val old = updatedItems.indexOf(component)
                    val new =
                        ListItem.PaymentOptionItem(
                            PaymentOption(
                                id = id,
                                imageUrl = imageUrl, title = title, subtitle = subtitle,
                                subtitleColour = subtitleColour, description = description,
                                descriptionColour = descriptionColour, rightIcon = rightIcon,
                                enabled = expanded.not(),
                                isLoading = expanded,
                                optionType = optionType, shouldShowDivider = shouldShowDivider,
                                action = action, optionObject = optionObject,
                                sectionTitle = sectionTitle, subtitleRightImageUrl = subtitleRightImageUrl,
                                shouldClipBottom = shouldClipBottom, shouldClipTop = shouldClipTop,
                                shouldClipTopBottom = shouldClipTopBottom,
                                sectionPadding = this@PaymentOptionsListCurator.sectionPadding,
                                subtitle2 = subtitle2,
                                subtitle2Colour = subtitle2Colour
                            )
                        )
                    // The -1 check skips the write when no equal row is found in the copy.
                    if (old != -1) updatedItems[old] = new
                }
            }
        }
        return updatedItems
    }

    /**
     * A null container returns an unchanged copy. Otherwise each wallet row with refreshWallet 1
     * and status 1 is updated by every returned wallet whose wallet_id, as a Long, equals the row
     * id. For example, row id 12 and a returned wallet_id 12 with balance 250 leave that row's
     * ZWallet with balance 250, its title set to the returned displayTextWithBalance, and loading
     * off.
     */
    fun applyWalletBalances(
        previousItems: List<ListItem>,
        updatedBalances: ZWalletWrapper.Container?
    ): MutableList<ListItem> {
        val returnItems = mutableListOf<ListItem>()
        returnItems.addAll(previousItems)
        updatedBalances?.let {
            // run makes the list of returned wallets the receiver, so the forEach below iterates
            // those wallets and not the rows.
            it.walletWrapper.walletContainers.map { container -> container.wallet }.run {
                previousItems.forEach { component ->
                    if (component is ListItem.PaymentOptionItem &&
                        component.option.optionType == PaymentOptionType.WALLET &&
                        (component.option.optionObject as ZWallet).refreshWallet == 1 &&
                        (component.option.optionObject as ZWallet).status == 1) {
                        forEach { zwallet ->
                            if (zwallet.wallet_id.toLong() == component.option.id) {
                                with(component.option) {
                                    // apply mutates the ZWallet held by the existing row; the
                                    // input rows reference the same object, so they see the new
                                    // balance and text too.
                                    val currentWallet = (optionObject as ZWallet).apply {
                                        balance = zwallet.balance
                                        displayTextWithBalance = zwallet.displayTextWithBalance
                                    }
                                    val old = returnItems.indexOf(component)
                                    // The rebuilt row takes its text from the updated wallet,
                                    // turns loading off and sets enabled from the wallet's status,
                                    // while the icon, action and edge flags come from the existing
                                    // option through with.
                                    val new = ListItem.PaymentOptionItem(
                                        PaymentOption(
                                            id = currentWallet.wallet_id.toLong(),
                                            imageUrl = currentWallet.walletImage,
                                            title = currentWallet.displayTextWithBalance,
                                            subtitle = currentWallet.subtitle,
                                            subtitleColour = currentWallet.subtitleColor,
                                            description = currentWallet.description,
                                            descriptionColour = currentWallet.descriptionColor,
                                            rightIcon = rightIcon,
                                            enabled = currentWallet.status == 1,
                                            isLoading = false,
                                            optionType = optionType, shouldShowDivider = shouldShowDivider,
                                            action = action, optionObject = optionObject,
                                            sectionTitle = sectionTitle, subtitleRightImageUrl = subtitleRightImageUrl,
                                            shouldClipBottom = shouldClipBottom, shouldClipTop = shouldClipTop,
                                            shouldClipTopBottom = shouldClipTopBottom,
                                            sectionPadding = this@PaymentOptionsListCurator.sectionPadding
                                        )
                                    )
                                    if (old != -1) {
                                        returnItems[old] = new
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Rows that are not matching wallet rows keep their position and identity from the input
        // list.
        return returnItems
    }
}
