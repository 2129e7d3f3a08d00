/*
 * AsyncTask that adds or removes one reason id in a list and hands the list back to the fragment
 * as selectedReasonIds.
 */
package com.zomato.android.book.fragments;

import android.os.AsyncTask;

import java.util.ArrayList;

public final class SelectedIdsUpdateTask extends AsyncTask {
    public final boolean add;
    public ArrayList<Integer> arr;
    public final SeatedBookFragment fragment;
    public final int itemId;

    public SelectedIdsUpdateTask(int itemId, SeatedBookFragment fragment, boolean add) {
        this.fragment = fragment;
        this.add = add;
        this.itemId = itemId;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The first parameter must be the list, and it is changed in place.
        this.arr = ((ArrayList[]) params)[0];
        ArrayList arrayList = this.arr;
        if (arrayList != null) {
            int indexOf;
            // Adding skips ids already present, so no duplicates arise; removing drops the id's
            // position only if present. Example: [3, 5] add 5 stays [3, 5]; remove 3 gives [5].
            if (this.add) {
                if (!arrayList.contains(Integer.valueOf(this.itemId))) {
                    this.arr.add(Integer.valueOf(this.itemId));
                }
            } else if (arrayList.contains(Integer.valueOf(this.itemId))) {
                indexOf = this.arr.indexOf(Integer.valueOf(this.itemId));
                this.arr.remove(indexOf);
            }
        }
        return this.arr;
    }

    @Override
    public final void onPostExecute(Object result) {
        ArrayList arrayList = (ArrayList) result;
        super.onPostExecute(arrayList);
        // Runs on the UI thread; a null input list makes selectedReasonIds null.
        this.fragment.selectedReasonIds = arrayList;
    }
}
