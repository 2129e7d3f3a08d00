package com.zomato.zdatakit.interfaces;

/**
 * Who a booking-details request reports to.
 */
public interface BookingDetailsCallback {
}
