/*
 * Sends a code to a phone number, checks that code, and updates the profile name, exposing each
 * result to the UI through its own LiveData. Each method runs the matching repository call in a
 * coroutine launched in the view model's scope and stores the returned Resource in that action's
 * field.
 */
package com.library.zomato.commonskit.phoneverification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.commonskit.phoneverification.model.UpdateProfileNameResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyCodeResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import com.library.zomato.commonskit.phoneverification.repository.PhoneVerificationRepository
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.launch

class PhoneVerificationViewModel(val repository: PhoneVerificationRepository) : ViewModel() {

    /**
     * Each field holds only the latest state of its call, so a new request replaces the previous
     * result.
     */
    val verifyPhoneResult: MutableLiveData<Resource<VerifyPhoneResponse>> = MutableLiveData()
    val verifyCodeResult: MutableLiveData<Resource<VerifyCodeResponse>> = MutableLiveData()
    val updateNameResult: MutableLiveData<Resource<UpdateProfileNameResponse>> = MutableLiveData()

    /**
     * Function to verify `VerificationCode` for the given request
     */
    fun verifyCode(verificationCode: String, requestId: String) {
        // Loading is set synchronously before the launch, so observers see it before any result
        // arrives.
        verifyCodeResult.value = Resource.loading()

        ViewModelCoroutineUtils.getViewModelScope(this).launch {
            verifyCodeResult.value = repository.verifyCode(verificationCode, requestId)
        }
    }

    /**
     * Function to make API call to verify the User's Number
     */
    fun verifyPhone(request: VerifyPhoneRequest) {
        verifyPhoneResult.value = Resource.loading()

        ViewModelCoroutineUtils.getViewModelScope(this).launch {
            verifyPhoneResult.value = repository.verifyPhone(request)
        }
    }

    /**
     * Function to update User's name
     */
    fun updateProfileName(name: String) {

        // No loading value is posted here, so observers of updateNameResult receive only the
        // finished Resource.
        ViewModelCoroutineUtils.getViewModelScope(this).launch {
            updateNameResult.value = repository.updateProfileName(name)
        }
    }

}
