/*
 * Shows one stored frequency card by id and lets the user view its position on a map, stamp it as
 * heard now, or delete it. readItem loads the row into two sets of fields: display strings built
 * from the stored values and list lookups, and the raw column values that the heard-now handler
 * writes back through updateData. After that write readItem runs again, so the views show the new
 * last-heard time. The map button starts disabled and is enabled once a row with a stored latitude
 * has been read.
 */
package com.valrotia.frequencybook;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Card extends AppCompatActivity {

    private static final String TAG = "";
    Button card_on_map_button, card_heard_now_button, deleteBtn;
    TextView card_country_output, card_frequency_output, card_modulation_output, card_addtiming_output, card_lasttiming_output, card_coordinates_output, card_city_output, card_duplex_output, card_channel_output, card_category_output, card_title_output, card_description_output, card_other_output, card_keyword_output;

    // LISTS
    List<String> card_countrylist = new ArrayList<>();
    List<String> card_modulationslist = new ArrayList<>();
    List<String> card_gategorieslist = new ArrayList<>();

    // Databases
    DatabaseHelper databaseHelper = new DatabaseHelper(this);
    // Variables
    double lat, lon;
    /**
     * Kept as text for the database lookups and parsed to an int only for deletion.
     */
    String card_id;
    /**
     * Holds the stored latitude text; empty means the card has no coordinates, which gates the map
     * button, the coordinate parse and the coordinates written on heard-now.
     */
    String disableOnMap = "";
    // Card values
    String card_country, card_frequency, card_addtiming, card_lasttiming, card_coordinates, card_city, card_duplex, card_channel, card_category, card_title, card_description, card_other, card_keyword, card_modulation;
    // On now heard
    String justDate;
    String justTime;
    // Database
    String countryNum, ghz, mhz, hhz, khz, add_date, add_time, last_date, last_time, modulationNum, categoryNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        // Output texts
        card_country_output = findViewById(R.id.card_country_output);
        card_frequency_output = findViewById(R.id.card_frequency_output);
        card_modulation_output = findViewById(R.id.card_modulation_output);
        card_category_output = findViewById(R.id.card_category_output);
        card_city_output = findViewById(R.id.card_city_output);
        card_coordinates_output = findViewById(R.id.card_coordinates_output);
        card_addtiming_output = findViewById(R.id.card_addtiming_output);
        card_lasttiming_output = findViewById(R.id.card_lasttiming_output);
        card_duplex_output = findViewById(R.id.card_duplex_output);
        card_channel_output = findViewById(R.id.card_channel_output);
        card_title_output = findViewById(R.id.card_title_output);
        card_description_output = findViewById(R.id.card_description_output);
        card_other_output = findViewById(R.id.card_other_output);
        card_keyword_output = findViewById(R.id.card_keyword_output);

        // ON MAP BUTTON
        card_on_map_button = findViewById(R.id.card_on_map_button);
        // Stays disabled until readItem finds a stored latitude.
        card_on_map_button.setEnabled(false);

        // HEARD FREQ NOW
        card_heard_now_button = findViewById(R.id.card_heard_now_button);

        // Delete card button
        deleteBtn = findViewById(R.id.deleteBtn);

        // Lists
        CountryFlagsAndList countryFlagsAndList = new CountryFlagsAndList();
        card_countrylist.addAll(countryFlagsAndList.countryList());
        card_modulationslist.addAll(countryFlagsAndList.modulationList());
        card_gategorieslist.addAll(countryFlagsAndList.categoryList());

        // GET CARD ID FROM INTENT
        card_id = getIntent().getExtras().getString("ID");

        // Read data to activity from database using card id
        readItem();

        // GET MAP
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("ON MAP");
        dialog.setContentView(R.layout.activity_map);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Each open places a marker at the card's position, titled with the card title and with
        // frequency and modulation as snippet, then centres the camera on it.
        card_on_map_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.show();
                dialog.getWindow().setAttributes(lp);
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                // Add marker to map
                mapFragment.getMap().addMarker(new MarkerOptions().position(new LatLng(lat, lon)).title(card_title).snippet(card_frequency + " " + card_modulation));
                // Move camera to card location
                mapFragment.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lon)));
                // Enable map settings
                mapFragment.getMap().getUiSettings().setZoomControlsEnabled(true);

            }
        });

        // HEARDNOW DATE TIME AND ADD TO DATABASE

        card_heard_now_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Create date and time strings
                Calendar c = Calendar.getInstance();
                SimpleDateFormat addd = new SimpleDateFormat("dd.MM.yyyy");
                SimpleDateFormat addt = new SimpleDateFormat("HH.mm.ss");

                // Set date and time strings
                justDate = addd.format(c.getTime());
                justTime = addt.format(c.getTime());

                // Write change to database, keeping coordinates empty when the card has none
                databaseHelper.updateData(card_id, countryNum, ghz, mhz, khz, hhz, modulationNum, add_date, add_time, justDate, justTime,
                        disableOnMap.length() == 0 ? "" : String.valueOf(lat),
                        disableOnMap.length() == 0 ? "" : String.valueOf(lon),
                        card_city, card_duplex, card_channel, categoryNum, card_title, card_description, card_other, card_keyword);

                // Read new data to card
                readItem();

            }
        });


        // Click to delete card
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem();
            }
        });


    }

    // MAKE CALL TO DATABASE AND GET DATA TO FIELDS
    public void readItem() {
        // An empty cursor returns before touching the views, so they keep whatever they showed
        // before.
        Cursor cursor = databaseHelper.getDataByID(card_id);
        if (cursor.getCount() == 0) {
            // SHOW ERROR MESSAGE
            Log.i(TAG, "DATABASE NO RECORD WITH ID - ERROR");
            cursor.close();
            return;
        } else {
            cursor.moveToFirst();
            // The stored index picks the list entry, e.g. "0" shows the first country; countryNum
            // keeps the raw index for writing back.
            card_country = card_countrylist.get(Integer.parseInt(cursor.getString(1)));
            countryNum = cursor.getString(1);
            card_frequency = cursor.getString(2) + "." + cursor.getString(3) + "." + cursor.getString(4) + "." + cursor.getString(5);
            ghz = cursor.getString(2);
            mhz = cursor.getString(3);
            khz = cursor.getString(4);
            hhz = cursor.getString(5);
            card_modulation = card_modulationslist.get(Integer.parseInt(cursor.getString(6)));
            modulationNum = cursor.getString(6);
            card_addtiming = cursor.getString(7) + " - " + cursor.getString(8); // Added
            add_date = cursor.getString(7);
            add_time = cursor.getString(8);
            card_lasttiming = cursor.getString(9) + " - " + cursor.getString(10);
            last_date = cursor.getString(9);
            last_time = cursor.getString(10);
            card_coordinates = cursor.getString(11) + " " + cursor.getString(12);
            disableOnMap = cursor.getString(11);

            // Parse coordinates only when a latitude is stored
            if (disableOnMap.length() == 0) {
                Log.i(TAG, "SKIP LAT LON DOUBLES");
            } else {
                lat = Double.parseDouble(cursor.getString(11));
                lon = Double.parseDouble(cursor.getString(12));
            }

            card_city = cursor.getString(13);
            card_duplex = cursor.getString(14);
            card_channel = cursor.getString(15);
            card_category = card_gategorieslist.get(Integer.parseInt(cursor.getString(16)));
            categoryNum = cursor.getString(16);
            card_title = cursor.getString(17);
            card_description = cursor.getString(18);
            card_other = cursor.getString(19);
            card_keyword = cursor.getString(20);
        }
        cursor.close();

        // Set values to views, showing a space for an empty value
        card_country_output.setText(card_country);
        card_frequency_output.setText(card_frequency);
        card_modulation_output.setText(card_modulation);
        card_addtiming_output.setText(card_addtiming);
        card_lasttiming_output.setText(card_lasttiming);
        card_coordinates_output.setText(card_coordinates);
        // An empty value is shown as a single space rather than empty text.
        card_city_output.setText(card_city.length() == 0 ? " " : card_city);
        card_duplex_output.setText(card_duplex.length() == 0 ? " " : card_duplex);
        card_channel_output.setText(card_channel.length() == 0 ? " " : card_channel);
        card_category_output.setText(card_category);
        card_title_output.setText(card_title.length() == 0 ? " " : card_title);
        card_description_output.setText(card_description.length() == 0 ? " " : card_description);
        card_other_output.setText(card_other.length() == 0 ? " " : card_other);
        card_keyword_output.setText(card_keyword.length() == 0 ? " " : card_keyword);

        // When lat and lon doubles are absent then dont enable map button on click
        if (disableOnMap.length() == 0) {
            Log.i(TAG, "ON MAP WILL REMAIN DISABLED");
        } else {
            card_on_map_button.setEnabled(true);
        }

    }

    // DELETE ITEM
    public void deleteItem() {

        // Confirm dialog
        final AlertDialog alertDialog = new AlertDialog.Builder(Card.this).create();
        alertDialog.setTitle("Delete card");
        alertDialog.setMessage("Are you sure you want to delete this card?");
        // Button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Delete card
                databaseHelper.deleteData(Integer.parseInt(card_id));
                finish();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the confirmation and leaves the card as it is.
                alertDialog.cancel();
            }
        });
        alertDialog.setIcon(R.drawable.logo);
        alertDialog.show();
    }

}
