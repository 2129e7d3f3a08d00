/*
 * Hosts a single post screen with a comment bar below it. onCreate builds the post view model and
 * adds a fragment that gets the post id and action type. It also finds and styles the bar's views.
 * The fragment's overlay callbacks then drive the bar: onRetry wires the text watcher and send
 * button, and onDismiss brings up the keyboard. Focus is cleared and the keyboard hidden on pause
 * and on back.
 */
package com.zomato.reviewsFeed.feed.ui.activity

import com.zomato.library.locations.address.snippets.locationsnippettype2.ActionClickListener
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator2
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedPostRepo
import com.zomato.reviewsFeed.feed.data.repo.FeedPostRepoImpl
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPostFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPostViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPostViewModelFactory
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.snippets.SnippetCache
import com.zomato.zimageloader.ZImageLoader
import kotlinx.coroutines.Dispatchers

open class FeedPostActivity : BaseFeedActivity(), FeedPostFragment.OverlayListener {
    companion object {}

    lateinit var postLayout: View
    var postId: String? = null
    var viewModel: FeedPostViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_post)
        postLayout = findViewById(R.id.postLayout)
        setupToolbar(ResourceUtils.getString(R.string.post_comment_review))

        val postId = intent.getStringExtra(
            POST_ID
        )
        // Without a post id the activity finishes; with one, the id is kept in the field and the
        // view model is built from createRepository and a curator given type 1.
        if (postId != null) {
            this.postId = postId
            viewModel = ViewModelProvider(
                this,
                FeedPostViewModelFactory(
                    createRepository(),
                    FeedCurator2(1),
                    EventBusImpl,
                    ReviewUserActionObservable.getInstance(),
                    Dispatchers.IO
                )
            ).get(FeedPostViewModel::class.java)

            supportFragmentManager.beginTransaction().apply {
                // The action type may be null; it is handed on as is, next to the post id, in the
                // fragment's arguments.
                val actionType = intent.getStringExtra(
                    ACTION_TYPE
                )
                val fragment = FeedPostFragment()
                fragment.arguments = Bundle().apply {
                    putString("param_post_id", postId)
                    putString("param_action_type", actionType)
                }
                replace(R.id.container, fragment)
                commit()
            }
        } else finish()

        // The comment field gets a transparent fill with a grey stroke, with height1 as the stroke
        // width and size_20 as the last argument of createStrokedDrawable.
        postLayout.findViewById<View>(R.id.commentFieldContainer).background =
            ViewUtils.createStrokedDrawable(
                ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getColor(R.color.sushi_grey_300),
                ResourceUtils.getDimension(R.dimen.height1).toInt(),
                ResourceUtils.getDimension(R.dimen.size_20)
            )

        commentEditText = postLayout.findViewById(R.id.commentEditText)
        managementMessageLayout = postLayout.findViewById(R.id.management_message_layout)
        postCommentTextView = postLayout.findViewById(R.id.postCommentTextView)
        userImage = postLayout.findViewById(R.id.userImage)
        // The inner edit text loses its own background and padding and is made single line with a
        // pixel text size, so only the container's stroked drawable frames it.
        commentEditText?.let {
            it.editText.background = null
            it.editText.setPadding(0, 0, 0, 0)
            it.editText.setSingleLine(true)
            it.editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_400).toFloat()
            )
        }
    }

    final override fun onPause() {
        super.onPause()
        currentFocus?.clearFocus()
        KeyboardHelper.hideKeyboardIfOpen(this)
    }

    /**
     * Open so a subclass can supply another repository; the default wraps a FeedApiService created
     * through MxDiningHelper.
     */
    open fun createRepository(): FeedPostRepo {
        val create = MxDiningHelper.createService(FeedApiService::class.java)
        return FeedPostRepoImpl(create)
    }

    override fun onDestroy() {
        SnippetCache.clear()
        super.onDestroy()
    }

    // region post comment & management
    var commentEditText: ZTextInputField? = null
    /**
     * These views are null until onCreate assigns them from postLayout, so every use goes through
     * a safe call.
     */
    private var managementMessageLayout: ViewGroup? = null
    private var postCommentTextView: ZTextView? = null
    private var userImage: RoundedImageView? = null

    final override fun onRetry() {
        // Called through the fragment's overlay listener: raises the comment bar, hides the
        // management message, adds a watcher that toggles the send button, and starts the button
        // disabled until the watcher sees non-blank text.
        postLayout.elevation = ResourceUtils.getDimension(R.dimen.padding_big)
        managementMessageLayout?.visibility = View.GONE
        commentEditText?.editText?.addTextChangedListener(FeedPostTextWatcher(this))
        updatePostButton(false)
        // The post button sends the comment typed (the merged click listener's case 11).
        postCommentTextView?.setOnClickListener(ActionClickListener(this, 11))
        // The user's thumbnail URL comes from preferences under "thumbUrl", defaulting to empty
        // when none is stored.
        ZImageLoader.loadImageWithType(
            userImage,
            BasePreferencesManager.getString(
                "thumbUrl", ""
            ),
            0,
            null
        )
    }

    fun updatePostButton(enabled: Boolean) {
        // Besides toggling the send button, this always makes the comment bar visible; enabled
        // uses blue text, disabled grey.
        postLayout.visibility = View.VISIBLE
        postCommentTextView?.setEnabled(enabled)
        postCommentTextView?.setTextColor(
            ResourceUtils.getColor(if (enabled) R.color.sushi_blue_400 else R.color.sushi_grey_400)
        )
    }

    final override fun onBackPressed() {
        currentFocus?.clearFocus()
        KeyboardHelper.hideKeyboardIfOpen(this)
        super.onBackPressed()
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        KeyboardHelper.toggleKeyboard(this)
    }

    final override fun onDismiss() {
        // Runs through the overlay listener on dismiss and returns focus and the keyboard to the
        // comment field.
        commentEditText?.let { showKeyboard(it) }
    }
    // endregion
}
