/*
 * A bottom-sheet screen that loads a shared address from the "address_hash" intent extra and lets
 * the user save it. The list is built from renderers that share one view model. After that, the
 * activity mirrors the view model's LiveData onto the views: fields fill the adapter, the loading
 * flag toggles the shimmer, events close the screen or show a toast, and button text and header
 * title reach their views. Clicks on the root, the close button and the save button go back to the
 * view model or to a click dispatcher.
 */
package com.zomato.library.locations.share

import com.zomato.android.zcommons.genericForm.UiUpdateObserver
import androidx.camera.view.d_2
import android.os.Bundle
import com.zomato.library.locations.search.ui.ClickDispatcher
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.rv.renderers.AddressTagRenderer
import com.zomato.library.locations.address.v2.rv.renderers.LocationHeaderV3VR
import com.zomato.library.locations.databinding.ShimmerListBaseBinding
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SaveSharedAddressButtonVR

class SaveSharedAddressActivity : ZToolBarActivity() {
    var binding: ShimmerListBaseBinding? = null
    /**
     * Runs on the first read of `viewModel`. The repository in `SaveSharedAddressRepoProvider` is
     * built only when it is null, so later instances of this screen reuse the same repository
     * object.
     */
    private val viewModelLazy = lazy {
        // The repository is created once and shared through the provider
        if (SaveSharedAddressRepoProvider.repository == null) {
            SaveSharedAddressRepoProvider.repository = SharedAddressViewModel(SaveSharedAddressDataFetcher())
        }
        val repository = SaveSharedAddressRepoProvider.repository!!
        ViewModelProvider(this, SaveSharedAddressViewModel.SaveSharedAddressViewModelFactory(repository)).get(SaveSharedAddressViewModel::class.java)
    }
    val viewModel: SaveSharedAddressViewModel
        get() = viewModelLazy.value
    private var adapter: UniversalAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme_BackgroundDim)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save_share_address);
        // Applies an outline radius of the base spacing dimension to the bottom sheet container.
        AtomicViewUtils.applyOutlineRadius(ResourceUtils.getDimension(((R.dimen.sushi_spacing_base))), 0, binding?.bottomSheetContainer)
        binding?.recyclerView?.apply {
            binding?.recyclerView?.apply {
                layoutManager = LinearLayoutManager(this@SaveSharedAddressActivity)
                // The order of the renderers fixes which item types the list can show. Three of
                // them take the view model, so their bindings and clicks reach it. The adapter is
                // also kept in a field so the fields observer below can replace its items.
                adapter = UniversalAdapter(listOf(SeparatorVR(), LocationHeaderV3VR(viewModel), AddressTagRenderer(viewModel, this@SaveSharedAddressActivity), SaveSharedAddressButtonVR(viewModel))).also {
                    this@SaveSharedAddressActivity.adapter = it
                }
            }
        }
        binding?.recyclerView?.addItemDecoration(SaveSharedAddressItemDecoration())
        // With no "address_hash" extra, no hash reaches the view model from this screen.
        intent.getStringExtra("address_hash")?.let {
            viewModel.onAddressHashReceived(hash = it)
        }
        // A tap outside or on the close button closes the screen; the save button saves.
        binding?.rootLayout?.setOnClickListener { viewModel.onCloseButtonClicked() }
        binding?.closeButton?.setOnClickListener { viewModel.onCloseButtonClicked() }
        binding?.saveButton?.setOnClickListener(ClickDispatcher(1, this))
        // The list is required to be non-null. A null value posted to `fields` throws here.
        viewModel.fields.observe(this) { adapter?.setItems(it!!) }
        // NoOp closes the screen and ShowToast shows a long toast; other events do nothing.
        viewModel.event.observe(this) { event ->
            when (event) {
                SharedAddressEvent.NoOp -> finish()
                is SharedAddressEvent.ShowToast -> Toast.makeText(this, event.message, Toast.LENGTH_LONG).show()
                else -> {}
            }
        }
        // The loading value is also required to be non-null. A null value throws instead of hiding
        // the shimmer.
        viewModel.fieldsLoadingState.observe(this) { visible ->
            binding?.shimmerView?.visibility = if (visible!!) View.VISIBLE else View.GONE
        }
        viewModel.buttonText.observe(this, d_2(this, 8))
        // A null title clears it.
        viewModel.headerTitle.observe(this, UiUpdateObserver(this, 7))

    }
    companion object

}
