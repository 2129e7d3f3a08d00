/*
 * Declares the one suspending call that turns a GetPageDataRequest into a success-or-error page
 * response.
 */
package com.zomato.library.locations.newuser.repo.newuserlocation

import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataRequest
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataResponse

interface NewUserLocationRepo {
    suspend fun getPageData(data: GetPageDataRequest): GetPageDataResponse
}
