/*
 * Builds one Retrofit instance when the holder is constructed, using OkHttp, Jumbo.baseUrl as the
 * base and a converter that reads String replies as raw text. A holder is shared through the
 * static instance property.
 */
package com.library.zomato.jumbo2.network

import com.library.zomato.jumbo2.Jumbo
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The client that sends cached events to Jumbo.baseUrl; the server's answer is read as text.
 */
class JumboApiHolder {

    class Client(val retrofit: Retrofit)

    /**
     * Jumbo.baseUrl is read only here, so a later change to it does not reach this client.
     */
    val client = Client(
        Retrofit.Builder()
            .baseUrl(Jumbo.baseUrl)
            .client(OkHttpClient())
            .addConverterFactory(object : Converter.Factory() {
                /**
                 * Only a String target is handled here, and returning null lets Retrofit use other
                 * factories for other types.
                 */
                override fun responseBodyConverter(
                    type: Type,
                    annotations: Array<out Annotation>,
                    retrofit: Retrofit,
                ): Converter<ResponseBody, *>? =
                    if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
            })
            .build()
    )

    companion object {
        @JvmStatic
        var instance: JumboApiHolder? = null
    }
}
