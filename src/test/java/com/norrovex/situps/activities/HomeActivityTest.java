/*
 * Runs HomeActivity under Robolectric and checks several things: what each tab lists, how the
 * Setting row changes with launches and taps, when the rate prompt and the ad dialog appear, and
 * that the app-list sync fills the Other Apps tab. The static helpers launch the activity and wait
 * for queued main-thread work, switch tabs and find the shown fragment, and read rows, dialog
 * texts and the stored Setting. Prompt conditions are set on the shared App.setting, and the tests
 * rely on the next launch reading it.
 */
package com.norrovex.situps.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.widget.TextView;

import applist.AppListServer;
import com.norrovex.situps.App;
import com.norrovex.situps.AppSpecificConstants;
import com.norrovex.situps.R;
import com.norrovex.situps.dao.Exercise;
import com.norrovex.situps.dao.Setting;
import com.norrovex.situps.fragments.*;
import com.norrovex.situps.services.SyncService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    static HomeActivity launch(Intent intent) {
        // setup() takes the activity to resumed. The idle then runs work posted during start-up,
        // such as fragment transactions and dialogs.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Selects the tab at the given index, lets the switch finish, and returns the first attached
     * fragment of the given class. If none is attached, it throws an AssertionError naming the
     * class.
     */
    static ListFragment select(HomeActivity home, int tab, Class<? extends Fragment> type) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (ListFragment) fragment;
        }
        throw new AssertionError(type + " not shown");
    }

    static TextView row(ListFragment fragment, int position) {
        // A null convertView makes the adapter inflate a fresh row, so the row reflects the
        // adapter's current data.
        return (TextView) fragment.getListAdapter().getView(position, null, fragment.getListView());
    }

    static Setting stored() {
        // Reads from the database, not from App.setting, so it shows only what was persisted.
        return App.getDaoSession().getSettingDao().loadAll().get(0);
    }

    static ShadowApplication host() {
        // Gives access to the services and activities the app asked to start.
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnWorkoutsAndSelectingATabRefreshesIt() throws Exception {
        HomeActivity home = launch(new Intent());
        // The app opens on Workouts, which is tab index 1, not on the first tab.
        assertEquals("Workouts", ((TextView) home.findViewById(R.id.toolbar_title)).getText());
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Other Apps", tabs.getTabAt(4).getText());
        ListFragment workouts = select(home, 1, WorkoutsFragment.class);
        // 13 built-in workouts; row 12 is the last one.
        assertEquals(13, workouts.getListAdapter().getCount());
        assertEquals("Savage Abs Workout\nPro · 300 reps · 5s breaks", row(workouts, 12).getText().toString());

        App.getDaoSession().getExerciseDao().insert(new Exercise(null, "Twist"));
        // 10 seeded exercises plus Twist make 11. The count proves the list is reloaded on resume,
        // and the toolbar title follows the selected tab.
        assertEquals(11, select(home, 2, ExercisesFragment.class).getListAdapter().getCount());
        assertEquals("Exercises", ((TextView) home.findViewById(R.id.toolbar_title)).getText());

        // A second activity, whose receiver is captured before recreate destroys the instance.
        var controller = Robolectric.buildActivity(HomeActivity.class).setup();
        var receiver = controller.get().payloadReceiver;
        home = controller.recreate().get();
        // After recreate the Exercises tab still lists 11 rows, so the pager serves the restored
        // fragments.
        assertEquals(11, select(home, 2, ExercisesFragment.class).getListAdapter().getCount());
        // Reads LocalBroadcastManager's private receiver map by reflection. This shows that the
        // destroyed instance's payloadReceiver was unregistered.
        var receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        assertFalse(((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(home))).containsKey(receiver));
    }

    @Test
    public void challengeImagesFollowTheGenderSetting() {
        HomeActivity home = launch(new Intent());
        ListFragment challenges = select(home, 0, ChallengesFragment.class);
        assertEquals(8, challenges.getListAdapter().getCount());
        assertEquals("365 days · target 50\nconstant · Beginner", row(challenges, 4).getText().toString());
        // The left compound drawable sits at index 0. With the default "m" setting, row 4 uses
        // challenge5_m.
        assertEquals(R.drawable.challenge5_m, shadowOf(row(challenges, 4).getCompoundDrawables()[0]).getCreatedFromResId());

        ListFragment settings = select(home, 3, SettingsFragment.class);
        // Row 1 is Female, which stores "f" and switches the images to the _f set.
        shadowOf(settings.getListView()).performItemClick(1);
        assertEquals("f", stored().getGender());
        challenges = select(home, 0, ChallengesFragment.class);
        assertEquals(R.drawable.challenge5_f, shadowOf(row(challenges, 4).getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void eachLaunchIsCountedAndTheRatePromptWaitsForEveryCondition() {
        Date before = new Date(System.currentTimeMillis() - 1000);
        launch(new Intent());
        // One launch raises numlaunch from the seeded 0 to 1 and stamps lastimelaunched with the
        // current time. The before value sits a second back to allow for clock granularity.
        assertEquals(1, (int) stored().getNumlaunch());
        assertFalse(stored().getLastimelaunched().before(before));

        Date twoDaysAgo = new Date(System.currentTimeMillis() - 2 * 86400000L);
        // Each case is {launches, workouts, last launch and ask time, dontaskagain}. Each one
        // changes exactly one value from the set that ratePrompt shows a prompt with: 3, 3, two
        // days ago and false.
        Object[][] cases = {{2, 3, twoDaysAgo, false}, {3, 2, twoDaysAgo, false}, {3, 3, new Date(), false}, {3, 3, twoDaysAgo, true}};
        for (Object[] c : cases) {
            setPromptConditions((Integer) c[0], (Integer) c[1], (Date) c[2]);
            App.setting.setDontaskagain((Boolean) c[3]);
            launch(new Intent());
        }
        // None of the four launches may show any dialog at all.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    static void setPromptConditions(int launches, int workouts, Date lastTimes) {
        // These values are set only in memory; nothing is written to the database here.
        App.setting.setNumlaunch(launches);
        App.setting.setStartedworkouts(workouts);
        App.setting.setLastimelaunched(lastTimes);
        App.setting.setLastimeasked(lastTimes);
    }

    static Dialog ratePrompt() {
        // 2 * 86400000 ms places both dates two days back.
        setPromptConditions(3, 3, new Date(System.currentTimeMillis() - 2 * 86400000L));
        launch(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please, Rate This App", text(dialog, R.id.dialog_title));
        return dialog;
    }

    @Test
    public void ratePromptButtonsSaveTheirChoice() {
        Dialog dialog = ratePrompt();
        // The middle button dismisses the prompt and sets neither flag.
        dialog.findViewById(R.id.middle_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(App.setting.getHasgonetorateapp() || App.setting.getDontaskagain());

        ratePrompt().findViewById(R.id.negative_button).performClick();
        // The negative button persists dontaskagain.
        assertTrue(stored().getDontaskagain());

        // Cleared here, or the next prompt would not appear, as the last case of the launch test
        // shows.
        App.setting.setDontaskagain(false);
        ratePrompt().findViewById(R.id.positive_button).performClick();
        assertTrue(stored().getHasgonetorateapp());
        // The positive button persists hasgonetorateapp and opens the app's store entry.
        assertEquals("market://details?id=com.norrovex.situps", host().getNextStartedActivity().getDataString());
    }

    @Test
    public void showAdActionShowsTheAdAndOtherActionsDoNothing() {
        // Only the "showAd" action value builds a dialog; these two show none.
        launch(new Intent().putExtra("action", "engageUser"));
        launch(new Intent().putExtra("action", "other"));
        assertNull(ShadowDialog.getLatestDialog());

        launch(new Intent().putExtra("action", "showAd").putExtra("ad_title", "T").putExtra("ad_productname", "P")
                .putExtra("ad_message", "M").putExtra("ad_url", "http://u").putExtra("ad_imageurl", "http://i").putExtra("ad_html", "<p>H"));
        Dialog ad = ShadowDialog.getLatestDialog();
        // ad_productname becomes the positive button's label.
        assertEquals("T M P", text(ad, R.id.dialog_title) + " " + text(ad, R.id.dialog_message) + " " + text(ad, R.id.positive_button));
        WebView web = ad.findViewById(R.id.dialog_webview);
        assertEquals("http://u", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        // The image url comes before the html in the loaded data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.matches(".*http://i.*<p>H"));
        ad.findViewById(R.id.positive_button).performClick();
        assertEquals("http://u", host().getNextStartedActivity().getDataString());
    }

    @Test
    public void launchSyncsTheOtherAppsUntilTheyAreStored() throws Exception {
        // Stopped in finally, so the server shuts down even if the sync throws.
        HttpServer server = AppListServer.start(8765);
        try {
            launch(new Intent());
            // The first launch starts a sync, which runs here synchronously.
            Intent sync = host().getNextStartedService();
            Robolectric.buildIntentService(SyncService.class, sync).create().get().onHandleIntent(sync);
        } finally {
            server.stop(0);
        }
        HomeActivity home = launch(new Intent());
        // Once apps are stored, a launch starts no sync.
        assertNull(host().getNextStartedService());
        ListFragment apps = select(home, 4, OtherAppsFragment.class);
        // Three apps from the server, ordered by name.
        assertEquals(3, apps.getListAdapter().getCount());
        assertEquals("Plank Workout", apps.getListAdapter().getItem(0));
        shadowOf(apps.getListView()).performItemClick(0);
        assertEquals("https://play.google.com/store/apps/details?id=com.norrovex.plank", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void proVersionStaysUnpaidWithoutAStore() {
        // No store is available under Robolectric, so proVersion is expected to stay false.
        assertFalse(launch(new Intent()).proVersion);
    }

    @Test
    public void everyBuiltInResourceExists() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // A missing id throws Resources.NotFoundException and fails the test. Each raw stream is
        // closed straight away.
        for (Integer id : AppSpecificConstants.builtin_exercises_ids_m.values()) resources.openRawResource(id).close();
        for (Integer id : AppSpecificConstants.builtin_exercises_ids_f.values()) resources.openRawResource(id).close();
        // Challenge images for both genders are loaded as drawables.
        for (Integer id : AppSpecificConstants.builtin_challenges_images_ids_m.values()) resources.getDrawable(id, null);
        for (Integer id : AppSpecificConstants.builtin_challenges_images_ids_f.values()) resources.getDrawable(id, null);
    }
}
