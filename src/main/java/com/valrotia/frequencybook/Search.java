/*
 * Searches stored frequency cards by a chosen category and word, shows the matches in a swipeable
 * list, and lets the user open, edit or delete a card. searchScript clears six parallel lists and
 * refills them from a DatabaseHelper cursor. BuildSearchResults then wraps a new
 * CustomAddsListAdapter in a SwipeActionAdapter and sets it on the ListView. Index i in every list
 * belongs to the same cursor row, so a row position maps straight to an id in card_id for the
 * click and swipe handlers. onResume rebuilds the list from whatever the lists already hold, so
 * coming back from another screen redraws the last results without querying again.
 */
package com.valrotia.frequencybook;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.wdullaer.swipeactionadapter.SwipeActionAdapter;
import com.wdullaer.swipeactionadapter.SwipeDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own swipe listener because BuildSearchResults passes this to
 * setSwipeActionListener.
 */
public class Search extends AppCompatActivity implements SwipeActionAdapter.SwipeActionListener {

    // ----------------------------
    // Declarations
    // ----------------------------

    // Tag for logging
    private static final String TAG = "";

    // UI
    ListView adds_ListView;
    Spinner adds_searchCategorySpinner;
    EditText adds_searchWordsInput;
    Button adds_searchBtn;

    // Swipe
    protected SwipeActionAdapter swipeAdapter;

    // Array lists for updating and storing information
    private ArrayList<String> frequencyValues = new ArrayList<>();
    /**
     * These lists are kept in step with card_id, and every add or remove must touch all six at the
     * same index, or rows would show data from other cards.
     */
    private ArrayList<String> cityValues = new ArrayList<>();
    private ArrayList<String> titleValues = new ArrayList<>();
    private ArrayList<String> countryValues = new ArrayList<>();
    private ArrayList<String> keywordValues = new ArrayList<>();
    private ArrayList<String> card_id = new ArrayList<>();

    // Used card id position and search input
    int itemPosition;
    int onSwipePosition;
    /**
     * Both fields start empty and are overwritten on each search button press.
     */
    String adds_searchCategoryInput = "";
    String adds_searchWordsString = "";

    // Database connection
    DatabaseHelper databaseHelper = new DatabaseHelper(this);

    // ----------------------------
    // On creation
    // ----------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // UI linkings
        adds_ListView = findViewById(R.id.adds_ListView);
        // The views can only be found after setContentView has inflated the layout above.
        adds_searchCategorySpinner = findViewById(R.id.adds_searchCategorySpinner);
        adds_searchWordsInput = findViewById(R.id.adds_searchWordsInput);
        adds_searchBtn = findViewById(R.id.adds_searchBtn);

        // On click of the results, open card
        adds_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position tracker
                itemPosition = position;
                // The clicked position indexes card_id directly, which works because the adapter
                // was built from lists in the same order.
                Intent intent = new Intent();
                intent.setClass(Search.this, Card.class);
                intent.putExtra("ID", card_id.get(itemPosition));
                startActivity(intent);
            }
        });

        // Prepare the search categories spinner
        List<String> adds_searchCategoriesList = new ArrayList<>();
        // The selected label's text is passed unchanged to getBySearchCategory as the category, so
        // the wording of these entries reaches the query.
        adds_searchCategoriesList.add("Keyword");
        adds_searchCategoriesList.add("Country");
        adds_searchCategoriesList.add("Frequency");
        adds_searchCategoriesList.add("Modulation");
        adds_searchCategoriesList.add("City");
        adds_searchCategoriesList.add("Duplex");
        adds_searchCategoriesList.add("Channel");
        adds_searchCategoriesList.add("Title");
        adds_searchCategoriesList.add("Description");
        adds_searchCategoriesList.add("Other");
        // The closed spinner uses the simple item layout, while the open list uses the dropdown
        // layout set on the next line.
        ArrayAdapter<String> adds_searchCategories = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, adds_searchCategoriesList);
        adds_searchCategories.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adds_searchCategorySpinner.setAdapter(adds_searchCategories);

        // On search button click
        adds_searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try to search frequency info.
                searchScript();
            }
        });
    }

    // ----------------------------
    // onResume activity
    // ----------------------------
    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Build search results
        BuildSearchResults();
    }

    // ----------------------------
    // Search results
    // ----------------------------
    public void searchScript() {

        // Prepare country list
        List<String> countrylist = new ArrayList<>();
        CountryFlagsAndList countryFlagsAndList = new CountryFlagsAndList();
        // Column 1 of each result row holds an index into this list; for example a stored "3"
        // shows countrylist.get(3), and a non-numeric value makes Integer.parseInt throw.
        countrylist.addAll(countryFlagsAndList.countryList());

        // Clear previous data
        frequencyValues.clear();
        // Clearing first keeps a new search from appending to the previous results, and leaves an
        // empty list when the search word is empty.
        cityValues.clear();
        titleValues.clear();
        countryValues.clear();
        keywordValues.clear();
        card_id.clear();

        // Setup spinner and search words
        adds_searchCategoryInput = adds_searchCategorySpinner.getSelectedItem().toString();
        adds_searchWordsString = adds_searchWordsInput.getText().toString();

        // For an empty word the toast is shown and the cleared lists are shown as an empty list.
        if (adds_searchWordsString.length() == 0) {
            Toast.makeText(this, "Search word is empty!", Toast.LENGTH_SHORT).show();
            BuildSearchResults();
        } else {

            // Database search cursor, find data that matches the query
            Cursor cursor = databaseHelper.getBySearchCategory(adds_searchCategoryInput, adds_searchWordsString);
            // With no matches only a log line is written; the lists stay cleared, and the rebuild
            // below shows an empty list.
            if(cursor.getCount() == 0) {
                Log.i(TAG, "DATABASE CURSOR COUNT 0");
            } else {
                // A fresh cursor sits before the first row, so moveToNext visits every row,
                // starting with the first.
                while (cursor.moveToNext()) {

                    // Store ID of the data card to card data string for retrieval
                    card_id.add(cursor.getString(0));

                    // Store country from country list
                    countryValues.add(countrylist.get(Integer.parseInt(cursor.getString(1))));

                    // Store frequency string
                    frequencyValues.add( cursor.getString(2) + "." + cursor.getString(3) + "." + cursor.getString(4) + "." + cursor.getString(5));

                    // City
                    cityValues.add( cursor.getString(13) );

                    // Title
                    titleValues.add( cursor.getString(17) );

                    // Keywords
                    keywordValues.add( cursor.getString(20) );

                }
            }
            // The cursor is closed once all values are copied into the lists, so the adapter never
            // reads from it.
            cursor.close();

            Log.i(TAG, "GOT DATA WITH: " + adds_searchCategoryInput + " AND WORD " + adds_searchWordsString);
            BuildSearchResults();
        }
    }

    // ----------------------------
    // Build results to view
    // ----------------------------
    public void BuildSearchResults() {
        // ListView adapter options
        CustomAddsListAdapter adapter = new CustomAddsListAdapter(this, frequencyValues, cityValues, titleValues, countryValues, keywordValues);
        // attach this adapter to be swipeadapter
        swipeAdapter = new SwipeActionAdapter(adapter);

        // Attach listener and list view to the swipe adapter
        swipeAdapter.setSwipeActionListener(this)
                .setDimBackgrounds(true)
                .setListView(adds_ListView);

        // Backgrounds for normal right and left swipes
        swipeAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT,R.layout.row_bg_right).addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT,R.layout.row_bg_left);

        // Update data
        adds_ListView.setAdapter(swipeAdapter);
    }


    // ----------------------------
    // Swipe functionalities
    // ----------------------------
    @Override
    public boolean hasActions(int position, SwipeDirection direction) {
        // Every left or right direction, normal or far, counts as having an action.
        return direction.isLeft()||direction.isRight();
    }

    @Override
    public boolean shouldDismiss(int position, SwipeDirection direction) {

        // Only a normal right swipe returns true here; every other direction returns false.
        return direction==SwipeDirection.DIRECTION_NORMAL_RIGHT;
    }

    @Override
    public void onSwipe(int[] positionList, SwipeDirection[] directionList) {
        // positionList and directionList are read pairwise, so entry i of each describes the same
        // swipe.
        for(int i=0;i<positionList.length;i++) {
            SwipeDirection direction = directionList[i];
            onSwipePosition = positionList[i];
            switch (direction) {
                // Normal and far swipes in the same direction lead to the same action, and each
                // case sets itemPosition first because the action methods read it.
                case DIRECTION_NORMAL_RIGHT: // Swipe right opens edit
                    itemPosition = positionList[i];
                    swipeActionEdit();
                    break;
                case DIRECTION_NORMAL_LEFT: // Swipe left deletes
                    itemPosition = positionList[i];
                    swipeActionDelete();
                    break;
                case DIRECTION_FAR_RIGHT: // Swipe right opens edit
                    itemPosition = positionList[i];
                    swipeActionEdit();
                    break;
                case DIRECTION_FAR_LEFT: // Swipe left deletes
                    itemPosition = positionList[i];
                    swipeActionDelete();
                    break;

            }
        }
    }

    // Open edit/add infomations
    public void swipeActionEdit() {
        // The card id string travels in the extra named "MODE" rather than "ID" as used for
        // opening a card.
        Intent intent = new Intent();
        intent.setClass(Search.this, AddEdit.class);
        intent.putExtra("MODE", card_id.get(itemPosition));
        startActivity(intent);
    }

    // Delete the card and rebuild the results
    public void swipeActionDelete() {
        // The database row is deleted first, using the id parsed from card_id, then the same index
        // is removed from all six lists. Removing shifts later rows down by one, so after deleting
        // index 2 of 5 the old index 3 becomes 2, and the list is rebuilt to match.
        databaseHelper.deleteData(Integer.parseInt(card_id.get(itemPosition)));
        card_id.remove(itemPosition);
        countryValues.remove(itemPosition);
        frequencyValues.remove(itemPosition);
        cityValues.remove(itemPosition);
        titleValues.remove(itemPosition);
        keywordValues.remove(itemPosition);
        BuildSearchResults();
    }

}
