/*
 * Empty marker type for the view a PersonalDetailsController holds.
 */
package com.zomato.ui.android.activities.personaldetails;

public interface PersonalDetailsView {
}
