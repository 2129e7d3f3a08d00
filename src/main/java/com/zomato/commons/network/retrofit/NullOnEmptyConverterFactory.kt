package com.zomato.commons.network.retrofit

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Gives null for an empty response body and hands every other body to the next converter.
 */
class NullOnEmptyConverterFactory : Converter.Factory() {
    @Suppress("UNCHECKED_CAST")
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> =
        NullOnEmptyConverter(retrofit.nextResponseBodyConverter<Any>(this, type, annotations))
            as Converter<ResponseBody, *>
}
