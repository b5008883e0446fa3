/*
 * Drives the app once, inside Robolectric, as a device would on launch, and leaves printed tab
 * titles and a screenshot for a person to check. The app-list server must be up before the launch,
 * because the sync started during the launch reads from it. The server is stopped before the main
 * looper runs pending UI work, and only then is the screen read and drawn.
 */
package com.norrovex.situps;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.norrovex.situps.activities.HomeActivity;
import com.norrovex.situps.services.SyncService;
import applist.AppListServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: plays the host. Starts the stubs/ app-list server, launches HomeActivity as the
 * launcher does, runs the service that the app starts, prints the screen and saves it as
 * target/home.png. Run by the README's start command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostStart {

    @Test
    public void start() throws Exception {
        HttpServer server = AppListServer.start(8765);
        // setup() runs create, start and resume, as a launcher start would.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent service;
        // Robolectric records started services without running them. Each recorded intent is
        // therefore run here by hand as a SyncService until none are left.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildIntentService(SyncService.class, service).create().get().onHandleIntent(service);
        }
        server.stop(0);
        // Lets posted UI work finish before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Toolbar title: " + ((TextView) home.findViewById(R.id.toolbar_title)).getText());
        TabLayout tabs = home.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }

        View screen = home.getWindow().getDecorView();
        // Sized from the decor view as laid out for the 360x640dp xhdpi configuration. The NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value 100 has no effect. The target folder must
            // already exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
