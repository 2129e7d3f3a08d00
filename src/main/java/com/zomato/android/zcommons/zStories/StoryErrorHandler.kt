/*
 * Coroutine exception handler for story loading that prints each uncaught failure and posts an
 * error resource to the repository's primary stories LiveData.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.commons.network.Resource
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class StoryErrorHandler(key: CoroutineExceptionHandler.Key,
                        private val repository: StoriesRepository) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        throwable.printStackTrace()
        // Cancellation, as when a new story request replaces the old job, is skipped so observers
        // see no error.
        if (throwable !is CancellationException){
            repository.getPrimaryStoriesLiveData().postValue(Resource.error())
        }
    }
}
