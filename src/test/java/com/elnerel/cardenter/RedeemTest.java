/*
 * Checks the Redeem tab. The stored email is prefilled into its field, and a card is bought when
 * the email is valid and the coins suffice. Otherwise no coins are taken and no email is stored.
 * Settings are initialised and seeded before startMain so the screen reads them on start.
 */
package com.elnerel.cardenter;

import static com.elnerel.cardenter.AppRunner.*;
import static org.junit.Assert.*;

import android.widget.Button;
import android.widget.EditText;

import com.elnerel.cardenter.ui.MainActivity;
import com.elnerel.cardenter.ui.tabs.Tabs;
import com.elnerel.cardenter.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Redeeming gift cards. */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    private static final int REDEEM = Tabs.REDEEM.getTabNum();

    @Test
    public void validEmailAndEnoughCoinsBuyTheCard() {
        Settings.init(context());
        Settings.setEmail("old@example.com");
        // 60000 covers the 50000 card and leaves 10000.
        Settings.addToBalance(60000);
        MainActivity main = startMain();
        selectTab(main, REDEEM);
        EditText email = (EditText) pageView(main, REDEEM, R.id.email_edit_text);
        assertEquals("old@example.com", email.getText().toString());
        assertEquals("$10 PSN Card - 50000 Coins", ((Button) pageView(main, REDEEM, R.id.card_10_button)).getText().toString());

        email.setText("player@example.com");
        click(pageView(main, REDEEM, R.id.card_10_button));
        assertEquals(10000, balance(main));
        // The typed address replaces the stored one when the card is bought.
        assertEquals("player@example.com", Settings.getEmail());
        assertEquals("Congratulations! Your $10 PSN Card will be sent to player@example.com", lastToast());
    }

    @Test
    public void badEmailOrTooFewCoinsTakeNothing() {
        Settings.init(context());
        Settings.addToBalance(60000);
        MainActivity main = startMain();
        selectTab(main, REDEEM);
        EditText email = (EditText) pageView(main, REDEEM, R.id.email_edit_text);

        // An empty field, a missing domain and a space in place of the at sign all fail the check,
        // and none of them is stored.
        for (String bad : new String[]{"", "player@", "player example.com"}) {
            email.setText(bad);
            click(pageView(main, REDEEM, R.id.card_10_button));
            assertEquals("Please enter a valid Email address", lastToast());
            assertEquals("", Settings.getEmail());
        }

        email.setText("player@example.com");
        // The valid email alone does not buy the 20 card when 60000 coins fall short of it.
        click(pageView(main, REDEEM, R.id.card_20_button));
        assertEquals("You don't have enough Coins! Please complete more offers", lastToast());
        assertEquals(60000, balance(main));
    }
}
