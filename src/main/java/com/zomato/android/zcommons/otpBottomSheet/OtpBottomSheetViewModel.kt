package com.zomato.android.zcommons.otpBottomSheet

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The OTP sheet's resend countdown: [uiStateLiveData] gets the seconds left once a second and -1
 * when the wait is over (the sheet then enables its resend button). The typed code goes to
 * [otpLiveData]; the sheet's bottom button sends it.
 */
class OtpBottomSheetViewModel : ViewModel() {

    private val _uiStateLiveData = MutableLiveData<Long?>()
    val uiStateLiveData: LiveData<Long?> get() = _uiStateLiveData

    val otpLiveData = MutableLiveData<String>()

    private var timer: CountDownTimer? = null

    /** Starts the wait again, for [durationMillis]. */
    fun resetTimer(durationMillis: Long) {
        timer?.cancel()
        timer = object : CountDownTimer(durationMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                _uiStateLiveData.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                _uiStateLiveData.value = -1L
            }
        }.start()
    }

    fun verifyOtp(otp: String) {
        otpLiveData.value = otp
    }

    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }
}
