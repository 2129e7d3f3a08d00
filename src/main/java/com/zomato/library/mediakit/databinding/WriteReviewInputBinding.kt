/*
 * Binds a WriteReviewViewModel, read from data, to an edit text, a secondary text view and a
 * loading shimmer, and redraws only what changed. onFieldChange and onChangeData turn view model
 * notifications into bits of mDirtyFlags. executeBindings then takes and clears those bits and
 * pushes only the matching values into the views. Every read and write of mDirtyFlags is done
 * under the binding's own lock, so a notification that arrives during a rebind keeps its bit.
 */
package com.zomato.library.mediakit.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.partner.dining.R
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTextWatcher
import com.zomato.library.mediakit.reviews.writereview.viewmodel.WriteReviewViewModel
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ShimmerView

/**
 * The mapped array holds the layout root in slot 0, the secondary text view in 1, the edit text in
 * 2 and the shimmer in 3. Slots 2 and 1 go to the superclass as the primary and secondary views.
 */
class WriteReviewInputBinding private constructor (bindingComponent: DataBindingComponent, root: View, bindings: Array<Any?>):
        DualViewBinding(bindingComponent, root, 1 , bindings[2] as ZEditTextFinal
, bindings[1] as ZTextView
) {
    val mLoadingShimmer: ShimmerView

    constructor(bindingComponent: DataBindingComponent, root: View) : this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null))

    /**
     * Starts with every bit set, but the init block overwrites it at once through invalidateAll.
     */
    var mDirtyFlags : Long = -1
    init {
        (this.primaryView as ZEditTextFinal).setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.mLoadingShimmer = bindings[3] as ShimmerView
        this.mLoadingShimmer.setTag(null)
        (this.secondaryView as ZTextView).setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Without this the first pass would fill only the views whose fields are later notified.
        invalidateAll()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }
    public override fun invalidateAll() : Unit {
        synchronized(this) {
                // 64 is 0x40, and every mask tested in executeBindings contains it, so a full
                // invalidation reruns every setter.
                mDirtyFlags = 64
        }
            requestRebind()
    }
    override fun setVariable(variableId: Int, variable: Any?) : Boolean {
        // No layout variable is accepted, so every id is reported as unknown.
        return false 
    }
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeData(localFieldObj as WriteReviewViewModel?, fieldId)
            else -> false
        }
    }
    /**
     * Maps each known field id to one dirty bit: 0 (the whole object) to 1, 276 to 2, 181 to 4,
     * 205 to 8, 109 to 16 and 349 to 32. Any other id returns false and changes nothing.
     */
    private fun onChangeData(Data: WriteReviewViewModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        if (fieldId == 276) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        if (fieldId == 181) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        if (fieldId == 205) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        if (fieldId == 109) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 16L
            }
            return true
        }
        if (fieldId == 349) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 32L
            }
            return true
        }
        return false
    }
    override fun executeBindings(): Unit {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Reading and clearing the flags in one locked step means a change that lands during
            // this pass sets fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0
        }
        var dataNeedIt : Int = 0
        var dataText : String? = null
        var dataTextWatcher : ReviewTextWatcher? = null
        var loadingVisibility : Int = 0

        val data = data as WriteReviewViewModel?
        var ifDataBlankStringElseDataText : String? = null

        if ((dirtyFlags and 0x7fL) != 0L) {
                // The secondary view's text is "" whenever data is present and null otherwise. It never
                // shows data.text.
                if((dirtyFlags and 0x43L) != 0L && data != null) {
                            ifDataBlankStringElseDataText = ""
                }
                // 0x61 is field 349's bit 0x20 plus the whole-object bit 0x1 and the
                // full-invalidation bit 0x40.
                if((dirtyFlags and 0x61L) != 0L) {
                        dirtyFlags = dirtyFlags or 0x80L
                        // the loading shimmer is hidden whenever this part is rebound
                        loadingVisibility = 8
                }
                if((dirtyFlags and 0x45L) != 0L && data != null) {
                        // read data.text
                        dataText  = data.text
                }
                if((dirtyFlags and 0x49L) != 0L && data != null) {
                        // read data.needIt
                        dataNeedIt  = data.needIt
                }
                if((dirtyFlags and 0x51L) != 0L && data != null) {
                    // A new watcher is built on each matching pass and replaces the one on the
                    // edit text. With no data it stays null.
                    dataTextWatcher = ReviewTextWatcher(data)
                }
        }

        if ((dirtyFlags and 0x45L) != 0L) {
            (this.primaryView as ZEditTextFinal).setText(dataText)
        }
        // Example: a change to field 205 alone sets bit 8, which only mask 0x49 contains, so this
        // is the only view update made. With null data, the max line count set is 0.
        if ((dirtyFlags and 0x49L) != 0L) {
            (this.primaryView as ZEditTextFinal).setMaxLines(dataNeedIt)
        }
        if ((dirtyFlags and 0x51L) != 0L) {
            (this.primaryView as ZEditTextFinal).setTextWatcher(dataTextWatcher)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            this.mLoadingShimmer.setVisibility(loadingVisibility)
        }
        if ((dirtyFlags and 0x43L) != 0L) {
            // Runs for field 276's bit 0x2, a whole-object change or a full invalidation.
            TextViewBindingAdapter.setText(this.secondaryView as ZTextView, ifDataBlankStringElseDataText)
        }
    }
}
