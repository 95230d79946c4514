/*
 * Boots one activity under Robolectric with the stub server running and lets its main looper run
 * for a simulated second. It then prints the visible text of its window depth-first. Only when
 * robolectric.graphicsMode is NATIVE does it draw the decor view into a bitmap and save it as a
 * PNG at -Dscreenshot or the default path.
 */
package com.raltaro.primary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltaro.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stub server, launches the manifest's launcher activity, prints
 * what the screen shows and, where native graphics runs (the pom turns it on for x86_64), writes a PNG.
 * -Dscreen=CLASS starts that activity instead.
 * Not a test (its name is outside Surefire's pattern): run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String screen = System.getProperty("screen", intent.getComponent().getClassName());
        // A name that does not load, or a class that is not an Activity, throws here and fails the
        // run before anything starts.
        Class<? extends Activity> cls = Class.forName(screen).asSubclass(Activity.class);
        // The launcher intent is passed even when -Dscreen picks another class, so that activity
        // sees its component and extras; setup() drives it to the resumed, visible state.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        StubServerRule.await(() -> true);
        // Advances the looper clock by one second, running posted and delayed work that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName() + " shows:");
        print(root);
        String out = System.getProperty("screenshot", "target/screenshots/launch.png");
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // Under the w360dp-h640dp-xhdpi qualifiers the window is 720 x 1280 px (density 2),
            // which sets the bitmap size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(out);
            file.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("== screenshot: " + file.getAbsolutePath());
        } else {
            System.out.println("== no screenshot: native graphics is off on this machine");
        }
    }

    private static void print(View view) {
        // A hidden view returns before its children are visited, so whole GONE or INVISIBLE
        // subtrees are left out of the dump.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
