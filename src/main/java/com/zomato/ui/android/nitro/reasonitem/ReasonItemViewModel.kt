package com.zomato.ui.android.nitro.reasonitem

import com.zomato.ui.android.nitro.itemzlistitem.ReasonSelectionVM
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/** A titled list of reasons to pick from, one row view model per reason. */
class ReasonItemViewModel(
    @JvmField val title: String?,
    @JvmField val items: List<ReasonSelectionVM>
) : ViewModel()
