/*
 * Builds random passwords from the character pools chosen by four checkboxes and shows each one as
 * a row that copies it to the clipboard when tapped. The generate handler fills the passwords
 * array and the layout together. The save handler later joins that same array with one shared
 * timestamp and prepends it to comma-separated strings in a private preferences file. Language and
 * theme are read from the default preferences in onCreate and again in onResume, and the activity
 * listens to those preferences so that changing either key recreates it. Ads are requested only
 * when a network is connected at creation.
 */
package com.qualano.passwordgenerator;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Character pools; generation joins the selected ones, so with all four ticked the pool has 10
     * + 26 + 26 + 10 = 72 characters. None contains a comma, which the save handler relies on as
     * its separator.
     */
    String numbers = "0123456789",
            alphabetsUpper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ",   //All Alpphabets A-Z
            alphabetsLower = "abcdefghijklmnopqrstuvwxyz",   //All Alpphabets a-z
            signs = "!@#$%^&*()";   //Special Characters

    /**
     * Copied from the checkboxes at the start of every generate click and read only inside that
     * handler.
     */
    boolean useNumbers, useUppercase, useLowercase, useSigns;

    /**
     * The last generated batch, in display order; it is null until the first generation, and it is
     * what the save button stores.
     */
    String[] passwords;

    Button generateButton, saveButton;
    CheckBox number, upperCase, lowerCase, sign;
    EditText passwordLength, passwordCount;
    LinearLayout psLayout;

    /**
     * Shared by most methods and reassigned often: the lifecycle, language and theme methods point
     * it at the default preferences, while the save handler points it at the private "Datas" file.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Set by the load callback in loadAd and cleared after one show; it stays null when no network
     * was found or loading has not finished.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_items, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each menu item maps to one action, and the result of super is returned in every case.
        if (item.getItemId() == R.id.passwords) {
            // The interstitial is shown only once it has loaded, and only once. The password list
            // opens right after either way.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity.this);
                mInterstitialAd = null;
            }
            startActivity(new Intent(MainActivity.this, Passwords.class));
        } else if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(MainActivity.this, Settings.class));
        } else if (item.getItemId() == R.id.about) {
            startActivity(new Intent(MainActivity.this, About.class));
        } else if (item.getItemId() == R.id.rate) {
            openPlayStore();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before the layout is built, so its texts use it.
        changeLanguage();
        setContentView(R.layout.activity_main);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Registering here lets onSharedPreferenceChanged recreate the activity when the language
        // or theme changes on the settings screen.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // Connectivity is checked once, at creation; with no network neither the banner nor the
        // interstitial is requested.
        if (isInternetAvailable()) {
            showBanner();
            loadAd();
        }

        setTitle(R.string.app_name);

        changeTheme();

        generateButton = findViewById(R.id.generateButton);
        saveButton = findViewById(R.id.saveButton);
        passwordLength = findViewById(R.id.lengthEditText);
        passwordCount = findViewById(R.id.et_passwords_count);
        number = findViewById(R.id.numberCheckBox);
        lowerCase = findViewById(R.id.lowercaseCheckBox);
        upperCase = findViewById(R.id.uppercaseCheckBox);
        sign = findViewById(R.id.signCheckBox);
        psLayout = findViewById(R.id.passwordsLayout);

        generateButton.setOnClickListener(view -> {
            useNumbers = number.isChecked();   //Check if user wants numbers in his/her password
            useUppercase = upperCase.isChecked();   //Check if user wants uppercase letters in his/her password
            useLowercase = lowerCase.isChecked();   //Check if user wants lowercase letters in his/her password
            useSigns = sign.isChecked();   //Check if user wants special characters in his/her password

            //Start generating password if length is a non-zero value and other values are non-empty
            if (isGeneratable() && (useNumbers || useUppercase || useLowercase || useSigns)) {
                // allChars starts empty on every click, and each ticked pool is appended in a
                // fixed order; for example, numbers plus signs gives the 20 characters
                // 0123456789!@#$%^&*().
                String allChars = "";   //All characters to be added into the password
                int passwordLengthInt = Integer.parseInt(passwordLength.getText().toString());   //Length of the password
                int passwordsCountInt; //Passwords to be generated

                if (useNumbers && !allChars.contains(numbers)) //If user selected numbers to be added in password and allChars doesn't contain any number
                    allChars += numbers;    //Add numbers to allChars
                else if (!useNumbers && allChars.contains(numbers))
                    allChars = allChars.replace(numbers, "");   //Remove numbers from allChars as user doesn't want them in password

                if (useUppercase && !allChars.contains(alphabetsUpper))    //If user selected uppercase letters to be added in password and allChars doesn't contain them
                    allChars += alphabetsUpper; //Add all uppercase letters to allChars
                else if (!useUppercase && allChars.contains(alphabetsUpper))
                    allChars = allChars.replace(alphabetsUpper, "");   //Remove uppercase letters from allChars as user doesn't want them in password

                if (useLowercase && !allChars.contains(alphabetsLower))    //If user selected lowercase letters to be added in password and allChars doesn't contain them
                    allChars += alphabetsLower; //Add all lowercase letters to allChars
                else if (!useLowercase && allChars.contains(alphabetsLower))
                    allChars = allChars.replace(alphabetsLower, "");   //Remove lowercase letters from allChars as user doesn't want them in password

                if (useSigns && !allChars.contains(signs)) //If user selected special characters to be added in password and allChars doesn't contain them
                    allChars += signs;   //Add all special characters to allChars
                else if (!useSigns && allChars.contains(signs))
                    allChars = allChars.replace(signs, "");   //Remove special characters from allChars as user doesn't want them in password

                passwordsCountInt = Integer.parseInt(passwordCount.getText().toString());

                // A negative count passes isGeneratable but skips this block, so the old rows and
                // array stay as they are and no message is shown.
                if (passwordsCountInt > 0) {
                    passwords = new String[passwordsCountInt];

                    // Clearing the old rows keeps the layout in step with the new passwords array,
                    // one row per entry.
                    psLayout.removeAllViews(); //Remove previous views

                    for (int i = 0; i < passwordsCountInt; i++) {
                        //Generate password from allChars and passwordLengthInt
                        String password = generatePassword(allChars, passwordLengthInt);
                        passwords[i] = password; //Add new password to passwords

                        TextView passwordView = new TextView(MainActivity.this);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        );

                        passwordView.setLayoutParams(params);
                        passwordView.setText(password);
                        passwordView.setTextSize(18);
                        passwordView.setId(View.generateViewId());
                        passwordView.setClickable(true);
                        passwordView.setLongClickable(true);
                        passwordView.setTypeface(null, Typeface.BOLD);
                        passwordView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));

                        psLayout.addView(passwordView);

                        // Tap and long press do the same thing: they copy this row's text to the
                        // clipboard and confirm with a toast.
                        passwordView.setOnClickListener(view1 -> {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", passwordView.getText().toString());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getApplicationContext(), R.string.password_copy, Toast.LENGTH_SHORT).show();
                        });

                        passwordView.setOnLongClickListener(view1 -> {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", passwordView.getText().toString());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getApplicationContext(), R.string.password_copy, Toast.LENGTH_SHORT).show();
                            // Returning true consumes the long press, so the tap listener does not
                            // also fire.
                            return true;
                        });
                    }
                }

            } else {
                Toast.makeText(getApplicationContext(), R.string.generate_error, Toast.LENGTH_SHORT).show();
            }
        });

        saveButton.setOnClickListener(view -> {
            if (passwords != null && passwords.length > 0) {
                Date currentDateTime = new Date();
                // One timestamp serves the whole batch; the pattern has no explicit locale, so it
                // follows the default locale set in changeLanguage.
                String dateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentDateTime);
                String allPasswords = "", allDateTimes = "";

                // Joins entries with commas and writes the timestamp once per password, so both
                // strings hold the same number of entries and stay index-aligned; for example,
                // passwords a1 and b2 at time T give "a1,b2" and "T,T".
                for (int i = 0, l = passwords.length; i < l; i++) {
                    if (i < (l - 1)) {
                        allPasswords += (passwords[i] + ",");
                        allDateTimes += (dateTimeString + ",");
                    } else {
                        allPasswords += passwords[i];
                        allDateTimes += dateTimeString;
                    }
                }

                // Saved passwords live in the private "Datas" file rather than in the default
                // preferences; from here on, the sharedPreferences field points at that file until
                // another method resets it.
                sharedPreferences = getSharedPreferences("Datas", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();

                String passwordsKey = "AllPasswords";
                String dateTimeKey = "DateTimes";

                // The new batch is prepended to what was stored before, so the newest entries come
                // first; when nothing was stored yet, the empty default leaves a trailing comma,
                // as in "a1,b2,".
                allPasswords += ("," + sharedPreferences.getString(passwordsKey, ""));
                editor.putString(passwordsKey, allPasswords);

                allDateTimes += ("," + sharedPreferences.getString(dateTimeKey, ""));
                editor.putString(dateTimeKey, allDateTimes);

                // apply writes in the background, and the toast follows without waiting for the
                // write to finish.
                editor.apply();

                Toast.makeText(MainActivity.this, R.string.saved, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //Check if length and count are non-zero and non-empty
    Boolean isGeneratable() {
        // Returns true only when both fields are non-empty and parse to a non-zero number, so
        // negative values pass.
        boolean generatable = false;

        String passwordLengthString = passwordLength.getText().toString();
        String countString = passwordCount.getText().toString();

        if (!(TextUtils.isEmpty(passwordLengthString)) && Integer.parseInt(passwordLengthString) != 0 && !TextUtils.isEmpty(countString) && Integer.parseInt(countString) != 0) {
            generatable = true;
        }

        return generatable;
    }

    String generatePassword(String allChars, int passwordLength) {
        // Each character index is drawn uniformly by SecureRandom over the whole pool; with a
        // 20-character pool and length 3 there are 20^3 = 8000 possible passwords.
        SecureRandom random = new SecureRandom();
        String password = "";

        // allChars must be non-empty because nextInt(0) throws; a length of zero or less returns
        // an empty string.
        for (int i = 0; i < passwordLength; i++) {
            password += Character.toString(allChars.charAt(random.nextInt(allChars.length())));
        }

        return password;
    }

    //Open the app's play store page
    public void openPlayStore() {
        // The market scheme with this app's package name opens the app's store page in whatever
        // app handles that scheme.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the language and theme keys recreate the activity, so that onCreate applies them
        // again; other keys are ignored here.
        if (key.equals("languageKey") || key.equals("themeKey")) {
            recreate();
        }
    }

    @Override
    protected void onResume() {
        // Language and theme are applied again on every resume, before super.onResume, so
        // returning from settings picks up changes; the title is then reset in the new language.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        changeLanguage();
        changeTheme();

        setTitle(R.string.app_name);

        super.onResume();
    }

    boolean isInternetAvailable() {
        boolean isAvailable = false;
        // Returns true only when the service exists and an active network is connected; otherwise
        // it returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    void showBanner() {
        // The completion callback is empty, so the banner request below is sent without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner view comes from activity_main, so this must run after setContentView.
        AdView adView = findViewById(R.id.bannerAdView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Only success is handled: a loaded ad is stored for the menu to show, and a failed load
        // leaves the field null.
        InterstitialAd.load(MainActivity.this, "YOUR_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                });
    }

    String getLanguage() {
        // As a side effect, it also resets the sharedPreferences and editor fields to the default
        // preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);    //Get default app shared preferences
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);   //Register a sharedPreference listener
        editor = sharedPreferences.edit();  //Start editor for editing sharedPreference

        // Falls back to the code "en" when no language has been stored.
        return sharedPreferences.getString("languageKey", "en");
    }

    void changeLanguage() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        String currentLanguage = getLanguage();
        Locale locale;
        locale = new Locale(currentLanguage);
        Locale.setDefault(locale);
        // The new Configuration carries only the locale and is applied to the application
        // context's resources, so later string lookups use the stored language.
        Configuration config = new Configuration();
        config.locale = locale;

        getApplicationContext().getResources().updateConfiguration(config,
                getApplicationContext().getResources().getDisplayMetrics());
    }

    void changeTheme() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // A stored "1" selects night mode; the default "0" and any other value select day mode.
        if (sharedPreferences.getString("themeKey", "0").equals("1"))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    protected void onPause() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Points the field back at the default preferences, undoing the switch to the "Datas" file
        // that the save handler may have made.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The field is reset first so that the listener is removed from the default preferences it
        // was registered on, even after a save has pointed the field elsewhere.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);

        super.onDestroy();
    }
}
