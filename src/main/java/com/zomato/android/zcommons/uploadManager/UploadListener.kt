package com.zomato.android.zcommons.uploadManager

/**
 * A screen's listener of uploads, registered with an upload manager as an UploadManagerListener.
 */
interface UploadListener : UploadManagerListener
