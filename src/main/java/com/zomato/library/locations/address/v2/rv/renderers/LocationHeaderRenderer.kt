package com.zomato.library.locations.address.v2.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.genericForm.DispatchingObserver
import com.zomato.library.locations.address.v2.models.LocationHeaderV2Data
import com.zomato.library.locations.address.v2.viewmodels.AddressViewModelBase
import com.zomato.library.locations.databinding.AbstractAddressHeaderBinding
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * Header row whose content comes entirely from the shared AddressViewModelBase through data
 * binding.
 */
class LocationHeaderRenderer(private val viewmodel: AddressViewModelBase, private val owner: LifecycleOwner,
) : BaseViewRenderer2<LocationHeaderV2Data, LocationHeaderRenderer.HeaderViewHolder>(LocationHeaderV2Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): HeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AbstractAddressHeaderBinding.inflate(inflater, parent, false).apply {
            setViewModel(viewmodel)
            lifecycleOwner = owner

        }
        // dialogEvent is observed once per created holder, not per bind. The observer holds the
        // binding until owner is destroyed.
        viewmodel.dialogEvent.observe(owner, DispatchingObserver(binding, 7))
        return HeaderViewHolder(binding.root)
    }

    /**
     * Nothing from item is applied here. What the header shows depends only on the view model.
     */
    override fun bindViewHolder(item: LocationHeaderV2Data, holder: HeaderViewHolder?) {
        super.bindViewHolder(item, holder)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
