/*
 * Loads a generic form by passing the URL and query parameters unchanged to the injected service
 * and returning its response.
 */
package com.zomato.android.zcommons.genericForm

class BaseGenericFormRepo(private val service: GenericFormService) {

    suspend fun getFormData(
        url: String,
        queryParams: Map<String, String>
    ): GenericFormResponse {
        return service.fetchForm(url, queryParams)
    }
}
