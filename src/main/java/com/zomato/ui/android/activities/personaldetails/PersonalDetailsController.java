/*
 * Base for controllers that keep a fixed reference to their view, set once at construction.
 */
package com.zomato.ui.android.activities.personaldetails;

public abstract class PersonalDetailsController {
    public final PersonalDetailsView view;

    public PersonalDetailsController(PersonalDetailsView personalDetailsView) {
        this.view = personalDetailsView;
    }
}
