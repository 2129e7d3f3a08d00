/*
 * Builds the location page's view model through a saved-state factory. Each instance gets a
 * SavedStateHandle tied to the owner's saved state, along with the repositories, init config and
 * tracker handed to this factory.
 */
package com.zomato.library.locations.newuser.ui.fragments.viewmodel.impl

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig
import com.zomato.library.locations.newuser.repo.address.AddressRepo
import com.zomato.library.locations.newuser.repo.newuserlocation.NewUserLocationRepo
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.NewUserLocationViewModel
import com.zomato.library.locations.newuser.utils.tracking.NewUserAddressTracker
import com.zomato.library.locations.newuser.utils.tracking.NewUserLocationTrackerImpl

/**
 * The cast to T is unchecked; the isAssignableFrom test in create is what makes it hold.
 */
@Suppress("UNCHECKED_CAST")
class NewUserLocationViewModelFactory (
    owner: SavedStateRegistryOwner,
    private val pageRepository: NewUserLocationRepo,
    private val addressRepository: AddressRepo,
    private val initConfig: NewUserLocationInitConfig,
    tracker: NewUserLocationTrackerImpl,
) : AbstractSavedStateViewModelFactory(owner, null) {
    /**
     * Kept under the NewUserAddressTracker type, which is the type the view model receives.
     */
    private val tracker: NewUserAddressTracker = tracker
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // True only when the requested class is NewUserLocationViewModel or one of its supertypes.
        // For example, ViewModel::class.java passes, while
        // NewUserLocationViewModelImpl::class.java reaches the throw.
        if (modelClass.isAssignableFrom(NewUserLocationViewModel::class.java)) {
            return NewUserLocationViewModelImpl(
                savedStateHandle = handle,
                pageRepository = pageRepository,
                addressRepository = addressRepository,
                initConfig = initConfig,
                tracker = tracker
            ) as T
        }
        else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
