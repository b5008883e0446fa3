/*
 * Runs on IntentService's worker thread. It opens the configured url, reads the whole body as one
 * string, and swaps the stored app list for the parsed one. Failures to connect or parse are
 * logged rather than thrown.
 */
package com.norrovex.situps.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.norrovex.situps.App;
import com.norrovex.situps.R;
import com.norrovex.situps.dao.CompanyApp;
import com.norrovex.situps.dao.CompanyAppDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Downloads the maker's app list, a JSON array of {"name", "url"} objects, from the apps_url string
 * and stores it as the CompanyApp rows.
 */
public class SyncService extends IntentService {

    public SyncService() {
        super("SyncService");
    }

    /**
     * Public here, so the tests call it directly.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        // try-with-resources closes the stream on every path.
        try (InputStream in = new URL(getString(R.string.apps_url)).openStream()) {
            // The "\A" delimiter matches only at the start of input, so next() returns the entire
            // body as a single token.
            JSONArray apps = new JSONArray(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
            CompanyAppDao companyAppDao = App.getDaoSession().getCompanyAppDao();
            // Rows are deleted only after the body has parsed as an array. A JSONException inside
            // the loop leaves just the rows inserted before it.
            companyAppDao.deleteAll();
            for(int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // A null id lets the database assign one.
                companyAppDao.insert(new CompanyApp(null, app.getString("name"), app.getString("url")));
            }
        } catch (IOException | JSONException e) {
            Log.e("SyncService", "The app list could not be synced", e);
        }
    }
}
