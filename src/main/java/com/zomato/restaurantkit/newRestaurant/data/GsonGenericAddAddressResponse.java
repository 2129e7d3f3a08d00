package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.ui.atomiclib.data.action.ActionItemData;

import java.io.Serializable;

/**
 * The answer of the address save calls: its status, the saved address and its id, or the error
 * message and the action to take when the save is refused.
 */
public class GsonGenericAddAddressResponse implements Serializable {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("message")
    public String errorMessage;

    @Expose
    @SerializedName("address_id")
    public int addressId;

    @Expose
    @SerializedName("address")
    public UserAddress userAddress;

    @Expose
    @SerializedName("address_save_error_action")
    public ActionItemData addressSaveErrorAction;

    public static class GsonGenericAddAddressResponseContainer implements Serializable {
        @Expose
        @SerializedName("response")
        public GsonGenericAddAddressResponse responseContainer;
    }
}
