/*
 * Reuses the cart fragment unchanged, adding only a lookup tag.
 */
package payments.zomato.wallet

class ZWalletAutoPayFragment: ZWalletCartFragment() {

    companion object {

        const val TAG = "ZWalletAutoPayFragment"

    }
}
