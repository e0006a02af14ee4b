package com.ralneno.immofacile_tablet;

import android.app.Activity;

import com.ralneno.immofacile_tablet.host.Host;
import com.ralneno.immofacile_tablet.server.AgencyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays the host's part. Starts the agency server stand-in, boots the app (its
 * MyApplication) in Robolectric on a landscape tablet, opens the launcher, prints the texts on
 * screen and saves a picture of it as target/start/launcher.png. Run with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AgencyServer server = Host.startServer();
        try {
            Activity launcher = Host.launch();
            System.out.println("Screen: " + launcher.getClass().getSimpleName() + " - " + launcher.getTitle());
            for (String text : Host.texts(launcher.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            System.out.println("Picture: " + Host.screenshot(launcher, "launcher").getPath());
        } finally {
            server.stop();
        }
    }
}
