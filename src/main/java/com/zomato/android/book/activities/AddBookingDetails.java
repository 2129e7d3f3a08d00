package com.zomato.android.book.activities;

/**
 * The booking details screen (the diner's details, deal and requests) that the availability screen
 * opens once a slot is picked.
 */
public class AddBookingDetails extends ZBaseBackActivity {
}
