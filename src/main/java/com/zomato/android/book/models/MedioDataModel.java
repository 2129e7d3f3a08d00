package com.zomato.android.book.models;

import java.io.Serializable;
import java.util.Date;

/**
 * A date picked on the availability screen, with the title and subtitle its date cell shows and
 * the party sizes that can book on it.
 */
public class MedioDataModel implements Serializable {
    public Date date;
    public String medioTitle;
    public String medioSubtitle;
    public int startPartySize;
    public int endPartySize;
}
