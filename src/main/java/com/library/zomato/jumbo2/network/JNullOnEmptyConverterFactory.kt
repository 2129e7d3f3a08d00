/*
 * Wraps the next Retrofit response converter so that a zero-length body becomes null instead of
 * being parsed.
 */
package com.library.zomato.jumbo2.network

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class JNullOnEmptyConverterFactory : Converter.Factory() {

  override fun responseBodyConverter(
    type: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit,
  ): Converter<ResponseBody, *> {
    // Passing this makes Retrofit skip this factory, so it must be registered before the converter
    // it wraps.
    val delegate = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
    return NullOnEmptyConverter(delegate)
  }

  // Yields null for an empty body instead of passing it to the next converter.
  class NullOnEmptyConverter(
    private val converter: Converter<ResponseBody, Any?>,
  ) : Converter<ResponseBody, Any?> {
    override fun convert(value: ResponseBody): Any? {
      // A length of -1 means unknown, and such bodies still go to the delegate.
      return if (value.contentLength() == 0L) null else converter.convert(value)
    }
  }
}
