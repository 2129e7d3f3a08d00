/*
 * Runs user searches for tagging through a service created by MxDiningHelper and hands each
 * response to a UserTagsCallback, which reports to the listener. The call field keeps the latest
 * request so the next fetch can cancel it.
 */
package com.zomato.library.mediakit.reviews.writereview.tag;

import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.library.mediakit.model.UsersTagContainer;

import java.util.ArrayList;

import retrofit2.Call;

public final class UserTagFetcher {
    public Call<UsersTagContainer> call;
    public final UserTagsListener listener;
    public final UserTagService service;

    public interface UserTagsListener {
        void onTagsLoaded(ArrayList<RvUserTag> arrayList);

        void onEmpty();

        void onError();

        void onStart();
    }

    public UserTagFetcher(UserTagsListener userTagsListener) {
        this.listener = userTagsListener;
        this.service = MxDiningHelper.createService(UserTagService.class);
    }

    /** Searches the users for the text typed after a tag's "@" or "#"; a search still running is cancelled. */
    public final void fetch(String query) {
        if (call != null) {
            call.cancel();
        }
        // Because the old call is cancelled first, UserTagsCallback does not report its failure,
        // since handleError checks isCanceled.
        call = service.searchUsers(query);
        call.enqueue(new UserTagsCallback(this));
    }
}
