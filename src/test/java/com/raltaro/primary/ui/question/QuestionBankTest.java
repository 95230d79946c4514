/*
 * Covers the question bank: a subject button on MainActivity's 题库 tab opens TestQuestionActivity.
 * Its ViewPager holds one page per subject, each listing that subject's exams for the chosen
 * grade. The grade is picked in a popup whose list must be laid out by hand before its rows exist,
 * and the choice is kept in preferences. Until the subjects and the page's view exist, examList
 * returns null and exams returns -1. Every check on them therefore runs through await, which idles
 * the main looper while server replies are posted.
 */
package com.raltaro.primary.ui.question;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltaro.highschool.MainActivity;
import com.raltaro.primary.R;
import com.raltaro.primary.ui.question.startquestion.ParsingActivity;
import com.raltaro.primary.ui.question.startquestion.QuestionActivity;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.raltaro.stub.StubServerRule;
import com.talrinex.data.common.preference.PreferencesRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.raltaro.stub.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** The question bank tab's subject button, then the subject's exam screen. */
    private static TestQuestionActivity openSubject(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        assertEquals("题库", tabs.getMenu().getItem(0).getTitle().toString());
        main.findViewById(button).performClick();
        // The subject screen is built from the exact intent the button starts, so its extras are
        // the real ones.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TestQuestionActivity.class, intent).setup().get();
    }

    /** The shown page's exam list, once the subjects have come and the page is built. */
    private static RecyclerView examList(TestQuestionActivity activity) {
        ViewPager pager = activity.findViewById(R.id.homeViewPager);
        if (pager.getAdapter() == null) return null;
        // instantiateItem returns the fragment for the current position. Its view is null until
        // the fragment has been created, hence the second null check.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView() == null ? null : page.getView().findViewById(R.id.Question_rv);
    }

    private static int exams(TestQuestionActivity activity) {
        RecyclerView list = examList(activity);
        // -1 marks a list that is not built yet, so it never equals a count that await waits for,
        // such as 2 or 1.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void aSubjectButtonOpensItsExamsForThePickedGrade() {
        TestQuestionActivity activity = openSubject(R.id.shuxue);
        TextView grade = activity.findViewById(R.id.tv_select);
        assertEquals("五年级", grade.getText().toString());
        await(() -> exams(activity) == 2);
        assertEquals("数学", ((ViewPager) activity.findViewById(R.id.homeViewPager)).getAdapter().getPageTitle(0));

        activity.findViewById(R.id.llSelect).performClick();
        PopupWindow picker = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView grades = picker.getContentView().findViewById(R.id.homePopRy);
        // Without a layout pass the RecyclerView has no child views, so getChildAt would return
        // null. 720 by 600 gives room for row 5.
        grades.layout(0, 0, 720, 600);
        // Child 5 is 六年级. The pick only takes effect on tv_ok, which then reloads the exams: 1 for
        // 六年级 数学 against 2 for 五年级.
        grades.getChildAt(5).findViewById(R.id.tv_name).performClick();
        picker.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("六年级", grade.getText().toString());
        await(() -> exams(activity) == 1);
        assertEquals("六年级", PreferencesRepository.getDefaultInstance().getString("QUESTION_DEFAULT_VALUE_SELECT_GRADE", ""));

        // OK without a pick keeps the grade
        activity.findViewById(R.id.llSelect).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("六年级", grade.getText().toString());

        // Runs posted work, including ButterKnife's re-enabling of taps, so the close tap is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExamInTheListOpensTheTest() {
        TestQuestionActivity activity = openSubject(R.id.yuwen);
        await(() -> exams(activity) == 1);
        RecyclerView list = examList(activity);
        list.layout(0, 0, 720, 1000);

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("203", intent.getStringExtra("id"));
    }

    @Test
    public void aSubjectWithoutExamsShowsTheEmptyState() {
        TestQuestionActivity activity = openSubject(R.id.yingyu);
        await(() -> examList(activity) != null && examList(activity).getVisibility() == View.GONE);
        // The empty-state view is a sibling of the list under its grandparent, so it is looked up
        // there rather than in the activity.
        RequestResultStatusView status = ((View) examList(activity).getParent().getParent()).findViewById(R.id.empty);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(activity.getString(R.string.empty),
                ((TextView) status.findViewById(R.id.layout_request_result_status_tv_hint)).getText().toString());
    }

    @Test
    public void comingBackAfterAGradeWasTappedButNotTakenShowsThatGradesPages() {
        ActivityController<TestQuestionActivity> controller = Robolectric.buildActivity(TestQuestionActivity.class).setup();
        TestQuestionActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.homeViewPager);
        await(() -> exams(activity) == 1);
        activity.findViewById(R.id.llSelect).performClick();
        PopupWindow picker = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView grades = picker.getContentView().findViewById(R.id.homePopRy);
        grades.layout(0, 0, 720, 600);
        grades.getChildAt(2).findViewById(R.id.tv_name).performClick();
        // Row 2 is 三年级. Tapping rootView dismisses the picker without tv_ok, so the grade is
        // tapped but not confirmed.
        picker.getContentView().findViewById(R.id.rootView).performClick();

        // Pausing and resuming makes the screen take up the tapped grade: the label and the first
        // page's getSubjectName both become 三年级.
        controller.pause().resume();
        assertEquals("三年级", ((TextView) activity.findViewById(R.id.tv_select)).getText().toString());
        await(() -> "三年级".equals(((QuestionChildFragment) pager.getAdapter().instantiateItem(pager, 0)).getSubjectName()));
    }
}
