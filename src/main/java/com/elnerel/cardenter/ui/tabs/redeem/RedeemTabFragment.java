/*
 * Reads the email field when a gift card button is tapped, checks the address and stores it. If
 * the Settings balance covers the card's price, it takes the price and refreshes the balance view.
 * The fragment holds no state of its own; the email and the balance both live in Settings.
 */
package com.elnerel.cardenter.ui.tabs.redeem;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.ui.tabs.base.MyFragment;
import com.elnerel.cardenter.util.Settings;
import com.elnerel.cardenter.util.Toaster;

/**
 * Redeem tab: the user's email and two gift cards bought with coins.
 */
public class RedeemTabFragment extends MyFragment {

    /**
     * ButterKnife assigns this from RedeemTabFragment_ViewBinding, which is why it is not private.
     */
    @BindView(R.id.email_edit_text)
    EditText emailEditText;

    public static RedeemTabFragment getInstance(Context context) {
        return (RedeemTabFragment) new RedeemTabFragment()
                .setContext(context)
                .setTitle("Redeem");
    }

    @Override
    protected int getContentView() {
        return R.layout.redeem_tab_layout;
    }

    /**
     * Also called by MainActivity on every selection of the tab, to show the stored email.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The field shows the stored email each time, replacing anything typed but not yet
        // redeemed.
        emailEditText.setText(Settings.getEmail());
    }

    @OnClick({
            R.id.card_10_button,
            R.id.card_20_button
    })
    void onCardClick(View v) {
        // Example: with 60000 coins, the $10 card leaves 10000 and the $20 card is refused.
        switch (v.getId()) {
            case R.id.card_10_button:
                redeem("$10 PSN Card", 50000);
                break;
            case R.id.card_20_button:
                redeem("$20 PSN Card", 100000);
                break;
        }
    }

    /**
     * A valid email is stored even when the coins are too few; nothing is taken unless the card is
     * bought.
     */
    private void redeem(String card, int price) {
        // Trimming lets spaces around a pasted address pass the pattern check, and they are not
        // stored.
        String email = emailEditText.getText().toString().trim();

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            getToaster().printToast("Please enter a valid Email address", Toaster.ToastType.ERROR);
            return;
        }
        Settings.setEmail(email);

        // A balance equal to the price is enough: 50000 coins buy the $10 card and leave 0.
        if (Settings.getBalance() < price) {
            getToaster().printToast("You don't have enough Coins! Please complete more offers", Toaster.ToastType.INFO);
            return;
        }
        Settings.addToBalance(-price);
        updateBalanceView();

        getToaster().printToast("Congratulations! Your " + card + " will be sent to " + email, Toaster.ToastType.SUCCESS);
    }
}
