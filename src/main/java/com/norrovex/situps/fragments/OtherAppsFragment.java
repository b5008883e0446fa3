/*
 * Shows the CompanyApp rows that SyncService stored, sorted by name, and opens the tapped app's
 * url with ACTION_VIEW. The list stays empty until a sync has succeeded.
 */
package com.norrovex.situps.fragments;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrovex.situps.App;
import com.norrovex.situps.dao.CompanyApp;
import com.norrovex.situps.dao.CompanyAppDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The maker's other apps by name; tapping one opens its store page.
 */
public class OtherAppsFragment extends ListFragment {

    private List<CompanyApp> apps;

    @Override
    public void onResume() {
        super.onResume();
        // The sorted result is kept, so a tapped position indexes the same order the rows show.
        apps = App.getDaoSession().getCompanyAppDao().queryBuilder().orderAsc(CompanyAppDao.Properties.Name).list();
        List<String> names = new ArrayList<>();
        for(CompanyApp app : apps) {
            names.add(app.getName());
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getUrl())));
    }
}
