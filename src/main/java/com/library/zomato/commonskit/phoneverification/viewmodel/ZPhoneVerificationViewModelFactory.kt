/*
 * Builds PhoneVerificationViewModel instances for ViewModelProvider, giving each one a repository
 * backed by a PhoneVerificationApi service from createService.
 */
package com.library.zomato.commonskit.phoneverification.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.MxDiningHelper.createService
import com.library.zomato.commonskit.phoneverification.network.PhoneVerificationApi
import com.library.zomato.commonskit.phoneverification.repository.PhoneVerificationRepository

class ZPhoneVerificationViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Only the exact PhoneVerificationViewModel class is accepted and any other class,
        // subclasses included, throws here, so the cast below always matches T.
        if (modelClass != PhoneVerificationViewModel::class.java)
            throw IllegalArgumentException("No ViewModel Found for this modelClass.")

        val repository = PhoneVerificationRepository(
            createService(PhoneVerificationApi::class.java)
        )
        return PhoneVerificationViewModel(repository) as T
    }
}
