/*
 * Covers the membership screen's pay flow. Plans load from the stub server into a list and one is
 * ticked. tvPay then opens a VIPPayPopWindow showing its price, and submitting there ends unpaid.
 * A second test builds the pay sheet on its own and checks that tvCommit reports, through
 * setOnItemClick, whichever of the two pay types was ticked last.
 */
package com.raltaro.primary.vip;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;
import com.raltaro.primary.Screens;
import com.raltaro.primary.weight.VIPPayPopWindow;
import com.raltaro.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VIPActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void payingForAPlanStaysUnpaid() {
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.vipRy);
        StubServerRule.await(() -> plans.getAdapter().getItemCount() > 0);
        assertEquals(3, plans.getAdapter().getItemCount());

        // Row 1 of the 3 plans is ticked through its rootView; its price on the pay sheet reads
        // 78￥.
        Screens.row(plans, 1).findViewById(R.id.rootView).performClick();
        activity.findViewById(R.id.tvPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VIPPayPopWindow pay = (VIPPayPopWindow) shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertEquals("78￥", ((TextView) pay.getContentView().findViewById(R.id.price)).getText().toString());
        pay.getContentView().findViewById(R.id.tvCommit).performClick();
        // Idling runs the work the submit posts, after which the pay attempt has ended. The toast
        // says payment is not complete, the user is not a member and the sheet is closed.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("支付未完成，未开通会员", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.getInstance().isVip());
        assertFalse(pay.isShowing());
    }

    @Test
    public void thePaySheetReportsThePayTypeThatIsTicked() {
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class).setup().get();
        VIPPayPopWindow pay = new VIPPayPopWindow(activity);
        // A one-element array lets the lambda record the type, since a local that a lambda
        // captures must stay effectively final.
        int[] reported = new int[1];
        pay.setOnItemClick(type -> reported[0] = type);

        pay.getContentView().findViewById(R.id.payByAli).performClick();
        pay.getContentView().findViewById(R.id.tvCommit).performClick();
        assertEquals(VIPPayPopWindow.ALIPAY, reported[0]);

        pay.getContentView().findViewById(R.id.payByWX).performClick();
        pay.getContentView().findViewById(R.id.tvCommit).performClick();
        assertEquals(VIPPayPopWindow.WXPAY, reported[0]);
    }
}
