/*
 * Loads saved passwords and their timestamps from the private "Datas" preferences and shows them
 * in a list. Each stored string is split on commas into its own list, and both lists go to
 * MyAdapter, which edits them in place and writes them back, so index i in one list pairs with
 * index i in the other.
 */
package com.qualano.passwordgenerator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class Passwords extends AppCompatActivity {
    List<String> passwordsList = new ArrayList<>();
    List<String> dateTimesList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwords);
        setTitle(R.string.passwords);

        ListView listView = findViewById(R.id.list_view);
        SharedPreferences sharedPreferences = getSharedPreferences("Datas", Context.MODE_PRIVATE);
        sharedPreferences.edit();

        String allPasswords = sharedPreferences.getString("AllPasswords","");
        // The non-empty guard matters, because "".split(",") yields one empty element, which would
        // otherwise add a blank row.
        if (!allPasswords.equals("") || !TextUtils.isEmpty(allPasswords) || allPasswords.length()!=0)
        {
            String[] items = allPasswords.split(",");
            for (int i =0;i<items.length;i++)
            {
                passwordsList.add(items[i]);
            }
        }
        allPasswords = sharedPreferences.getString("DateTimes","");
        if (!allPasswords.equals("") || !TextUtils.isEmpty(allPasswords) || allPasswords.length()!=0)
        {
            String[] items = allPasswords.split(",");
            for (int i =0;i<items.length;i++)
            {
                dateTimesList.add(items[i]);
            }
        }

        listView.setAdapter(new MyAdapter(this,passwordsList,dateTimesList));
    }
}
