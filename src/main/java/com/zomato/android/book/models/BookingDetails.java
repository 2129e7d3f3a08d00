/*
 * Holds one booking as Gson reads it from JSON. Each field carries @Expose with its JSON key, so a
 * Gson set to skip unexposed fields still fills it, and a key that is missing leaves the field
 * null or 0. Setters exist only for the restaurant, the status texts and colour, the polling pair
 * and the action flags. Those parts can change in place after parsing, while the rest keeps the
 * values the server sent. The nested BookingTime and RequestStatus hold the time and the request
 * state, and ResponseContainer unwraps a body keyed "booking_details".
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * One table booking as the server keeps it: who booked, for when and how many, its status (which
 * the summary polls while continue_polling is 1, every polling_frequency seconds), what may still
 * be done with it, and the restaurant. Occasion and state flags arrive as 0 or 1.
 */
public class BookingDetails implements Serializable {
    /**
     * Kept as a String, unlike res_id; a missing order_id leaves null.
     */
    @Expose
    @SerializedName("order_id")
    private String orderId;
    /**
     * An int here, while AddBookingRequest keeps resId as a String and parses it back with
     * getResID, which gives 0 for null or any text that is not a number; a missing res_id likewise
     * reads as 0.
     */
    @Expose
    @SerializedName("res_id")
    private int resId;
    @Expose
    @SerializedName("restaurant")
    private Restaurant restaurant;
    @Expose
    @SerializedName("booking_source")
    private String bookingSource;
    @Expose
    @SerializedName("booking_provider_name")
    private String bookingProviderName;
    @Expose
    @SerializedName("booking_provider_image")
    private String bookingProviderImage;
    /**
     * A nested object rather than a plain string: the datetime sits under
     * booking_time.raw_datetime, so getBookingTime() is null when the server omits the whole
     * object.
     */
    @Expose
    @SerializedName("booking_time")
    private BookingTime bookingTime;
    @Expose
    @SerializedName("party_size")
    private int partySize;
    /**
     * Status text, description and colour each have a setter, so they can be replaced on this same
     * object, for example from a later status answer, while every other field keeps its parsed
     * value.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_description")
    private String statusDescription;
    @Expose
    @SerializedName("status_color")
    private String statusColor;
    @Expose
    @SerializedName("booking_request_status")
    private RequestStatus bookingRequestStatus;
    /**
     * Polling goes on only while this is 1, and a missing key reads as 0, which stops it. For
     * example, with continue_polling 1 and polling_frequency 5, the next status check is due 5
     * seconds later.
     */
    @Expose
    @SerializedName("continue_polling")
    private int continuePolling;
    /**
     * Seconds between polls; 0 when the key is absent, and nothing here puts a lower bound on it.
     */
    @Expose
    @SerializedName("polling_frequency")
    private int pollingFrequency;
    /**
     * Kept as the raw 0 or 1, and getModifiable() returns it as an int, not a boolean;
     * is_cancellable follows the same form.
     */
    @Expose
    @SerializedName("is_modifiable")
    private int modifiable;
    @Expose
    @SerializedName("is_cancellable")
    private int cancellable;
    /**
     * Unlike the other flags, this one is a String, so its JSON value is kept as given; a missing
     * key leaves null rather than 0.
     */
    @Expose
    @SerializedName("modified_flag")
    private String modifiedFlag;
    /**
     * Another 0-or-1 flag; when the key is absent it reads as 0.
     */
    @Expose
    @SerializedName("past_booking_flag")
    private int pastBookingFlag;
    @Expose
    @SerializedName("message_from_restaurant")
    private String messageFromRestaurant;
    @Expose
    @SerializedName("diner_firstname")
    private String dinerFirstName;
    @Expose
    @SerializedName("diner_lastname")
    private String dinerLastName;
    @Expose
    @SerializedName("diner_email")
    private String dinerEmail;
    @Expose
    @SerializedName("diner_phone")
    private String dinerPhone;
    /**
     * Country code as a String and country id as an int, the same types AddBookingRequest uses for
     * countryCode and countryId.
     */
    @Expose
    @SerializedName("diner_country_code")
    private String dinerCountryCodeNumeric;
    @Expose
    @SerializedName("diner_country_id")
    private int dinerCountryIdNumeric;
    @Expose
    @SerializedName("notes")
    private String notes;
    @Expose
    @SerializedName("booking_preferences")
    private String bookingPreferences;
    /**
     * The three occasion flags are ints of 0 or 1, matching the isBirthday, isAnniversary and
     * isFirstTime fields of AddBookingRequest.
     */
    @Expose
    @SerializedName("is_birthday")
    private int isBirthday;
    @Expose
    @SerializedName("is_anniversary")
    private int isAnniversary;
    @Expose
    @SerializedName("is_firsttime")
    private int isFirsttime;
    @Expose
    @SerializedName("deal_id")
    private String dealId;
    @Expose
    @SerializedName("deal_title")
    private String dealTitle;
    @Expose
    @SerializedName("deal_description")
    private String dealDescription;
    @Expose
    @SerializedName("mapping")
    private Mapping mapping;
    @Expose
    @SerializedName("share_details")
    private ShareDetailsData shareDetailsData;
    /**
     * Snippet data passed through as parsed; it is null, not an empty list, when booking_snippets
     * is absent.
     */
    @Expose
    @SerializedName("booking_snippets")
    private List<SnippetResponseData> bookingSnippetsList;
    /**
     * The popup behind getCancellationReasons(); null when the server sends no
     * cancellation_reasons key.
     */
    @Expose
    @SerializedName("cancellation_reasons")
    private ReasonPopUp cancellationReasons;

    public String getOrderId() {
        return orderId;
    }

    public int getResId() {
        return resId;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    /**
     * Replaces the parsed restaurant outright; res_id is held separately and does not change with
     * it.
     */
    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public String getBookingSource() {
        return bookingSource;
    }

    public String getBookingProviderName() {
        return bookingProviderName;
    }

    public String getBookingProviderImage() {
        return bookingProviderImage;
    }

    public BookingTime getBookingTime() {
        return bookingTime;
    }

    public int getPartySize() {
        return partySize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public RequestStatus getBookingRequestStatus() {
        return bookingRequestStatus;
    }

    public int getContinuePolling() {
        return continuePolling;
    }

    /**
     * Setting 0 here ends polling for any reader of getContinuePolling(), since polling is tied to
     * the value 1.
     */
    public void setContinuePolling(int continuePolling) {
        this.continuePolling = continuePolling;
    }

    public int getPollingFrequency() {
        return pollingFrequency;
    }

    public void setPollingFrequency(int pollingFrequency) {
        this.pollingFrequency = pollingFrequency;
    }

    public int getModifiable() {
        return modifiable;
    }

    public void setModifiable(int modifiable) {
        this.modifiable = modifiable;
    }

    public int getCancellable() {
        return cancellable;
    }

    public void setCancellable(int cancellable) {
        this.cancellable = cancellable;
    }

    public String getModifiedFlag() {
        return modifiedFlag;
    }

    public void setModifiedFlag(String modifiedFlag) {
        this.modifiedFlag = modifiedFlag;
    }

    public int getPastBookingFlag() {
        return pastBookingFlag;
    }

    public void setPastBookingFlag(int pastBookingFlag) {
        this.pastBookingFlag = pastBookingFlag;
    }

    public String getMessageFromRestaurant() {
        return messageFromRestaurant;
    }

    public void setMessageFromRestaurant(String messageFromRestaurant) {
        this.messageFromRestaurant = messageFromRestaurant;
    }

    public String getDinerFirstName() {
        return dinerFirstName;
    }

    public String getDinerLastName() {
        return dinerLastName;
    }

    public String getDinerEmail() {
        return dinerEmail;
    }

    public String getDinerPhone() {
        return dinerPhone;
    }

    public String getDinerCountryCodeNumeric() {
        return dinerCountryCodeNumeric;
    }

    public int getDinerCountryIdNumeric() {
        return dinerCountryIdNumeric;
    }

    public String getNotes() {
        return notes;
    }

    public String getBookingPreferences() {
        return bookingPreferences;
    }

    public int getIsBirthday() {
        return isBirthday;
    }

    public int getIsAnniversary() {
        return isAnniversary;
    }

    public int getIsFirsttime() {
        return isFirsttime;
    }

    public String getDealId() {
        return dealId;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public String getDealDescription() {
        return dealDescription;
    }

    public Mapping getMapping() {
        return mapping;
    }

    public ShareDetailsData getShareDetailsData() {
        return shareDetailsData;
    }

    public List<SnippetResponseData> getBookingSnippetsList() {
        return bookingSnippetsList;
    }

    /** The popup that asks why the booking is cancelled. */
    public ReasonPopUp getCancellationReasons() {
        return cancellationReasons;
    }

    /**
     * The booking's time as the server wrote it, "yyyy-MM-dd HH:mm:ss".
     */
    public static class BookingTime implements Serializable {
        /**
         * Holds the raw text only and nothing here parses it, so a caller that turns it into a
         * date must use the yyyy-MM-dd HH:mm:ss form and handle null.
         */
        @Expose
        @SerializedName("raw_datetime")
        private String rawDateTime;

        public String getRawDateTime() {
            return rawDateTime;
        }
    }

    /**
     * Where the booking request stands with the restaurant: a line, its description and an icon
     * type (1 or 2).
     */
    public static class RequestStatus implements Serializable {
        @Expose
        @SerializedName("text")
        private String requestStatusText;
        @Expose
        @SerializedName("description")
        private String requestStatusDesc;
        /**
         * An int code, 1 or 2 by the class comment; a missing icon_type reads as 0, which matches
         * neither.
         */
        @Expose
        @SerializedName("icon_type")
        private int requestStatusIconType;

        public String getRequestStatusText() {
            return requestStatusText;
        }

        public String getRequestStatusDesc() {
            return requestStatusDesc;
        }

        public int getRequestStatusIconType() {
            return requestStatusIconType;
        }
    }

    /**
     * Unwraps a body whose only mapped key is booking_details. Unlike AddBookingResponse, it does
     * not extend BookingBaseResponse, so it carries no status or message.
     */
    public static class ResponseContainer implements Serializable {
        @Expose
        @SerializedName("booking_details")
        private BookingDetails bookingDetails;

        public BookingDetails getBookingDetails() {
            return bookingDetails;
        }
    }
}
