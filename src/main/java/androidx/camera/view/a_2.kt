/*
 * Defers one of several unrelated actions until run. The type picks the case, and target is cast
 * to the class that case needs, so a target of the wrong class fails with a ClassCastException
 * only when run. The carousel constructor always sets type 3, which has no case of its own and
 * reaches the fallback branch, as does any type other than 0, 1 or 2. Type 0 stores value into a
 * field, type 1 reacts to an audio focus change, type 2 refreshes a chat window, and the fallback
 * preloads neighbouring carousel images.
 */
package androidx.camera.view

import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel.ResCardCarouselType15
import com.zomato.ui.lib.utils.ImageLoadUtils

/**
 * Runs one of several deferred actions, chosen by [type], on [target] with the int [value].
 */
class a_2 : Runnable {
    @JvmField val type: Int
    @JvmField val value: Int
    @JvmField val target: Any?

    constructor(value: Int, carousel: ResCardCarouselType15?) {
        type = 3
        this.value = value
        target = carousel
    }

    constructor(target: Any?, value: Int, type: Int) {
        this.type = type
        this.target = target
        this.value = value
    }

    override fun run() {
        when (type) {
            0 -> {
                (target as c_2).b = value
            }
            1 -> {
                // value is an audio focus change code
                val manager = (target as com.google.android.exoplayer2.d_2.a_2).`this$0`
                // The handled codes follow the platform AudioManager focus constants: -3 and -2
                // are transient losses, -1 is a permanent loss and 1 is a gain. Any other value
                // does nothing.
                if (value != -3 && value != -2) {
                    if (value != -1) {
                        if (value == 1) {
                            manager.d(1)
                            manager.b(1)
                        }
                    } else {
                        manager.b(-1)
                        manager.a()
                    }
                } else {
                    // Only -3 reaches this check. With no attributes, or attributes whose a field
                    // is not 1, d(3) is called and run returns early. Otherwise it falls through
                    // to the same b(0), d(2) path as -2.
                    if (value != -2) {
                        val attributes = manager.d
                        if (attributes == null || attributes.a != 1) {
                            manager.d(3)
                            return
                        }
                    }
                    manager.b(0)
                    manager.d(2)
                }
            }
            2 -> {
                val window = target as ChatWindow
                // Nothing is updated for an inactive window; a non-null pendingValue takes
                // precedence over the constructor's value.
                if (window.isActive) {
                    AtomicViewUtils.updateView(window, window.pendingValue ?: value)
                }
            }
            else -> {
                val carousel = target as ResCardCarouselType15
                // Preload the images of the cards on both sides of the current one
                for (position in listOf(value - 1, value + 1)) {
                    val data = carousel.carouselData
                    if (data != null) {
                        val mediaCarousel = data.mediaCarousel
                        if (mediaCarousel != null) {
                            val item = ListUtils2.getItemAt(carousel.getListIndex(position), mediaCarousel) as MediaSnippetType1Data?
                            if (item != null) {
                                val image = item.mediaContent?.mediaData as? ImageData
                                if (image != null) {
                                    val snippetData: BaseSnippetData? = carousel.carouselData
                                    val visibleCards = snippetData?.visibleCards ?: 1.0f
                                    ImageLoadUtils.reportMissingDimensions(image, visibleCards, null)
                                    ImageLoadUtils.loadImage(image)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
