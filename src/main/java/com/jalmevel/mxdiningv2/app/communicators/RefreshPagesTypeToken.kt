/*
 * Keeps the full List<RefreshPagesData> type, element type included, for Gson.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.RefreshPagesData

open class RefreshPagesTypeToken: TypeToken<List<RefreshPagesData>>()
