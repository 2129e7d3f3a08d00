/*
 * Coroutine exception handler for vibes loading that prints each uncaught failure, posts an error
 * resource to the secondary stories LiveData and logs the throwable to the atomic library provider
 * when one is set.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class VibesErrorHandler(key: CoroutineExceptionHandler.Key,
                        private val repository: StoriesRepository) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        throwable.printStackTrace()
        // Cancellation from a replaced vibes job is neither posted nor logged.
        if (throwable !is CancellationException){
            repository.getSecondaryStoriesLiveData().postValue(Resource.error())
            AtomicLibInit.provider?.logException(throwable)
        }
    }
}
