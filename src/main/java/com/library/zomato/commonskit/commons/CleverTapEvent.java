/*
 * Holds a named analytics event and a string-keyed property map; the constructor seeds the map
 * with the current latitude, longitude and city ID, and addProperty adds entries later. The nested
 * ProfilePropertiesMap is a chainable builder over a HashMap: each setter puts one fixed key and
 * returns the same map, so calls can be strung together. getEventProperties hands out the map by
 * reference, so callers that modify it change the event itself.
 */
package com.library.zomato.commonskit.commons;

import java.util.HashMap;

public final class CleverTapEvent {
    public final String eventName;
    /**
     * Public and non-final, so callers such as ZConsumerTracker can write into it directly or
     * replace it.
     */
    public HashMap<String, Object> properties;

    public static class ProfilePropertiesMap extends HashMap<String, Object> {

        public ProfilePropertiesMap acquisitionSource(String value) {
          put("Acquisition_Source",value);
            return this;
        }

        public ProfilePropertiesMap acquisition_Date(String value) {
           put("Acquisition_Date",value);
            return this;
        }

        public ProfilePropertiesMap cityId(int value) {
           put("City_ID",value);
            return this;
        }

        public ProfilePropertiesMap currentLon(double value) {
            put("Current_Longitude",value);
            return this;
        }

        public ProfilePropertiesMap currentLat(double value) {
           put("Current_Latitude",value);
            return this;
        }

        public ProfilePropertiesMap email(String value) {
          put("Email",value);
            return this;
        }

        public ProfilePropertiesMap isGoldMember(boolean value) {
           put("Is_Gold_Member",value);
            return this;
        }

        public ProfilePropertiesMap isPiggyBankMember(boolean value) {
            put("Is_PiggyBank_Member",value);
            return this;
        }

        public ProfilePropertiesMap isTreatsMember(boolean value) {
           put("Is_Treats_Member",value);
            return this;
        }

        /**
         * The int and String overloads of identity share the Identity key, so whichever is called
         * last sets the stored value.
         */
        public ProfilePropertiesMap identity(int value) {
           put("Identity",value);
            return this;
        }

        public ProfilePropertiesMap name(String value) {
           put("Name",value);
            return this;
        }

        public ProfilePropertiesMap orders(int value) {
           put("Orders",value);
            return this;
        }

        public ProfilePropertiesMap pbWalletBalance(int value) {
           put("PB_Wallet_Balance",value);
            return this;
        }

        public ProfilePropertiesMap phone(String value) {
            put("Phone",value);

            return this;
        }

        public ProfilePropertiesMap photo(String value) {

            put("Photo",value);
            return this;
        }

        public ProfilePropertiesMap placeId(String value) {
          put("Place_ID",value);
            return this;
        }

        public ProfilePropertiesMap whatsAppConsentGranted(boolean value) {
         put("MSG-whatsapp",value);
            return this;
        }

        public ProfilePropertiesMap pushPermission(boolean value) {
           put("MSG-Push",value);
            return this;
        }

        public ProfilePropertiesMap userId(int value) {
          put("UserID",value);
            return this;
        }

        public ProfilePropertiesMap identity(String value) {
            put("Identity",value);
            return this;
        }
    }
    /**
     * Seeds Current_Latitude, Current_Longitude and City_ID, the same keys the profile builder
     * uses for these values; the doubles and the int are autoboxed as Double and Integer.
     */
    public CleverTapEvent(String eventName, double latitude, double longitude, int cityId) {
        this.eventName = eventName;
        if (properties == null) {
            properties = new HashMap<>();
        }
        properties.put("Current_Latitude",latitude);
        properties.put("Current_Longitude",longitude);
        properties.put("City_ID",cityId);
    }

    public final HashMap<String, Object> getEventProperties() {
        return properties;
    }

    // A null value is stored as an empty string.
    public final void addProperty(Object value, String key) {
        // The map is recreated here in case a caller has set the public field to null.
        if (properties == null) {
            properties = new HashMap<>();
        }
        if (value == null) {
            value = "";
        }
        // An existing key is replaced, so the later call wins: adding Page twice keeps only the
        // second value.
        properties.put(key,value);
    }


}
