/*
 * Drives the welcome screen's consent flow. A privacy dialog shows on first start and ticks the
 * agree box. The start button then opens the main screen, or, without consent, only shows a toast.
 * Each step clicks a view and idles the main looper so posted work has run before the assertions.
 */
package com.raltaro.primary;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.raltaro.highschool.MainActivity;
import com.raltaro.primary.web.WebActivity;
import com.raltaro.stub.StubServerRule;
import com.talrinex.common.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Idling after the click runs what the click posted, before the caller asserts.
     */
    private static void click(WelcomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeingInTheDialogLetsTheStartButtonOpenTheMainScreen() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("privacy dialog shows on first start", activity.findViewById(R.id.btnKnow));

        click(activity, R.id.btnKnow);
        // The dialog's views sit in the activity's own view tree, so a null lookup shows the
        // dialog is gone.
        assertNull(activity.findViewById(R.id.btnKnow));
        assertTrue(((CheckBox) activity.findViewById(R.id.checkAgree)).isChecked());

        click(activity, R.id.btn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // agreed once: the next start shows no dialog and the box is ticked
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A second instance in the same test sees the earlier agreement, so it is kept beyond the
        // first activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.findViewById(R.id.btnKnow));
        assertTrue(((CheckBox) again.findViewById(R.id.checkAgree)).isChecked());
    }

    @Test
    public void declinedAgreementKeepsTheUserOnTheWelcomeScreen() {
        // Robolectric gives each test a fresh application, so no earlier agreement carries over
        // and the dialog shows again.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        click(activity, R.id.btnCancel);
        assertNull(activity.findViewById(R.id.btnKnow));
        assertFalse(((CheckBox) activity.findViewById(R.id.checkAgree)).isChecked());

        click(activity, R.id.btn);
        // With the box unticked the start button starts nothing; the toast is the only result.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        // This link opens WebActivity with the address held in Config.FUWU as its URL extra.
        click(activity, R.id.xieyi);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Config.FUWU, web.getStringExtra(WebActivity.EXTRA_KEY_URL));
    }
}
