/*
 * Drives MainActivity through its own views under Robolectric and checks what each action leaves
 * behind: the children of passwordsLayout, the latest toast, the clipboard, the started intents
 * and the "Datas" preferences. The generate helper is the shared way in: it fills both fields,
 * sets the four boxes and clicks the button. Saved batches live in two comma-separated strings,
 * AllPasswords and DateTimes, and the tests here expect the newest batch first with a comma after
 * every entry.
 */
package com.qualano.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters: the test that checks one group at a time pairs each id here with the
     * pattern at the same index.
     */
    static final int[] BOXES = {R.id.numberCheckBox, R.id.uppercaseCheckBox, R.id.lowercaseCheckBox, R.id.signCheckBox};

    /**
     * JUnit makes a new test instance for each test method, so each test starts from its own
     * freshly set-up activity that has already been created, started and resumed.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * All four boxes are cleared before the requested ones are ticked, so ticks from an earlier
     * call never carry over. Passing no box ids leaves every box unticked.
     */
    void generate(String length, String count, int... boxes) {
        ((EditText) activity.findViewById(R.id.lengthEditText)).setText(length);
        ((EditText) activity.findViewById(R.id.et_passwords_count)).setText(count);
        for (int box : BOXES) {
            ((CheckBox) activity.findViewById(box)).setChecked(false);
        }
        for (int box : boxes) {
            ((CheckBox) activity.findViewById(box)).setChecked(true);
        }
        activity.findViewById(R.id.generateButton).performClick();
    }

    LinearLayout passwords() {
        return activity.findViewById(R.id.passwordsLayout);
    }

    String text(int id) {
        return activity.getString(id);
    }

    @Test
    public void generatesPasswordsFromTheTickedGroupsOnly() {
        // With numbers and signs ticked, each of the three passwords must be exactly 12 characters
        // taken only from digits and the ten signs !@#$%^&*().
        generate("12", "3", R.id.numberCheckBox, R.id.signCheckBox);
        assertEquals(3, passwords().getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(((TextView) passwords().getChildAt(i)).getText().toString().matches("[0-9!@#$%^&*()]{12}"));
        }

        // A length of 60 with one box ticked makes it very likely that a character from an
        // unticked group would appear if one could, and the pattern would then fail.
        String[] groups = {"[0-9]{60}", "[A-Z]{60}", "[a-z]{60}", "[!@#$%^&*()]{60}"};
        for (int i = 0; i < BOXES.length; i++) {
            generate("60", "1", BOXES[i]);
            assertEquals(1, passwords().getChildCount());
            assertTrue(((TextView) passwords().getChildAt(0)).getText().toString().matches(groups[i]));
        }
    }

    @Test
    public void refusesAnEmptyOrZeroFieldAndNoTickedBox() {
        // Each pair is the length and then the count. Either field is empty or zero, and lowercase
        // stays ticked so the bad field alone is at fault.
        String[][] fields = {{"", "2"}, {"8", ""}, {"0", "2"}, {"8", "0"}};
        for (String[] field : fields) {
            // Clearing the toast record means the assertion below can only pass if this round
            // showed its own error toast.
            ShadowToast.reset();
            generate(field[0], field[1], R.id.lowercaseCheckBox);
            assertEquals(0, passwords().getChildCount());
            assertEquals(text(R.string.generate_error), ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // No box ids means no box is ticked, while both fields hold valid numbers.
        generate("8", "2");
        assertEquals(0, passwords().getChildCount());
        assertEquals(text(R.string.generate_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapAndLongPressCopyAPassword() {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        generate("10", "2", R.id.uppercaseCheckBox);
        TextView first = (TextView) passwords().getChildAt(0);
        TextView second = (TextView) passwords().getChildAt(1);

        first.performClick();
        assertEquals(first.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(text(R.string.password_copy), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // performLongClick returns true only if a long-click listener consumed the press.
        assertTrue(second.performLongClick());
        assertEquals(second.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(text(R.string.password_copy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveStoresTheBatchNewestFirst() {
        // Mode 0 is MODE_PRIVATE, and the name must match the one the activity writes to.
        SharedPreferences datas = activity.getSharedPreferences("Datas", 0);
        // Saving before anything is generated must store nothing and show no toast, since
        // getTextOfLatestToast returns null when no toast was shown.
        activity.findViewById(R.id.saveButton).performClick();
        assertTrue(datas.getAll().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());

        generate("6", "2", R.id.lowercaseCheckBox);
        String older = ((TextView) passwords().getChildAt(0)).getText() + "," + ((TextView) passwords().getChildAt(1)).getText();
        activity.findViewById(R.id.saveButton).performClick();
        assertEquals(text(R.string.saved), ShadowToast.getTextOfLatestToast());
        generate("6", "1", R.id.numberCheckBox);
        String newer = ((TextView) passwords().getChildAt(0)).getText().toString();
        activity.findViewById(R.id.saveButton).performClick();

        // Worked example: the first save stores "a,b,", and saving "c" afterwards gives "c,a,b,".
        // The new batch goes in front, keeps its own order, and every entry ends with a comma.
        assertEquals(newer + "," + older + ",", datas.getString("AllPasswords", null));
        String dateTime = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
        // There is one yyyy-MM-dd HH:mm:ss entry per saved password, three in all, each followed
        // by a comma.
        assertTrue(datas.getString("DateTimes", null).matches(dateTime + "," + dateTime + "," + dateTime + ","));
    }

    @Test
    public void menuOpensEachScreenAndRate() {
        int[] items = {R.id.passwords, R.id.settings, R.id.about};
        Class<?>[] screens = {Passwords.class, Settings.class, About.class};
        Intent opened = null;
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // one started by its own click, and after the loop the last one is the About intent.
            opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        About about = Robolectric.buildActivity(About.class, opened).setup().get();
        assertEquals(about.getString(R.string.about), about.getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.qualano.passwordgenerator", rate.getDataString());

        // With no app for market links nothing starts and nothing fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes the shadow throw ActivityNotFoundException for an intent
        // that no activity resolves. Reaching the assertion therefore shows that the click did not
        // throw.
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adsAreRequestedOnlyWithANetwork() {
        // With the default network present, the interstitial field is already set once setup
        // returns.
        assertNotNull(activity.mInterstitialAd);

        // Only activities built after this call see the missing network, which is why a second
        // activity is built.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(offline.mInterstitialAd);
        // Without an ad, the menu must still open the Passwords screen.
        shadowOf(offline).clickMenuItem(R.id.passwords);
        assertEquals(Passwords.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }
}
