/*
 * Changes the language and theme through the preference fragment inside Settings. It then checks
 * that MainActivity's title, generate button text and night mode follow. The second test stores a
 * language before launch and expects the first screen to come up in it. assertShows reads
 * everything through the shared controller.
 */
package com.qualano.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.Button;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The second test replaces this controller so that it can start after the preference is
     * written.
     */
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

    void assertShows(String title, String generate, boolean night) {
        MainActivity activity = main.get();
        assertEquals(title, activity.getTitle().toString());
        assertEquals(generate, ((Button) activity.findViewById(R.id.generateButton)).getText().toString());
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits of uiMode, which are then
        // compared with UI_MODE_NIGHT_YES.
        int uiMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        assertEquals(night, uiMode == Configuration.UI_MODE_NIGHT_YES);
    }

    @Test
    public void languageAndThemeChangeMainActivity() {
        shadowOf(main.get()).clickMenuItem(R.id.settings);
        // MainActivity is paused and stopped, as it would be while Settings covers it. It is
        // brought back after the changes are made.
        main.pause().stop();
        Settings settings = Robolectric.buildActivity(Settings.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        assertEquals("Settings", settings.getTitle().toString());
        MyPreference preferences = (MyPreference) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        ListPreference language = preferences.findPreference("languageKey");
        ListPreference theme = preferences.findPreference("themeKey");
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(settings);

        // Setting a value writes it to the default shared preferences. Idling the main looper runs
        // any work the change posted before anything is checked.
        language.setValue("de");
        theme.setValue("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("de", stored.getString("languageKey", null));
        assertEquals("1", stored.getString("themeKey", null));
        main.start().resume();
        // Here theme "1" must give night mode, and "0" must clear it below.
        assertShows("Passwort-Generator", "Erzeugen", true);

        // This time MainActivity is already resumed, so the change must show without another
        // start.
        language.setValue("en");
        theme.setValue("0");
        shadowOf(Looper.getMainLooper()).idle();
        assertShows("Password Generator", "Generate", false);
    }

    @Test
    public void startsInTheStoredLanguage() {
        // commit() writes synchronously, so the value is stored before the new activity reads it.
        // No theme is stored, so night mode stays off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("languageKey", "de").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertShows("Passwort-Generator", "Erzeugen", false);
    }
}
