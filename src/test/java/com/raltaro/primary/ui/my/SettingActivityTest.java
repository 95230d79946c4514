package com.raltaro.primary.ui.my;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.raltaro.highschool.MainActivity;
import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;
import com.talrinex.data.common.preference.PreferencesRepository;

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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuBuilder menu = (MenuBuilder) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if ("设置".contentEquals(item.getTitle())) menu.performItemAction(item, 0);
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn() {
        PreferencesRepository.getDefaultInstance().setString(MyApplication.PREFERENCE_LOGIN_DATA,
                "{\"id\":\"u1\",\"token\":\"t1\",\"name\":\"学生\"}");
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolders() throws IOException {
        SettingActivity activity = openFromMainScreen();
        File cached = new File(activity.getCacheDir(), "lesson.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }

        click(activity, R.id.tv_clear);

        assertFalse(cached.exists());
        assertEquals("0K", ((TextView) activity.findViewById(R.id.tv_cache_size)).getText().toString());
        assertEquals("signed out: no sign-out button", View.GONE, activity.findViewById(R.id.btnOutLogin).getVisibility());
    }

    @Test
    public void signingOutClearsTheLoginRecord() {
        signIn();
        SettingActivity activity = openFromMainScreen();

        click(activity, R.id.btnOutLogin);

        assertFalse(MyApplication.getInstance().isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingTheAccountAsksFirst() {
        signIn();
        SettingActivity activity = openFromMainScreen();

        click(activity, R.id.zhuxiao);
        click(activity, R.id.tvCancel);
        assertNull(activity.findViewById(R.id.tvYes));
        assertTrue("no keeps the account", MyApplication.getInstance().isLogin());

        click(activity, R.id.zhuxiao);
        assertNotNull(activity.findViewById(R.id.tvYes));
        click(activity, R.id.tvYes);
        assertFalse(MyApplication.getInstance().isLogin());
        assertEquals(View.GONE, activity.findViewById(R.id.zhuxiao).getVisibility());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
    }
}
