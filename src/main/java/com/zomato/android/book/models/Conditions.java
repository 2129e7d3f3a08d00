package com.zomato.android.book.models;

import java.io.Serializable;

/**
 * A condition of booking at the restaurant, passed on to the booking details screen.
 */
public class Conditions implements Serializable {
}
