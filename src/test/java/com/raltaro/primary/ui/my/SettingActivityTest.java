/*
 * Exercises the settings screen reached from the main menu's 设置 entry: clearing the cache, signing
 * out and cancelling the account. The local click helper idles the main looper after each tap.
 * That way, work the screen posts, and ButterKnife's re-enabling of taps, have run before the next
 * check or tap. Login state is read back through MyApplication, and Screens.signIn sets it up
 * first where a test needs a signed-in user.
 */
package com.raltaro.primary.ui.my;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;
import com.raltaro.primary.Screens;

import com.raltaro.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private static SettingActivity openFromMainScreen() {
        Intent intent = Screens.openFromMainMenu("设置");
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolders() throws IOException {
        SettingActivity activity = openFromMainScreen();
        // A 2048-byte file in the cache folder gives the clear something to delete and a nonzero
        // size to reset.
        File cached = new File(activity.getCacheDir(), "lesson.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }

        click(activity, R.id.tv_clear);

        assertFalse(cached.exists());
        assertEquals("0K", ((TextView) activity.findViewById(R.id.tv_cache_size)).getText().toString());
        // No sign-in happens in this test, so the sign-out button stays hidden.
        assertEquals("signed out: no sign-out button", View.GONE, activity.findViewById(R.id.btnOutLogin).getVisibility());
    }

    @Test
    public void signingOutClearsTheLoginRecord() {
        Screens.signIn();
        SettingActivity activity = openFromMainScreen();

        click(activity, R.id.btnOutLogin);

        assertFalse(MyApplication.getInstance().isLogin());
        // Signing out also closes the settings screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingTheAccountAsksFirst() {
        Screens.signIn();
        SettingActivity activity = openFromMainScreen();

        click(activity, R.id.zhuxiao);
        click(activity, R.id.tvCancel);
        // The confirm view lives in the activity's own views. After cancel it is gone from them,
        // and the account stays signed in.
        assertNull(activity.findViewById(R.id.tvYes));
        assertTrue("no keeps the account", MyApplication.getInstance().isLogin());

        click(activity, R.id.zhuxiao);
        assertNotNull(activity.findViewById(R.id.tvYes));
        click(activity, R.id.tvYes);
        assertFalse(MyApplication.getInstance().isLogin());
        // A confirmed cancellation signs out, hides the cancel entry and shows the 账号已注销 toast.
        assertEquals(View.GONE, activity.findViewById(R.id.zhuxiao).getVisibility());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
    }
}
