/*
 * Loads the bank list for one bank type and turns the repository's result into row items and
 * loading and progress flags for the screen. fetchBankOptions posts a loading resource to the
 * repository's source and enqueues the request with a callback that later posts success or error.
 * The init block observes the repository result and maps each status onto the LiveData fields.
 * selectBank records the user's choice separately, tagged with a type string chosen from the bank
 * type.
 */
package payments.zomato.paymentkit.banksv2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import okhttp3.FormBody
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.recyclerview.BankOptionBuilder
import payments.zomato.paymentkit.banksv2.recyclerview.BankViewItem
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry

class BankOptionsViewModel(val bankType: BankTypes, app: Application): AndroidViewModel(app) {

    val itemMapper = BankOptionBuilder(bankType, app.resources)
    val repository: BankOptionsRepository = BankOptionsRepository()

    /**
     * A MediatorLiveData observes its sources only while it has active observers, so this mapping
     * runs only while bankOptionItemsSource is being observed.
     */
    val repositoryResult = repository.result
    val bankOptionItems = MediatorLiveData<List<BankViewItem>>()
    val bankOptionItemsSource: LiveData<List<BankViewItem>> = bankOptionItems
    /**
     * The mutable fields are the view model's own; the screen reads the matching LiveData views.
     */
    val selectedBank = MutableLiveData<BankSelection>()
    val selectedBankView : LiveData<BankSelection> = selectedBank
    val loading = MutableLiveData<Boolean>()
    val loadingView : LiveData<Boolean> = loading
    val progressVisible = MutableLiveData<Boolean>()
    val progressVisibleView : LiveData<Boolean> = progressVisible

    fun selectBank(bank : ZBank) {
        // The when covers every bank type, so adding a type forces a new string here.
        val selectedType = when(bankType) {
            BankTypes.NETBANKING -> "saved_bank"
            BankTypes.BANK_TRANSFER -> "bank_transfer"
        }

        selectedBank.setValue(BankSelection(bank, selectedType))
    }

    init {
        bankOptionItems.addSource(repositoryResult) {
            it?.let {
                when(it.status) {
                    Resource.Status.SUCCESS -> {
                        progressVisible.setValue(false)
                        // If the body or its inner data is null, the previous items stay and only
                        // the progress flag changes.
                        it.data?.data?.let { body ->
                            bankOptionItems.setValue(itemMapper.buildPaymentOptions(body))
                        }
                    }
                    // On error the progress flag stays true and only loading is cleared.
                    Resource.Status.ERROR -> {
                        loading.setValue(false)
                        progressVisible.setValue(true)
                    }
                    Resource.Status.LOADING -> {
                        loading.setValue(true)
                        progressVisible.setValue(true)
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * The form holds one payment_method_type field whose value follows the bank type;
     * addFormFieldIfPresent decides whether it is added.
     */
    fun fetchBankOptions() {
        val requestBodyBuilder = FormBody.Builder()

        when(bankType) {
            BankTypes.NETBANKING -> {
                HandlerRegistry.addFormFieldIfPresent(requestBodyBuilder, "payment_method_type", "netbanking")
            }
            BankTypes.BANK_TRANSFER -> {
                HandlerRegistry.addFormFieldIfPresent(requestBodyBuilder, "payment_method_type", "bank_transfer")
            }
        }

        val requestBody = requestBodyBuilder.build()

        // Posted before enqueueing so observers see LOADING before any result. setValue must run
        // on the main thread.
        repository.resultSource.setValue(Resource.loading())

        // If there is no payment methods repository, nothing is enqueued and the state stays
        // LOADING.
        PaymentsSdk.paymentMethodsRepository?.getBanks(requestBody)?.enqueue(BankOptionsCallback(repository))
    }
}
