/*
 * Shows a five-column grid of banks for netbanking or bank transfer, filters it by search text and
 * returns the tapped bank as the activity result. onCreate reads the bank kind from the
 * "bank_type" extra, gets the view model through a lambda factory, starts the fetch and binds the
 * layout. The adapter follows bankOptionItemsSource, while the search listener rebuilds
 * bankOptionItems from the last loaded repository result without a new request. Taps reach
 * viewModel.selectBank through BankOptionsClickListener; selectedBankView then sets the result and
 * finishes the activity.
 */
package payments.zomato.paymentkit.banksv2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SearchView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.recyclerview.BankOptionBuilder
import payments.zomato.paymentkit.banksv2.recyclerview.BankOptionsAdapter
import payments.zomato.paymentkit.banksv2.recyclerview.BankViewItem
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.databinding.BankListBinding
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionActions
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

class BankOptionsActivity : BaseActivity() {

    /**
     * Not private so the nested click listener can reach it through the activity; assigned in
     * onCreate before any listener is attached.
     */
    lateinit var viewModel: BankOptionsViewModel
    private lateinit var binding: BankListBinding
    private lateinit var bankType: BankTypes

    /**
     * Logs the back press before the default handling closes the page.
     */
    override fun onBackPressed() {
        ReviewsFeedUtils.trackEventWithDefaults("SDKBankOptionsBackPressed")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_bank_options)

        ReviewsFeedUtils.trackEventWithDefaults("SDKBankOptionsPageLoaded")
        setPageTitle(getString(R.string.payments_bank_page_title))

        // A missing or wrongly typed "bank_type" extra throws, so the page cannot open without a
        // bank kind.
        val data = intent.extras?.getSerializable("bank_type") as? BankTypes
            ?: throw RuntimeException("[CRASH] SDK could not figure out the request is for netbanking or bank transfer")
        bankType = data

        binding = BankListBinding.bind(findViewById(R.id.bank_options_container))

        // The lambda runs only when the provider holds no view model yet; after a configuration
        // change the existing one is returned, yet fetchBankOptions still runs again on each
        // onCreate.
        viewModel = ViewModelProvider(this, LambdaViewModelFactory {
            BankOptionsViewModel(bankType, application)
        }).get(BankOptionsViewModel::class.java)
        viewModel.fetchBankOptions()
        binding.setViewModel(viewModel)
        // Without a lifecycle owner the binding's LiveData expressions would not update.
        binding.setLifecycleOwner(this)

        // The listener keeps a reference to this activity so its handlers can call
        // viewModel.selectBank.
        val adapter = BankOptionsAdapter(BankOptionsClickListener(this))

        binding.banksView.setAdapter(adapter)
        binding.banksView.setLayoutManager(
            GridLayoutManager(this, AMOUNT_OF_COLUMNS).apply {
                // Column spans per item come from BankOptionsSpanSizeLookup over the adapter, so
                // not every item has to take one of the five columns.
                spanSizeLookup = BankOptionsSpanSizeLookup(adapter)
            })

        // Null lists are skipped, leaving the adapter's current list in place.
        viewModel.bankOptionItemsSource.observe(this) { it?.let(adapter::submitList) }
        // The picked bank goes back under its kind ("saved_bank" or "bank_transfer").
        viewModel.selectedBankView.observe(this) { selection ->
            selection ?: return@observe
            // The result extra's key is the selection's kind and its value is the chosen bank.
            setResult(Activity.RESULT_OK, Intent().putExtra(selection.bankType, selection.bank))
            finish()
        }

        binding.bankSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Filtering is done as the text changes
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Scroll back to the top once the query is cleared
                if (newText.isNullOrBlank()) {
                    (binding.banksView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(0, 0)
                }
                // Filtering works only on data already loaded: before the first result arrives,
                // typing changes nothing.
                viewModel.repositoryResult.value?.let { result ->
                    val itemMapper = viewModel.itemMapper
                    if (newText.isNullOrBlank()) {
                        // A blank query restores the full list built by the item mapper.
                        viewModel.bankOptionItems.setValue(
                            result.data?.data?.let { itemMapper.buildPaymentOptions(it) }
                        )
                    } else {
                        viewModel.bankOptionItems.setValue(
                            result.data?.data?.let { response ->
                                val items = ArrayList<BankViewItem>()
                                // Only the two known kinds are filtered; any other kind gets an
                                // empty list for a non-blank query.
                                when (itemMapper.bankType) {
                                    BankTypes.NETBANKING -> BankOptionBuilder.addMatchingBanks(
                                        response.banks(), items, newText, PaymentOptionType.BANK
                                    )
                                    BankTypes.BANK_TRANSFER -> {
                                        val banks = ArrayList<ZBank>()
                                        // Bank transfer containers without a bank are skipped
                                        // before matching.
                                        response.bankTransferOptions()?.forEach { container ->
                                            container.bank?.let { banks.add(it) }
                                        }
                                        BankOptionBuilder.addMatchingBanks(
                                            banks, items, newText, PaymentOptionType.BANK_TRANSFER
                                        )
                                    }
                                    else -> {}
                                }
                                items
                            }
                        )
                    }
                }

                // Returning true marks the text change as handled.
                return true
            }
        })

        // Retry from the empty or error view repeats the same fetch.
        binding.noContentView.setRetryClickListener { viewModel.fetchBankOptions() }
    }

    /**
     * Routes grid taps: header, container and action taps do nothing, while the tokenisation tap
     * and the image item tap select the bank when the item's optionObject is a ZBank, and ignore
     * it otherwise.
     */
    private class BankOptionsClickListener(
        private val activity: BankOptionsActivity
    ) : BankOptionsListener {

        override val headerClickHandler = object : TextHeaderViewHolder.TextHeaderListener {
            override fun onTextHeaderClick(headerItem: TextHeaderData) {
            }
        }

        override val bankOptionClickHandler = object : PaymentOptionViewHolder.OptionClickListener {
            override fun onContainerClick(view: View, option: PaymentOption) {
            }

            override fun onActionClick(view: View, option: PaymentOption) {
            }

            override fun onTokenisationClick(option: PaymentOption) {
                (option.optionObject as? ZBank)?.let { activity.viewModel.selectBank(it) }
            }
        }

        override val imageOptionClickHandler = object : ImageWithDescriptionActions.ItemClickListener {
            override fun onItemClicked(data: ImageWithDescriptionData) {
                (data.optionObject as? ZBank)?.let { activity.viewModel.selectBank(it) }
            }
        }
    }

    companion object {
        /**
         * Grid width in columns, used by the GridLayoutManager set up in onCreate.
         */
        private const val AMOUNT_OF_COLUMNS = 5
    }
}
