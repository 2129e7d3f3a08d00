/*
 * Action payload carrying two optional strings read from the JSON keys name_id and phone_id; both
 * default to null.
 */
package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AddContactActionItemData(
        @Expose
        @SerializedName("name_id")
        val nameId: String? = null,
        @Expose
        @SerializedName("phone_id")
        val phoneId: String? = null
) :
        ActionData,
        Serializable
