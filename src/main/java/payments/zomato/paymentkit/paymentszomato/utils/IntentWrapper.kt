package payments.zomato.paymentkit.paymentszomato.utils

import android.content.Intent

class IntentWrapper(val intent: Intent, message: String)
