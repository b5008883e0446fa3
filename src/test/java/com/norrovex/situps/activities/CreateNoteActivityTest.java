/*
 * Tests the note screen through the same path a user takes: the Exercises tab of HomeActivity
 * builds the intent, and CreateNoteActivity is built from it. The helpers read several text views
 * at once and fill in and submit the form. The tests check the saved Note rows and the activity's
 * result. Each test relies on starting from a freshly seeded database with no notes stored.
 */
package com.norrovex.situps.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.TextView;

import com.norrovex.situps.App;
import com.norrovex.situps.R;
import com.norrovex.situps.dao.Note;
import com.norrovex.situps.fragments.ExercisesFragment;
import com.norrovex.situps.helpers.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CreateNoteActivityTest {

    /** Taps the first exercise, "Box", on the Exercises tab and opens the note screen it asks for. */
    static CreateNoteActivity openBoxNote() {
        HomeActivity home = HomeActivityTest.launch(new Intent());
        // Tab 2 is Exercises in the adapter's order.
        ListFragment exercises = HomeActivityTest.select(home, 2, ExercisesFragment.class);
        shadowOf(exercises.getListView()).performItemClick(0);
        // Robolectric only records the started intent, so the activity is built from it here.
        return Robolectric.buildActivity(CreateNoteActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Joins the texts of the given views with single spaces. With no ids, substring(1) on the
     * empty builder throws.
     */
    static String text(Activity activity, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) texts.append(" ").append(((TextView) activity.findViewById(id)).getText());
        return texts.substring(1);
    }

    /**
     * Fills in the title and text, then clicks the done header button, as a user would to save.
     */
    static void save(CreateNoteActivity screen, String title, String text) {
        ((TextView) screen.findViewById(R.id.note_title)).setText(title);
        ((TextView) screen.findViewById(R.id.note_text)).setText(text);
        screen.findViewById(R.id.done_headerbutton).performClick();
    }

    @Test
    public void newNoteIsSavedForItsExercise() {
        CreateNoteActivity screen = openBoxNote();
        // A new note shows "New Note for" with the exercise name, pre-fills the title with that
        // name, and dates itself today in M/d/yyyy form.
        assertEquals("New Note for Box Box " + Helper.formatDateToMdyyyy(new Date()), text(screen, R.id.toolbar_title, R.id.toolbar_sub_title, R.id.note_title, R.id.note_date));

        save(screen, "Box", "Keep the back straight");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent carries the new row's id under "noteid". The default of -1 loads
        // nothing, and the next line would then fail.
        Note note = App.getDaoSession().getNoteDao().load(shadowOf(screen).getResultIntent().getLongExtra("noteid", -1));
        assertEquals("Keep the back straight", note.getText());
        assertEquals("Box", note.getExercise().getName());
    }

    @Test
    public void storedNoteIsEditedAndBackCancels() {
        save(openBoxNote(), "Box", "Slow");
        Note stored = App.getDaoSession().getNoteDao().loadAll().get(0);
        // Moving timecreated back to epoch zero makes the after check below hold even if both
        // saves land in the same millisecond.
        stored.setTimecreated(new Date(0));
        App.getDaoSession().getNoteDao().update(stored);
        CreateNoteActivity screen = openBoxNote();
        // A note now exists for Box, so the screen opens in edit mode with the stored title and
        // text.
        assertEquals("Edit Note for Box Box Slow", text(screen, R.id.toolbar_title, R.id.toolbar_sub_title, R.id.note_title, R.id.note_text));
        save(screen, "Box form", "Slower");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Note note = App.getDaoSession().getNoteDao().loadAll().get(0);
        assertEquals("Box form Slower", note.getTitle() + " " + note.getText());
        assertTrue(note.getTimeupdated().after(note.getTimecreated()));

        // A third open of the same note; the back button closes it with RESULT_CANCELED.
        screen = openBoxNote();
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void noteWithAnEmptyFieldIsNotSaved() {
        CreateNoteActivity screen = openBoxNote();
        // A text of a single space counts as empty, so saving is refused with a toast and the
        // screen stays open.
        save(screen, "Box", " ");
        assertEquals("Please fill out every fields before saving", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, App.getDaoSession().getNoteDao().count());

        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }
}
