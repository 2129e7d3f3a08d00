package androidx.activity

import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment

/**
 * The shrinker's merge of several posted tasks: [kind] picks the case, [target] is what it works
 * on. Kind 10 (WorkManager's constraint job) is a library's own and does nothing here; kind 17 (the
 * blur dialog's task after its rows are set) has no body that any file shows.
 */
class h_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The write-review page's close icon: handled as a back press (which tracks the tap).
            25 -> (target as WriteReviewFragment).handleBackPress()
        }
    }
}
