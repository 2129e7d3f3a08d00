package com.zomato.android.zcommons.genericForm

import retrofit2.http.f_2
import retrofit2.http.u
import retrofit2.http.y

interface GenericFormService {

    /**
     * Because this is a suspend call, non-2xx responses throw instead of returning a body.
     */
    @f_2
    suspend fun fetchForm(
        @y url: String,
        @u queryParams: Map<String, String>
    ): GenericFormResponse

}
