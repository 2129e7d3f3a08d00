/*
 * Models one user address for Gson, where @SerializedName maps each exposed field to its JSON key.
 * Several yes/no flags are stored as 1/0 ints, and boolean accessors translate them in both
 * directions. The no-arg constructor fills strings with empty values and creates the
 * extra-delivery-charge object, so keys missing from a payload keep those defaults. The
 * four-argument constructor sets only identity, coordinates and the order-location flag. clone
 * copies the object and separately clones the extra-delivery-charge object, and Container wraps an
 * address under an "address" key.
 */
package com.zomato.android.locationkit.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.List;

public class UserAddress implements Serializable, Cloneable {

    public static final String IS_ADDRESS_SHARING_ENABLED = "is_address_sharing_enabled";

    /**
     * This is the place type that getDeliverySubzoneIdFromPlace checks to decide whether the place
     * id itself is the delivery subzone id.
     */
    public static final String PLACE_TYPE_DSZ = "DSZ";


    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("city_id")
    private int cityId;

    @Expose
    @SerializedName("address")
    String addressText;

    @Expose
    @SerializedName("alias")
    String alias;

    @Expose
    @SerializedName("pincode")
    String pincode;

    @Expose
    @SerializedName("subzone_id")
    int subzoneId;

    @Expose
    @SerializedName("subzone_name")
    String subzoneName;

    @Expose
    @SerializedName("user_id")
    int userId;

    @Expose
    boolean isSelected;

    @Expose
    @SerializedName("delivery_subzone_id")
    int deliverySubzoneId;

    @Expose
    @SerializedName("delivery_subzone_name")
    String deliverySubzoneName;

    @Expose
    @SerializedName("instructions")
    String specialInstructions;

    /**
     * setRestaurantDelivers stores this as 1 or 0, but isRestaurantDelivers does not read it and
     * asks place instead.
     */
    @Expose
    @SerializedName("is_delivery_location_for_restaurant")
    int restaurantDelivers;

    /**
     * This int flag has no boolean accessor. The four-argument constructor and setIsOrderLocation
     * pass it through unchanged.
     */
    @Expose
    @SerializedName("is_order_location")
    private int isOrderLocation;

    @Expose
    @SerializedName("address_type")
    String addressType;

    @Expose
    @SerializedName("min_order")
    double minOrder;

    /**
     * A value of 1 means accepted; acceptsBelowMinOrder treats any other value, such as 2, as
     * false.
     */
    @Expose
    @SerializedName("accept_below_min_order")
    int acceptBelowMinOrder;

    @Expose
    @SerializedName("extra_charge_min_order")
    double extraChargeMinOrder;

    @Expose
    @SerializedName("min_delivery_amount")
    private double minDeliveryAmount;

    @Expose
    @SerializedName("extra_delivery_charge_amount")
    private double extraDeliveryChargeAmount;

    /**
     * Uses the same 1/0 convention and is read by isAlwaysApplyDeliveryCharges.
     */
    @Expose
    @SerializedName("always_apply_delivery_charges")
    private int alwaysApplyDeliveryCharges;

    /**
     * The no-arg constructor creates this object fresh. clone replaces it in the copy with the
     * result of its own clone().
     */
    @Expose
    @SerializedName("extra_delivery_charge")
    private ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin;

    @Expose
    @SerializedName("address_latitude")
    private double latitude;

    @Expose
    @SerializedName("address_longitude")
    private double longitude;

    /**
     * A value of 1 means a pin is required; getIsPinRequired returns true only for exactly 1.
     */
    @Expose
    @SerializedName("is_pin_required")
    private int isPinRequired;

    @Expose
    @SerializedName("is_pinned")
    boolean isPinned;

    public ColorData getBgColor() {
        return bgColor;
    }

    public void setBgColor(ColorData bgColor) {
        this.bgColor = bgColor;
    }

    @Expose
    @SerializedName("bg_color")
    ColorData bgColor;

    @Expose
    @SerializedName("pin_rank")
    int pinRank;

    /**
     * tag1, tag2, buttonData and errorMessage have getters but no setters in this class, so they
     * are normally filled through deserialization.
     */
    @Expose
    @SerializedName("bottom_tag_1")
    TagData tag1;
    @Expose
    @SerializedName("bottom_tag_2")
    TagData tag2;
    @Expose
    @SerializedName("ui_data")
    private List<SnippetResponseData> uiData;

    @Expose
    @SerializedName("button")
    private ButtonData buttonData;

    @Expose
    @SerializedName("configurable_actions")
    private List<ButtonData> actionsList;

    /**
     * isRestaurantDelivers reads this field, and so does getDeliverySubzoneIdFromPlace when no
     * subzone id is stored.
     */
    @Expose
    @SerializedName("place")
    private Place place;

    @Expose
    @SerializedName("error_message")
    private String errorMessage;

    @Expose
    @SerializedName("icon")
    private IconData icon;

    @Expose
    @SerializedName("display_title")
    private String displayTitle;

    @Expose
    @SerializedName("display_subtitle")
    private String displaySubtitle;
    @Expose
    @SerializedName("distance_text")
    private String distance;
    @Expose
    @SerializedName("entity_id")
    private int entityId;
    @Expose
    @SerializedName("entity_type")
    private String entityType;

    /**
     * Gson uses this no-arg constructor before filling fields, so any key absent from the JSON
     * keeps the value set here. The numeric zeros listed here match Java's defaults and change
     * nothing.
     */
    public UserAddress() {
        addressText = "";
        alias = "";
        pincode = "";
        subzoneName = "";
        isSelected = false;
        deliverySubzoneName = "";
        specialInstructions = "";
        restaurantDelivers = 0;
        isOrderLocation = 0;
        minOrder = 0;
        acceptBelowMinOrder = 0;
        extraChargeMinOrder = 0;
        minDeliveryAmount = 0;
        extraDeliveryChargeAmount = 0;
        alwaysApplyDeliveryCharges = 0;
        // The object is non-null from the start, so addresses built this way can be read for
        // charge details without a null check.
        extraDeliveryChargeBelowMin = new ExtraDeliveryChargeBelowMinObject();
        latitude = 0;
        longitude = 0;
        isPinRequired = 0;
        isPinned = false;
        // Set to -1 rather than Java's default 0, so a payload without pin_rank leaves -1.
        pinRank = -1;
    }

    // Leaves all other fields at their Java defaults
    public UserAddress(int id, double latitude, double longitude, int isOrderLocation) {
        // Unlike the no-arg constructor, this leaves strings and extraDeliveryChargeBelowMin as
        // null and pinRank as 0.
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isOrderLocation = isOrderLocation;
    }

    /**
     * super.clone copies every field shallowly, so lists, place, tags, colors and other referenced
     * objects are shared with the original. Only the extra-delivery-charge object is replaced with
     * its own clone.
     */
    @Override
    public Object clone() {
        try {
            UserAddress newCopy = (UserAddress) super.clone();
            // This null check covers addresses made by the four-argument constructor, which never
            // sets this field.
            if (newCopy.getExtraDeliveryChargeBelowMin() != null) {
                newCopy.setExtraDeliveryChargeBelowMin((ExtraDeliveryChargeBelowMinObject) newCopy.getExtraDeliveryChargeBelowMin().clone());
            }
            return newCopy;
        } catch (CloneNotSupportedException e) {
            return new Object();
        }
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getDisplaySubtitle() {
        return displaySubtitle;
    }

    public void setDisplaySubtitle(String displaySubtitle) {
        this.displaySubtitle = displaySubtitle;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getId() {
        return id;
    }

    public int getIsOrderLocation() {
        return isOrderLocation;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public int getSubzoneId() {
        return subzoneId;
    }

    public void setSubzoneId(int subzoneId) {
        this.subzoneId = subzoneId;
    }

    public int getDeliverySubzoneId() {
        return deliverySubzoneId;
    }

    public void setDeliverySubzoneId(int deliverySubzoneId) {
        this.deliverySubzoneId = deliverySubzoneId;
    }

    /**
     * Prefers the stored deliverySubzoneId. Only when that value is 0 does it fall back to place,
     * which must then be non-null. Example: with 0 stored and a DSZ place whose id is "123", it
     * returns 123. An id of "12a" fails parsing and gives 0. Any other place type returns place's
     * own delivery subzone id.
     */
    public int getDeliverySubzoneIdFromPlace() {
        if (deliverySubzoneId == 0) {
            if (place.getPlaceType().equals(PLACE_TYPE_DSZ)) {
                try {
                    return Integer.parseInt(place.getPlaceId());
                } catch (NumberFormatException nfe) {
                    return 0;
                }
            } else
                return place.getDeliverySubzoneId();
        } else
            return deliverySubzoneId;

    }

    public String getDeliverySubzoneName() {
        return deliverySubzoneName;

    }

    public void setDeliverySubzoneName(String deliverySubzoneName) {
        this.deliverySubzoneName = deliverySubzoneName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubzoneName() {
        return subzoneName;
    }

    public void setSubzoneName(String subzoneName) {
        this.subzoneName = subzoneName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    /**
     * Stores true as 1 and false as 0 in the int field that maps to the JSON flag.
     */
    public void setRestaurantDelivers(boolean restaurantDelivers) {
        if (restaurantDelivers) {
            this.restaurantDelivers = 1;
        } else {
            this.restaurantDelivers = 0;
        }
    }

    /**
     * Answers from place's serviceability rather than from the restaurantDelivers int, and returns
     * false when no place is set.
     */
    public boolean isRestaurantDelivers() {
        if (place != null) {
            return place.isO2Serviceablity();
        } else {
            return false;
        }
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public double getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(double minOrder) {
        this.minOrder = minOrder;
    }

    public double getExtraChargeMinOrder() {
        return extraChargeMinOrder;
    }

    public void setExtraChargeMinOrder(double extraChargeMinOrder) {
        this.extraChargeMinOrder = extraChargeMinOrder;
    }

    public double getExtraDeliveryChargeAmount() {
        return extraDeliveryChargeAmount;
    }

    public void setExtraDeliveryChargeAmount(double extraDeliveryChargeAmount) {
        this.extraDeliveryChargeAmount = extraDeliveryChargeAmount;
    }


    /**
     * Only the exact value 1 yields true; 0 and any other int yield false.
     */
    public boolean acceptsBelowMinOrder() {
        if (acceptBelowMinOrder == 1) {
            return true;
        } else {
            return false;
        }
    }

    public double getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public void setMinDeliveryAmount(double minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    /**
     * Follows the same rule as acceptsBelowMinOrder: only 1 counts as true.
     */
    public boolean isAlwaysApplyDeliveryCharges() {
        if (alwaysApplyDeliveryCharges == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes 1 or 0, so the value always stays within what isAlwaysApplyDeliveryCharges reads as a
     * clean boolean.
     */
    public void setAlwaysApplyDeliveryCharges(boolean applyCharge) {
        if (applyCharge) {
            alwaysApplyDeliveryCharges = 1;
        } else {
            alwaysApplyDeliveryCharges = 0;
        }

    }

    public void setAcceptBelowMinOrder(boolean acceptBelowMinOrder) {
        if (acceptBelowMinOrder) {
            this.acceptBelowMinOrder = 1;
        } else {
            this.acceptBelowMinOrder = 0;
        }
    }

    public ExtraDeliveryChargeBelowMinObject getExtraDeliveryChargeBelowMin() {
        return extraDeliveryChargeBelowMin;
    }

    public void setExtraDeliveryChargeBelowMin(ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMinObject) {
        this.extraDeliveryChargeBelowMin = extraDeliveryChargeBelowMinObject;
    }

    /**
     * Any value other than 1, including one from the server, reads as not required.
     */
    public boolean getIsPinRequired() {
        if (isPinRequired == 1)
            return true;
        else
            return false;
    }

    public void setIsPinRequired(boolean isPinRequired) {
        // Writes only 1 or 0 back to the int flag.
        this.isPinRequired = isPinRequired ? 1 : 0;
    }

    public boolean getIsPinned() {
        return this.isPinned;
    }

    public void setIsPinned(boolean isPinned) {
        this.isPinned = isPinned;
    }

    public void setIsOrderLocation(int isOrderLocation) {
        this.isOrderLocation = isOrderLocation;
    }

    public int getPinRank() {
        return pinRank;
    }

    /**
     * Overwrites the -1 set by the no-arg constructor.
     */
    public void setPinRank(int rank) {
        pinRank = rank;
    }

    public TagData getTag1() {
        return tag1;
    }

    public TagData getTag2() {
        return tag2;
    }

    public ButtonData getButtonData() {
        return buttonData;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setUiData(List<SnippetResponseData> uiData) {
        this.uiData = uiData;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public int getEntityId() {
        return entityId;
    }

    public List<SnippetResponseData> getUiData() {
        return this.uiData;
    }

    public String getDistance() {
        return this.distance;
    }

    public IconData getIcon () {
       return this.icon;
    }

    public void setIcon(IconData icon) {
        this.icon = icon;
    }

    public List<ButtonData> getActionsList() {
        return actionsList;
    }

    public void setActionsList(List<ButtonData> actionsList) {
        this.actionsList = actionsList;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Wraps an address under the JSON key "address". Its constructor creates an empty UserAddress,
     * so getUserAddress returns that default rather than null when the key is absent from the
     * payload.
     */
    public static class Container implements Serializable  {
        @Expose
        @SerializedName("address")
        private UserAddress userAddress;

        public Container() {
            userAddress = new UserAddress();
        }

        public UserAddress getUserAddress() {
            return userAddress;
        }

        /**
         * Replaces the default address, and any value passed here, including null, is what
         * getUserAddress returns afterward.
         */
        public void setUserAddress(UserAddress address) {
            userAddress = address;
        }
    }
}
