package com.zomato.library.locations.address.utils

import androidx.fragment.app.FragmentActivity

import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.library.locations.address.bottomsheet.DeliveryInstructionListener

abstract class AddressFormSnippetInteractionProviderImpl(
    commonsKitTag: String,
    activity: FragmentActivity,
    interactionSource: String,
    commonsSharedPrefsTag: String? = null
) : BaseCommonsSnippetInteraction(commonsKitTag, activity, interactionSource, commonsSharedPrefsTag),
    AddressFormSnippetInteractionProvider,
    DeliveryInstructionListener {
    /**
     * Re-exposes the constructor argument as a public property; it holds the same value passed to
     * the base class.
     */
    val interactionSource: String = interactionSource
}
