/*
 * Renders the address screen header from a binding that holds the shared AddressViewModelBase and
 * the lifecycle owner. Once a holder is created, the header does nothing per item beyond the base
 * bind. Its only behaviour of its own is reacting to the view model's dialogEvent by shaking the
 * body text. The view holder is a plain RecyclerView holder with no fields.
 */
package com.zomato.library.locations.address.v2.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import android.animation.ObjectAnimator
import androidx.lifecycle.Observer
import com.zomato.library.locations.address.v2.models.LocationHeaderV2Data
import com.zomato.library.locations.address.v2.viewmodels.AddressViewModelBase
import com.zomato.library.locations.databinding.AbstractAddressHeaderBinding
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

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
        // A shake of its body
        // text that decays to rest, ±25, ±25, ±15, ±6, then 0 px over 400 ms.
        viewmodel.dialogEvent.observe(owner, Observer {
            // The ten values are spread evenly over the animated fraction, giving nine segments
            // within the 400 ms. Because the last value is 0, the text ends back at its resting
            // position.
            ObjectAnimator.ofFloat(binding.bodyText, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
                .setDuration(400)
                .start()
        })
        return HeaderViewHolder(binding.root)
    }

    /**
     * Adds nothing beyond the base class's bind.
     */
    override fun bindItem(item: LocationHeaderV2Data, holder: HeaderViewHolder?) {
        super.bindItem(item, holder)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
