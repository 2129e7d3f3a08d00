package payments.zomato.paymentkit.banksv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.banksv2.response.BankOptionsResponse
import payments.zomato.paymentkit.network.ApiResponse2

class BankOptionsRepository {
    /**
     * The bank list call's callback posts here; callers see the read-only result.
     */
    val resultSource = MutableLiveData<Resource<ApiResponse2<BankOptionsResponse>>>()
    val result: LiveData<Resource<ApiResponse2<BankOptionsResponse>>> = resultSource
}
