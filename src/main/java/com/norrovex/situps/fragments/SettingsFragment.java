/*
 * Lets the user pick Male or Female; the choice is written to the shared App.setting and saved at
 * once.
 */
package com.norrovex.situps.fragments;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrovex.situps.App;

/**
 * The choice of gender, kept as "m" or "f" in the Setting row.
 */
public class SettingsFragment extends ListFragment {

    /**
     * Index i matches row i of the adapter's labels.
     */
    private static final String[] genders = {"m", "f"};

    @Override
    public void onResume() {
        super.onResume();
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, new String[]{"Male", "Female"}));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Any stored value other than "f" checks the Male row.
        getListView().setItemChecked("f".equals(App.setting.getGender()) ? 1 : 0, true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        App.setting.setGender(genders[position]);
        // Persists the shared object, which ChallengesFragment reads again on its next resume.
        App.getDaoSession().getSettingDao().update(App.setting);
    }
}
