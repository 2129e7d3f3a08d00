/*
 * Shows a searchable list of countries and writes the one the user picks into the activity-scoped
 * LoginViewModel. onViewCreated starts a country fetch, fills the adapter whenever
 * countriesResponse emits, and shows or hides the progress bar from isLoading. Each row is drawn
 * by CountryVR, which is given this fragment as its CountryInteraction, so a tap comes back to
 * onCountrySelected. That method stores the country, its id and ISD code, then closes the
 * fragment.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.SearchListBinding
import com.jalmevel.mxdiningv2.helpers.GenericSpacingConfigProvider
import com.jalmevel.mxdiningv2.login.models.CountryData
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import com.jalmevel.mxdiningv2.login.ui.views.CountryVR
import com.jalmevel.mxdiningv2.login.ui.views.CountryView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CountrySelectorFragment : Hilt_CountrySelectorFragment(), CountryView.CountryInteraction {

    /**
     * Scoped to the activity, so the selection made here is still readable after this fragment is
     * dismissed.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    private var binding: SearchListBinding? = null

    /**
     * Lazy, so the adapter, the spacing provider and the observer below all share one instance.
     */
    private val adapterLazy = lazy {
        UniversalAdapter(
            listOf(
                CountryVR(this)
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            SearchListBinding.inflate(inflater, container, false)
        // The sheet takes at least 80% of the screen height
        binding?.root?.setMinHeight((AtomicViewUtils.getScreenHeight() * 0.8F).toInt())
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation; LiveData hands its latest value to a new observer, so
        // a response already held is shown.
        loginViewModel.fetchCountries()

        binding?.searchBar?.hint = ResourceUtils.getString(R.string.select_country_code)

        binding?.recyclerView?.adapter = adapterLazy.value
        binding?.recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(requireContext())
        binding?.recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                GenericSpacingConfigProvider(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    adapterLazy.value
                )
            )
        )

        // A null response or null countries list leaves the current items unchanged.
        loginViewModel.countriesResponse.observe(viewLifecycleOwner) { response ->
            response?.countries?.let { adapterLazy.value.setItems(it) }
        }

        loginViewModel.isLoading.observe(viewLifecycleOwner) {
            // GONE rather than INVISIBLE, so the hidden bar takes no space.
            binding?.progressBar?.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onCountrySelected(data: CountryData) {
        loginViewModel.selectedCountry.value = data
        // A country without an id or code falls back to countryId 1 and defaultCountryCode 91.
        loginViewModel.countryId = data.mCountryId ?: 1
        loginViewModel.defaultCountryCode = data.mCountryIsdCode ?: 91
        // Dismissed only after all three view model fields are set, so the chosen values are in
        // place once the fragment closes.
        dismiss()
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    companion object {
        const val defaultIndex = 0
    }
}
