/*
 * Gson maps the restaurant's booking config JSON onto this type by the key named on each field,
 * adding to whatever BookingBaseResponse carries. Nested types hold the diner (User), the booking
 * toggle, the extra questions with their choices, and the slot sessions. Every getter hands back
 * its field as read, with no parsing or defaults applied here. A key missing from the JSON leaves
 * its field null, false or 0.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.lib.data.button.ToggleButtonData;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A restaurant's booking settings: its notice, how far ahead and for how many it books, the phone
 * country the diner's number defaults to, the booking button's text and the extra questions
 * (req_params) a booking must answer.
 */
public class ConfigResponse extends BookingBaseResponse {
    @Expose
    @SerializedName("restaurant_notice")
    private String restaurantNotice;
    /**
     * Kept as the raw string from the JSON; nothing here turns it into a number of days or a date.
     */
    @Expose
    @SerializedName("max_advance_reservation")
    private String maxAdvanceReservation;
    @Expose
    @SerializedName("slot_type")
    private String slotType;
    /**
     * These are plain ints, so a missing key reads as 0 and cannot be told apart from a sent 0.
     */
    @Expose
    @SerializedName("default_min_party_size")
    private int defaultMinPartySize;
    @Expose
    @SerializedName("default_max_party_size")
    private int defaultMaxPartySize;
    @Expose
    @SerializedName("phone_iso_code")
    private String phoneIsoCode;
    /**
     * This is a boxed Integer, so it stays null when the key is absent; callers unboxing it must
     * check for null first.
     */
    @Expose
    @SerializedName("phone_country_id")
    private Integer phoneCountryId;
    @Expose
    @SerializedName("country_flag_url")
    private String countryFlagUrl;
    /**
     * This is also a boxed Integer rather than a boolean: it is null when absent, and otherwise
     * holds whatever number the server sends.
     */
    @Expose
    @SerializedName("is_phone_verification_required")
    private Integer isPhoneVerificationRequired;
    @Expose
    @SerializedName("is_additional_request_required")
    private boolean additionalRequestRequired;
    @Expose
    @SerializedName("book_button_heading")
    private String bookButtonHeading;
    @Expose
    @SerializedName("book_button_subheading")
    private String bookButtonSubheading;
    /**
     * This is the raw list of source strings, and it is null rather than empty when the key is
     * missing.
     */
    @Expose
    @SerializedName("sources")
    private ArrayList<String> sourcesList;
    @Expose
    @SerializedName("req_params")
    private List<ReqParam> reqParams;
    @Expose
    @SerializedName("user")
    private User user;
    @Expose
    @SerializedName("booking_toggle_snippet")
    private BookingToggleSnippet bookingToggleSnippet;

    /**
     * This is null when the key is absent, and the getter returns this same list, so changes to it
     * show in this response.
     */
    @Expose
    @SerializedName("slot_sessions")
    private ArrayList<SlotSession> slotSessions;

    public ArrayList<SlotSession> getSlotSessions() {
        return slotSessions;
    }

    public User getUser() {
        return user;
    }

    public BookingToggleSnippet getBookingToggleSnippet() {
        return bookingToggleSnippet;
    }

    /** The diner as the booking config knows them: their name, phone, whether it is verified, email. */
    public static class User extends UserCompact {
        @Expose
        @SerializedName("phone")
        private String phone;
        @Expose
        @SerializedName("is_phone_verified")
        private boolean phoneVerified;
        @Expose
        @SerializedName("email")
        private String email;

        /**
         * Returns this class's own phone field, read from the user object's phone key.
         */
        public String getPhoneFromUserCompat() {
            return phone;
        }

        /**
         * This is false both when the server says unverified and when is_phone_verified is
         * missing.
         */
        public boolean isPhoneVerified() {
            return phoneVerified;
        }

        public String getEmail() {
            return email;
        }
    }

    /** A switch the booking carries (its toggle, keyed by the toggle's id), with its title. */
    public static class BookingToggleSnippet implements Serializable {
        /**
         * ToggleButtonData and TextData come from the UI library and are filled by Gson as nested
         * objects; either is null when its key is absent.
         */
        @Expose
        @SerializedName("toggle_button")
        private ToggleButtonData toggleButtonData;
        @Expose
        @SerializedName("title")
        private TextData title;

        public ToggleButtonData getToggleButtonData() {
            return toggleButtonData;
        }

        public TextData getTitle() {
            return title;
        }
    }

    public String getRestaurantNotice() {
        return restaurantNotice;
    }

    public String getMaxAdvanceReservation() {
        return maxAdvanceReservation;
    }

    public String getSlotType() {
        return slotType;
    }

    public int getDefaultMinPartySize() {
        return defaultMinPartySize;
    }

    public int getDefaultMaxPartySize() {
        return defaultMaxPartySize;
    }

    public String getPhoneIsoCode() {
        return phoneIsoCode;
    }

    public Integer getPhoneCountryId() {
        return phoneCountryId;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public Integer getIsPhoneVerificationRequired() {
        return isPhoneVerificationRequired;
    }

    public boolean isAdditionalRequestRequired() {
        return additionalRequestRequired;
    }

    public String getBookButtonHeading() {
        return bookButtonHeading;
    }

    public String getBookButtonSubheading() {
        return bookButtonSubheading;
    }

    public ArrayList<String> getSourcesList() {
        return sourcesList;
    }

    public List<ReqParam> getReqParams() {
        return reqParams;
    }

    /**
     * One extra question of a booking, with the choices it offers.
     */
    public static class ReqParam implements Serializable {
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("choices")
        private List<ReqParamChoice> choices;

        public String getTitle() {
            return title;
        }

        public List<ReqParamChoice> getChoices() {
            return choices;
        }

        /**
         * Holds one answer to a ReqParam as its id and text, both strings as sent; a ReqParam with
         * no choices key has a null list.
         */
        public static class ReqParamChoice implements Serializable {
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("text")
            private String text;

            public String getId() {
                return id;
            }

            public String getText() {
                return text;
            }
        }
    }
}
