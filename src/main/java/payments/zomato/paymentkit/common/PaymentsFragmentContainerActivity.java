/*
 * Hosts one payment fragment in a single container, chosen from the launch extras: an external
 * wallet recharge screen or a card CVV screen. newIntent builds the extras for the CVV path, and
 * onCreate reads them and adds the fragment only on first creation. onBackPressed lets the shown
 * fragment react before popping the back stack or closing the activity. The wallet screen goes
 * through the platform fragment manager, the CVV screen through the support one.
 */
package payments.zomato.paymentkit.common;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.application.zomato.partner.dining.R;

import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment;
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel;
import payments.zomato.paymentkit.ui.fragments.ZomatoFragment;
import payments.zomato.paymentkit.wallets.ExternalWalletRechargeFragment;

public class PaymentsFragmentContainerActivity  extends BaseActivity {
    /**
     * The tokenisation flag is always true here and no "amount" is set, so onCreate builds the CVV
     * model with a null amount.
     */
    public static Intent newIntent(Context context, ZCard card, String verify_flow_type, String source) {
        Intent intent = new Intent(context, PaymentsFragmentContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        bundle.putBoolean("CardCVVFragment", true);
        bundle.putBoolean("is_tokenisation_flow", true);
        bundle.putString("verify_flow_type", verify_flow_type);
        bundle.putString("source", source);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // An IllegalStateException from anywhere in this block is swallowed, and the back press
        // then does nothing more.
        try {
            // Looks in the platform fragment manager, the one the wallet screen is added to;
            // fragments added through the support manager are kept separately from it.
            ZomatoFragment currentFragment = (ZomatoFragment) getFragmentManager().findFragmentById(R.id.renamedfragment);
            if (currentFragment != null) {
                currentFragment.onBackPressed();
                // With an empty back stack the activity handles back itself; otherwise one entry
                // is popped and executed at once, so the fragment below is shown before the method
                // returns.
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    super.onBackPressed();
                } else {
                    getFragmentManager().popBackStack();
                    getFragmentManager().executePendingTransactions();
                }
            } else {
                super.onBackPressed();
            }
        } catch (IllegalStateException ignored) {}
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renamedactivity_fragment_container_layout);
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            // The wallet key is checked first, so extras holding both keys open the wallet screen.
            if (intentBundle.containsKey("ExternalWalletRechargeFragment")) {
                // After recreation savedInstanceState is non-null and the fragment manager
                // restores the fragment itself, so adding it again would stack a duplicate; a
                // missing or null wallet leaves the container empty.
                if (savedInstanceState == null && intentBundle.containsKey("wallet") && intentBundle.getSerializable("wallet") != null) {
                    Fragment fragment = new ExternalWalletRechargeFragment();
                    fragment.setArguments(intentBundle);
                    getFragmentManager().beginTransaction()
                            .add(R.id.renamedfragment,
                                    fragment,
                                    "ExternalWalletRechargeFragment").commit();
                }
            } else if (intentBundle.containsKey("CardCVVFragment")) {
                if (savedInstanceState == null) {
                    // instanceof also rejects null, so no fragment is added without a usable card.
                    if (intentBundle.containsKey("card") && intentBundle.getSerializable("card") instanceof ZCard) {
                        CardRecacheModel model = new CardRecacheModel(
                                intentBundle.getString("amount"),
                                (ZCard) intentBundle.getSerializable("card"),
                                intentBundle.getBoolean("is_tokenisation_flow", false),
                                intentBundle.getString("verify_flow_type", ""),
                                intentBundle.getString("source", ""));
                        // The model is also written into the intent's extras, but the fragment
                        // receives its own bundle holding only the model.
                        intentBundle.putSerializable("recache_card_model", model);
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        androidx.fragment.app.Fragment fragment = new CardCVVFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("recache_card_model", model);
                        fragment.setArguments(bundle);
                        ft.add(R.id.renamedfragment, fragment, "CardCVVFragment");
                        ft.commit();
                    }
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate only tests savedInstanceState for null and never reads this key.
        outState.putInt("n", 1);
    }

}
