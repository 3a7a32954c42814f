package com.valrotia.frequencybook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void buttonsOpenAddInAddModeAndSearch() {
        Start start = Robolectric.setupActivity(Start.class);
        start.findViewById(R.id.start_addBtn).performClick();
        Intent add = shadowOf(start).getNextStartedActivity();
        assertEquals(AddEdit.class.getName(), add.getComponent().getClassName());
        assertEquals(5, add.getStringExtra("MODE").length());
        start.findViewById(R.id.start_searchBtn).performClick();
        assertEquals(Search.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenCountryIsAddsDefault() {
        Start start = Robolectric.setupActivity(Start.class);
        ((Spinner) start.findViewById(R.id.start_countrySpinner)).setSelection(59);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("countrydefault", ""));

        start.findViewById(R.id.start_addBtn).performClick();
        AddEdit addEdit = Robolectric.buildActivity(AddEdit.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertEquals("Finland", ((Spinner) addEdit.findViewById(R.id.add_countryinput)).getSelectedItem());
    }
}
