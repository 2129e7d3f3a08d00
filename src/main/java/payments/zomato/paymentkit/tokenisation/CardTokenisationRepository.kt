/*
 * Holds MutableLiveData streams of Resource values for the card list, full-page opt-in and alert
 * box data, each also exposed under a second name.
 */
package payments.zomato.paymentkit.tokenisation

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource

class CardTokenisationRepository {

    val cardTokenisationResponseData: MutableLiveData<Resource<CardTokenisationResponse>> =
        MutableLiveData()

    val fullPageOptInData: MutableLiveData<Resource<FullPageOptInData>> =
        MutableLiveData()

    val alertBoxData: MutableLiveData<Resource<AlertBoxDataResponse>> =
        MutableLiveData()


    /**
     * This is the same object as cardTokenisationResponseData, so a value posted through either
     * name reaches observers of both.
     */
    val cardTokenisationResult: MutableLiveData<Resource<CardTokenisationResponse>> =
        cardTokenisationResponseData

    val fullPageOptInResult: MutableLiveData<Resource<FullPageOptInData>> =
        fullPageOptInData

    val alertBoxResult: MutableLiveData<Resource<AlertBoxDataResponse>> =
        alertBoxData

}
