/*
 * Builds comma-joined strings from a card list through PaymentUtils.joinWithComma: one of card
 * ids, one of tokenisation titles.
 */
package payments.zomato.paymentkit.cards.utils

import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentUtils

class ZCardUtils {

    companion object CsvHelper {

        fun cardIdsToCsv(cardList: ArrayList<ZCard?>?): String {

            return PaymentUtils.joinWithComma(ArrayList<String>().apply {

                cardList?.forEach {

                    // A null card or id still adds an empty entry, so entries stay aligned with
                    // the list; a null list adds none.
                    add((it?.cardId ?: "").toString())
                }
            })
        }

        fun cardTitlesToCsv(cardList: ArrayList<ZCard?>?): String {

            return PaymentUtils.joinWithComma(ArrayList<String>().apply {

                cardList?.forEach {

                    add(it?.tokenisationInfoData()?.title ?: "")
                }
            })
        }
    }
}
