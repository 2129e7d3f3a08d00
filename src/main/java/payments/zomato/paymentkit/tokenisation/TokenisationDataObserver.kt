package payments.zomato.paymentkit.tokenisation

import com.zomato.commons.network.Resource

/**
 * Puts the tokenisation page's answer on the view model: the progress while it loads, then its
 * header and rows (the info snippet), or its message and popup when it did not succeed.
 */
internal class TokenisationDataObserver(
    private val viewModel: TokenisationViewModel,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val resource = value as? Resource<*> ?: return
        when (resource.status) {
            Resource.Status.LOADING -> viewModel.progressVisible.value = true
            Resource.Status.ERROR -> viewModel.showMessage(resource.message, null)
            Resource.Status.SUCCESS -> {
                val data = resource.data as? CardTokenisationResponse
                if (data == null || data.status != "success") {
                    viewModel.showMessage(data?.message ?: resource.message, data?.popup)
                } else {
                    viewModel.progressVisible.value = false
                    data.headerData?.let { viewModel.header.value = it }
                    viewModel.items.value = listOfNotNull(data.infoSnippetData?.let { PaymentItem.InfoSnippetItem(it) })
                }
            }
        }
    }
}
