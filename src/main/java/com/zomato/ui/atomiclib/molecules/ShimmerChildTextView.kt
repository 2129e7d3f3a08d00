/*
 * Shows one randomly chosen placeholder phrase as grey text in shimmer loading layouts. When
 * inflated without text, the initializer calls the library init provider's shimmer-phrase hooks
 * and, if a provider is registered, picks a phrase from the default string-array resource. With no
 * provider, the text stays blank. The nested handler logs coroutine failures and then applies the
 * same fallback to the bound view.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ShimmerChildTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZTextView(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Each read builds a new handler bound to this view.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler
        get() {
            return ExceptionHandler(CoroutineExceptionHandler, this)
        }

    internal class ExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        val view: ShimmerChildTextView
    ) : AbstractCoroutineContextElement(
        key
    ), CoroutineExceptionHandler {
        /**
         * Logs the failure; then, only if a provider exists, notifies it and shows a default
         * phrase in the bound view.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AtomicLibInit.logException(exception)
            AtomicLibInit.sushiAtomicLibInitProvider?.let {
                it.onUseDefaultShimmerPhrases()
                view.setStringArray(R.array.shimmer_phrases_array)
            }
        }
    }

    /**
     * Shuffling the indices and taking the first one picks an index uniformly at random; an empty
     * list makes first() throw NoSuchElementException.
     */
    fun setStringArray(shimmerPhrasesArray: List<String>) {
        setText(shimmerPhrasesArray[shimmerPhrasesArray.indices.shuffled().first()])
    }

    fun setStringArray(i: Int) {
        // Makes the same random pick over a string-array resource id; an empty array throws in the
        // same way.
        val shimmerPhrasesArray = resources.getStringArray(i)
        setText(shimmerPhrasesArray[shimmerPhrasesArray.indices.shuffled().first()])
    }

    private fun setTextDataArray(shimmerPhrasesArray: List<TextData>) {
        val tdArray = ListUtils2.getSafely(shimmerPhrasesArray.indices.shuffled().first(), shimmerPhrasesArray)
        val tdScroll = ZTextData.Companion.create(
            24,
            tdArray,
            colorId = R.color.sushi_grey_500
        )
        AtomicViewUtils.applyTextDataWithOptions(this, tdScroll)
    }

    init {
        setTextColor(ContextCompat.getColor(getContext(), R.color.sushi_grey_500))
        setTextViewType(24)
        // Phrases are applied only when no text was set, so text given by the layout is kept.
        if (text.isNullOrBlank()) {
            AtomicLibInit.sushiAtomicLibInitProvider?.checkShimmerPhrasesEnabled()
            coroutineExceptionHandler
            AtomicLibInit.sushiAtomicLibInitProvider?.prepareShimmerPhrases()
            AtomicLibInit.sushiAtomicLibInitProvider?.let {
                it.onUseDefaultShimmerPhrases()
                setStringArray(R.array.shimmer_phrases_array)
            }
        }
    }
}
