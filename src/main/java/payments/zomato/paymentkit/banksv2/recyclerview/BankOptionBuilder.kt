/*
 * Turns a bank options response into the ordered rows of a bank picker list. For net banking it
 * adds a popular-banks header, an image tile for each featured bank and a thin divider, then an
 * all-banks header and a row for each other bank. For bank transfer it adds one row for each
 * option that carries a bank. The companion's row builder is shared with addMatchingBanks, which
 * callers use to build filtered rows from a search query.
 */
package payments.zomato.paymentkit.banksv2.recyclerview

import android.content.res.Resources
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.banksv2.response.BankOptionsResponse
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.DividerSize
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDivider
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import java.util.ArrayList
import java.util.Locale

/**
 * The bank type decides which section of the response is read, and the resources supply the header
 * strings.
 */
class BankOptionBuilder(
    val bankType: BankTypes,
    private val resources: Resources
) {

    /**
     * Builds a new list on each call; a bank type other than the two handled gives an empty list.
     */
    fun buildPaymentOptions(response: BankOptionsResponse): ArrayList<BankViewItem> {
        val list = ArrayList<BankViewItem>()
        when (bankType) {
            BankTypes.NETBANKING -> {
                // When banks() is null, both net banking sections are skipped and the list stays
                // empty; an empty bank list still gets both headers and the divider.
                response.banks()?.let { banks ->
                    val headerData = TextHeaderData(
                        id = 1L,
                        leftText = resources.getString(R.string.payments_popular_banks),
                        leftIconData = ZTextData.build(
                            27,
                            TextData(resources.getString(R.string.payments_popular_banks)),
                            colorResId = R.color.sushi_black
                        )
                    )

                    list.add(BankViewItem.HeaderItem(headerData))

                    // Featured Banks
                    for (bank in banks) {
                        // Only banks with featured == 1 get an image tile here, and the second
                        // loop takes every other value, so each bank shows up in exactly one
                        // section, in response order.
                        if (bank.featured == 1)
                            list.add(
                                BankViewItem.BankImageOptionItem(
                                    ImageWithDescriptionData(
                                        bank.id.toLong(),
                                        bank.imageUrl,
                                        bank.name,
                                        bank
                                    )
                                )
                            )
                    }

                    // The divider id and the header ids 1 and 2 are fixed, so they are the same on
                    // every build.
                    list.add(BankViewItem.DividerItem(SectionDivider(1L, DividerSize.THIN)))
                }

                response.banks()?.let { banks ->
                    val headerData = TextHeaderData(
                        id = 2L,
                        leftText = resources.getString(R.string.payments_all_banks),
                        leftIconData = ZTextData.build(
                            27,
                            TextData(resources.getString(R.string.payments_all_banks)),
                            colorResId = R.color.sushi_black
                        )
                    )

                    list.add(BankViewItem.HeaderItem(headerData))

                    // Other Banks
                    for (bank in banks) {
                        if (bank.featured != 1)
                            addBankOption(list, bank, PaymentOptionType.BANK)
                    }
                }

                list.sortBy {
                    0
                }
            }
            BankTypes.BANK_TRANSFER -> {
                // Options whose bank is null are skipped; the rest become rows of type
                // BANK_TRANSFER instead of BANK.
                response.bankTransferOptions()?.let { options ->
                    for (option in options) option.bank?.let { addBankOption(list, it, PaymentOptionType.BANK_TRANSFER) }
                }
            }
            else -> {}
        }
        return list
    }

    companion object {
        /**
         * Builds a list row from a bank. The flag passed after the description fields is true only
         * when bank.status is 1, and the bank itself goes in as the row's payload.
         */
        private fun addBankOption(
            list: ArrayList<BankViewItem>,
            bank: ZBank,
            displayType: PaymentOptionType
        ) {
            list.add(
                BankViewItem.BankOptionItem(
                    PaymentOption(
                        bank.id.toLong(),
                        bank.imageUrl,
                        bank.name,
                        bank.subtitle,
                        bank.subtitleColor,
                        bank.description,
                        bank.descriptionColor,
                        null,
                        bank.status == 1,
                        displayType,
                        false,
                        "select",
                        bank,
                        titleData = TextData(bank.name),
                        accessibilityContent = bank.contentDescription
                    )
                )
            )
        }


        /**
         * Adds a row for each bank whose name, lowercased with the default locale, contains query.
         * The query is used as given, so "hdfc" matches a bank named "HDFC Bank" but "HDFC"
         * matches nothing. A bank with a null name, or a null banks list, adds nothing.
         */
        fun addMatchingBanks(
            banks: List<ZBank>?,
            list: ArrayList<BankViewItem>,
            query: String,
            displayType: PaymentOptionType

        ) {
            banks?.forEach { bank ->
                if (bank.name?.lowercase(Locale.getDefault())?.contains(query) == true) {
                    addBankOption(list, bank, displayType)
                }
            }
        }
    }
}
