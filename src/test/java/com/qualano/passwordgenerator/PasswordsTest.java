/*
 * Follows a batch end to end: it generates three 8-letter lowercase passwords in MainActivity,
 * saves them, and opens Passwords through the intent the menu starts. It then checks a list row
 * against the saved text and date, copies that row, and deletes it. Both screens share the "Datas"
 * preferences, so the test checks the delete in the adapter and in both stored strings.
 */
package com.qualano.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {
    @Test
    public void listsSavedPasswordsAndCopiesAndDeletesARow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.lengthEditText)).setText("8");
        ((EditText) main.findViewById(R.id.et_passwords_count)).setText("3");
        ((CheckBox) main.findViewById(R.id.lowercaseCheckBox)).setChecked(true);
        main.findViewById(R.id.generateButton).performClick();
        main.findViewById(R.id.saveButton).performClick();
        LinearLayout generated = main.findViewById(R.id.passwordsLayout);
        String[] saved = new String[3];
        for (int i = 0; i < 3; i++) {
            saved[i] = ((TextView) generated.getChildAt(i)).getText().toString();
        }
        SharedPreferences datas = main.getSharedPreferences("Datas", 0);
        // All three passwords come from one save, so they share one date-time, and the first
        // comma-separated entry stands for every row.
        String dateTime = datas.getString("DateTimes", "").split(",")[0];

        shadowOf(main).clickMenuItem(R.id.passwords);
        // Building Passwords from the intent MainActivity actually started lets it receive
        // whatever that intent carries.
        Passwords passwords = Robolectric.buildActivity(Passwords.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = passwords.findViewById(R.id.list_view);
        ListAdapter adapter = list.getAdapter();
        assertEquals(passwords.getString(R.string.passwords), passwords.getTitle().toString());
        assertEquals(3, adapter.getCount());
        // Passing a null convertView makes the adapter build a fresh row, here for the middle
        // password.
        View row = adapter.getView(1, null, list);
        assertEquals(saved[1], ((TextView) row.findViewById(R.id.myTextView)).getText().toString());
        assertEquals(dateTime, ((TextView) row.findViewById(R.id.dateTime)).getText().toString());

        row.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = passwords.getSystemService(ClipboardManager.class);
        assertEquals(saved[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(passwords.getString(R.string.password_copy), ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.btn_delete).performClick();
        assertEquals(2, adapter.getCount());
        // After the delete the later entries shift up, so index 1 now shows the third password.
        assertEquals(saved[2], ((TextView) adapter.getView(1, null, list).findViewById(R.id.myTextView)).getText().toString());
        // After the delete both strings hold the two remaining entries joined by commas, with no
        // trailing comma. A save leaves a different form, such as "a,b,".
        assertEquals(saved[0] + "," + saved[2], datas.getString("AllPasswords", null));
        assertEquals(dateTime + "," + dateTime, datas.getString("DateTimes", null));
    }
}
