package com.welvara.hlog;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: opens the manifest's launcher activity under Robolectric against the
 * server stand-in, follows the screens the app opens until it settles and prints the one reached.
 */
public class StartApp extends AppDriver {
    @Test
    public void start() throws Exception {
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(main);
        for (int quiet = 0; quiet < 50; quiet++) {
            await(() -> true);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = launch(next);
                quiet = 0;
            }
            Thread.sleep(100);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getTitle());
        System.out.println("Texts: " + texts(screen));
    }
}
