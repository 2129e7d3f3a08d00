/*
 * Binds one user row in a tag list to a UserTagViewModel: the user's thumbnail, the name, and a
 * click handler on the row layout. A long of dirty bits records what changed. setViewModel and
 * field notifications set the bits, and requestRebind schedules executeBindings. executeBindings
 * reads and clears the bits under the object lock before pushing values into the views. A click on
 * the row hands the chosen user to ReviewWriteViewModel and resets its tag lookup, rating and tag
 * adapter.
 */
package com.zomato.library.mediakit.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.partner.dining.R
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.library.mediakit.model.UserTag
import com.zomato.library.mediakit.model.UsersTagContainer
import com.zomato.library.mediakit.reviews.writereview.ReviewWriteViewModel
import com.zomato.library.mediakit.reviews.writereview.tag.RvUserTag
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagFetcher
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagViewModel
import com.zomato.ui.android.mvvm.util.BindingUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagAdapter
import retrofit2.Call

class ItemTagUserBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ReviewTagBinding(bindingComponent, root, bindings[2] as RoundedImageView) {

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Bit 0x2 is the full-refresh flag. Together with 0x1 for the view model it forms the 0x3 mask
     * that executeBindings checks.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, dbg_object: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeTagViewModel(dbg_object as UserTagViewModel?, fieldId)
        }
        return false
    }

    private fun onChangeTagViewModel(
        dbg_object: UserTagViewModel?,
        fieldId: Int
    ): Boolean {
        // Only field id 0, the whole-object change signal in data binding, marks the row dirty;
        // changes to single properties are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setViewModel(ViewModel: UserTagViewModel?) {
        // Registering first means later property changes on the new model reach onFieldChange.
        updateRegistration(0, ViewModel)
        this.tagViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(471)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // Copying and zeroing the flags in one locked block means a change that arrives during
            // binding sets fresh bits for the next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val ViewModel = tagViewModel
        var androidStringViewModelName: String? = null
        var androidStringViewModelUserTagThumbUrl: String? = null
        var viewModelUserTag: UserTag? = null
        var clickListener: OnClickListenerImpl? = null

        if ((dirtyFlags and 0x3L) != 0L) {


            // With a null view model every value stays null, so the image URL, the click listener
            // and the name are all cleared.
            if (ViewModel != null) {
                viewModelUserTag = ViewModel.userTag?.user
                clickListener = mOnClickListener
                // One listener is created lazily and reused across rebinds; only its value is
                // pointed at the current view model.
                if (clickListener == null) {
                    clickListener = OnClickListenerImpl()
                    mOnClickListener = clickListener
                }
                clickListener.value = ViewModel
            }


            if (viewModelUserTag != null) {
                androidStringViewModelName = viewModelUserTag.name
                androidStringViewModelUserTagThumbUrl = viewModelUserTag.thumbUrl
            }
        }
        // batch finished
        if ((dirtyFlags and 0x3L) != 0L) {
            BindingUtils.setImageUrl(this.tagImage, androidStringViewModelUserTagThumbUrl)
            this.clickableLayout.setOnClickListener(clickListener)
            TextViewBindingAdapter.setText(this.nameText, androidStringViewModelName)
        }
    }
    // Listener Stub Implementations
    class OnClickListenerImpl : android.view.View.OnClickListener {
        var value: UserTagViewModel? = null

        override fun onClick(arg0: android.view.View) {
            // The listener is attached only when a non-null view model has just been stored in
            // value, so a click arrives with a model set.
            val viewModel = value!!
            val tagListener = viewModel.listener
            if (tagListener != null) {
                val userTag: RvUserTag? = viewModel.userTag
                // The listener must be the ReviewWriteViewModel (its tag adapter's), or this cast
                // throws.
                val reviewViewModel = tagListener as ReviewWriteViewModel
                val i = ReviewWriteViewModel.DEFAULT_ZERO
                // The steps run in this order: store the chosen user and notify that property,
                // cancel any in-flight tag call, reset the rating to 0, then empty the tag
                // adapter.
                reviewViewModel.selectedUserTag = userTag?.user
                reviewViewModel.notifyPropertyChanged(343)
                val repo: UserTagFetcher = reviewViewModel.tagSelector
                val call: Call<UsersTagContainer>? = repo.call
                call?.cancel()
                val listener = reviewViewModel.listener
                listener?.setRating(0)
                val adapter: UserTagAdapter = reviewViewModel.reviewTagAdapter
                adapter.setData(null)
            }

        }
    }

    // dirty flag
    var mDirtyFlags: Long = -0x1

    /**
     * No variable id is accepted, so the view model can only be set through setViewModel.
     */
    override fun setVariable(variableId: Int, dbg_object: Any?): Boolean {
        return false
    }
    val clickableLayout: LinearLayout
    val nameText: com.zomato.ui.atomiclib.atom.ZTextView
    var mOnClickListener: OnClickListenerImpl? = null
    companion object {

        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Puts the proceed view in slot 4 of the array that mapBindings fills.
            sViewsWithIds.put(R.id.proceed, 4)
        }
    }



    /**
     * mapBindings walks root and collects 5 views into the array that the private constructor
     * indexes. Slot 2 is the image passed to the superclass as tagImage.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    init {
        val textView = bindings[4] as com.zomato.ui.atomiclib.atom.ZIconFontTextView
        this.tagImage.setTag(null)
        val layout1 = bindings[0] as LinearLayout
        layout1.setTag(null)

        this.clickableLayout = bindings[1] as LinearLayout
        this.clickableLayout.setTag(null)
        this.nameText = bindings[3] as com.zomato.ui.atomiclib.atom.ZTextView
        this.nameText.setTag(null)
        // root tag
        root.setTag(R.id.dataBinding, this)
        // Setup ends by flagging a full rebind, so the first executeBindings fills every view.
        invalidateAll()
    }

}
