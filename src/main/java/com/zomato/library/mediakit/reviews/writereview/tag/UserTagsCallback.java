/*
 * Turns the results of a user-tag search into calls on the fetcher's listener. A failure reports
 * onError unless the call was cancelled, so a search replaced by a newer fetch stays silent. A
 * successful response becomes a list of RvUserTag items, one for each container and in the
 * server's order.
 */
package com.zomato.library.mediakit.reviews.writereview.tag;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.library.mediakit.model.UserTag;
import com.zomato.library.mediakit.model.UsersTagContainer;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Response;

public final class UserTagsCallback extends APICallback<UsersTagContainer> {
    public final UserTagFetcher fetcher;

    public UserTagsCallback(UserTagFetcher userTagFetcher) {
        this.fetcher = userTagFetcher;
    }

    @Override
    public final void handleError(Call<UsersTagContainer> call, Throwable th) {
        // A cancelled call means the fetcher has already replaced this search, so reporting an
        // error here would describe a request nobody is waiting for.
        if (!call.isCanceled()) {
            UserTagFetcher.UserTagsListener onCtaxErrorState = this.fetcher.listener;
            if (onCtaxErrorState != null) {
                onCtaxErrorState.onError();
            }
        }
    }

    /**
     * With a listener present, exactly one callback fires: onError when the body is null or
     * the response is unsuccessful, onEmpty for a null or empty container list, otherwise onTagsLoaded.
     * Nothing is reported when the listener is null.
     */
    @Override
    public final void handleSuccess(Call<UsersTagContainer> call, Response<UsersTagContainer> sVar) {
        UserTagFetcher.UserTagsListener onCtaxErrorState = this.fetcher.listener;
        if (onCtaxErrorState != null) {
            UsersTagContainer usersTagContainer = sVar.body();
            if (usersTagContainer != null && sVar.isSuccessful()) {
                ArrayList<UserTag.Container> userTagContainers = usersTagContainer.getUserTagContainers();
                // A missing or empty list counts as no matches, not as an error.
                if (ListUtils.isNullOrEmpty(userTagContainers)) {
                    onCtaxErrorState.onEmpty();
                    return;
                }
                // Each container yields one RvUserTag built from its user, so three containers
                // give a three-item list in the same order.
                ArrayList<RvUserTag> arrayList = new ArrayList<>(userTagContainers.size());
                Iterator<UserTag.Container> it = userTagContainers.iterator();
                while (it.hasNext()) {
                    arrayList.add(new RvUserTag(it.next().getUser()));
                }
                onCtaxErrorState.onTagsLoaded(arrayList);
            } else {
                onCtaxErrorState.onError();
            }
        }
    }
}
