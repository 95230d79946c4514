/*
 * Signs in through the login button against the stub server. The activity finishes with a success
 * toast, the application then reports a logged-in user, and the settings screen shows its sign-out
 * button.
 */
package com.raltaro.primary.login;

import android.view.View;

import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;
import com.raltaro.primary.ui.my.SettingActivity;
import com.raltaro.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXLoginActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void signingInStoresTheServersUserAndOpensTheLoginGates() {
        // Robolectric starts each test with a fresh application, so no user is signed in yet.
        assertFalse(MyApplication.getInstance().isLogin());
        WXLoginActivity activity = Robolectric.buildActivity(WXLoginActivity.class).setup().get();

        activity.findViewById(R.id.wxLogin).performClick();
        StubServerRule.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.getInstance().isLogin());
        // Only the prefix is checked, since the id is whatever the server assigns.
        assertTrue(MyApplication.getInstance().getLoginUserId().startsWith("u"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnOutLogin).getVisibility());
    }
}
