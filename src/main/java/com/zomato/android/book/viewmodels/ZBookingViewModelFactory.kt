/*
 * Builds BookingViewModel with a repository backed by a BookingService created through
 * MxDiningHelper, and rejects every other view-model class.
 */
package com.zomato.android.book.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.book.network.BookingService
import com.zomato.android.book.repository.BookingRepository

class ZBookingViewModelFactory : ViewModelProvider.NewInstanceFactory()
{
    /**
     * The unchecked cast holds because the branch matches modelClass exactly; a subclass or any
     * other class reaches the exception.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            modelClass == BookingViewModel::class.java -> return BookingViewModel(
                    BookingRepository(
                            MxDiningHelper.createService(BookingService::class.java))) as T
            else -> throw IllegalArgumentException("No ViewModel Found for this modelClass.")
        }
    }
}
