/*
 * The screen is built in onCreate. The card comes as JSON in the "edit_card_request" extra, and
 * the save tap posts a form through PaymentsSdk.paymentMethodsRepository. That repository is
 * shared state that PaymentsSdk.initialize sets, so while it is null a tap sends nothing and the
 * screen stays open. Initialize's callback executor posts answers to the main thread, so the
 * callback may touch views and finish.
 */
package payments.zomato.paymentkit.cards.editcard

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.BaseGsonParser
import okhttp3.FormBody
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.editcard.model.CardEditModel
import payments.zomato.paymentkit.cards.editcard.model.CardEditRequest
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.GSONGenericResponseObject.GsonGenericResponseContainer
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

/**
 * Renames a saved card: the card's name in a field beside its last four digits. Save sends the
 * new name with the card's id and, once the server takes it ("success"), returns RESULT_OK; else
 * the server's message shows.
 */
class ZomatoRenameCardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_rename_card)
        // The parse may give null. The views are then filled with null and every tap returns
        // early.
        val card = BaseGsonParser.fromJson(intent.getStringExtra("edit_card_request"), CardEditModel::class.java, "payments_network")
        val nameField = findViewById<EditText>(R.id.card_name)
        findViewById<TextView>(R.id.card_number).text = card?.cardLastFourDigits
        nameField.setText(card?.cardName)
        findViewById<Button>(R.id.save_button).setOnClickListener {
            // With no card id the tap does nothing. The name goes as typed, with no trimming, so
            // an empty field sends an empty card_name.
            val request = CardEditRequest(card?.cardID ?: return@setOnClickListener, nameField.text.toString())
            val body = FormBody.Builder()
                .add("card_id", request.cardID.toString())
                .add("card_name", request.cardName)
                .build()
            PaymentsSdk.paymentMethodsRepository?.editCard(body)?.enqueue(object : APICallback<GsonGenericResponseContainer>() {
                override fun onResponseImpl(call: Call<GsonGenericResponseContainer>?, response: Response<GsonGenericResponseContainer>?) {
                    val answer = response?.body()?.responseContainer
                    // Only the exact status "success" closes the screen. A missing body, a null
                    // status or any other text shows the toast, and the screen stays open for
                    // another try.
                    if (answer?.status == "success") {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        // The server's message is used when it has one; otherwise the kit's
                        // generic error text is shown.
                        Toast.makeText(this@ZomatoRenameCardActivity, answer?.message ?: getString(R.string.payments_generic_error_message), Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }
}
