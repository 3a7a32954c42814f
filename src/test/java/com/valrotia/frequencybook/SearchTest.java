package com.valrotia.frequencybook;

import static com.valrotia.frequencybook.CardTest.db;
import static com.valrotia.frequencybook.CardTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    Search search;
    ListView list;

    @Before
    public void twoRepeatersAndATower() {
        db().insertData(CardTest.REPEATER);
        db().insertData("60", "000", "145", "600", "000", "2", "", "", "", "", "", "", "Helsinki", "-0.6", "R2", "0",
                "Repeater South", "Repeater", "Tone 88.5", "ham");
        db().insertData("64", "000", "118", "100", "000", "0", "", "", "", "", "", "", "Berlin", "", "", "1",
                "Tower", "Airport", "ATIS", "air");
        search = Robolectric.setupActivity(Search.class);
        list = search.findViewById(R.id.adds_ListView);
    }

    void search(String category, String word) {
        Spinner categories = search.findViewById(R.id.adds_searchCategorySpinner);
        categories.setSelection(((ArrayAdapter<String>) categories.getAdapter()).getPosition(category));
        ((EditText) search.findViewById(R.id.adds_searchWordsInput)).setText(word);
        search.findViewById(R.id.adds_searchBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void swipe(int position, float share) {
        View row = list.getChildAt(position);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f, to = x + share * row.getWidth();
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (x + to) / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, to, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, to, y, 0));
    }

    String rowText(int position) {
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(R.id.row_country)).getText() + " "
                + ((TextView) row.findViewById(R.id.row_frequency)).getText() + " "
                + ((TextView) row.findViewById(R.id.row_title)).getText();
    }

    @Test
    public void eachCategoryFindsItsCards() {
        String[][] words = {{"Keyword", "HAM"}, {"Country", "f"}, {"Frequency", "000.145"}, {"Modulation", "FM"},
                {"City", "helsinki"}, {"Duplex", "-0.6"}, {"Channel", "r"}, {"Title", "repeater"},
                {"Description", "repeater"}, {"Other", "tone"}};
        for (String[] word : words) {
            search(word[0], word[1]);
            assertEquals(word[0], 2, list.getCount());
        }
        assertEquals("Finland 000.145.500.000 Repeater", rowText(0));

        search("Title", "");
        assertEquals("Search word is empty!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getCount());
        search("Title", "nothing");
        assertEquals(0, list.getCount());
    }

    @Test
    public void tapOpensCard() {
        search("Keyword", "ham");
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(Card.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("ID"));
    }

    @Test
    public void swipeRightEdits() {
        search("Keyword", "ham");
        swipe(1, 0.4f);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(AddEdit.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("MODE"));
    }

    @Test
    public void swipeLeftDeletes() {
        search("Keyword", "ham");
        swipe(0, -0.4f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, row("1"));
        assertEquals(1, list.getCount());
        assertEquals("France 000.145.600.000 Repeater South", rowText(0));
    }
}
