/*
 * Binds a header made of a banner row, an icon, a text, a separator and a page description, driven
 * by a 9-bit dirty mask. onFieldChange turns property changes of a SectionHeaderRvVM into bits 0x1
 * to 0x80, invalidateAll sets 0x100, and executeBindings applies values to the views those bits
 * cover. No view model value is read: the icon, text and separator are hidden, the image and both
 * texts are bound to null, and the banner's bottom margin is set to 0.
 */
package payments.zomato.paymentkit.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.ui.PaymentViewBinder
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM

/**
 * The five views come from mapBindings slots 0 to 4 and are stored by the superclass.
 */
class SectionHeaderRvBinding private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  objs: Array<Any?>
) : PaymentBannerBinding(
  bindingComponent,
  view,
  objs[1] as ZRoundedImageView,
  objs[0] as LinearLayout,
  objs[3] as ZTextView,
  objs[4] as ZSeparator,
  objs[2] as ZTextView
) {

  constructor(bindingComponent: DataBindingComponent?, view: View) : this(
    bindingComponent,
    view,
    ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null)
  )

  var dirtyFlags = -1L

  /**
   * The view tags are cleared once mapBindings has used them, and invalidateAll then schedules the
   * first full bind.
   */
  init {
    this.bannerIcon.setTag(null)
    this.banner.setTag(null)
    this.bannerText.setTag(null)
    this.separator.setTag(null)
    this.pageDescription.setTag(null)
    view.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  /**
   * After invalidateAll the mask is 0x100, which every mask below includes, so the icon, text and
   * separator go GONE and every block runs. If only field id 35 changed (0x2), none of 0x105,
   * 0x141 or 0x181 matches, so only the margin block (0x103) runs.
   */
  override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    var bannerIconVisibility = View.VISIBLE
    var bannerTextVisibility = View.VISIBLE
    var separatorVisibility = View.VISIBLE
    if ((dirtyFlags and 0x1ffL) != 0L) {
      separatorVisibility = View.GONE
      if ((dirtyFlags and 0x105L) != 0L) {
        dirtyFlags = dirtyFlags or 0x200L
        bannerIconVisibility = View.GONE
      }
      if ((dirtyFlags and 0x141L) != 0L) {
        dirtyFlags = dirtyFlags or 0x2000L
        bannerTextVisibility = View.GONE
      }
      if ((dirtyFlags and 0x181L) != 0L) {
        dirtyFlags = dirtyFlags or 0x800L
      } else {
        separatorVisibility = View.VISIBLE
      }
    }

    if ((dirtyFlags and 0x105L) != 0L) {
      this.bannerIcon.setVisibility(bannerIconVisibility)
    }
    if ((dirtyFlags and 0x109L) != 0L) {
      PaymentViewBinder.bindImage(this.bannerIcon, null)
    }
    if ((dirtyFlags and 0x103L) != 0L) {
      // sets the banner's bottom margin, keeping the other margins
      val banner: View = this.banner
      val marginBottom = 0f
      val layoutParams = banner.getLayoutParams()
      val params = layoutParams as? ViewGroup.MarginLayoutParams
      if (params != null) {
        // A bottom margin of 0f rounds to 0. Layout params that are not MarginLayoutParams are
        // left unchanged.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, Math.round(marginBottom))
      }
      if (params != null) {
        banner.setLayoutParams(params)
      }
    }
    if ((dirtyFlags and 0x141L) != 0L) {
      this.bannerText.setVisibility(bannerTextVisibility)
    }
    if ((dirtyFlags and 0x121L) != 0L) {
      PaymentViewBinder.bindText(this.bannerText, null, null)
    }
    if ((dirtyFlags and 0x181L) != 0L) {
      this.separator.setVisibility(separatorVisibility)
    }
    if ((dirtyFlags and 0x111L) != 0L) {
      PaymentViewBinder.bindText(this.pageDescription, null, null)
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
   * 256 is 0x100, which is present in every mask, so all blocks run on the next pass.
   */
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 256
    }
    requestRebind()
  }

  /**
   * Only local field 0 is observed. A property id not listed returns false and sets no bit. Field
   * id 0 sets 0x1, which every mask includes, so it redoes the whole bind, as invalidateAll does.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    if (localFieldId != 0) {
      return false
    }
    `object` as SectionHeaderRvVM<*>?
    // field ids of the view model's bindable properties
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x1L
      }
    } else if (fieldId == 35) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x2L
      }
    } else if (fieldId == 363) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x4L
      }
    } else if (fieldId == 178) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x8L
      }
    } else if (fieldId == 436) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x10L
      }
    } else if (fieldId == 396) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x20L
      }
    } else if (fieldId == 398) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x40L
      }
    } else {
      if (fieldId != 373) {
        return false
      }
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x80L
      }
    }
    return true
  }

  /**
   * Returns false for every variable id.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    return false
  }
}
