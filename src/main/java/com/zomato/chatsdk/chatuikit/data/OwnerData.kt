package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class OwnerData(
    val ownerType: OwnerType,
    val ownerClientId: Int,
    val ownerId: String,
    var senderInfoId: String? = null,
    val ownerName: TextData? = null,
    val ownerPicture: ImageData? = null
) : Serializable {
    // Owners of the same type are equal when their ids and client ids match
    override fun equals(other: Any?): Boolean {
        // A null or any type other than OwnerData becomes null here and falls through to the else
        // branch.
        val that = other as? OwnerData
        return if (that != null && this.ownerType == that.ownerType) {
            this.ownerId == that.ownerId && this.ownerClientId == that.ownerClientId
        } else {
            // The super call is Any.equals, so owners of different types are equal only when they
            // are the same instance.
            super.equals(other)
        }
    }

    // The mutable senderInfoId is left out of the hash
    override fun hashCode(): Int {
        // Int arithmetic wraps on overflow, so large products still give a valid hash.
        var result = ownerType.hashCode() * 31 + ownerClientId
        result = result * 31 + ownerId.hashCode()
        return result
    }
}
