/*
 * Checks the 我的课程 list. A signed-out user only gets the 请先登录 toast. A signed-in user sees the
 * courses opened through Screens.openCourse, newest first. Courses 103 and then 101 are opened, so
 * 101 heads the list and row 1 leads back to 103.
 */
package com.raltaro.primary.ui.question;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltaro.primary.R;
import com.raltaro.primary.coursedetail.CourseDetailActivity;
import com.raltaro.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.raltaro.primary.Screens.click;
import static com.raltaro.primary.Screens.openCourse;
import static com.raltaro.primary.Screens.openFromMainMenu;
import static com.raltaro.primary.Screens.row;
import static com.raltaro.primary.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCoursActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private static UserCoursActivity openMyCourses() {
        return Robolectric.buildActivity(UserCoursActivity.class, openFromMainMenu("我的课程")).setup().get();
    }

    @Test
    public void myCoursesListTheCoursesTheUserOpenedLatestFirst() {
        openMyCourses();
        // The toast may come after setup returns, so it is awaited rather than read at once.
        StubServerRule.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        signIn();
        openCourse("103");
        openCourse("101");
        UserCoursActivity activity = openMyCourses();
        RecyclerView courses = activity.findViewById(R.id.userCourseRy);
        // The list fills from a server reply, so its count is awaited; 2 matches the two courses
        // opened.
        StubServerRule.await(() -> courses.getAdapter().getItemCount() == 2);
        TextView latest = row(courses, 0).findViewById(R.id.tv_course_name);
        // Row 0 is course 101, the one opened last; TasksTest reads the same name from its course
        // detail.
        assertEquals("五年级数学 分数的加法和减法", latest.getText().toString());

        click(row(courses, 1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("ID"));
    }
}
