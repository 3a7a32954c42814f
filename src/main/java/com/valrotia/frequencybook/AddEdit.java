/*
 * Provides one form screen for both creating and editing a frequency card stored through
 * DatabaseHelper. onCreate binds the views, fills the three spinners from CountryFlagsAndList and
 * preselects a default country from preferences. It also wires a map dialog that writes a tapped
 * position into the latitude and longitude fields, then reads the MODE extra to choose add or edit
 * mode. In edit mode editModeRead copies the stored row into the views and keeps its timestamps in
 * fields. On save, editModeWrite or addModeWrite gathers the views into the add_ strings, writes
 * one row and finishes the activity; spinner choices are saved as their position index, not their
 * text.
 */
package com.valrotia.frequencybook;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddEdit extends AppCompatActivity {

    private static final String TAG = "";
    EditText add_descriptioninput, add_mhzinput, add_hhzinput, add_khzinput, add_ghzinput, add_cityinput,
            add_duplexinput, add_channelinput, add_titleinput, add_otherinput, add_keywordInput,
            add_longitudeinput, add_latitudeinput;
    Spinner add_countryinput, add_modulationinput, add_gategoryinput;
    Button add_saveBtn, picklocationbutton;

    // Databases
    DatabaseHelper databaseHelper = new DatabaseHelper(this);

    // Variable
    String intentValue = "";
    /**
     * In edit mode this holds the MODE extra itself, used as the row key for both the read and the
     * update.
     */
    String card_id = "";
    /**
     * Decided once in onCreate; it picks which write path the save button takes.
     */
    boolean editMode = false;

    // Add strings
    String add_date = "";
    String add_time = "";
    String add_country = "";
    String sharedprefcountry = "";
    /**
     * A frequency part left blank is saved as "000", e.g. only MHz 145 and kHz 500 entered gives
     * the parts 000, 145, 500, 000.
     */
    String add_ghz = "000";
    String add_mhz = "000";
    String add_khz = "000";
    String add_hhz = "000";
    String add_modulation = "";
    /**
     * Used only when adding; edit mode passes last_date and last_time from the stored row instead.
     */
    String add_lastimehearddate = "";
    String add_lastimeheardtime = "";
    String add_latitude = "";
    String add_longitude = "";
    String add_city = "";
    String add_duplex = "";
    String add_channel = "";
    String add_gategory = "";
    String add_title = "";
    String add_description = "";
    String add_other = "";
    String add_keyword = "";

    /**
     * Filled by editModeRead and passed back unchanged by editModeWrite, so editing a card does
     * not move its last-heard stamp.
     */
    String last_date = "";
    String last_time = "";

    /**
     * Last position tapped on the map.
     */
    double lat, lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addedit);

        // Create UI
        add_countryinput = findViewById(R.id.add_countryinput);
        add_ghzinput = findViewById(R.id.add_ghzinput);
        add_mhzinput = findViewById(R.id.add_mhzinput);
        add_hhzinput = findViewById(R.id.add_hhzinput);
        add_khzinput = findViewById(R.id.add_khzinput);
        add_modulationinput = findViewById(R.id.add_modulationinput);
        add_latitudeinput = findViewById(R.id.add_latitudeinput);
        add_longitudeinput = findViewById(R.id.add_longitudeinput);
        add_cityinput = findViewById(R.id.add_cityinput);
        add_duplexinput = findViewById(R.id.add_duplexinput);
        add_channelinput = findViewById(R.id.add_channelinput);
        add_gategoryinput = findViewById(R.id.add_gategoryinput);
        add_titleinput = findViewById(R.id.add_titleinput);
        add_descriptioninput = findViewById(R.id.add_descriptioninput);
        add_otherinput = findViewById(R.id.add_otherinput);
        add_keywordInput = findViewById(R.id.add_keywordInput);
        picklocationbutton = findViewById(R.id.picklocationmapbutton);

        // Save button
        add_saveBtn = findViewById(R.id.add_saveBtn);
        add_saveBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (editMode) {
                    // Save changes to database
                    editModeWrite();
                } else {
                    addModeWrite();
                }
            }
        });


        // Data dropdown

        // Country lists and flags
        List<String> add_countrylist = new ArrayList<>();
        CountryFlagsAndList addcountryFlagsandList = new CountryFlagsAndList();
        // One CountryFlagsAndList instance supplies all three spinner lists, and their order
        // defines the index saved for country, modulation and category, so reordering a list
        // changes what existing rows mean.
        add_countrylist.addAll(addcountryFlagsandList.countryList());

        // Modulations
        List<String> add_modulationslist = new ArrayList<>();
        add_modulationslist.addAll(addcountryFlagsandList.modulationList());

        // Categories
        List<String> add_gategorieslist = new ArrayList<>();
        add_gategorieslist.addAll(addcountryFlagsandList.categoryList());

        // Dropdown renderers
        ArrayAdapter<String> add_countrylistAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, add_countrylist);
        ArrayAdapter<String> add_modulationsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, add_modulationslist);
        ArrayAdapter<String> add_gategoriesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, add_gategorieslist);

        // Spinner Drop down elements
        add_countrylistAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        add_modulationsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        add_gategoriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        add_countryinput.setAdapter(add_countrylistAdapter);
        add_modulationinput.setAdapter(add_modulationsAdapter);
        add_gategoryinput.setAdapter(add_gategoriesAdapter);

        // Get default country from shared preferences and set as value
        sharedprefcountry = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("countrydefault", "");
        if(sharedprefcountry.length() == 0){
            Log.i(TAG, "SHAREDPREFERENCE COUNTRY IS NULL");
        } else {
            // For example "3" selects the fourth country; in edit mode editModeRead later
            // overrides this with the stored country.
            add_countryinput.setSelection(Integer.parseInt(sharedprefcountry)); // Set user set default county to spinner
        }

        // Dialog and parameters
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Pick location");
        dialog.setContentView(R.layout.activity_map);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        picklocationbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Show map and set params
                dialog.show();
                dialog.getWindow().setAttributes(lp);
                Toast.makeText(AddEdit.this, "Double click to zoom", Toast.LENGTH_SHORT).show();
                // The map fragment sits in the dialog's layout and is found through the activity's
                // fragment manager on each open, and the click listener is set again each time.
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                mapFragment.getMap().getUiSettings().setZoomControlsEnabled(true);

                // Write clicked lat lon to the input fields
                mapFragment.getMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        // A tap fills both text fields with the decimal form of the position and
                        // closes the dialog; the fields stay editable afterwards.
                        lat = latLng.latitude;
                        lon = latLng.longitude;

                        // Write to card variables
                        add_latitudeinput.setText(Double.toString(lat));
                        add_longitudeinput.setText(Double.toString(lon));

                        // Toast
                        Toast.makeText(AddEdit.this, "Picked location:  " + lat +" "+lon, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
            }
        });




        // DETECT EDIT OR NEW ADD MODE
        intentValue = String.valueOf(getIntent().getExtras().get("MODE"));
        if(intentValue.length() == 5) { // A five character mode value means add mode
            editMode = false;
        } else {
            // Edit mode
            card_id = intentValue;
            editMode = true;

            // Start read to use database record
            editModeRead();
        }
    }


    // EDIT MODE READ FROM DATABASE
    public void editModeRead() {
        // Columns 1 to 20 are read in the same order as the arguments of insertData; an empty
        // result only logs, leaving the form blank while editMode stays true.
        Cursor cursor = databaseHelper.getDataByID(card_id);
        if(cursor.getCount() == 0) {
            // SHOW ERROR MESSAGE
            Log.i(TAG, "DATABASE NO RECORD WITH ID - ERROR");
        } else {
            cursor.moveToFirst();
            // Spinner columns hold position indexes stored as text, parsed back to select the
            // entry.
            add_countryinput.setSelection(Integer.parseInt(cursor.getString(1)));
            add_ghzinput.setText(cursor.getString(2));
            add_mhzinput.setText(cursor.getString(3));
            add_khzinput.setText(cursor.getString(4));
            add_hhzinput.setText(cursor.getString(5));
            add_modulationinput.setSelection(Integer.parseInt(cursor.getString(6)));
            // The four timestamps are not shown in the form; they are kept in fields so
            // editModeWrite can write them back.
            add_date = cursor.getString(7);
            add_time = cursor.getString(8);
            last_date = cursor.getString(9);
            last_time = cursor.getString(10);
            add_latitudeinput.setText(cursor.getString(11));
            add_longitudeinput.setText(cursor.getString(12));
            add_cityinput.setText(cursor.getString(13));
            add_duplexinput.setText(cursor.getString(14));
            add_channelinput.setText(cursor.getString(15));
            add_gategoryinput.setSelection(Integer.parseInt(cursor.getString(16)));
            add_titleinput.setText(cursor.getString(17));
            add_descriptioninput.setText(cursor.getString(18));
            add_otherinput.setText(cursor.getString(19));
            add_keywordInput.setText(cursor.getString(20));
        }
        cursor.close();
    }





    // EDIT MODE WRITE TO DATABSE
    public void editModeWrite() {

        // BUILD EDIT DATA
        add_country = String.valueOf(add_countryinput.getSelectedItemPosition());
        if(add_ghzinput.getText().length() != 0) { add_ghz = add_ghzinput.getText().toString();}
        if(add_mhzinput.getText().length() != 0) { add_mhz = add_mhzinput.getText().toString();}
        if(add_khzinput.getText().length() != 0) { add_khz = add_khzinput.getText().toString();}
        if(add_hhzinput.getText().length() != 0) { add_hhz = add_hhzinput.getText().toString();}
        add_modulation = String.valueOf(add_modulationinput.getSelectedItemPosition());
        // Longitude is copied only when latitude is non-empty, so a longitude typed without a
        // latitude is saved as "".
        if(add_latitudeinput.getText().length() != 0) { add_latitude = add_latitudeinput.getText().toString();
            add_longitude = add_longitudeinput.getText().toString(); }
        if(add_cityinput.getText().length() != 0) { add_city = add_cityinput.getText().toString(); }
        if(add_duplexinput.getText().length() != 0) {add_duplex = add_duplexinput.getText().toString(); }
        if(add_channelinput.getText().length() != 0) {add_channel = add_channelinput.getText().toString(); }
        add_gategory = String.valueOf(add_gategoryinput.getSelectedItemPosition());
        if(add_titleinput.getText().length() != 0) {add_title = add_titleinput.getText().toString(); }
        if(add_descriptioninput.getText().length() != 0) {add_description = add_descriptioninput.getText().toString(); }
        if(add_otherinput.getText().length() != 0) {add_other = add_otherinput.getText().toString(); }
        if(add_keywordInput.getText().length() != 0) {add_keyword = add_keywordInput.getText().toString(); }

        // WRITE EDIT TO DATABASE
        databaseHelper.updateData(card_id, add_country, add_ghz, add_mhz, add_khz, add_hhz, add_modulation, add_date, add_time, last_date, last_time, add_latitude, add_longitude, add_city, add_duplex, add_channel, add_gategory, add_title, add_description, add_other, add_keyword);

        // Show message
        Toast.makeText(AddEdit.this, "Changes saved!", Toast.LENGTH_SHORT).show();
        // One save per opening: the activity closes right after writing.
        finish();

    }

    // ADD TO DATABASE
    private void addModeWrite() {

        // Create date and time strings
        Calendar c = Calendar.getInstance();
        SimpleDateFormat addd = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat addt = new SimpleDateFormat("HH.mm.ss");

        // Set ALL dates and times default in date and time strings
        add_date = addd.format(c.getTime());
        add_time = addt.format(c.getTime());
        add_lastimehearddate = addd.format(c.getTime());
        add_lastimeheardtime = addt.format(c.getTime());

        // ALL OTHER DATA COLLECT
        add_country = String.valueOf(add_countryinput.getSelectedItemPosition());
        if(add_ghzinput.getText().length() != 0) { add_ghz = add_ghzinput.getText().toString();}
        if(add_mhzinput.getText().length() != 0) { add_mhz = add_mhzinput.getText().toString();}
        if(add_khzinput.getText().length() != 0) { add_khz = add_khzinput.getText().toString();}
        if(add_hhzinput.getText().length() != 0) { add_hhz = add_hhzinput.getText().toString();}
        add_modulation = String.valueOf(add_modulationinput.getSelectedItemPosition());
        if(add_latitudeinput.getText().length() != 0) { add_latitude = add_latitudeinput.getText().toString();
            add_longitude = add_longitudeinput.getText().toString(); }
        if(add_cityinput.getText().length() != 0) { add_city = add_cityinput.getText().toString(); }
        if(add_duplexinput.getText().length() != 0) {add_duplex = add_duplexinput.getText().toString(); }
        if(add_channelinput.getText().length() != 0) {add_channel = add_channelinput.getText().toString(); }
        add_gategory = String.valueOf(add_gategoryinput.getSelectedItemPosition());
        if(add_titleinput.getText().length() != 0) {add_title = add_titleinput.getText().toString(); }
        if(add_descriptioninput.getText().length() != 0) {add_description = add_descriptioninput.getText().toString(); }
        if(add_otherinput.getText().length() != 0) {add_other = add_otherinput.getText().toString(); }
        if(add_keywordInput.getText().length() != 0) {add_keyword = add_keywordInput.getText().toString(); }
        // INPUT DATA
        databaseHelper.insertData(add_country,add_ghz,add_mhz,add_khz,add_hhz,add_modulation,add_date,add_time,add_lastimehearddate,add_lastimeheardtime,add_latitude,add_longitude,add_city,add_duplex,add_channel,add_gategory,add_title,add_description,add_other,add_keyword);
        Toast.makeText(AddEdit.this, "New add saved!", Toast.LENGTH_SHORT).show();
        finish();
    }
}
