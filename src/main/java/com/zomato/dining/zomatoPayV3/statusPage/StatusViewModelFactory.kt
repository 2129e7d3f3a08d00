/*
 * Builds the status page view model whatever class is requested. It wires a DiningPayApi Retrofit
 * service into a repository, adds a curator, and passes in the fragment's initModel.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.zomatoPayV2.DiningPayApi
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusCuratorImpl
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusRepositoryImpl
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusVMImpl

class StatusViewModelFactory(private val fragment: ZPayDiningStatusFragment) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The service is created with the string DiningSdk as its second argument.
        val api = RetrofitHelper.createService(
            DiningPayApi::class.java,
            "DiningSdk"
        )
        // Each create call makes a fresh service, repository and curator.
        val repo = ZPayDiningStatusRepositoryImpl(api)
        val curator = ZPayDiningStatusCuratorImpl()
        // modelClass is ignored, so the unchecked cast to T holds only when T is
        // ZPayDiningStatusVMImpl or one of its supertypes.
        return ZPayDiningStatusVMImpl(
            fragment.initModel,
            repo,
            curator
        ) as T
    }
}
