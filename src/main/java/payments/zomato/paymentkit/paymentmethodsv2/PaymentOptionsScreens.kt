package payments.zomato.paymentkit.paymentmethodsv2

/**
 * Every getter is nullable, so callers must handle a screen that is not available.
 */
interface PaymentOptionsScreens {
    fun getCardsScreen(): PaymentOptionsActivity.Screens.CardsScreen?
    fun getNetBankingScreen(): PaymentOptionsActivity.Screens.NetBankingScreen?
    fun getUpiScreen(): PaymentOptionsActivity.Screens.UpiScreen?
    fun getWalletScreen(): PaymentOptionsActivity.Screens.WalletScreen?
    fun getEmiScreen(): PaymentOptionsActivity.Screens.EmiScreen?
    fun getSavedCardsScreen(): PaymentOptionsActivity.Screens.SavedCardsScreen?
    fun getOffersScreen(): PaymentOptionsActivity.Screens.OffersScreen?
}
