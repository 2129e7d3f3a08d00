/*
 * Wraps the Gson adapter of each type this factory is asked for, so an exception while reading is
 * caught, reported and replaced by a skipped value and a null result. Errors are sorted by
 * isParsingError. Network-style failures get a single error log. Parsing failures trigger a
 * reflective attempt to capture the JSON the reader holds, an AppErrorMetric, and a
 * PARSING_EXCEPTION log carrying that text. Every caught failure also notifies the communicator.
 * Writing is passed straight to the wrapped adapter.
 */
package com.zomato.commons.network.retrofit

import android.os.Build
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import com.google.net.cronet.okhttptransport.CronetTimeoutException
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.ErrorLogTable
import com.zomato.commons.helpers.StackTrace
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.utils.AdapterFactoryTypes
import com.zomato.commons.network.utils.NetworkUtils

import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.reflect.Field
import java.net.SocketException
import java.util.Arrays

import javax.net.ssl.SSLException

import okhttp3.internal.http2.StreamResetException

/**
 * adapterTypes.name becomes the category of the error logs, and tag selects the network config and
 * Gson instance used in the metric.
 */
open class InvalidTypeParserFactory(
    private val adapterTypes: AdapterFactoryTypes,
    private val tag: String
) :
    TypeAdapterFactory {

    /**
     * getDelegateAdapter skips this factory and returns the next adapter for the type, so the
     * wrapper does not end up wrapping itself.
     */
    override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, typeToken)

        return object : TypeAdapter<T>() {
            // Consumes exactly one value at the reader's position, recursing into arrays and
            // objects; numbers are read with nextString so no numeric conversion can fail. Example
            // for {"a":[1,true]}: beginObject, nextName "a", then beginArray, 1, true, endArray,
            // then endObject. When hasNext is false (end of the enclosing array, object or
            // document) nothing is read.
            private fun skipValue(reader: JsonReader) {
                if (!reader.hasNext()) {
                    return
                }

                val nextToken = reader.peek()
                if (nextToken == JsonToken.STRING) {
                    reader.nextString()
                } else if (nextToken == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray()

                    while (reader.hasNext()) {
                        skipValue(reader)
                    }

                    reader.endArray()
                } else if (nextToken == JsonToken.BEGIN_OBJECT) {
                    reader.beginObject()

                    while (reader.hasNext()) {
                        skipValue(reader)
                    }

                    reader.endObject()
                } else if (nextToken == JsonToken.END_ARRAY) {
                    reader.endArray()
                } else if (nextToken == JsonToken.END_OBJECT) {
                    reader.endObject()
                } else if (nextToken == JsonToken.NUMBER) {
                    reader.nextString()
                } else if (nextToken == JsonToken.BOOLEAN) {
                    reader.nextBoolean()
                } else if (nextToken == JsonToken.NAME) {
                    reader.nextName()
                    skipValue(reader)
                } else if (nextToken == JsonToken.NULL) {
                    reader.nextNull()
                }
            }

            // Any Throwable from the delegate, Errors included, is caught. The result is null, and
            // the reader is moved past the failed value with skipValue. Because each type's
            // adapter is wrapped, only the failing value is dropped, so an enclosing object can
            // keep parsing. A failure inside skipValue itself is not caught.
            override fun read(reader: JsonReader): T? {
                try {
                    return delegate.read(reader)
                } catch (t: Throwable) {
                    try {
                        // Canonical name of the cause, or an empty string when there is no cause;
                        // canonicalName is itself null for anonymous and local classes.
                        val exceptionName: String? = if (t.cause != null) {
                            t.cause?.javaClass?.canonicalName
                        } else {
                            ""
                        }
                        val isParsingError = isParsingError(this@InvalidTypeParserFactory, t, t.message)
                        if (!isParsingError) {
                            // Non-parsing failures (network-style errors) get only this one log,
                            // with the exception's messages, class, cause and full stack trace.
                            val networkExceptionLog = ErrorLogTable.Builder()
                            networkExceptionLog.eventName = "PARSING_NETWORK_EXCEPTION"
                            networkExceptionLog.label = t.localizedMessage
                            networkExceptionLog.detail = t.message
                            networkExceptionLog.category = adapterTypes.name
                            networkExceptionLog.trace = Log.getStackTraceString(t)
                            networkExceptionLog.className = t.javaClass.canonicalName
                            networkExceptionLog.causeName = exceptionName
                            NetworkConfigHolder.communicator?.getScreenData()
                            networkExceptionLog.setExtra(7, "Screen info not available")
                            Jumbo.trackErrorLog(networkExceptionLog.build())
                        } else {
                            var json: String? = ""
                            val isJsonLoggingEnabled = true
                            NetworkConfigHolder.communicator?.isJsonLoggingEnabled()
                            if (!isJsonLoggingEnabled) {
                                val disabledLog = ErrorLogTable.Builder()
                                disabledLog.eventName = "PARSING_EXCEPTION_JSON_LOGGING"
                                disabledLog.label = reader.javaClass.name
                                disabledLog.detail = "json_logging_disabled"
                                Jumbo.trackErrorLog(disabledLog.build())
                            } else {
                                // Read the JSON being parsed out of the reader's internal state
                                try {
                                    val readerClassName = reader.javaClass
                                    // A JsonTreeReader walks a JsonElement tree. Its private stack
                                    // holds the element it was created with at index 0, so that
                                    // element's toString is used. The whole array's string stays
                                    // as the fallback when the array is empty.
                                    if (reader is JsonTreeReader) {
                                        val treeReaderLog = ErrorLogTable.Builder()
                                        treeReaderLog.eventName = "PARSING_EXCEPTION_JSON_LOGGING"
                                        treeReaderLog.label = "JsonTreeReader"
                                        Jumbo.trackErrorLog(treeReaderLog.build())
                                        val stack = readerClassName.getDeclaredField("stack")
                                        stack.isAccessible = true
                                        json = Arrays.toString(stack.get(reader) as Array<Any?>?)

                                        val stackArray = (stack.get(reader) as Array<Any?>?)

                                        if (!stackArray.isNullOrEmpty()) {
                                            json = stackArray[0].toString() + ""
                                        }
                                    } else {
                                        val readerLog = ErrorLogTable.Builder()
                                        readerLog.eventName = "PARSING_EXCEPTION_JSON_LOGGING"
                                        readerLog.label = "JsonReader"
                                        Jumbo.trackErrorLog(readerLog.build())
                                        // A streaming JsonReader keeps its input in a private char
                                        // buffer holding only the chunk read so far, so json may
                                        // be a fragment of the document. Any unfilled trailing
                                        // chars are included.
                                        val f: Field = readerClassName.getDeclaredField("buffer")
                                        f.isAccessible = true
                                        // If the buffer is null, the !! throws and the catch below
                                        // logs it like any other reflection failure.
                                        json = String((f[reader] as CharArray?)!!)
                                    }
                                } catch (e: Exception) {
                                    val failureLog = ErrorLogTable.Builder()
                                    failureLog.eventName = "PARSING_EXCEPTION_JSON_LOGGING"
                                    failureLog.label = reader.javaClass.name
                                    failureLog.detail = Log.getStackTraceString(e)
                                    failureLog.category = e.message
                                    failureLog.trace = t.javaClass.canonicalName
                                    Jumbo.trackErrorLog(failureLog.build())
                                    NetworkConfigHolder.communicator?.onNetworkFailure()
                                }
                            }

                            // NetworkContextHolder.context!! below throws when no context is set.
                            // That exception lands in the outer catch, so neither this metric nor
                            // the PARSING_EXCEPTION log is sent in that case.
                            val appErrorMetricBuilder = AppErrorMetric.Builder()
                            val errorType = AppErrorMetric.ErrorType.PARSING_ERROR
                            appErrorMetricBuilder.errorType = errorType.name
                            NetworkConfigHolder.communicator?.getAppId()
                            appErrorMetricBuilder.appId = "android_dining_partner"
                            NetworkConfigHolder.communicator?.getScreenData()
                            appErrorMetricBuilder.screenName = "Screen info not available"
                            appErrorMetricBuilder.apiLevel = NetworkConfigHolder.getConfig(tag).apiVersion
                            appErrorMetricBuilder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                            appErrorMetricBuilder.deviceOsVersion = Build.VERSION.SDK_INT.toString()
                            appErrorMetricBuilder.clientId = NetworkUtils.getClientId(NetworkContextHolder.context!!)
                            appErrorMetricBuilder.userId = NetworkUtils.getUserId()
                            appErrorMetricBuilder.zUserGroup = NetworkUtils.getUserGroup()
                            appErrorMetricBuilder.message = t.message
                            // The stack trace is wrapped in a StackTrace object and sent as JSON
                            // text produced by the Gson for this tag.
                            appErrorMetricBuilder.stacktrace = BaseGsonParser.getGson(tag).toJson(
                                StackTrace(
                                    Log.getStackTraceString(t),
                                    "",
                                    0
                                )
                            )
                            appErrorMetricBuilder.statusCode =
                                NetworkUtils.getConnectionStatus(NetworkContextHolder.context!!)
                            appErrorMetricBuilder.networkError = errorType
                            Jumbo.trackAppErrorMetric(appErrorMetricBuilder.build(), null)

                            val parsingExceptionLog = ErrorLogTable.Builder()
                            parsingExceptionLog.eventName = "PARSING_EXCEPTION"
                            parsingExceptionLog.label = t.localizedMessage
                            parsingExceptionLog.detail = t.message
                            parsingExceptionLog.category = adapterTypes.name
                            parsingExceptionLog.trace = Log.getStackTraceString(t)
                            parsingExceptionLog.className = t.javaClass.canonicalName
                            parsingExceptionLog.causeName = exceptionName
                            NetworkConfigHolder.communicator?.getScreenData()
                            parsingExceptionLog.setExtra(7, "Screen info not available")
                            // Extras 8 and 9 carry the captured JSON text and its character count,
                            // both empty-based when reflection was skipped or failed before any
                            // assignment.
                            parsingExceptionLog.setExtra(8, json)
                            parsingExceptionLog.setExtra(9, json?.length?.toString() ?: "null")
                            Jumbo.trackErrorLog(parsingExceptionLog.build())
                            // The communicator gets the throwable itself as well, after all logs
                            // are sent.
                            NetworkConfigHolder.communicator?.trackParsingException(t)
                        }
                    } catch (e: Exception) {
                        // A failure anywhere in the reporting above is reduced to a
                        // network-failure notice, and the code still reaches skipValue.
                        NetworkConfigHolder.communicator?.onNetworkFailure()
                    }
                    // Runs for every caught failure, so when reporting itself failed the
                    // communicator is notified twice.
                    NetworkConfigHolder.communicator?.onNetworkFailure()
                    skipValue(reader)
                }
                // Null is returned for every failed read, whatever T is, so callers get null
                // fields instead of an exception.
                return null
            }

            // Writing is not guarded; delegate exceptions reach the caller unchanged.
            override fun write(writer: JsonWriter, t: T?) {
                delegate.write(writer, t)
            }
        }
    }

    companion object {

        /**
         * True at once for the six listed parsing exception types; a JsonSyntaxException counts as
         * parsing even when it wraps a network error. Otherwise any throwable counts as parsing
         * unless one of these holds. It is an SSL, InterruptedIO (timeouts included), Socket,
         * Cronet-timeout, stream-reset or OutOfMemory error. Or it is an IOException or
         * JsonIOException whose message has one of the listed network phrases. The IOException
         * list is shorter: IOException("read timeout") returns true, but JsonIOException("read
         * timeout") returns false. A NullPointerException returns true, and a
         * SocketTimeoutException returns false.
         */
        fun isParsingError(
            it: InvalidTypeParserFactory,
            t: Throwable,
            errorMsg: String?
        ): Boolean {

            return t is MalformedJsonException || t is EOFException || t is JsonSyntaxException
                    || t is IllegalStateException || t is NumberFormatException || t is IllegalArgumentException ||
                    (t !is SSLException) && (t !is InterruptedIOException) && (t !is SocketException) && (t !is CronetTimeoutException) && (t !is StreamResetException) && (t !is OutOfMemoryError) &&
                    !((t is IOException) && (errorMsg?.contains("The request was canceled!") == true
                            || errorMsg?.contains("Brotli stream decoding failed") == true
                            || errorMsg?.contains("Exception in CronetUrlRequest") == true)) &&
                    !((t is JsonIOException) && (errorMsg?.contains("The request was canceled!") == true
                            || errorMsg?.contains("Brotli stream decoding failed") == true
                            || errorMsg?.contains("Exception in CronetUrlRequest") == true
                            || errorMsg?.contains("CronetTimeoutException") == true
                            || errorMsg?.contains("timeout") == true
                            || errorMsg?.contains("Connection reset") == true
                            || errorMsg?.contains("Software caused connection abort") == true
                            || errorMsg?.contains("stream was reset") == true))
        }
    }
}
