package com.valrotia.frequencybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CardTest {

    // Finland, 000.145.500.000, FM, added and last heard, coordinates, Helsinki, -0.6, R1, Marine, ...
    static final String[] REPEATER = {"59", "000", "145", "500", "000", "1", "01.12.2026", "10.00.00", "02.12.2026",
            "11.30.00", "60.17", "24.94", "Helsinki", "-0.6", "R1", "2", "Repeater", "Local repeater", "Tone 103.5", "ham"};

    static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    static String[] row(String id) {
        Cursor cursor = db().getDataByID(id);
        if (!cursor.moveToFirst()) {
            return null;
        }
        String[] row = new String[cursor.getColumnCount()];
        for (int i = 0; i < row.length; i++) {
            row[i] = cursor.getString(i);
        }
        cursor.close();
        return row;
    }

    static <T extends Activity> T open(Class<T> activity, String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity).putExtra(extra, value);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static void type(Activity activity, int input, String text) {
        ((EditText) activity.findViewById(input)).setText(text);
    }

    static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    @Test
    public void addSavesNewCard() {
        AddEdit addEdit = open(AddEdit.class, "MODE", "NEWAD");
        ((Spinner) addEdit.findViewById(R.id.add_countryinput)).setSelection(59);
        ((Spinner) addEdit.findViewById(R.id.add_modulationinput)).setSelection(1);
        ((Spinner) addEdit.findViewById(R.id.add_gategoryinput)).setSelection(2);
        type(addEdit, R.id.add_mhzinput, "145");
        type(addEdit, R.id.add_khzinput, "500");
        type(addEdit, R.id.add_titleinput, "Repeater");
        type(addEdit, R.id.add_keywordInput, "ham");
        String now = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        addEdit.findViewById(R.id.add_saveBtn).performClick();

        String[] row = row("1");
        assertEquals("59 000 145 500 000 1", String.join(" ", Arrays.copyOfRange(row, 1, 7)));
        assertEquals(now, row[7]);
        assertEquals(now, row[9]);
        assertTrue(row[8].matches("\\d\\d\\.\\d\\d\\.\\d\\d") && row[8].equals(row[10]));
        assertEquals("|2|Repeater|ham", row[11] + "|" + row[16] + "|" + row[17] + "|" + row[20]);
        assertEquals("New add saved!", ShadowToast.getTextOfLatestToast());
        assertTrue(addEdit.isFinishing());
    }

    @Test
    public void editSavesChangesAndKeepsTheRest() {
        db().insertData(REPEATER);
        AddEdit addEdit = open(AddEdit.class, "MODE", "1");
        assertEquals("Repeater", text(addEdit, R.id.add_titleinput));
        assertEquals("FM", ((Spinner) addEdit.findViewById(R.id.add_modulationinput)).getSelectedItem());
        type(addEdit, R.id.add_cityinput, "Espoo");
        addEdit.findViewById(R.id.add_saveBtn).performClick();

        String[] expected = REPEATER.clone();
        expected[12] = "Espoo";
        assertEquals(String.join("|", expected), String.join("|", Arrays.copyOfRange(row("1"), 1, 21)));
        assertEquals("Changes saved!", ShadowToast.getTextOfLatestToast());
        assertTrue(addEdit.isFinishing());
    }

    @Test
    public void showsCardAndMapOnlyWithLatitude() {
        db().insertData(REPEATER);
        String[] noPlace = REPEATER.clone();
        noPlace[10] = "";
        noPlace[11] = "";
        db().insertData(noPlace);

        Card card = open(Card.class, "ID", "1");
        assertEquals("Finland|000.145.500.000|FM|Marine|01.12.2026 - 10.00.00|02.12.2026 - 11.30.00|60.17 24.94|Repeater",
                String.join("|", text(card, R.id.card_country_output), text(card, R.id.card_frequency_output),
                        text(card, R.id.card_modulation_output), text(card, R.id.card_category_output),
                        text(card, R.id.card_addtiming_output), text(card, R.id.card_lasttiming_output),
                        text(card, R.id.card_coordinates_output), text(card, R.id.card_title_output)));
        assertTrue(card.findViewById(R.id.card_on_map_button).isEnabled());
        assertFalse(open(Card.class, "ID", "2").findViewById(R.id.card_on_map_button).isEnabled());
        // A stale id opens an empty card
        assertFalse(open(Card.class, "ID", "3").findViewById(R.id.card_on_map_button).isEnabled());
    }

    @Test
    public void heardNowRewritesLastHeard() {
        db().insertData(REPEATER);
        Card card = open(Card.class, "ID", "1");
        String now = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        card.findViewById(R.id.card_heard_now_button).performClick();

        String[] row = row("1");
        assertEquals(now, row[9]);
        assertEquals(now + " - " + row[10], text(card, R.id.card_lasttiming_output));
        assertEquals("01.12.2026|60.17|Helsinki", row[7] + "|" + row[11] + "|" + row[13]);
    }

    @Test
    public void deleteAsksFirst() {
        db().insertData(REPEATER);
        Card card = open(Card.class, "ID", "1");
        card.findViewById(R.id.deleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row("1") != null);
        assertFalse(card.isFinishing());

        card.findViewById(R.id.deleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, row("1"));
        assertTrue(card.isFinishing());
    }

    @Test
    public void mapTapPicksLocationForAdd() {
        AddEdit addEdit = open(AddEdit.class, "MODE", "NEWAD");
        addEdit.findViewById(R.id.picklocationmapbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View map = ((SupportMapFragment) addEdit.getSupportFragmentManager().findFragmentById(R.id.map)).getView();
        long time = SystemClock.uptimeMillis();
        // A quarter across and down the map
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, map.getWidth() / 4f, map.getHeight() / 4f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, map.getWidth() / 4f, map.getHeight() / 4f, 0));
        assertFalse(dialog.isShowing());
        assertEquals("45.0 -90.0", text(addEdit, R.id.add_latitudeinput) + " " + text(addEdit, R.id.add_longitudeinput));

        addEdit.findViewById(R.id.add_saveBtn).performClick();
        assertEquals("45.0 -90.0", row("1")[11] + " " + row("1")[12]);
    }

    @Test
    public void mapShowsCardsMarker() {
        db().insertData(REPEATER);
        Card card = open(Card.class, "ID", "1");
        card.findViewById(R.id.card_on_map_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View map = ((SupportMapFragment) card.getSupportFragmentManager().findFragmentById(R.id.map)).getView();
        assertEquals("Repeater: 000.145.500.000 FM at (60.17, 24.94)\nCamera at (60.17, 24.94)", ((TextView) map).getText().toString());
    }
}
