/*
 * Lets the user create a new note for an exercise or edit an existing one, then hands the saved
 * note's id back to the caller. onCreate reads the intent extras, loads the note or exercise
 * through the shared DAO session, and fills the views. onResume attaches the back and save click
 * handlers and onPause removes them. saveNote checks the input, updates or inserts the note, and
 * finishes with RESULT_OK and the id under "noteid".
 */
package com.norrovex.situps.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.norrovex.situps.App;
import com.norrovex.situps.R;
import com.norrovex.situps.dao.DaoSession;
import com.norrovex.situps.dao.Exercise;
import com.norrovex.situps.dao.Note;
import com.norrovex.situps.dao.NoteDao;
import com.norrovex.situps.helpers.Helper;

import java.util.Date;

public class CreateNoteActivity extends ParentActivity {

    private DaoSession daoSession;
    private NoteDao noteDao;
    private Note note;
    private long noteId;
    private long exerciseId;
    private boolean existingNote;
    private Exercise exercise;

    private Toolbar toolbar;
    private TextView toolbar_title;
    private TextView toolbar_sub_title;
    private EditText note_title;
    private TextView note_date;
    private EditText note_text;

    private ImageButton back_btn;
    private ImageButton save_btn;
    private ImageButton edit_btn;
    private ImageButton menu_btn;

    private int section_level;
    private String section_name;
    private long section_name_id;

    private Intent intent;
    public Date lasttimeviewed;
    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; tablets keep free rotation.
        if (!Helper.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_createnote);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);

        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_sub_title = toolbar.findViewById(R.id.toolbar_sub_title);
        toolbar_sub_title.setVisibility(View.VISIBLE);

        daoSession = App.getDaoSession();
        noteDao = daoSession.getNoteDao();

        note_title = findViewById(R.id.note_title);
        intent = getIntent();
        // The "existingNote" extra picks the mode. If it is missing, the activity creates a new
        // note, and a missing "noteId" or "exerciseId" reads as 0.
        if (intent.getBooleanExtra("existingNote", false)) {
            existingNote = true;
            noteId = intent.getLongExtra("noteId", 0);
            note = noteDao.load(noteId);
            toolbar_title.setText("Edit Note");
            note_title.setText(note.getTitle());
            // In edit mode the exercise name comes from the note's own exercise link, not from an
            // intent extra.
            toolbar_sub_title.setText("for "+ note.getExercise().getName());
        }
        else {
            existingNote = false;
            exerciseId = intent.getLongExtra("exerciseId", 0);
            exercise = daoSession.getExerciseDao().load(exerciseId);
            toolbar_title.setText("New Note");
            note = noteDao.load(noteId);
            toolbar_sub_title.setText("for "+ exercise.getName());
            // A new note's title is prefilled with the "exerciseName" extra, and the cursor is
            // placed at the end so typing adds to it.
            note_title.setText(intent.getStringExtra("exerciseName"));
            note_title.setSelection(note_title.getText().length());
        }

        note_date = findViewById(R.id.note_date);
        // Shows today's date in both modes; the stored created and updated times are never shown
        // here.
        note_date.setText(Helper.formatDateToMdyyyy(new Date()));

        note_text = findViewById(R.id.note_text);
        // Only an existing note fills the body; a new note starts with an empty text field.
        if(existingNote) {
            note_text.setText(note.getText());
            note_text.setSelection(note_text.getText().length());
        }

        menu_btn = findViewById(R.id.menu_button);
        menu_btn.setVisibility(View.GONE);

        save_btn = findViewById(R.id.done_headerbutton);
        save_btn.setVisibility(View.VISIBLE);

        // This button is looked up, but its visibility is left as the layout sets it.
        edit_btn = findViewById(R.id.edit_headerbutton);

        back_btn = findViewById(R.id.back_button);
        back_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lasttimeviewed = new Date();
        // The handlers are rebuilt each time the activity resumes because onPause removes them. In
        // edit mode, back finishes with RESULT_CANCELED and an empty intent. In create mode it
        // uses the default back behavior.
        clickListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(existingNote) {
                        setResult(RESULT_CANCELED, new Intent());
                        finish();
                    }
                    else {
                        onBackPressed();
                    }
            }
        };
        back_btn.setOnClickListener(clickListener);
        clickListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNote();
            }
        };
        save_btn.setOnClickListener(clickListener);
        // Clears the shared field so it does not hold a reference to the last listener once both
        // are attached.
        clickListener = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the handlers while paused keeps clicks from saving or finishing. onResume
        // attaches them again.
        back_btn.setOnClickListener(null);
        save_btn.setOnClickListener(null);
    }

    private void saveNote() {
        long noteid;
        String title = note_title.getText().toString();
        String text = note_text.getText().toString();

        // If either field fails Helper.isEmptyString, the activity only shows a toast and stays
        // open with the text the user typed.
        if(Helper.isEmptyString(title) || Helper.isEmptyString(text)) {
            Toast.makeText(this, "Please fill out every fields before saving", Toast.LENGTH_LONG).show();
        }
        else {

            // An update changes the title, the text and timeupdated. The note's exercise link and
            // timecreated stay as they are.
            if(existingNote) {
                note.setTitle(title);
                note.setText(text);
                note.setTimeupdated(new Date());
                noteDao.update(note);
                noteid = note.getId();
            }
            else {
                // This local variable hides the field of the same name, so only the new row is
                // changed here. Both timestamps come from the same moment of saving.
                Note note = new Note();
                note.setExerciseid(exerciseId);
                note.setTitle(title);
                note.setText(text);
                note.setTimecreated(new Date());
                note.setTimeupdated(new Date());
                // insert returns the id of the new row, which goes back to the caller just like an
                // existing note's id.
                noteid = noteDao.insert(note);
            }

            Helper.closeKeyBoard(this);
            Toast.makeText(this, "Note Saved", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // The result key is "noteid" in lowercase, which is not the "noteId" key read in
            // onCreate. The caller has to read "noteid".
            intent.putExtra("noteid", noteid);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
