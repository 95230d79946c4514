/*
 * Exercises the course detail screen against the stub server's course 102. It covers the header,
 * the lesson list and playback, the comment popup, and the lock on the third lesson, which leads
 * to sign-in or the VIP screen depending on login state. Course 999 covers a failed load. Popups
 * are read back as the application's latest popup window.
 */
package com.raltaro.primary.coursedetail;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;
import com.raltaro.primary.login.WXLoginActivity;
import com.raltaro.primary.vip.VIPActivity;
import com.raltaro.primary.weight.BottomPopWindow;
import com.raltaro.primary.weight.CommentPopWindow;
import com.raltaro.primary.weight.VIPAdvPopWindow;
import com.raltaro.stub.StubServerRule;
import com.talrinex.common.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.raltaro.primary.Screens.click;
import static com.raltaro.primary.Screens.openCourse;
import static com.raltaro.primary.Screens.row;
import static com.raltaro.primary.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Reads the video URI recorded by the player's shadow; it stays null until a lesson is played,
     * which the locked-lesson test relies on.
     */
    private static String played(CourseDetailActivity activity) {
        return shadowOf(activity.detailPlayer).getVideoURIString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returned as Object so each caller casts it to the popup class it expects; a wrong cast fails
     * the test.
     */
    private static Object latestPopup(CourseDetailActivity activity) {
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theCourseShowsItsLessonsPlaysOneAndTakesAComment() {
        signIn();
        CourseDetailActivity activity = openCourse("102");
        assertEquals("五年级数学 长方体和正方体", activity.tvCourseName.getText().toString());
        assertEquals("860次播放", activity.tvPlayNum.getText().toString());
        assertEquals("认识长方体和正方体，计算表面积和体积。", activity.tvDesc.getText().toString());
        assertEquals("共3课", activity.tvAll.getText().toString());
        // row lays the list out at 720 x 1280 first, so the view holder for position 1 exists.
        assertEquals("2.第2课 体积", text(row(activity.recyclerView, 1), R.id.tv_name));

        click(row(activity.recyclerView, 1));
        // The URI is set asynchronously after the tap, hence the await.
        StubServerRule.await(() -> played(activity) != null);
        assertEquals(Config.sApiUrl + "media/102/2.mp4", played(activity));

        click(activity.tvComment);
        CommentPopWindow comment = (CommentPopWindow) latestPopup(activity);
        click(comment.getContentView().findViewById(R.id.ivClose));
        click(activity.tvComment);
        // comment is the instance captured before closing, so this shows the second tap reshows
        // that same popup.
        assertTrue("reopens at one tap", comment.isShowing());
        EditText box = comment.getContentView().findViewById(R.id.edtContent);
        // Masking with TYPE_MASK_CLASS drops the variation and flag bits, so any plain-text
        // variant passes.
        assertEquals("a text box", InputType.TYPE_CLASS_TEXT, box.getInputType() & InputType.TYPE_MASK_CLASS);
        box.setText("体积讲得很清楚");
        ((RatingBar) comment.getContentView().findViewById(R.id.simpleRatingBar)).setRating(4);
        click(comment.getContentView().findViewById(R.id.tvCommit));
        StubServerRule.await(() -> activity.commentRy.getAdapter().getItemCount() == 1);
        View sent = row(activity.commentRy, 0);
        // The name comes from the server's reply, not from the stored login name 学生 that signIn
        // writes.
        assertEquals("学员", text(sent, R.id.tvUserName));
        assertEquals("体积讲得很清楚", text(sent, R.id.tvCommentContent));
        assertEquals(4f, ((RatingBar) sent.findViewById(R.id.simpleRatingBar)).getRating(), 0f);
        assertFalse(comment.isShowing());

        click(activity.findViewById(R.id.ivBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLockedLessonOffersVipAndTheAdUnlocksNothing() {
        // No signIn here, so the later ivKaiTong tap meets a signed-out user.
        CourseDetailActivity activity = openCourse("102");
        click(row(activity.recyclerView, 2));
        VIPAdvPopWindow locked = (VIPAdvPopWindow) latestPopup(activity);
        assertTrue(locked.isShowing());
        // With no ad available the tap shows a toast and dismisses the popup, leaving the lesson
        // locked.
        click(locked.getContentView().findViewById(R.id.lookAdv));
        assertEquals("暂无可观看的广告", ShadowToast.getTextOfLatestToast());
        assertFalse(locked.isShowing());

        click(activity.tvSelect);
        BottomPopWindow picker = (BottomPopWindow) latestPopup(activity);
        // Picking the same locked lesson from the bottom picker reshows the same VIPAdvPopWindow
        // instance.
        click(row(picker.getContentView().findViewById(R.id.bottomPopRy), 2).findViewById(R.id.tv_name));
        assertTrue(locked.isShowing());
        click(locked.getContentView().findViewById(R.id.toVip));
        click(activity.findViewById(R.id.ivKaiTong));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("signed out: sign in first", WXLoginActivity.class.getName(), next.getComponent().getClassName());
        signIn();
        // After signIn the same button opens VIPActivity, so the gate reads login state on each
        // tap.
        click(activity.findViewById(R.id.ivKaiTong));
        assertEquals(VIPActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull("nothing played", played(activity));
    }

    @Test
    public void aVipUserPlaysALockedLesson() {
        signIn();
        // The VIP flag is set before the activity opens, so the third lesson plays instead of
        // showing the lock popup.
        MyApplication.getInstance().setVip(true);
        CourseDetailActivity activity = openCourse("102");
        click(row(activity.recyclerView, 2));
        StubServerRule.await(() -> played(activity) != null);
        assertEquals(Config.sApiUrl + "media/102/3.mp4", played(activity));
    }

    @Test
    public void aCourseThatCannotBeLoadedShowsTheStatusView() {
        // Course 999 cannot be loaded, so openCourse's wait ends on the status view rather than on
        // the name.
        CourseDetailActivity activity = openCourse("999");
        assertEquals(View.VISIBLE, activity.empty.getVisibility());
        assertEquals("", activity.tvCourseName.getText().toString());
    }
}
