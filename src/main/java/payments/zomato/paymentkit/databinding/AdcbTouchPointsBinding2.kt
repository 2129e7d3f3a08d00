/*
 * Binds a payment screen's views to the LiveData fields of an ADCBTouchPointsViewModel, using a
 * 13-bit dirty mask so that each pass redoes only the work whose inputs changed. LiveData change
 * callbacks (onFieldChange and the onChange helpers), setViewModel and invalidateAll set bits
 * under the binding's lock and request a rebind. executeBindings later snapshots and clears the
 * mask, rereads the flagged fields, re-registers their observers and pushes the values into the
 * views. The seek bar is two-way: progressListener writes its progress back into savedProgress. A
 * tap on the submit button reaches the view model through onViewClicked.
 */
package payments.zomato.paymentkit.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.SeekBarBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel
import com.zomato.commons.common.Event
import payments.zomato.paymentkit.generated.callback.ClickCallbackListener
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView

/**
 * Views arrive in the objs array filled by mapBindings: slots 0 and 11 go to the superclass, and
 * slots 1 to 10 are held as fields here.
 */
class AdcbTouchPointsBinding2 private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  objs: Array<Any?>
) : AdcbTouchPointsBinding(
  bindingComponent,
  view,
  objs[0] as FrameLayout,
  objs[11] as ZTextView
), ClickCallbackListener.ClickHandler {

  /**
   * mapBindings walks the inflated tree into 13 slots, locating views without a binding tag by
   * their id through viewIndexes.
   */
  constructor(bindingComponent: DataBindingComponent?, view: View) : this(
    bindingComponent,
    view,
    ViewDataBinding.mapBindings(bindingComponent, view, 13, null, viewIndexes)
  )

  /**
   * Bits 0x1 to 0x400 are the eleven LiveData fields, in the order of their local field ids, 0x800
   * is a new view model and 0x1000 is a full invalidate. Every write happens inside
   * synchronized(this). The -1 start value is replaced by invalidateAll in init.
   */
  var dirtyFlags = -1L

  /**
   * Handed to SeekBarBindingAdapter in executeBindings, so that changes the user makes on the seek
   * bar reach savedProgress.
   */
  val progressListener: InverseBindingListener = SeekBarProgressListener()

  val headingText: ZTextView
  val noContentView: PaymentsNoContentView
  val subtitleText: ZTextView
  val amountText: ZTextView
  val titleText2: ZTextView
  val footerText: ZTextView
  val footnoteText: ZTextView
  val seekBar: SeekBar
  val actionText: ZTextView
  val submitButton: ZButton
  val clickCallback: ClickCallbackListener

  companion object {
    /**
     * Maps the two views that are located by id rather than by binding tag to their slots in objs;
     * slot 11 is passed to the superclass as a ZTextView.
     */
    @JvmField
    val viewIndexes = SparseIntArray()

    init {
      viewIndexes.put(R.id.terms, 11)
      viewIndexes.put(R.id.terms_fragment, 12)
    }
  }

  /**
   * Clears the tags that mapBindings used to find each view and attaches this binding to the root
   * view. invalidateAll runs last, once every field is assigned, so the first executeBindings
   * binds every view.
   */
  init {
    rootLayout.setTag(null)
    this.headingText = objs[1] as ZTextView
    this.headingText.setTag(null)
    this.noContentView = objs[10] as PaymentsNoContentView
    this.noContentView.setTag(null)
    this.subtitleText = objs[2] as ZTextView
    this.subtitleText.setTag(null)
    this.amountText = objs[3] as ZTextView
    this.amountText.setTag(null)
    this.titleText2 = objs[4] as ZTextView
    this.titleText2.setTag(null)
    this.footerText = objs[5] as ZTextView
    this.footerText.setTag(null)
    this.footnoteText = objs[6] as ZTextView
    this.footnoteText.setTag(null)
    this.seekBar = objs[7] as SeekBar
    this.seekBar.setTag(null)
    this.actionText = objs[8] as ZTextView
    this.actionText.setTag(null)
    this.submitButton = objs[9] as ZButton
    this.submitButton.setTag(null)
    view.setTag(R.id.dataBinding, this)
    // This binding is its own ClickHandler, so the listener later set on submitButton leads to
    // onViewClicked.
    clickCallback = ClickCallbackListener(this, 1)
    invalidateAll()
  }

  /**
   * Each field is read only when its own bit, 0x800 or 0x1000 is set. For example, a feeText
   * change sets 0x4, so only 0x1804 matches and only subtitleText is rebound. After invalidateAll
   * (0x1000) every mask matches.
   */
  override fun executeBindings() {
    var dirtyFlags = 0L
    // Reading and clearing the mask in one locked step means a change that arrives during this
    // pass sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val viewModel = this.viewModel
    var progress1 = 0
    var balanceTextViewModelText: String? = null
    var feeTextViewModelText: String? = null
    var usedTextViewModelText: String? = null
    var amountTextViewModelText: String? = null
    var progress2 = 0
    var progressMediatorValue: Boolean? = null
    var creditTextViewModelText: String? = null
    var payableTextViewModelText: String? = null
    var remarkTextViewModelText: String? = null
    var enabledValue = false
    if ((dirtyFlags and 0x1fffL) != 0L) {
      if ((dirtyFlags and 0x1801L) != 0L) {
        // read viewModel.savedProgress
        val viewModelSavedProgress = viewModel?.savedProgress
        // Registering under local field id 0 makes later changes of this LiveData arrive in
        // onFieldChange with localFieldId 0, the same id the bit 0x1 belongs to.
        updateLiveDataRegistration(0, viewModelSavedProgress)
        // read viewModel.savedProgress.getValue()
        progress1 = ViewDataBinding.safeUnbox(viewModelSavedProgress?.value)
      }
      if ((dirtyFlags and 0x1802L) != 0L) {
        // read viewModel.balanceText
        val viewModelBalanceText = viewModel?.balanceText
        updateLiveDataRegistration(1, viewModelBalanceText)
        // read viewModel.balanceText.getValue()
        balanceTextViewModelText = viewModelBalanceText?.value
      }
      if ((dirtyFlags and 0x1804L) != 0L) {
        // read viewModel.feeText
        val viewModelFeeText = viewModel?.feeText
        updateLiveDataRegistration(2, viewModelFeeText)
        // read viewModel.feeText.getValue()
        feeTextViewModelText = viewModelFeeText?.value
      }
      if ((dirtyFlags and 0x1808L) != 0L) {
        // read viewModel.usedText
        val viewModelUsedText = viewModel?.usedText
        updateLiveDataRegistration(3, viewModelUsedText)
        // read viewModel.usedText.getValue()
        usedTextViewModelText = viewModelUsedText?.value
      }
      if ((dirtyFlags and 0x1810L) != 0L) {
        // read viewModel.amountText
        val viewModelAmountText = viewModel?.amountText
        updateLiveDataRegistration(4, viewModelAmountText)
        // read viewModel.amountText.getValue()
        amountTextViewModelText = viewModelAmountText?.value
      }
      if ((dirtyFlags and 0x1820L) != 0L) {
        // read viewModel.progress
        val viewModelProgress = viewModel?.progress
        updateLiveDataRegistration(5, viewModelProgress)
        // read viewModel.progress.getValue()
        progress2 = ViewDataBinding.safeUnbox(viewModelProgress?.value)
      }
      if ((dirtyFlags and 0x1840L) != 0L) {
        // read viewModel.progressMediator
        val viewModelProgressMediator = viewModel?.progressMediator
        updateLiveDataRegistration(6, viewModelProgressMediator)
        // read viewModel.progressMediator.getValue()
        progressMediatorValue = viewModelProgressMediator?.value as? Boolean
      }
      if ((dirtyFlags and 0x1880L) != 0L) {
        // read viewModel.creditText
        val viewModelCreditText = viewModel?.creditText
        updateLiveDataRegistration(7, viewModelCreditText)
        // read viewModel.creditText.getValue()
        creditTextViewModelText = viewModelCreditText?.value
      }
      if ((dirtyFlags and 0x1900L) != 0L) {
        // read viewModel.payableText
        val viewModelPayableText = viewModel?.payableText
        updateLiveDataRegistration(8, viewModelPayableText)
        // read viewModel.payableText.getValue()
        payableTextViewModelText = viewModelPayableText?.value
      }
      if ((dirtyFlags and 0x1a00L) != 0L) {
        // read viewModel.remarkText
        val viewModelRemarkText = viewModel?.remarkText
        updateLiveDataRegistration(9, viewModelRemarkText)
        // read viewModel.remarkText.getValue()
        remarkTextViewModelText = viewModelRemarkText?.value
      }
      if ((dirtyFlags and 0x1c00L) != 0L) {
        // read viewModel.enabled
        val viewModelEnabled = viewModel?.enabled
        updateLiveDataRegistration(10, viewModelEnabled)
        // read ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
        enabledValue = ViewDataBinding.safeUnbox(viewModelEnabled?.value)
      }
    }

    if ((dirtyFlags and 0x1810L) != 0L) {
      PaymentViewBinder.bindText(this.headingText, amountTextViewModelText, null)
    }
    if ((dirtyFlags and 0x1840L) != 0L) {
      // an unset value leaves the visibility untouched
      if (progressMediatorValue != null) {
        this.noContentView.setVisibility(if (progressMediatorValue) View.VISIBLE else View.GONE)
      }
    }
    if ((dirtyFlags and 0x1804L) != 0L) {
      PaymentViewBinder.bindText(this.subtitleText, feeTextViewModelText, null)
    }
    if ((dirtyFlags and 0x1808L) != 0L) {
      PaymentViewBinder.bindText(this.amountText, usedTextViewModelText, null)
    }
    if ((dirtyFlags and 0x1802L) != 0L) {
      PaymentViewBinder.bindText(this.titleText2, balanceTextViewModelText, null)
    }
    if ((dirtyFlags and 0x1900L) != 0L) {
      PaymentViewBinder.bindText(this.footerText, payableTextViewModelText, null)
    }
    if ((dirtyFlags and 0x1a00L) != 0L) {
      PaymentViewBinder.bindText(this.footnoteText, remarkTextViewModelText, null)
    }
    // The max is applied before the progress, so the setProgress below is clamped against the new
    // range rather than the old one.
    if ((dirtyFlags and 0x1820L) != 0L) {
      this.seekBar.setMax(progress2)
    }
    if ((dirtyFlags and 0x1801L) != 0L) {
      // Only a different value is written, which avoids a redundant update and a round trip
      // through progressListener back into savedProgress.
      if (progress1 != this.seekBar.getProgress()) {
        this.seekBar.setProgress(progress1)
      }
    }
    // This block runs only on a full invalidate, so both listeners are attached once after
    // construction and are not reattached when the view model changes.
    if ((dirtyFlags and 0x1000L) != 0L) {
      if (progressListener == null) {
        this.seekBar.setOnSeekBarChangeListener(null as SeekBar.OnSeekBarChangeListener?)
      } else {
        // Only the attribute-changed slot is filled, so the adapter calls progressListener
        // whenever the progress changes.
        SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, null, progressListener)
      }
      this.submitButton.setOnClickListener(this.clickCallback)
    }
    if ((dirtyFlags and 0x1880L) != 0L) {
      PaymentViewBinder.bindText(this.actionText, creditTextViewModelText, null)
    }
    if ((dirtyFlags and 0x1c00L) != 0L) {
      this.submitButton.setEnabled(enabledValue)
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /**
   * 4096 is 0x1000 alone; every mask in executeBindings includes it, so the next pass refreshes
   * all views and attaches the listeners.
   */
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 4096
    }
    requestRebind()
  }

  /**
   * Local field ids match the registration ids in executeBindings: 0 savedProgress, 1 balanceText,
   * 2 feeText, 3 usedText, 4 amountText, 5 progress, 6 progressMediator, 7 creditText, 8
   * payableText, 9 remarkText and 10 enabled. Returning true asks for a rebind; an unknown id
   * returns false.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        `object` as MutableLiveData<*>?
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
          }
          return true
        }
        return false
      }
      1 -> {
        `object` as LiveData<*>?
        return onChangeTitle(fieldId)
      }
      2 -> {
        `object` as LiveData<*>?
        return onChangeSubtitle(fieldId)
      }
      3 -> {
        `object` as LiveData<*>?
        return onChangeAmount(fieldId)
      }
      4 -> {
        `object` as LiveData<*>?
        return onChangeHeading(fieldId)
      }
      5 -> {
        `object` as LiveData<*>?
        return onChangeSeekMax(fieldId)
      }
      6 -> {
        `object` as LiveData<*>?
        return onChangeNoContent(fieldId)
      }
      7 -> {
        `object` as LiveData<*>?
        return onChangeActionText(fieldId)
      }
      8 -> {
        `object` as LiveData<*>?
        return onChangeFooter(fieldId)
      }
      9 -> {
        `object` as LiveData<*>?
        return onChangeFootnote(fieldId)
      }
      10 -> {
        `object` as LiveData<*>?
        return onChangeSubmitEnabled(fieldId)
      }
    }
    return false
  }

  /**
   * Returns false for every id, so the view model can be set only through setViewModel.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    return false
  }

  /**
   * Each onChange helper sets one bit for field id 0. Here 0x2 is balanceText, which feeds
   * titleText2; the later helpers use 0x4 feeText, 0x8 usedText, 0x10 amountText, 0x20 progress,
   * 0x40 progressMediator, 0x80 creditText, 0x100 payableText, 0x200 remarkText and 0x400 enabled.
   */
  fun onChangeTitle(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  fun onChangeSubtitle(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  fun onChangeAmount(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  /**
   * 0x10 marks amountText, whose value is bound into headingText.
   */
  fun onChangeHeading(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x10L
      }
      return true
    }
    return false
  }

  /**
   * 0x20 marks progress, which becomes the seek bar's max, not its position.
   */
  fun onChangeSeekMax(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x20L
      }
      return true
    }
    return false
  }

  fun onChangeNoContent(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x40L
      }
      return true
    }
    return false
  }

  fun onChangeActionText(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x80L
      }
      return true
    }
    return false
  }

  fun onChangeFooter(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x100L
      }
      return true
    }
    return false
  }

  fun onChangeFootnote(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x200L
      }
      return true
    }
    return false
  }

  fun onChangeSubmitEnabled(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x400L
      }
      return true
    }
    return false
  }

  /**
   * 0x800 is in every field mask, so the next pass rereads all eleven LiveData from the new model
   * and moves their observers to it. The listener block, keyed on 0x1000 alone, does not run
   * again.
   */
  override fun setViewModel(viewModel: ADCBTouchPointsViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x800L
    }
    notifyPropertyChanged(471)
    requestRebind()
  }

  // writes the seek bar's progress back into viewModel.savedProgress
  private inner class SeekBarProgressListener : InverseBindingListener {
    /**
     * Nothing is written when there is no view model or when savedProgress is null. The seek bar
     * reports changes on the main thread, which MutableLiveData.setValue requires.
     */
    override fun onChange() {
      val progressAndroidWidgetSeekBarGetProgress = seekBar.getProgress()
      val viewModel = viewModel

      if (viewModel != null) {
        val viewModelSavedProgress = viewModel.savedProgress

        if (viewModelSavedProgress != null) {
          viewModelSavedProgress.setValue(progressAndroidWidgetSeekBarGetProgress)
        }
      }
    }
  }

  /**
   * Both arguments are ignored, and with no view model the tap is dropped without being tracked.
   * Otherwise the tap logs the submit event. When card.isRecache() is true it posts a one-shot
   * Event to navigateSource; otherwise it refreshes the payable amount.
   */
  override fun onViewClicked(view: View, intimation: Int) {
    val viewModel = this.viewModel
    if (viewModel != null) {
      ReviewsFeedUtils.trackEventWithDefaults("SDKADCBSubmitClicked")
      if (viewModel.card.isRecache()) {
        viewModel.navigateSource.setValue(Event(Unit))
      } else {
        viewModel.refreshPayableAmount()
      }
    }
  }
}
