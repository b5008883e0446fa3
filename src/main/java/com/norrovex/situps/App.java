/*
 * Builds the process's single DaoSession when the Application starts and hands it out statically
 * to every screen and to SyncService, together with the first Setting row. The Exercise and
 * Setting tables are filled only when they are empty, so later starts keep the user's data.
 * startSyncService is how the background app-list download is launched.
 */
package com.norrovex.situps;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norrovex.situps.dao.DaoMaster;
import com.norrovex.situps.dao.DaoSession;
import com.norrovex.situps.dao.Exercise;
import com.norrovex.situps.dao.ExerciseDao;
import com.norrovex.situps.dao.Setting;
import com.norrovex.situps.dao.SettingDao;
import com.norrovex.situps.services.SyncService;

import java.util.Date;

/**
 * Opens the database, seeds the built-in exercises and the Setting row at first start, and keeps
 * the Setting row in setting.
 */
public class App extends Application {

    /**
     * Set first in onCreate so that static helpers such as Helper.isTablet can reach resources.
     */
    private static App appInstance;
    private static DaoSession daoSession;
    /**
     * A shared, in-memory copy of the row. Writers must pass it to SettingDao.update to persist a
     * change, as SettingsFragment does.
     */
    public static Setting setting;
    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "situps-db").getWritableDb()).newSession();

        ExerciseDao exerciseDao = daoSession.getExerciseDao();
        if(exerciseDao.count() == 0) {
            for(String[] exercise : AppSpecificConstants.builtin_exercises) {
                // Ids come from the constant table and are parsed as long, so built-in exercises
                // keep fixed ids across installs.
                exerciseDao.insert(new Exercise(Long.parseLong(exercise[0]), exercise[1]));
            }
        }

        SettingDao settingDao = daoSession.getSettingDao();
        if(settingDao.count() == 0) {
            // Arguments follow the schema's property order: null id so the database assigns one,
            // zero launches and zero workouts, both dates set to now, both flags false, and gender
            // "m".
            settingDao.insert(new Setting(null, 0, 0, new Date(), new Date(), false, false, "m"));
        }
        // limit(1) keeps unique() from throwing if more than one row ever exists.
        setting = settingDao.queryBuilder().limit(1).unique();
    }

    public static App getAppInstance() {
        return appInstance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Starts SyncService, which stores the maker's app list; extras may be null.
     */
    public void startSyncService(Bundle extras) {
        Intent intent = new Intent(this, SyncService.class);
        if(extras != null) {
            intent.putExtras(extras);
        }
        startService(intent);
    }
}
