/*
 * Data class pairing toast action data with an id and a source id.
 */
package com.zomato.ui.atomiclib.data

data class ToastPayload(val toastType2ActionData: ToastType2ActionData, val id: String, val sourceId: String)
