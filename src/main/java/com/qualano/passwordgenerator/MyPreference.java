/*
 * Shows the settings screen by inflating the preference hierarchy from the settings XML resource
 * under rootKey.
 */
package com.qualano.passwordgenerator;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public class MyPreference extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
    }
}
