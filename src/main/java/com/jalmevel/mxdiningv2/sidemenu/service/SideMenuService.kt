/*
 * Retrofit contract: a suspending POST to the side-menu endpoint that sends a body built by the
 * caller and parses the reply as SideMenuResponse.
 */
package com.jalmevel.mxdiningv2.sidemenu.service

import com.jalmevel.mxdiningv2.sidemenu.models.SideMenuResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SideMenuService {
    @POST("dining-app/side-menu")
    suspend fun fetchSideMenu(@Body body: RequestBody): Response<SideMenuResponse>
}
