/*
 * Runs the main screen. At creation it acts on an optional "action" extra, starts a sync if no
 * company apps are stored, sets up the toolbar, and builds a five-tab pager that opens on the
 * Workouts tab. It may then ask for an app rating, and it updates the launch counters in the
 * shared settings row. realPosition and title track the selected tab and feed both the toolbar
 * title and a screen-view analytics event. A local broadcast receiver registered at creation and
 * unregistered at destroy receives message payloads.
 */
package com.norrovex.situps.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norrovex.situps.App;
import com.norrovex.situps.R;
import com.norrovex.situps.adapters.FragmentViewPagerAdapter;
import com.norrovex.situps.customviews.SlidingTabLayout;
import com.norrovex.situps.helpers.Dialogs;
import com.norrovex.situps.helpers.Helper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

public class HomeActivity extends ParentActivity {

    private FragmentViewPagerAdapter pagerAdapter;
    private ViewPager pager;
    private TabLayout tabLayout;
    private SlidingTabLayout tabs;
    private String title;
    private CharSequence[] tabsTitles = {"Challenges", "Workouts", "Exercises", "Settings", "Other Apps"};

    private App application;

    private int realPosition = 0;

    private Toolbar toolbar;
    private TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        //Check for action and act accordingly
        Intent intent = getIntent();
        // Acts only when an "action" extra is present. "engageUser" and any unrecognized value do
        // nothing.
        if(intent != null && intent.getStringExtra("action") != null) {
            String action = intent.getStringExtra("action");

            switch(action) {
                case "showAd":
                    // Every ad field comes from a separate extra, so a missing extra is passed on
                    // as null.
                    Dialog dialog = Dialogs.webviewDialog(this, intent.getStringExtra("ad_title"), intent.getStringExtra("ad_productname"), intent.getStringExtra("ad_message"), intent.getStringExtra("ad_url"), intent.getStringExtra("ad_imageurl"), intent.getStringExtra("ad_html"));
                    dialog.show();
                    break;

                case "engageUser":
                    break;

            }
        }

        firstLaunch = true;

        // The sync starts only when the company app table has no rows.
        if(App.getDaoSession().getCompanyAppDao().count() == 0) {
            App.getAppInstance().startSyncService(null);
        }

        //Set toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);

        toolbar_title = toolbar.findViewById(R.id.toolbar_title);

        loadPager();

        setupBilling();

        // The time test passes once 60*60*24 = 86400 seconds have gone by since either the last
        // launch or the last prompt. getLastimelaunched is read here, before it is overwritten
        // below, so it measures the gap since the previous launch. The launch count is also
        // checked before it is increased, so a stored count of 3 first qualifies on the fourth
        // launch.
        if(!App.setting.getHasgonetorateapp() && !App.setting.getDontaskagain() && App.setting.getNumlaunch() >= 3 &&  App.setting.getStartedworkouts() >= 3 && (Helper.secondsBetweenDays(App.setting.getLastimelaunched(), new Date()) >= (60*60*24) || Helper.secondsBetweenDays(App.setting.getLastimeasked(), new Date()) >= (60*60*24))) { //Ask for a rating if the app has not been rated, the user has not opted out, and there were at least 3 launches and 3 started workouts
            showRateAppDialog();
            // Stored in memory here and written to the database by the update call a few lines
            // below.
            App.setting.setLastimeasked(new Date());
        }

        // A null count is treated as 0 and becomes 1.
        App.setting.setNumlaunch(App.setting.getNumlaunch() == null ? 1 : App.setting.getNumlaunch() + 1);
        App.setting.setLastimelaunched(new Date());
        // One update writes the launch count, the launch time and any new prompt time together.
        App.getDaoSession().getSettingDao().update(App.setting);

        // The field initializer assigns the receiver before onCreate runs, so registration takes
        // place here. It listens for local broadcasts with the action "payloadReceiver".
        if(payloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(payloadReceiver, new IntentFilter("payloadReceiver"));
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the receiver does not outlive this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payloadReceiver);
        super.onDestroy();
    }

    private void showRateAppDialog() {
        // Three buttons, each wired to one of the listeners below. Only two of them change
        // settings that stop the prompt from appearing again.
        final Dialog dialog = Dialogs.alertDialog3(this, "Please, Rate This App", "If you enjoy this app, please take a moment to rate it. Thank you for your support!", "Rate Now", "Already Rated", "Remind Later");

        View.OnClickListener positiveClickListener =  new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   dialog.dismiss();

                   Bundle params = new Bundle();
                   params.putString("action", "Rate App");
                   App.mFirebaseAnalytics.logEvent("ga_event", params);
                   // The rated flag is saved before the store opens, so the prompt is blocked even
                   // if the user leaves the store page without rating.
                   App.setting.setHasgonetorateapp(true);
                   App.getDaoSession().getSettingDao().update(App.setting);

                    final String appPackageName = getPackageName();
                    try {
                        // Tries the store app's market URI first. If no activity can handle it,
                        // the web store page opens instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
        };
        //Set handler for negative button click
        View.OnClickListener negativeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting dontaskagain makes the rating check in onCreate fail from now on.
                App.setting.setDontaskagain(true);
                App.getDaoSession().getSettingDao().update(App.setting);
                dialog.dismiss();
            }
        };
        //Set handler for middle button click
        View.OnClickListener middleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog. lastimeasked was already updated, so the prompt can come
                // back after the 24-hour gap.
                dialog.dismiss();
            }
        };

        Dialogs.setPositiveClickListener(dialog, positiveClickListener);
        Dialogs.setNegativeClickListener(dialog, negativeClickListener);
        Dialogs.setMiddleClickListener(dialog, middleClickListener);
        dialog.show();
    }

    protected void loadPager() {
        // The adapter builds one page per entry in tabsTitles, and fragmentsList is indexed by the
        // same position.
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), activity, tabsTitles);
        pager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        tabLayout.setSelectedTabIndicatorHeight(5);
        tabLayout.setSelectedTabIndicatorColor(Helper.getColor(activity, R.color.blue));
        tabLayout.setBackgroundColor(Helper.getColor(activity, R.color.theme_color));
        // Opens on index 1, so realPosition becomes 1 and title becomes "Workouts".
        pager.setCurrentItem(1);

        realPosition = pager.getCurrentItem();
        title = (String) tabsTitles[realPosition];

        // The listener is added after setCurrentItem, so the first selection does not trigger
        // onPageSelected. The final call in this method reports that first page instead.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // realPosition and title have to be set before sendPageTitleToAnalytics, because
                // it reads both.
                realPosition = position;
                title = (String) tabsTitles[realPosition];
                sendPageTitleToAnalytics();
                //Call onResume method for the page that has been selected.
                pagerAdapter.fragmentsList.get(realPosition).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        sendPageTitleToAnalytics();
    }

    /**
     * The toolbar title and the analytics event are skipped together when there is no fragment at
     * the current position.
     */
    private void sendPageTitleToAnalytics()  {
        //Only when a fragment exists for the current position
        if(pagerAdapter.fragmentsList.get(realPosition) != null) {
            toolbar_title.setText(title);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
            // The fragment's class string is sent as the item name, so analytics records screens
            // by fragment type.
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, pagerAdapter.fragmentsList.get(realPosition).getClass().toString());
            App.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        }
    }

    /**
     * Takes the RemoteMessage stored under the "payload" extra of each broadcast it receives and
     * passes it to processPayload.
     */
    BroadcastReceiver payloadReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            RemoteMessage remoteMessage = bundle.getParcelable("payload");
            processPayload(remoteMessage);
        }
    };

    private void processPayload(RemoteMessage payload){
    }

}
