package com.qualano.passwordgenerator;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Row adapter over two parallel lists: entry i of passwordsList pairs with entry i of
 * dateTimesList, so both must keep the same size.
 */
public class MyAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private List<String> passwordsList;
    private List<String> dateTimesList;

    public MyAdapter(Activity context, List<String>passwordsList, List<String>dateTimesList) {
        // The base adapter is given dateTimesList, so its row count comes from that list.
        super(context, R.layout.my_list, dateTimesList);
        this.passwordsList=passwordsList;
        this.dateTimesList = dateTimesList;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater =  context.getLayoutInflater();
        View rowview = layoutInflater.inflate(R.layout.my_list, null, true);
        TextView passwordView = rowview.findViewById(R.id.myTextView);
        TextView dateTimeView = rowview.findViewById(R.id.dateTime);
        ImageView copy = rowview.findViewById(R.id.btn_copy);
        ImageView delete = rowview.findViewById(R.id.btn_delete);

        passwordView.setText(passwordsList.get(position));
        dateTimeView.setText(dateTimesList.get(position));

        // Removes the same index from both lists to keep them aligned, saves, then redraws. The
        // base adapter holds dateTimesList itself, so it sees the shorter list.
        delete.setOnClickListener(view -> {
            passwordsList.remove(position);
            dateTimesList.remove(position);
            Save();
            notifyDataSetChanged();
        });
        copy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label",passwordsList.get(position));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context.getApplicationContext(), R.string.password_copy,Toast.LENGTH_SHORT).show();
        });

        return rowview;
    }

        // Stores both lists as comma-separated strings
        void Save(){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Datas",Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        // Joins entries with commas, e.g. ["ab","cd"] becomes "ab,cd". An entry containing a comma
        // reloads as extra entries. An empty list stores "".
        String allPasswords = "";
        String dateTimes = "";
        for (int i=0;i<passwordsList.size();i++)
        {
            if(i<passwordsList.size()-1)
            {
                allPasswords+=passwordsList.get(i)+",";
                dateTimes+= dateTimesList.get(i)+",";
            }
            else
            {
                allPasswords+=passwordsList.get(i);
                dateTimes+= dateTimesList.get(i);
            }
        }
        // These keys and the "Datas" file must match what Passwords reads.
        myEdit.putString("AllPasswords",allPasswords);
        myEdit.putString("DateTimes",dateTimes);
        myEdit.apply();

    }
    }
