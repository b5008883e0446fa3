/*
 * Lists exercise names from the database. A tap opens CreateNoteActivity, either to edit that
 * exercise's note or to start a new one. The list is reloaded in each onResume, so rows added
 * elsewhere appear on return.
 */
package com.norrovex.situps.fragments;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrovex.situps.App;
import com.norrovex.situps.activities.CreateNoteActivity;
import com.norrovex.situps.dao.Exercise;
import com.norrovex.situps.dao.Note;
import com.norrovex.situps.dao.NoteDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored exercises; tapping one opens its note, or a new note for it.
 */
public class ExercisesFragment extends ListFragment {

    /**
     * Kept so that a tapped position maps back to the same Exercise the row was built from.
     */
    private List<Exercise> exercises;

    @Override
    public void onResume() {
        super.onResume();
        exercises = App.getDaoSession().getExerciseDao().loadAll();
        List<String> names = new ArrayList<>();
        for(Exercise exercise : exercises) {
            names.add(exercise.getName());
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Exercise exercise = exercises.get(position);
        // limit(1) takes the first matching note, so unique() does not throw when several exist.
        Note note = App.getDaoSession().getNoteDao().queryBuilder().where(NoteDao.Properties.Exerciseid.eq(exercise.getId())).limit(1).unique();
        Intent intent = new Intent(getActivity(), CreateNoteActivity.class);
        // An existing note is passed by id alone. A new one gets the exercise's id and name so the
        // note screen can link and label it.
        if(note != null) {
            intent.putExtra("existingNote", true);
            intent.putExtra("noteId", note.getId());
        }
        else {
            intent.putExtra("exerciseId", exercise.getId());
            intent.putExtra("exerciseName", exercise.getName());
        }
        startActivity(intent);
    }
}
