/*
 * Shows one country row. setData stores the country, puts its name in the subtitle and its ISD
 * code with a leading '+' in the title, and shows the flag image only when a flag URL exists. A
 * click on the row hands the stored country to the interaction, if one is set. The click listener
 * relies on setData having stored a non-null country before the row is tapped.
 */
package com.jalmevel.mxdiningv2.login.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.ItemCardBase
import com.jalmevel.mxdiningv2.login.models.CountryData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setZTextData

class CountryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<CountryData> {
    /**
     * Read by the click listener at tap time. It is assigned on every bind, including null, so a
     * tap never reports a country from an earlier bind.
     */
    var countryData: CountryData? = null
    val binding: ItemCardBase
    var interaction: CountryInteraction? = null

    init {
        // Inflated with attach-to-parent set, so the card layout becomes this view's child and the
        // binding is reused for every later bind.
        binding = ItemCardBase.inflate(LayoutInflater.from(context), this, true)
        setOnClickListener {
            if (interaction != null) {
                interaction!!.onCountrySelected(countryData!!)
            }
        }
    }

    override fun setData(data: CountryData?) {
        countryData = data
        // A null country clears the stored data but leaves the earlier text and image on screen.
        if (data == null) return

        binding?.subtitleText?.let { titleText ->
            titleText.setZTextData(
                ZTextData.Companion.create(type = 24, text = data.mCountryName,
                    textColor = R.color.sushi_grey_800)
            )
        }
        // Tracks whether a flag was bound, so the image is hidden both when there is no URL and
        // when the image view is absent.
        var imageSet = false
        if (data.countryFlagUrl != null) {
            binding?.image?.visibility = (VISIBLE)
            binding?.image?.let { iconImage ->
                iconImage.setImageData(ImageData(data.countryFlagUrl))
                imageSet = true
            }
        }
        if (!imageSet) {
            binding?.image?.visibility = GONE
        }
        // The title shows the code with a plus sign prefixed, so code 91 gives "+91".
        binding?.titleText?.let { titleText ->
            titleText.setZTextData(
                ZTextData.Companion.create(type = 24, text = "+${data.mCountryIsdCode}",
                    textColor = R.color.sushi_grey_800)
            )
        }
    }

    /**
     * Receives the country of the tapped row; CountryVR hands one instance to every row.
     */
    interface CountryInteraction {
        fun onCountrySelected(countryData: CountryData)
    }
}
