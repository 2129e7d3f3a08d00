/*
 * Builds the view model lazily through an inline factory that gives the repo a "CHAT" service and
 * a third-party service. loadNewTicketForm is called last in onCreate, after every observer is
 * attached. Each form answer rebuilds the container: for each text field, a label, an EditText
 * tagged with the field id, and a hidden error view tagged id plus ":error". Those tags are how
 * later updates find the views. Typing goes to dynamicFormHelper, whose touched-field events and
 * the raise-ticket state drive the errors, the status text and the Submit button.
 */
package com.zomato.chatsdk.activities

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.baseClasses.BaseAppCompactActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputFieldData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.service.TicketService
import com.zomato.chatsdk.repositories.NewTicketActivityRepo
import com.zomato.chatsdk.viewmodels.NewTicketActivityVM
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * The new-ticket screen: the form the chat server asks a new ticket to fill (a header per form, a
 * text box per text field), refused while a required field is empty, and raised with its answers
 * by the Submit button; the server's answer is shown and the screen closes once the ticket is raised.
 */
class NewTicketActivity : BaseAppCompactActivity() {

    /**
     * ViewModelProvider returns the activity's existing view model if there is one, so the factory
     * runs only the first time.
     */
    val viewModel: NewTicketActivityVM by lazy {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NewTicketActivityVM(
                NewTicketActivityRepo(
                    RetrofitHelper.createService(TicketService::class.java, "CHAT"),
                    RetrofitHelper.createThirdPartyService(TicketService::class.java),
                )
            ) as T
        }
        ViewModelProvider(this, factory)[NewTicketActivityVM::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_ticket)
        val form = findViewById<ViewGroup>(R.id.new_ticket_form)
        val status = findViewById<TextView>(R.id.new_ticket_status)
        val submit = findViewById<View>(R.id.new_ticket_submit)
        form.viewTreeObserver.addOnGlobalLayoutListener(NewTicketLayoutListener(this))
        viewModel.newTicketFormData.observe(this) { data ->
            form.removeAllViews()
            data?.form?.forms?.forEach { ticketForm ->
                ticketForm.headerText?.text?.let { form.addView(TextView(this).apply { text = it }) }
                ticketForm.inputFields?.forEach { field ->
                    val content = field.content as? ChatInputTextData ?: return@forEach
                    val id = field.id ?: return@forEach
                    form.addView(TextView(this).apply { text = field.title?.text })
                    form.addView(EditText(this).apply {
                        tag = id
                        hint = content.hint?.text
                        addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                            override fun afterTextChanged(s: Editable?) {
                                // Each change sends the field's whole current text under its id.
                                viewModel.dynamicFormHelper.updateTextInput(id, s.toString())
                            }
                        })
                    })
                    // Starts hidden; its tag pairs it with the EditText above.
                    form.addView(TextView(this).apply { tag = "$id:error"; visibility = View.GONE })
                }
            }
        }
        // A touched field shows its error while it holds no valid answer (as the chat's form sheet does).
        viewModel.dynamicFormHelper.touchedInputLiveData.observe(this) { inputId ->
            val field = inputId?.let { viewModel.dynamicFormHelper.findField(it) } ?: return@observe
            // Shown only when touched is true, the content is a ChatInputFieldData, it is invalid,
            // and isOptional is explicitly false; a null isOptional keeps it hidden.
            val content = field.content as? ChatInputFieldData
            val showError = field.touched == true && content != null && !content.isValid() && field.isOptional == false
            form.findViewWithTag<TextView>("$inputId:error")?.apply {
                // An empty field shows mandatoryErrorText. A non-empty invalid one shows
                // errorText, or mandatoryErrorText when errorText is null.
                text = (if (content?.isEmpty() == true) field.mandatoryErrorText else field.errorText ?: field.mandatoryErrorText)?.text
                visibility = if (showError) View.VISIBLE else View.GONE
            }
        }
        viewModel.raiseTicketResponse.observe(this) { response ->
            submit.isEnabled = response?.status != ChatCoreApiStatus.LOADING
            when (response?.status) {
                ChatCoreApiStatus.SUCCESS -> {
                    // The server's message is used when present, otherwise the built-in raised
                    // text.
                    val message = response.body?.message ?: getString(R.string.chat_ticket_raised)
                    status.text = message
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // Both error kinds show the same note, and loading or other states change nothing
                // here.
                ChatCoreApiStatus.ERROR, ChatCoreApiStatus.LOGOUT_USER_ERROR -> status.setText(R.string.chat_ticket_not_raised)
                else -> Unit
            }
        }
        // Any logout status also shows the not-raised note.
        viewModel.logoutStatus.observe(this) { status.setText(R.string.chat_ticket_not_raised) }
        submit.setOnClickListener {
            // An invalid form shows its fields' errors and is not sent.
            if (viewModel.dynamicFormHelper.validateForm()) viewModel.raiseTicket()
        }
        // Requested only after all observers are in place.
        viewModel.loadNewTicketForm()
    }
}
