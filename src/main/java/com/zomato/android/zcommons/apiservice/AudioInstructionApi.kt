/*
 * Retrofit contract that sends one audio part as a multipart POST to a URL given at call time. It
 * returns a Call that yields the parsed SaveAudioInstructionResponse container.
 */
package com.zomato.android.zcommons.apiservice

import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.SaveAudioInstructionResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface AudioInstructionApi {

    companion object {
        const val INITIAL_VALUE = 0
    }

    @Multipart
    @POST
    fun uploadAudioInstruction(
        @Url url: String?,
        @Part audio: MultipartBody.Part
    ): Call<SaveAudioInstructionResponse.Container>
}
