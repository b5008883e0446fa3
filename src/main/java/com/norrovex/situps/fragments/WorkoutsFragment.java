/*
 * Builds one two-line row per built-in workout from parallel constant arrays on each resume. The
 * names array sets the row count, and index i picks from every array.
 */
package com.norrovex.situps.fragments;

import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.norrovex.situps.AppSpecificConstants;

/**
 * The built-in workouts with their intensity, total reps and breaks.
 */
public class WorkoutsFragment extends ListFragment {

    @Override
    public void onResume() {
        super.onResume();
        String[] workouts = new String[AppSpecificConstants.builtin_workouts_names.length];
        for(int i = 0; i < workouts.length; i++) {
            // For example, the last of the 13 rows reads "Savage Abs Workout", then "Pro · 300
            // reps · 5s breaks".
            workouts[i] = AppSpecificConstants.builtin_workouts_names[i] + "\n" + AppSpecificConstants.builtin_workouts_intensity[i] + " · " + AppSpecificConstants.builtin_workouts_total_reps[i] + " reps · " + AppSpecificConstants.builtin_workouts_breaks[i] + "s breaks";
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, workouts));
    }
}
