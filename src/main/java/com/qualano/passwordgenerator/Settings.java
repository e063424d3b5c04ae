package com.qualano.passwordgenerator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Settings extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the settings screen from its layout and puts the preferences into its container.
        setContentView(R.layout.activity_settings);

        setTitle(R.string.settings);

        getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new MyPreference()).commit();
    }
}
