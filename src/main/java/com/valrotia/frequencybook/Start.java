package com.valrotia.frequencybook;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

/**
 * Start screen: opens AddEdit in add mode or Search, and stores the country chosen in its spinner
 * as the country that AddEdit preselects.
 */
public class Start extends AppCompatActivity {

    Spinner start_countrySpinner;
    Button start_addBtn, start_searchBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        start_countrySpinner = findViewById(R.id.start_countrySpinner);
        start_addBtn = findViewById(R.id.start_addBtn);
        start_searchBtn = findViewById(R.id.start_searchBtn);

        // Default country dropdown
        ArrayAdapter<String> start_countrylistAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new CountryFlagsAndList().countryList());
        start_countrylistAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        start_countrySpinner.setAdapter(start_countrylistAdapter);

        // The stored position is selected before the listener is set, so the spinner's first
        // selection stores it again instead of the first item.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String sharedprefcountry = sharedPreferences.getString("countrydefault", "");
        if (sharedprefcountry.length() != 0) {
            start_countrySpinner.setSelection(Integer.parseInt(sharedprefcountry));
        }
        start_countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sharedPreferences.edit().putString("countrydefault", String.valueOf(position)).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Add: AddEdit takes a five character mode as add mode
        start_addBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Start.this, AddEdit.class);
                intent.putExtra("MODE", "NEWAD");
                startActivity(intent);
            }
        });

        start_searchBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Start.this, Search.class));
            }
        });
    }
}
