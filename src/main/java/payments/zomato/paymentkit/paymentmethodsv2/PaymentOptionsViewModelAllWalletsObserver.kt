/*
 * Rebuilds the displayed option list from optionItemsSource through the view model's listCurator
 * on each wallet-request status. LOADING and ERROR pass true or false to updateWalletOptions, and
 * SUCCESS hands the returned container to applyWalletBalances. Nothing changes when
 * optionItemsSource holds null, and any other status is ignored.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.wallets.ZWalletWrapper

class PaymentOptionsViewModelAllWalletsObserver(
    private val viewModel: PaymentOptionsViewModel
) : (Resource<out ZWalletWrapper.Container?>) -> Unit {
    override fun invoke(it: Resource<out ZWalletWrapper.Container?>) {
        when (it.status) {
            Resource.Status.LOADING -> {
                viewModel.optionItemsSource.value?.let { items ->
                    viewModel.optionItems.value =
                        viewModel.listCurator.updateWalletOptions(items, true)
                }
            }
            Resource.Status.SUCCESS -> {
                // Balances are applied to the source list, not to the current optionItems, so each
                // update starts again from optionItemsSource.
                viewModel.optionItemsSource.value?.let { items ->
                    viewModel.optionItems.value =
                        viewModel.listCurator.applyWalletBalances(items, it.data)
                }
            }
            Resource.Status.ERROR -> {
                viewModel.optionItemsSource.value?.let { items ->
                    viewModel.optionItems.value =
                        viewModel.listCurator.updateWalletOptions(items, false)
                }
            }
            else -> {

            }
        }
    }
}
