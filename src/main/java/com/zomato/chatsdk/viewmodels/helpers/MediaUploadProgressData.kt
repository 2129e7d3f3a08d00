package com.zomato.chatsdk.viewmodels.helpers

/**
 * The new-ticket form's upload progress (NewTicketActivityVM.buildUploadProgress): the files
 * uploaded of all those picked, and whether the progress shows (files are pending and the form
 * takes changes).
 */
data class MediaUploadProgressData(val uploaded: Int, val total: Int, val showProgress: Boolean)
