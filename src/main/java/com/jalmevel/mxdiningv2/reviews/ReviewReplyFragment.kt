/*
 * Shows a review's replies as a snippet list under a rating header, with a field for posting a
 * reply. onViewCreated first copies the InitModel from the arguments into the view model. It then
 * wires the list, the header icon and the send button, and subscribes to the view model's state,
 * replies, header, post-result and error streams. It calls fetchReplies last, so the first results
 * find their observers. The binding exists only from onCreateView to onDestroyView; handleClick
 * and the observers depend on it.
 */
package com.jalmevel.mxdiningv2.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalmevel.mxdiningv2.databinding.ChatInputBase
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.jalmevel.mxdiningv2.helpers.SnippetListFactory
import com.jalmevel.mxdiningv2.home.ui.MultiClickListener
import com.jalmevel.mxdiningv2.permissions.PermissionClickListener
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.setZTextData
import java.io.Serializable

/**
 * The replies to a review: its header (title, subtitle, rating and a right icon with its action),
 * the replies as snippets, and a field to post a reply. The init model's query goes with both the
 * fetch and the post; a posted reply fetches the replies again.
 */
class ReviewReplyFragment : Hilt_ReviewReplyFragment() {

    val viewModel: ReviewReplyVM by viewModels()

    /**
     * Null outside the view's lifetime. onViewCreated and handleClick return early when it is
     * null.
     */
    var binding: ChatInputBase? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChatInputBase.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before fetchReplies at the end of this method, because that call uses
        // the model's query. A missing argument, or one of another type, leaves it null.
        viewModel.initModel = arguments?.getSerializable(INIT_MODEL) as? InitModel
        val binding = binding ?: return
        // Snippet callbacks go to a provider built on the host activity, not on this fragment.
        val adapter = UniversalAdapter(SnippetListFactory.buildSnippets(BaseSnippetInteractionProvider(requireActivity())))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.ratingHeader.icon.setOnClickListener(ClickDispatcher(this, 0))
        binding.sendIconFrame.setOnClickListener(PermissionClickListener(this, 1))

        viewModel.ncvStateObservable.observe(viewLifecycleOwner) { binding.noContentView.showState(it) }
        // A null list clears the adapter, and null entries are dropped before the adapter sees
        // them.
        viewModel.repliesObservable.observe(viewLifecycleOwner) { replies ->
            adapter.setItems(replies.orEmpty().filterNotNull())
        }
        viewModel.headerDataObservable.observe(viewLifecycleOwner) { header ->
            binding.ratingHeader.title.setZTextData(ZTextData.create(25, header?.title))
            binding.ratingHeader.subtitle.setZTextData(ZTextData.create(13, header?.subtitle))
            binding.ratingHeader.rating.setRatingData(null, header?.rating)
            // Only the first right icon is shown. With no icons, null is passed to setIconData.
            val rightIcon = header?.rightIcons?.let { NullSafeUtils.getOrNull(0, it) }
            AtomicViewUtils.setIconData(binding.ratingHeader.rightIcon, rightIcon, null)
            binding.ratingHeader.rightIcon.setOnClickListener(MultiClickListener(1, this, header))
        }
        viewModel.postResultLiveData.observe(viewLifecycleOwner, CallbackDispatcher(this, 0))
        // Each error message from the view model shows once as a short toast.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        viewModel.fetchReplies()
    }

    override fun onDestroyView() {
        // Cleared before super so that the view tree can be released while the fragment lives on;
        // handleClick then returns at its first line.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val INIT_MODEL = "init_model"

        /** What the replies are fetched and posted for: the query that goes with both calls. */
        data class InitModel(val queryMap: HashMap<String, String>? = null) : Serializable

        /**
         * The model is kept in the arguments Bundle, so it is restored when the fragment is
         * recreated. A null model leaves initModel null in onViewCreated.
         */
        fun newInstance(initModel: InitModel?) = ReviewReplyFragment().apply {
            arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
        }

        /** The send button: a typed reply is posted and the field is cleared. */
        fun handleClick(fragment: ReviewReplyFragment) {
            val editText = fragment.binding?.editText ?: return
            // The text is trimmed, so a reply of only spaces is ignored and "  thanks " is posted
            // as "thanks".
            val reply = editText.text?.toString()?.trim()
            if (reply.isNullOrEmpty()) return
            fragment.viewModel.postReply(reply)
            // The field is cleared as soon as postReply is called, before any result of the post
            // is known.
            editText.text = null
        }
    }
}
