/*
 * Retrofit interface declaring two form-encoded POST endpoints, one to add a comment on a review
 * and one to delete a comment. Each call sends its ids and text as form fields and appends the
 * supplied map as query parameters.
 */
package com.zomato.ui.android.snippets.network;

import com.zomato.ui.android.snippets.network.data.PostCommentResponse;
import com.zomato.zdatakit.userModals.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ReviewCommentService {

    /**
     * The review id is sent as an int here, while the delete call takes both ids as strings.
     */
    @FormUrlEncoded
    @POST("addreviewcomment.json?")
    Call<PostCommentResponse> addReviewComment(@Field("review_id") int reviewId, @Field("comment") String comment,@QueryMap Map<String, String> headerParams);

    /**
     * Returns the generic BaseResponse container rather than a comment-specific response.
     */
    @FormUrlEncoded
    @POST("delete_review_comment.json?")
    Call<BaseResponse.Container> deleteReviewComment(@Field("review_id") String reviewId, @Field("comment_id") String commentId, @QueryMap Map<String, String> headerParams);
}
