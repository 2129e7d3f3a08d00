/*
 * Shows an optional remote Lottie animation above a title and a subtitle, all filled from a
 * NoCvvDetailsData passed in the fragment arguments under init_data. onCreateView only inflates
 * the layout, and onViewCreated then finds the three views, reads the data and binds each view.
 * The animation gets NoCvvAnimationListener to track its start and NoCvvFailureListener for load
 * failures.
 */
package payments.zomato.paymentkit.nocvvflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData
import payments.zomato.paymentkit.models.NoCvvDetailsData

class NoCvvFragment : Fragment() {
    private var lottieAnimationView: ZLottieAnimationView? = null
    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null

    private var noCvvDetails: NoCvvDetailsData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.payments_no_cvv_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lottieAnimationView = view.findViewById(R.id.lottie_animation_view)
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        // A missing bundle, a missing key or a value of another type gives null here, so the
        // animation is hidden and both texts are built from null text data.
        noCvvDetails = arguments?.getSerializable("init_data") as? NoCvvDetailsData
        val animationUrl = noCvvDetails?.animationData?.url
        val repeatCount = noCvvDetails?.animationData?.repeatCount
        lottieAnimationView?.let { lottieAnimationView ->
            if (!animationUrl.isNullOrBlank()) {
                // Any animation already playing on this view is stopped before the new source and
                // repeat count are applied.
                lottieAnimationView.cancelAnimation()
                lottieAnimationView.addAnimatorListener(NoCvvAnimationListener())
                lottieAnimationView.setFailureListener(NoCvvFailureListener())
                lottieAnimationView.visibility = View.VISIBLE
                // This reads the same field as animationUrl, which was checked to be non-blank
                // above.
                lottieAnimationView.setAnimationFromUrl(noCvvDetails?.animationData?.url)
                // -1 repeats the animation indefinitely
                lottieAnimationView.setRepeatCount(repeatCount ?: -1)
                // For example, a repeatCount of 2 plays the animation three times in all.
                lottieAnimationView.playAnimation()
            } else {
                // With no usable URL, the view takes no space in the layout.
                lottieAnimationView.visibility = View.GONE
            }
        }
        titleView?.let { titleView ->
            titleView.setTextData(
                data = ZTextData.Companion.create(
                    45,
                    textData = noCvvDetails?.titleData,
                    colorRes = R.color.sushi_grey_900
                )
            )
        }
        subtitleView?.let { subtitleView ->
            subtitleView.setTextData(
                data = ZTextData.Companion.create(
                    23,
                    textData = noCvvDetails?.subtitleData,
                    colorRes = R.color.sushi_grey_700
                )
            )
        }
    }

    companion object {
    }
}
