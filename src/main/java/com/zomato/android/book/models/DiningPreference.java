/*
 * Gson reads the dining preference answer through ResponseContainer. Its dining_preference key
 * holds this type, and each of its questions lists DiningOption answers, as in
 * {"dining_preference":{"questions":[{"options":[...]}]}}.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The dining preferences a restaurant asks about for a booking.
 */
public class DiningPreference implements Serializable {
    @Expose
    @SerializedName("questions")
    private ArrayList<QuestionInfo> questionInfoArrayList;

    public ArrayList<QuestionInfo> getQuestionInfoArrayList() {
        return questionInfoArrayList;
    }

    /** One question, with the options a diner can pick. */
    public static class QuestionInfo implements Serializable {
        /**
         * This is null, not empty, when a question has no options key.
         */
        @Expose
        @SerializedName("options")
        private ArrayList<DiningOption> diningOptionList;

        public ArrayList<DiningOption> getDiningOptionList() {
            return diningOptionList;
        }
    }

    /**
     * Matches the top level of the answer; getDiningPreference is null when the dining_preference
     * key is absent.
     */
    public static class ResponseContainer implements Serializable {
        @Expose
        @SerializedName("dining_preference")
        private DiningPreference diningPreference;

        public DiningPreference getDiningPreference() {
            return diningPreference;
        }
    }
}
