/*
 * Plain holder for the form's name, phone number, country id and ISD code.
 */
package com.zomato.ui.android.activities.personaldetails;

public class PersonalDetailsModel {
    public String userName;
    public String phoneNumber;
    public int countryId;
    public int countryIsdCode;
    public boolean isChanged;
}
