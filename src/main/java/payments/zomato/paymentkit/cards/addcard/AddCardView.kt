/*
 * Screen callbacks the add-card presenter drives through a WeakReference, so calls stop once the
 * screen is collected.
 */
package payments.zomato.paymentkit.cards.addcard

import android.os.Bundle
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.response.AddCardButtonData
import payments.zomato.paymentkit.cards.response.AddCardResponse

/** What the add-card presenter tells its screen. */
interface AddCardView {
    fun applyButtonData(addCardButtonData: AddCardButtonData)
    fun applyPromoData(addCardResponse: AddCardResponse?)
    fun isSaveCardChecked(): Boolean
    /**
     * Called instead of returnResult when the added card is marked for CVV recaching; it gets the
     * tokenised card.
     */
    fun launchTokenisation(zCard: ZCard?)
    fun loadCardImage(url: String?)
    fun markCardNumberInvalid()
    fun markCardNumberValid()
    fun returnResult(bundle: Bundle)
    fun setExpiryFieldVisible(visible: Boolean)
    fun setPageDescription(text: String?)
    fun setProgressVisible(visible: Boolean)
    /**
     * Gets View.VISIBLE when saveCardOptionEnabled is 1, otherwise View.GONE.
     */
    fun setSaveCardVisibility(visibility: Int)
    fun setSecurityText(text: String?)
    fun showConfirmDialog(message: String?)
    fun showError(message: String?)
}
