/*
 * Connects a wallet top-up screen's views to a TopUpWalletViewModel. Nine LiveData fields of the
 * view model supply text, an image, the no-content state, the visibility of the content group and
 * the amount field, while button clicks and typing in the amount field go back to the view model.
 * Changes are kept as bits in mDirtyFlags: bits 1 through 256 stand for the LiveData fields with
 * local ids 0 to 8, 512 marks a new view model and 1024 a full invalidation. Observers and
 * setViewModel set bits and request a rebind, and executeBindings takes and clears the bits under
 * the lock and updates only the views whose mask overlaps them. No value or click reaches a view
 * model until setViewModel has been called.
 */
package payments.zomato.paymentkit.databinding

import android.text.Editable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import payments.zomato.paymentkit.generated.callback.ClickCallbackListener
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.ui.molecules.applyState

/**
 * The bindings array holds views by slot index, and slot 17 is the submit_button entry from
 * sViewsWithIds, cast to ZButtonWithLoader. Slots 14 to 16 are filled by mapBindings but not
 * handed to the superclass.
 */
class TopUpPaymentMethodBinding private constructor(
  bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : TopUpWalletBinding(bindingComponent, root, bindings[0] as FrameLayout, bindings[11] as ZTextView, bindings[13] as PaymentsNoContentView, bindings[12] as Group, bindings[9] as ZButton, bindings[8] as ZTextView, bindings[10] as ZRoundedImageView, bindings[7] as ZTextView, bindings[17] as ZButtonWithLoader, bindings[2] as ZTextInputField, bindings[3] as ZButton, bindings[6] as ZButton, bindings[1] as ZTextView, bindings[4] as ZButton, bindings[5] as ZButton), ClickCallbackListener.ClickHandler {
  /**
   * The initial value has every bit set, but invalidateAll in init replaces it with 1024 before
   * the first bind. Because 1024 is part of every mask in executeBindings, both values make the
   * first pass bind every view.
   */
  var mDirtyFlags: Long = -1

  /**
   * Two-way half of the amount field: editor text flows into amountInput through this listener,
   * and amountInput flows back into the editor in executeBindings.
   */
  val textChangedListener: InverseBindingListener

  /**
   * Each callback carries the id that onViewClicked receives, and that id selects the action
   * there.
   */
  val mCallback4: ClickCallbackListener
  val mCallback3: ClickCallbackListener
  val mCallback6: ClickCallbackListener
  val mCallback2: ClickCallbackListener
  val mCallback5: ClickCallbackListener
  val mCallback1: ClickCallbackListener

  /**
   * mapBindings fills an 18-slot array with the views found in the layout under root, using
   * sViewsWithIds for the views that have no binding expression.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent, root,
    ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds)
  )

  init {
    // The tags are cleared once mapBindings has used them to locate the bound views.
    this.rootLayout.tag = null
    this.titleText.tag = null
    this.noContentView.tag = null
    this.contentGroup.tag = null
    this.retryButton.tag = null
    this.amountText.tag = null
    this.bankLogo.tag = null
    this.subtitleText.tag = null
    this.amountInputField.tag = null
    this.addMoneyButton.tag = null
    this.cancelButton.tag = null
    this.balanceText.tag = null
    this.continueButton.tag = null
    this.skipButton.tag = null
    // Storing the binding under R.id.dataBinding lets data binding find this instance again from
    // its root view.
    root.setTag(R.id.dataBinding, this)
    // listeners
    mCallback4 = ClickCallbackListener(this, 4)
    mCallback3 = ClickCallbackListener(this, 3)
    mCallback6 = ClickCallbackListener(this, 6)
    mCallback2 = ClickCallbackListener(this, 2)
    mCallback5 = ClickCallbackListener(this, 5)
    mCallback1 = ClickCallbackListener(this, 1)
    // Example: the user types "500", so amountInput is set to "500". Its observer sets bit 4, and
    // on the next pass the editor already shows "500", so setText is skipped and the cursor stays
    // in place.
    textChangedListener = object : InverseBindingListener {
      override fun onChange() {
        // Inverse of data: pushes the typed amount back into the view model
        val `value` = amountInputField.editText?.text.toString()
        val viewModelInputText = mViewModel
        if (viewModelInputText != null) {
          val viewModelAmountInput = viewModelInputText.amountInput
          if (viewModelAmountInput != null) {
            viewModelAmountInput.setValue(`value`)
          }
        }
      }
    }
    // Schedules the first full bind.
    invalidateAll()
  }

  public override fun executeBindings(): Unit {
    var `value`: Long = 0
    // The snapshot and reset happen together under the lock, so bits that observers set while this
    // pass runs are kept for the next pass and not lost.
    synchronized(this) {
        `value` = mDirtyFlags
        mDirtyFlags = 0
    }
    val viewModel = this.mViewModel
    var viewModelIntegerValueInt: Int? = null
    var viewModelAmountInputToString: String? = null
    var viewModelFooterTextString: String? = null
    var viewModelErrorTextString: String? = null
    var viewModelPrimaryTitleString: String? = null
    var viewModelContentVisibilityBoolean: Boolean? = null
    var viewModelSubtitleString: String? = null
    var viewModelSecondaryTextString: String? = null
    var viewModelLogoString: String? = null
    // 2047 covers all eleven bits. Each mask below joins its field bits with 512 and 1024: 1545 =
    // 1024 + 512 + 8 + 1, because amountText shows both amountText and amountSubtext.
    if ((`value` and 2047L) != 0L) {
        if ((`value` and 1545L) != 0L) {
            val viewModelPrimaryTitle = viewModel?.amountSubtext
            val viewModelErrorText = viewModel?.amountText
            // Registering before reading makes later changes of this LiveData arrive in onFieldChange under
            // the same local id. Passing null drops any previous registration for that id.
            updateLiveDataRegistration(0, viewModelPrimaryTitle)
            updateLiveDataRegistration(3, viewModelErrorText)
            // When a LiveData is absent, its local value stays null and the view is bound with
            // null.
            if (viewModelPrimaryTitle != null) {
              viewModelPrimaryTitleString = viewModelPrimaryTitle.value
            }
            if (viewModelErrorText != null) {
              viewModelErrorTextString = viewModelErrorText.value
            }
        }
        if ((`value` and 1538L) != 0L) {
          val viewModelIntegerValue = viewModel?.pageState
          updateLiveDataRegistration(1, viewModelIntegerValue)
          if (viewModelIntegerValue != null) {
            viewModelIntegerValueInt = viewModelIntegerValue.value
          }
        }
        if ((`value` and 1540L) != 0L) {
          val viewModelAmountInput = viewModel?.amountInput
          updateLiveDataRegistration(2, viewModelAmountInput)
          if (viewModelAmountInput != null) {
            viewModelAmountInputToString = viewModelAmountInput.value
          }
        }
        if ((`value` and 1552L) != 0L) {
          val viewModelSecondaryText = viewModel?.balanceText
          updateLiveDataRegistration(4, viewModelSecondaryText)
          if (viewModelSecondaryText != null) {
            viewModelSecondaryTextString = viewModelSecondaryText.value
          }
        }
        if ((`value` and 1568L) != 0L) {
          val viewModelContentVisibility = viewModel?.contentVisible
          updateLiveDataRegistration(5, viewModelContentVisibility)
          if (viewModelContentVisibility != null) {
            viewModelContentVisibilityBoolean = viewModelContentVisibility.value
          }
        }
        if ((`value` and 1600L) != 0L) {
          val viewModelSubtitle = viewModel?.subtitle
          updateLiveDataRegistration(6, viewModelSubtitle)
          if (viewModelSubtitle != null) {
            viewModelSubtitleString = viewModelSubtitle.value
          }
        }
        if ((`value` and 1664L) != 0L) {
          val viewModelLogo = viewModel?.title
          updateLiveDataRegistration(7, viewModelLogo)
          if (viewModelLogo != null) {
            viewModelLogoString = viewModelLogo.value
          }
        }
        if ((`value` and 1792L) != 0L) {
          val viewModelFooterText = viewModel?.logoUrl
          updateLiveDataRegistration(8, viewModelFooterText)
          if (viewModelFooterText != null) {
            viewModelFooterTextString = viewModelFooterText.value
          }
        }
    }
    // batch finished
    if ((`value` and 1664L) != 0L) {
        PaymentViewBinder.bindText(titleText, viewModelLogoString, null)
    }
    if ((`value` and 1538L) != 0L) {
        noContentView.applyState(viewModelIntegerValueInt)
    }
    // Only invalidateAll sets 1024, so the click listeners and the text watcher are attached on a
    // full bind and not again when the view model changes.
    if ((`value` and 1024L) != 0L) {
        noContentView.setRetryClickListener(mCallback6)
        retryButton.setOnClickListener(mCallback5)
        TextViewBindingAdapter.setTextWatcher(amountInputField.editText, null, null, null, textChangedListener)
        addMoneyButton.setOnClickListener(mCallback1)
        cancelButton.setOnClickListener(mCallback4)
        continueButton.setOnClickListener(mCallback2)
        skipButton.setOnClickListener(mCallback3)
    }
    if ((`value` and 1568L) != 0L) {
        // A null value leaves the group's current visibility unchanged.
        if (viewModelContentVisibilityBoolean != null) {
            contentGroup.visibility =
                if (viewModelContentVisibilityBoolean)
                    View.VISIBLE
                else
                    View.GONE
        }
    }
    if ((`value` and 1545L) != 0L) {
        PaymentViewBinder.bindText(amountText, viewModelErrorTextString, viewModelPrimaryTitleString)
    }
    if ((`value` and 1792L) != 0L) {
        PaymentViewBinder.bindImage(bankLogo, viewModelFooterTextString)
    }
    if ((`value` and 1600L) != 0L) {
        PaymentViewBinder.bindText(subtitleText, viewModelSubtitleString, null)
    }
    if ((`value` and 1540L) != 0L) {
        // Only replace the text when it differs, so the cursor is not reset while typing
        if (viewModelAmountInputToString != null) {
            if (amountInputField.editText?.text.toString() != viewModelAmountInputToString) {
                amountInputField.editText?.setText(
                    Editable.Factory.getInstance().newEditable(viewModelAmountInputToString))
            }
        }
    }
    if ((`value` and 1552L) != 0L) {
        PaymentViewBinder.bindText(balanceText, viewModelSecondaryTextString, null)
    }
  }

  /**
   * Returns true while any bit is still waiting for executeBindings.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /**
   * Assigns 1024 instead of adding it, which drops the other bits. That loses nothing, because
   * 1024 alone satisfies every mask.
   */
  override fun invalidateAll(): Unit {
    synchronized(this) {
        mDirtyFlags = 1024
    }
    requestRebind()
  }

  /**
   * The local ids are the ones given to updateLiveDataRegistration in executeBindings. Only
   * fieldId 0 marks the binding dirty, and returning false for any other case tells the caller
   * that no rebind is needed.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        var changed = false
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags = mDirtyFlags or 1
              changed = true
          }
        }
        return changed
      }
      1 -> {
        return onIntegerValueChanged(fieldId)
      }
      2 -> {
        return onInputTextChanged(fieldId)
      }
      3 -> {
        return onErrorTextChanged(fieldId)
      }
      4 -> {
        return onSecondaryTextChanged(fieldId)
      }
      5 -> {
        return onContentVisibilityChanged(fieldId)
      }
      6 -> {
        return onSubtitleChanged(fieldId)
      }
      7 -> {
        return onLogoChanged(fieldId)
      }
      8 -> {
        return onFooterTextChanged(fieldId)
      }
    }
    return false
  }

  /**
   * pageState changes set bit 2, which redraws noContentView. Like the handlers below, it returns
   * false for any fieldId other than 0.
   */
  fun onIntegerValueChanged(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        return true
      }
    }
    return false
  }

  /**
   * amountInput changes set bit 4, which rewrites the editor only when its text differs.
   */
  fun onInputTextChanged(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        return true
      }
    }
    return false
  }

  /**
   * amountText changes set bit 8, which rebinds amountText together with amountSubtext.
   */
  fun onErrorTextChanged(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8
        }
        return true
      }
    }
    return false
  }

  /**
   * balanceText changes set bit 16.
   */
  fun onSecondaryTextChanged(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16
        }
        return true
      }
    }
    return false
  }

  /**
   * contentVisible changes set bit 32, which toggles contentGroup between VISIBLE and GONE.
   */
  fun onContentVisibilityChanged(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32
        }
        return true
      }
    }
    return false
  }

  /**
   * subtitle changes set bit 64.
   */
  fun onSubtitleChanged(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 64
        }
        return true
      }
    }
    return false
  }

  /**
   * title changes set bit 128, which rebinds titleText.
   */
  fun onLogoChanged(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 128
        }
        return true
      }
    }
    return false
  }

  /**
   * logoUrl changes set bit 256, the highest field bit, which reloads bankLogo.
   */
  fun onFooterTextChanged(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 256
        }
        return true
      }
    }
    return false
  }

  /**
   * Callback ids 1 to 4 pass the clicked button's current text to onButtonClicked, and ids 5 and 6
   * both call refresh. With no view model set, a click does nothing.
   */
  override fun onViewClicked(view: View, callbackId: Int): Unit {
    val viewModel = this.mViewModel
    when (callbackId) {
      1 -> {
        //         is viewModel != null
        viewModel?.onButtonClicked(addMoneyButton.text)
      }
      2 -> {
        //         is viewModel != null
        viewModel?.onButtonClicked(continueButton.text)
      }
      3 -> {
        //         is viewModel != null
        viewModel?.onButtonClicked(skipButton.text)
      }
      4 -> {
        //         is viewModel != null
        viewModel?.onButtonClicked(cancelButton.text)
      }
      5 -> {
        //         is viewModel != null
        viewModel?.refresh()
      }
      6 -> {
        //         is viewModel != null
        viewModel?.refresh()
      }
    }
  }

  /**
   * Bit 512 is part of every field mask, so the next pass reads all nine LiveData again. It also
   * registers them again, replacing each earlier observer under the same local id.
   */
  override fun setViewModel(
      viewModel: TopUpWalletViewModel?
  ): Unit {
    this.mViewModel = viewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 512
    }
    // Tells observers of this binding that the view model property changed; the rebind follows.
    notifyPropertyChanged(469)
    requestRebind()
  }

  override fun setVariable(variableId: Int, value: Any?): Boolean {
    return false
  }

  /**
   * The table is filled once for the class and shared by every instance through mapBindings.
   */
  companion object {
    // Layout views without bindings, mapped to their index in the bindings array
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // Each entry gives a view's bindings slot, so slot 17 here is the one the primary
      // constructor casts to ZButtonWithLoader.
      sViewsWithIds.put(R.id.top_up_payment_method_top_separator, 14)
      sViewsWithIds.put(R.id.payment_method_title, 15)
      sViewsWithIds.put(R.id.top_up_payment_method_bottom_seperator, 16)
      sViewsWithIds.put(R.id.submit_button, 17)
    }
  }
}
