/*
 * Rebuilds the challenge list on every resume from parallel constant arrays, so a gender change
 * made on the Settings tab shows up when this tab is shown again. Both the row text and the
 * left-hand image are chosen per position.
 */
package com.norrovex.situps.fragments;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrovex.situps.App;
import com.norrovex.situps.AppSpecificConstants;

import java.util.Map;

/**
 * The built-in challenges, each with its image for the gender chosen in Settings.
 */
public class ChallengesFragment extends ListFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Read from the shared App.setting, not from the database.
        final String gender = App.setting.getGender();
        final Map<String, Integer> images = "f".equals(gender) ? AppSpecificConstants.builtin_challenges_images_ids_f : AppSpecificConstants.builtin_challenges_images_ids_m;
        String[] challenges = new String[AppSpecificConstants.builtin_challenges_length.length];
        for(int i = 0; i < challenges.length; i++) {
            // Entry i of each array describes challenge i, and the length array sets the row
            // count. For row 4 this gives "365 days · target 50", then "constant · Beginner" on
            // the second line.
            challenges[i] = AppSpecificConstants.builtin_challenges_length[i] + " days · target " + AppSpecificConstants.builtin_challenges_target[i] + "\n" + AppSpecificConstants.builtin_challenges_progresstype[i] + " · " + AppSpecificConstants.builtin_challenges_intensity[i];
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, challenges) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The key is the image base name plus "_" and the gender, looked up in that
                // gender's map. Row 4 with "m" resolves to the challenge5_m drawable.
                view.setCompoundDrawablesWithIntrinsicBounds(images.get(AppSpecificConstants.builtin_challenges_images[position] + "_" + gender), 0, 0, 0);
                // The padding value is in pixels.
                view.setCompoundDrawablePadding(16);
                return view;
            }
        });
    }
}
