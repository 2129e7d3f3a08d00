/*
 * Holds one user's display data for a list row. The wrapped UserCompact supplies the id, name,
 * image, verified and follow-back flags and a counts line, and the plain fields carry layout
 * options such as separators and margins. When the user is null, the getters fall back to empty
 * text, 0 or false. The follow button is hidden only when the user's id matches the signed-in
 * user's id.
 */
package com.zomato.ui.android.nitro.snippets.user.data

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.userModals.UserCompact

open class UserSnippetData(user: UserCompact?) : UniversalRvData {

    var user: UserCompact? = null
    var showFollowButton: Boolean = true

    val followButtonText: String = ResourceUtils.getString3(R.string.user_follow)

    var addBackground: Boolean = true

    var topSeparatorType: Int = 1

    var bottomSeparatorType: Int = 1

    var bottomSeparatorStartMargin: Int =
            ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding)

    var textContainerBottomMargin: Int =
            ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_8)

    var showTopSeparator: Boolean = false

    var isShowBottomSeparator: Boolean = false

    fun getUid() = user?.id ?: 0

    fun getUserImageUrl(): String? = user?._thumb_image ?: ""

    fun getUserName(): String? = user?._name ?: ""

    val userFollowersReviewsString: String
        get() {
            val reviews: Int = user?.reviewsCount ?: 0
            val followers: Int = user?.followersCount ?: 0
            val blogsCount = user?.blogsCount ?: 0
            val format: String
            // The blogs format is used only when blogs strictly outnumber reviews: 5 blogs and 3
            // reviews gives the blogs format with 5, while a 3/3 tie or a null user (all counts 0)
            // gives the reviews format.
            if (blogsCount > reviews) {
                format = ResourceUtils.getFormattedString(R.string.blogs_followers_string, blogsCount, followers)
            } else {
                format = ResourceUtils.getFormattedString(R.string.reviews_followers_string, reviews, followers)
            }

            return format
        }

    val isVerified: Boolean
        get() = user?.isVerifiedUser ?: false

    /**
     * This block runs after the property initializers above it, so the user set here is not reset
     * by the null default in the user declaration.
     */
    init {
        this.user = user
        this.showFollowButton = !(user != null && user.id == BasePreferencesManager.getUserId())
    }

    companion object {
        @JvmStatic
        operator fun get(user: UserCompact?): UserSnippetData {
            return UserSnippetData(user)
        }
    }

    val isUserFollowingBack: Boolean
        get()  : Boolean
        {
            return user?.followedByBrowser ?: false
        }
}
