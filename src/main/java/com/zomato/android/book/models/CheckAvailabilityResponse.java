package com.zomato.android.book.models;

/**
 * The answer to an availability check; it is cached per date as JSON and read back as this type.
 */
public class CheckAvailabilityResponse extends BookingBaseResponse {
}
