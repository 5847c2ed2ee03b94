/*
 * Drives the app by hand under Robolectric, one screen at a time. It starts the launcher activity,
 * or a named one, idles the main looper, prints every visible text, and saves a PNG of the window.
 * Then it follows whatever activity that screen started, for a set number of steps. Saved
 * preferences are written before the first screen is built, so that screen reads them on create.
 */
package com.jalsanix.idrum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import java.io.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowMediaPlayer;

/** On demand only: mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 *  [-Dlaunch.open=PlainActivity] [-Dlaunch.steps=5] [-Dlaunch.idleMs=4000] [-Dlaunch.pref.NAME=VALUE] */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {
    @Test public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));   // the host's media player: each sound plays 3 s
        // substring(12) strips the 12-character prefix "launch.pref.", so -Dlaunch.pref.theme=dark
        // stores key theme with value dark; commit() writes at once, before any activity reads the
        // preferences.
        for (String key : System.getProperties().stringPropertyNames())   // -Dlaunch.pref.NAME=VALUE: a saved string preference
            if (key.startsWith("launch.pref.")) app.getSharedPreferences("userPreference", 0).edit().putString(key.substring(12), System.getProperty(key)).commit();
        String open = System.getProperty("launch.open", "");
        Intent intent;
        if (open.isEmpty()) {   // as the home screen does: MAIN + LAUNCHER resolved by the PackageManager
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
            intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // A name with a dot is taken as a full class name; otherwise it is prefixed with the
            // package, so PlainActivity becomes the package name plus ".PlainActivity".
            intent = new Intent().setClassName(app, open.contains(".") ? open : app.getPackageName() + "." + open);
        }
        new File("target/screens").mkdirs();
        // The loop stops after launch.steps screens, or as soon as a screen started no further
        // activity.
        for (int i = 0; i < Integer.getInteger("launch.steps", 5) && intent != null && intent.getComponent() != null; i++) {
            long t0 = System.nanoTime();
            // asSubclass fails with ClassCastException if the started component is not an
            // Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            // With the default 4000 ms this makes 40 slices; each real 10 ms sleep gives
            // background threads time to post their results to the looper.
            for (long ms = 0; ms < Long.getLong("launch.idleMs", 4000); ms += 100) {   // in steps, so database threads can answer
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            View decor = a.getWindow().getDecorView();   // already measured/laid out at the qualifiers' size by setup()
            System.out.println("=== screen " + (i + 1) + ": " + cls.getName() + (a.isFinishing() ? " (finishing)" : ""));
            dump(decor, "  ");
            // The file is named by the simple class name, so a screen shown twice overwrites its
            // earlier image.
            File png = new File("target/screens/" + cls.getSimpleName() + ".png");
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            // PNG is lossless, so the quality argument of 100 has no effect.
            try (FileOutputStream out = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
            System.out.printf("    -> %s (%dx%d px, %d ms)%n", png, bmp.getWidth(), bmp.getHeight(), (System.nanoTime() - t0) / 1_000_000);
            intent = shadowOf(a).getNextStartedActivity();   // the next screen, if this one started one
            // Falls back to activities started through the application context.
            if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /**
     * Prints the non-empty text of every shown TextView (buttons and edit fields included, as
     * subclasses), depth first. It skips a subtree once isShown() is false. Children keep the same
     * indent, so the output is a flat list.
     */
    static void dump(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(indent + v.getClass().getSimpleName() + ": \"" + ((TextView) v).getText() + "\"");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
    }
}
