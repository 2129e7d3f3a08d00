package com.zomato.commons.network

/**
 * The result of a load: its status, the data it carried (if any) and a message for the user.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
) {

    /**
     * A failed call: the error's message for the user.
     */
    constructor(error: Throwable) : this(Status.ERROR, null, error.message)

    /**
     * A call's response: its body when successful, else the error's message.
     */
    constructor(response: retrofit2.Response<out T>) : this(
        if (response.isSuccessful) Status.SUCCESS else Status.ERROR,
        response.body(),
        if (response.isSuccessful) null else response.message(),
    )

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING,
    }

    companion object ResourceFactory {

        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(): Resource<T> = Resource(Status.ERROR, null, null)

        @JvmStatic
        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)

        @JvmStatic
        fun <T> error(data: T? = null, message: String? = null): Resource<T> = Resource(Status.ERROR, data, message)

        @JvmStatic
        fun <T> errorWithData(data: T?, message: String?): Resource<T> = error(data, message)

        /**
         * An error with neither data nor message.
         */
        @JvmStatic
        fun <T> failure(): Resource<T> = error()

        @JvmStatic
        @JvmOverloads
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)

        @JvmStatic
        fun <T> buildDataResource(data: T?): Resource<T> = success(data)

        @JvmStatic
        fun <T> buildErrorResource(): Resource<T> = error()

        @JvmStatic
        fun <T> buildLoadingResource(): Resource<T> = loading()
    }
}
