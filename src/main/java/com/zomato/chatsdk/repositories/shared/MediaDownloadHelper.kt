/*
 * Declares one suspending call that fetches a file by path and returns the full Retrofit response
 * with its raw body.
 */
package com.zomato.chatsdk.repositories.shared

import okhttp3.ResponseBody
import retrofit2.Response

/** A chat attachment's download. */
interface MediaDownloadHelper {

    suspend fun downloadFile(path: String): Response<ResponseBody>
}
