package payments.zomato.paymentkit.banksv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.banksv2.response.BankOptionsResponse
import payments.zomato.paymentkit.network.ApiResponse

class BankOptionsRepository {
    /**
     * Kept private so that only this class can post results; callers see the read-only result.
     */
    private val resultSource = MutableLiveData<Resource<ApiResponse<BankOptionsResponse>>>()
    val result: LiveData<Resource<ApiResponse<BankOptionsResponse>>> = resultSource
}
