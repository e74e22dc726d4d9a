/*
 * Robolectric test of the start screen. With an id and year typed, clicking list item 4 starts
 * Timetable with the id as NO and saves the id and year in preferences; clicking item 3 starts
 * FirstPage.Host, whose frame shows PaidInstallments and whose intent carries the same id.
 */
package com.jaltevel.SudhirClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import com.jaltevel.SudhirClasses.Fragments.PaidInstallments;
import com.jaltevel.SudhirClasses.Views.FirstPage;
import com.jaltevel.SudhirClasses.Views.Timetable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start stores the typed id and year and opens each screen with the id. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

    @Test
    public void opensScreensWithTheTypedId() {
        FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
        ((EditText) page.findViewById(R.id.id)).setText("1001");
        ((EditText) page.findViewById(R.id.year)).setText("1");
        ListView screens = (ListView) page.findViewById(R.id.screens);

        // performItemClick with a null view still runs the list's item click listener for position
        // 4. Robolectric only records the started intent, so the test reads it from the shadow.
        screens.performItemClick(null, 4, 0);
        Intent timetable = shadowOf(page).getNextStartedActivity();
        assertEquals(Timetable.class.getName(), timetable.getComponent().getClassName());
        assertEquals("1001", timetable.getStringExtra("NO"));
        SharedPreferences testapp = page.getSharedPreferences("testapp", 0);
        assertEquals("1001", testapp.getString("username", null));
        assertEquals("1", testapp.getString("year_id", null));
        // The id is stored twice: as username in testapp and as attendance_id in ID.
        assertEquals("1001", page.getSharedPreferences("ID", 0).getString("attendance_id", null));

        screens.performItemClick(null, 3, 0);
        Intent host = shadowOf(page).getNextStartedActivity();
        // Host is built from the captured intent, so the fragment it picks is the one the real
        // launch would show.
        FirstPage.Host shown = Robolectric.buildActivity(FirstPage.Host.class, host).setup().get();
        assertTrue(shown.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof PaidInstallments);
        assertEquals("1001", shown.getIntent().getStringExtra("NO"));
    }
}
