/*
 * Hosts one FeedbackFragment, built from the FeedbackInitModel serialized in the launch intent,
 * and ties it to a FeedbackActivityVM that carries events both ways. Add-photo clicks from the
 * view model are forwarded to the fragment's photo picker, and picker results and back presses are
 * posted from here into the view model. Without an init model the activity finishes at once. A tap
 * outside a focused text field clears its focus and hides the keyboard.
 */
package com.zomato.reviewsFeed.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.bottomsheets.BottomSheetInteraction
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel

class FeedbackActivity: ZToolBarActivity(), BottomSheetInteraction {

    var initModel: FeedbackInitModel? = null
    var viewModel: FeedbackActivityVM? = null

    override fun onBottomSheetShown() {
        
    }

    override fun onBottomSheetDismissed() {
        
    }

    override fun onBottomSheetCancelled() {
        
    }

    override fun shouldFixSheetHeight(): Boolean = false

    /**
     * Bottom sheet actions go to the fragment found under the tag set in onCreate; if no
     * FeedbackFragment is attached under that tag, the action is dropped.
     */
    override fun handleClickAction(clickAction: ActionItemData) {
        val fragment = supportFragmentManager.findFragmentByTag("FeedbackActivity")
        (fragment as? FeedbackFragment)?.handleActionItemData(clickAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = intent.extras?.getSerializable("extra") as? FeedbackInitModel
        ViewUtils.setStatusBarColor(this, resources.getColor(R.color.sushi_white))
        // The view model is created only when initModel exists; in the finish branch it stays
        // null, so the observer below and onActivityResult do nothing.
        initModel?.let { initModel ->
            viewModel = ViewModelProvider(this, FeedbackActivityVM.Factory(this)).get(FeedbackActivityVM::class.java)
            supportFragmentManager.beginTransaction().apply {
                val fragment = FeedbackFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("init_model", initModel)
                    }
                }
                // The fragment replaces the window content under the tag that handleClickAction
                // and the photo observer use to look it up.
                replace(android.R.id.content, fragment, "FeedbackActivity")
                commit()
            }
        } ?: finish()

        supportActionBar?.let {
            try {
                it.elevation = 0f
            } catch (e: Exception) {
                RequestHeaders.provider?.logException(e)
            }
        }
        viewModel?.photoClickLiveData?.observe(this) { photoClickEventData ->
            (supportFragmentManager.findFragmentByTag("FeedbackActivity") as? FeedbackFragment)
                ?.openPhotoPicker(photoClickEventData)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result with request code 6969 carries the selected photos and a
        // serializable extra, which are posted together as a pair. The photo list is null if that
        // extra is absent or is not an ArrayList.
        if (requestCode == 6969 && data != null && resultCode == Activity.RESULT_OK) {
            val photoSelected = data.getSerializableExtra("selected_media_photo_list") as? ArrayList<Photo>
            val commonParams = data.getSerializableExtra("extra")
            viewModel?.mediaResultEvent?.postValue(Pair(photoSelected, commonParams))
        } else if (requestCode == WriteReviewFragment.REQUEST_CODE && resultCode == Activity.RESULT_OK){
            finish()
        }
    }
    /**
     * super is not called, so a back press is only posted to the view model, and closing is left
     * to whatever handles backPressEvent.
     */
    override fun onBackPressed() {
        viewModel?.backPressEvent?.setValue(null)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // Raw event coordinates are compared with the field's global visible rect, so both
                // are in screen terms. The event still goes on to super afterwards, so the tapped
                // view receives it.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object
}
