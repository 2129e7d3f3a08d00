package com.zomato.android.zcommons.uploadManager

/**
 * What an upload manager tells its listeners about an upload task. Each callback does nothing
 * unless overridden; a finished upload is handed on to onUploadResult.
 */
interface UploadManagerListener {

    fun onUploadStarted(taskId: Int, uploadStatus: Int) {
    }

    fun onUploadFinished(
        uploadedTaskType: Int,
        uniqueId: Int,
        uploadedTaskData: Any?,
        resultCode: Int,
        successful: Boolean,
        message: String?,
        statusCode: String?,
        errorResponse: Any?
    ) {
        onUploadResult(uploadedTaskType, uniqueId, uploadedTaskData, resultCode, successful, message, statusCode, errorResponse)
    }

    fun onUploadResult(
        uploadedTaskType: Int,
        uniqueId: Int,
        uploadedTaskData: Any?,
        resultCode: Int,
        successful: Boolean,
        message: String?,
        statusCode: String?,
        errorResponse: Any?
    ) {
    }

    fun onUploadProgress(requestId: Int, progress: Int) {
    }

    fun onUploadError(errorCode: Int, uniqueID: Int) {
    }
}
