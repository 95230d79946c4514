/*
 * Drives the course catalogue the way a user reaches it: a featured maths card is tapped, and the
 * intent that tap starts is used to build the catalogue, so the catalogue gets the real extras.
 * The tests then read the toolbar, the grade label and the course list, switch grade through the
 * bottom picker popup and open a course. Course pages come from the stub server on worker threads.
 * Every check on them therefore goes through StubServerRule.await, which idles the main looper
 * until firstCourse yields a name, or the wanted one.
 */
package com.raltaro.primary.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raltaro.primary.R;
import com.raltaro.primary.coursedetail.CourseDetailActivity;
import com.raltaro.primary.ui.home.concentration.ConcentrationActivity;
import com.raltaro.primary.weight.HomeBottomPopWindow;
import com.raltaro.stub.StubServerRule;
import com.talrinex.common.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.raltaro.primary.Screens.click;
import static com.raltaro.primary.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuListActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** The catalogue as the featured maths card of 五年级 opens it. */
    private static HomeMenuListActivity openMathsOfFifthGrade() {
        Intent featured = new Intent(RuntimeEnvironment.getApplication(), ConcentrationActivity.class)
                .putExtra("type", ConcentrationActivity.TYPE_SHUXUE);
        ConcentrationActivity cards = Robolectric.buildActivity(ConcentrationActivity.class, featured).setup().get();
        // Row 1 of the cards is the one whose catalogue shows 五年级; the concentration test shows
        // that this tap carries _ID 6.
        click(row(cards.findViewById(R.id.jingRy), 1));
        return Robolectric.buildActivity(HomeMenuListActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
    }

    /** The name of the first course on the shown page, once the page has courses. */
    private static String firstCourse(HomeMenuListActivity activity) {
        RecyclerView courses = activity.findViewById(R.id.childCourseRy);
        // Returns null rather than throwing while the list is absent or empty, so await can poll
        // it until the load lands.
        if (courses == null || courses.getAdapter().getItemCount() == 0) return null;
        return ((TextView) row(courses, 0).findViewById(R.id.tv_course_name)).getText().toString();
    }

    @Test
    public void theCatalogueShowsTheCoursesOfTheGradeAndOpensOne() {
        HomeMenuListActivity activity = openMathsOfFifthGrade();
        TextView title = activity.findViewById(R.id.Toolbar_tv_title);
        assertEquals("数学精选课程", title.getText().toString());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        TextView grade = activity.findViewById(R.id.tvName);
        assertEquals("五年级", grade.getText().toString());
        // Waits for the first page to load before its count is read, because right after setup the
        // adapter may still be empty.
        StubServerRule.await(() -> firstCourse(activity) != null);
        RecyclerView courses = activity.findViewById(R.id.childCourseRy);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("五年级数学 分数的加法和减法", firstCourse(activity));

        click(grade);
        HomeBottomPopWindow grades = (HomeBottomPopWindow) shadowOf(activity.getApplication()).getLatestPopupWindow();
        // Row 5 of the grade picker is 六年级. Picking it changes the label at once and reloads the
        // courses, which the following await waits for.
        click(row(grades.getContentView().findViewById(R.id.drawRy), 5));
        assertEquals("六年级", grade.getText().toString());
        StubServerRule.await(() -> "六年级数学 百分数".equals(firstCourse(activity)));

        click(row(activity.findViewById(R.id.childCourseRy), 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped course's id as a string extra under "ID".
        assertEquals("105", detail.getStringExtra("ID"));
    }

    @Test
    public void aFailedLoadLeavesNoPageOfTheOldGradeAndPickingTheGradeAgainLoadsIt() throws InterruptedException {
        HomeMenuListActivity activity = openMathsOfFifthGrade();
        StubServerRule.await(() -> firstCourse(activity) != null);
        TextView grade = activity.findViewById(R.id.tvName);
        ViewPager pages = activity.findViewById(R.id.homeViewPager);
        String server = Config.sApiUrl;
        // Nothing listens on port 1 of the loopback address, so the grade change that follows
        // fails to connect. The real URL is kept so it can be put back.
        Config.sApiUrl = "http://127.0.0.1:1/";
        click(grade);
        HomeBottomPopWindow grades = (HomeBottomPopWindow) shadowOf(activity.getApplication()).getLatestPopupWindow();
        click(row(grades.getContentView().findViewById(R.id.drawRy), 5));
        // A failed load drops the pager's adapter, so no page of 五年级 stays on screen under the new
        // grade.
        StubServerRule.await(() -> pages.getAdapter() == null);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        Config.sApiUrl = server;
        // The pause lets any delayed retry come due, and the idle then runs it. An adapter that
        // stays null shows the screen does not reload by itself once the server is back.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("not requested again on its own", pages.getAdapter());
        click(grade);
        click(row(grades.getContentView().findViewById(R.id.drawRy), 5));
        StubServerRule.await(() -> "六年级数学 百分数".equals(firstCourse(activity)));
    }
}
