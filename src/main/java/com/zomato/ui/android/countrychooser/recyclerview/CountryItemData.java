/*
 * Holds one country's id, name, flag image URL and dialling code as final fields that are set once
 * in the constructor. CountryAdapter shows the name and code and returns the id and code when the
 * row is tapped.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

/** A country row of the chooser. */
public class CountryItemData extends CustomRecyclerViewData {
    public final int countryId;
    public final String countryName;
    public final String countryFlagUrl;
    /**
     * Stored without a plus sign; the adapter adds "+" when it shows the code.
     */
    public final int countryIsdCode;

    public CountryItemData(int countryId, String countryName, String countryFlagUrl, int countryIsdCode) {
        this.countryId = countryId;
        this.countryName = countryName;
        this.countryFlagUrl = countryFlagUrl;
        this.countryIsdCode = countryIsdCode;
    }
}
