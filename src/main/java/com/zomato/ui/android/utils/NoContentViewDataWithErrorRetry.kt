/*
 * Subclass of NoContentViewData adding no members, distinguishable only by type.
 */
package com.zomato.ui.android.utils

import com.zomato.android.zcommons.nocontentview.NoContentViewData

class NoContentViewDataWithErrorRetry : NoContentViewData()
