/*
 * Pairs the picked bank with the type string that selectBank derives from the bank type.
 */
package payments.zomato.paymentkit.banksv2

import payments.zomato.paymentkit.banks.ZBank

class BankSelection(val bank: ZBank, val bankType : String) {

}
