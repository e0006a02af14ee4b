package com.ralneno.immofacile_tablet.res;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every layout inflates over the app's theme, as its owner inflates it, on a phone and on a tablet
 * in landscape (each picks its own variants). A view class that does not exist, or does not take
 * the layout's attributes, fails here. Layouts naming a project or stand-in class that is not
 * built yet are left for later, and those holding a fragment to their screens' tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    private static final Pattern CLASS = Pattern.compile("<([\\w.]+\\.\\w+)|android:name=\"([\\w.]+)\"");
    private static final String[] NOT_BUILT_YET = {"com.ralneno.", "com.google.android.gms.", "com.github.aakira.",
            "com.github.barteksc.", "com.zhy."};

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
            if (!built(name)) {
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

    /** False when a variant of the layout names a class of the app or of a stand-in not built yet. */
    private static boolean built(String name) throws Exception {
        for (File dir : new File("src/main/res").listFiles((d, n) -> n.startsWith("layout"))) {
            File file = new File(dir, name + ".xml");
            if (!file.exists()) {
                continue;
            }
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // a <fragment> inflates only in its activity: the screen's own test covers it
            if (xml.contains("<fragment")) {
                return false;
            }
            Matcher m = CLASS.matcher(xml);
            while (m.find()) {
                String cls = m.group(1) != null ? m.group(1) : m.group(2);
                for (String prefix : NOT_BUILT_YET) {
                    if (cls.startsWith(prefix) && !loads(cls)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static boolean loads(String cls) {
        try {
            Class.forName(cls);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
