/*
 * Fetches the app config and the new-ticket form, and raises a ticket, through the core ticket
 * service, while media upload calls are delegated to an UploadMediaRepository. Each call runs
 * inside apiCall, is reported to ChatApiTracking and is returned. Any other exception is logged
 * under its endpoint name and turned into a non-backend error response. Cancellation is rethrown
 * so that coroutine cancellation still propagates. attachScope and release forward to both the
 * base repo and the upload helper, so the two share one scope lifetime.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.FormResponse
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import com.zomato.chatsdk.chatcorekit.network.service.TicketService
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import com.zomato.chatsdk.repositories.shared.ChatDynamicFormMediaUploadHelperImpl
import com.zomato.chatsdk.repositories.shared.UploadMediaRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * By default the upload helper is built from the same two services; passing another helper changes
 * where every delegated UploadMediaRepository call goes.
 */
class NewTicketActivityRepo(
	val chatCoreApiService: TicketService,
	val normalClientService: TicketService,
	val dynamicFormMediaUploadHelper: UploadMediaRepository = ChatDynamicFormMediaUploadHelperImpl(chatCoreApiService, normalClientService)
) : ChatSDKBaseRepo(), NewTicketRepo, UploadMediaRepository by dynamicFormMediaUploadHelper {
	override fun attachScope(scope: CoroutineScope) {
		// Both supertypes declare attachScope, so the base version must be named explicitly; the
		// helper then receives the same scope.
		super<ChatSDKBaseRepo>.attachScope(scope)
		dynamicFormMediaUploadHelper.attachScope(scope)
	}

	override fun release() {
		super<ChatSDKBaseRepo>.release()
		dynamicFormMediaUploadHelper.release()
	}

	/**
	 * Failures are logged under the endpoint name and swallowed, so callers never see an
	 * exception: they get an error response instead.
	 */
	override suspend fun getAppConfig(): ChatCoreBaseResponse<AppConfigResponse> {
		try {
			val response = apiCall { callGetAppConfigResponse(chatCoreApiService) }
			ChatApiTracking.trackApiResponse(response)
			return response
		} catch (e: CancellationException) {
			// Rethrown before the generic catch because CancellationException is an Exception and
			// would otherwise be swallowed into an error response.
			throw e
		} catch (e: Exception) {
			handleApiError("user/appConfigV2", e)
			return ChatCoreBaseResponse.createNonBackendError(e.toString())
		}
	}

	override suspend fun getNewTicketForm(): ChatCoreBaseResponse<NewTicketFormApiData> {
		try {
			val response = apiCall { callGetNewTicketFormResponse(chatCoreApiService) }
			ChatApiTracking.trackApiResponse(response)
			return response
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			handleApiError("user/users/form", e)
			return ChatCoreBaseResponse.createNonBackendError(e.toString())
		}
	}

	override suspend fun raiseTicket(params: ArrayList<*>): ChatCoreBaseResponse<RaiseTicketResponse> {
		try {
			// Only FormResponse elements of params are passed on; items of any other type are
			// dropped without notice.
			val response = apiCall { callRaiseTicketResponse(chatCoreApiService, params.filterIsInstance<FormResponse>()) }
			ChatApiTracking.trackApiResponse(response)
			return response
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			handleApiError("user/users/raiseTicket", e)
			return ChatCoreBaseResponse.createNonBackendError(e.toString())
		}
	}
}
