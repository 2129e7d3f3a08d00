package com.library.zomato.commonskit.commons;

import java.util.HashMap;

/**
 * Holds an event name and a public, mutable property map. The constructor always seeds the map
 * with the three location keys.
 */
public final class CleverTapEvent {
    public final String eventName;
    public HashMap<String, Object> properties;

    /**
     * Chainable profile builder: each setter stores one fixed key and returns this. Setting a key
     * again overwrites the earlier value.
     */
    public static class ProfilePropertiesMap extends HashMap<String, Object> {

        public ProfilePropertiesMap acquisitionSource(String str) {
          put("Acquisition_Source",str);
            return this;
        }

        public ProfilePropertiesMap acquisition_Date(String str) {
           put("Acquisition_Date",str);
            return this;
        }

        public ProfilePropertiesMap cityId(int i) {
           put("City_ID",i);
            return this;
        }

        public ProfilePropertiesMap currentLon(double d) {
            put("Current_Longitude",d);
            return this;
        }

        public ProfilePropertiesMap currentLat(double d) {
           put("Current_Latitude",d);
            return this;
        }

        public ProfilePropertiesMap email(String str) {
          put("Email",str);
            return this;
        }

        public ProfilePropertiesMap isGoldMember(boolean z) {
           put("Is_Gold_Member",z);
            return this;
        }

        public ProfilePropertiesMap isPiggyBankMember(boolean z) {
            put("Is_PiggyBank_Member",z);
            return this;
        }

        public ProfilePropertiesMap isTreatsMember(boolean z) {
           put("Is_Treats_Member",z);
            return this;
        }

        public ProfilePropertiesMap identity(int i) {
           put("Identity",i);
            return this;
        }

        public ProfilePropertiesMap name(String str) {
           put("Name",str);
            return this;
        }

        public ProfilePropertiesMap orders(int i) {
           put("Orders",i);
            return this;
        }

        public ProfilePropertiesMap pbWalletBalance(int i) {
           put("PB_Wallet_Balance",i);
            return this;
        }

        public ProfilePropertiesMap phone(String str) {
            put("Phone",str);

            return this;
        }

        public ProfilePropertiesMap photo(String str) {

            put("Photo",str);
            return this;
        }

        public ProfilePropertiesMap placeId(String str) {
          put("Place_ID",str);
            return this;
        }

        public ProfilePropertiesMap whatsAppConsentGranted(boolean z) {
         put("MSG-whatsapp",z);
            return this;
        }

        public ProfilePropertiesMap pushPermission(boolean z) {
           put("MSG-Push",z);
            return this;
        }

        public ProfilePropertiesMap userId(int i) {
          put("UserID",i);
            return this;
        }

        /**
         * This writes the same "Identity" key as identity(int), so the last call wins and sets the
         * stored type.
         */
        public ProfilePropertiesMap identity(String str) {
            put("Identity",str);
            return this;
        }
    }
    /**
     * Uses the same key names as ProfilePropertiesMap, so location values line up between events
     * and profiles.
     */
    public CleverTapEvent(String str, double d, double d2, int i) {
        this.eventName = str;
        if (properties == null) {
            properties = new HashMap<>();
        }
        properties.put("Current_Latitude",d);
        properties.put("Current_Longitude",d2);
        properties.put("City_ID",i);
    }

    public final HashMap<String, Object> getEventProperties() {
        return properties;
    }

    // A null value is stored as an empty string.
    public final void addProperty(Object obj, String str) {
        // properties is public and not final, so outside code may have set it to null.
        if (properties == null) {
            properties = new HashMap<>();
        }
        if (obj == null) {
            obj = "";
        }
        // The value comes first and the key second. An existing key, including a seeded location
        // key, is overwritten.
        properties.put(str,obj);
    }


}
