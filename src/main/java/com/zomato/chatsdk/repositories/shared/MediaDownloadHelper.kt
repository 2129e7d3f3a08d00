package com.zomato.chatsdk.repositories.shared

/**
 * Declares no members, so downloadFile is reachable only through MediaDownloadHelperImpl.
 */
internal interface MediaDownloadHelper {


}
