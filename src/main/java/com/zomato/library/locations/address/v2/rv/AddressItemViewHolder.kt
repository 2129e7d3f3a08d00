package com.zomato.library.locations.address.v2.rv

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of an address row; the address list's item decoration spaces it like a field. */
abstract class AddressItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
