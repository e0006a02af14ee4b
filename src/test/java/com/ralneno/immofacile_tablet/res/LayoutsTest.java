package com.ralneno.immofacile_tablet.res;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralneno.immofacile_tablet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Every layout inflates over the app's theme, as its owner inflates it, on a phone and on a tablet
 * in landscape (each picks its own variants). A view class that does not exist, or does not take
 * the layout's attributes, fails here. Layouts holding a fragment are left to their screens' tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void layoutsInflateOnPhone() throws Exception {
        inflateAll();
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void layoutsInflateOnTabletInLandscape() throws Exception {
        inflateAll();
    }

    private void inflateAll() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        File[] layouts = new File("src/main/res/layout").listFiles();
        int inflated = 0;
        for (File file : layouts) {
            String name = file.getName().replace(".xml", "");
            if (holdsFragment(name)) {
                continue;
            }
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                // attached to a parent, as custom views inflate their <merge> into themselves
                assertNotNull(inflater.inflate(id, new FrameLayout(context), true));
            } catch (RuntimeException e) {
                throw new AssertionError("layout/" + name, e);
            }
            inflated++;
        }
        assertTrue(inflated > layouts.length / 2);
    }

    /** True when a variant of the layout holds a fragment, which inflates only in its activity. */
    private static boolean holdsFragment(String name) throws Exception {
        for (File dir : new File("src/main/res").listFiles((d, n) -> n.startsWith("layout"))) {
            File file = new File(dir, name + ".xml");
            if (file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("<fragment")) {
                return true;
            }
        }
        return false;
    }
}
