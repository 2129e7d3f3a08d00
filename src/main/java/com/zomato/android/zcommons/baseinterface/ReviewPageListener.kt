package com.zomato.android.zcommons.baseinterface

/**
 * A review page's view model, kept in UserLoggedInCallbackRegistry while the page is open.
 */
interface ReviewPageListener
