package com.raltaro.highschool.ui.question.practice;

import static com.raltaro.highschool.ui.question.PracticeScreens.find;
import static com.raltaro.highschool.ui.question.PracticeScreens.idle;
import static com.raltaro.highschool.ui.question.PracticeScreens.openPractice;
import static com.raltaro.highschool.ui.question.PracticeScreens.pick;
import static com.raltaro.highschool.ui.question.PracticeScreens.row;
import static com.raltaro.primary.Screens.signIn;
import static com.raltaro.highschool.ui.question.PracticeScreens.tapImage;
import static com.raltaro.highschool.ui.question.PracticeScreens.text;
import static com.raltaro.stub.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltaro.highschool.R;
import com.raltaro.highschool.ui.question.AnswerActivity;
import com.raltaro.highschool.weight.ImgDialog;
import com.raltaro.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartPracticeActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private Map<String, String> sent() {
        return stub.server().answers("u1");
    }

    /** Opens the answer sheet from the toolbar and taps the cell of a question. */
    private static void goTo(StartPracticeActivity activity, int question) {
        activity.getToolbar().getMenu().performIdentifierAction(R.id.datika, 0);
        idle();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        row(sheet.getContentView().findViewById(R.id.bottomPopRy), question).performClick();
        idle();
        assertFalse(sheet.isShowing());
    }

    /** Taps tvCommit on the last question and returns the text of the submit dialog. */
    private static String submitDialog(StartPracticeActivity activity) {
        activity.tvCommit.performClick();
        idle();
        return ((TextView) activity.findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void answersGoToTheServerQuestionByQuestionAndTheSubmitOpensTheAnswers() {
        signIn();
        StartPracticeActivity activity = openPractice("1111");
        RecyclerView pager = activity.recyclerView;
        await(() -> pager.getAdapter().getItemCount() == 7);
        assertEquals("1/7", activity.tvNum.getText().toString());
        assertEquals(View.GONE, activity.tvOn.getVisibility());

        // the image of a question opens the preview
        tapImage(row(pager, 0).findViewById(R.id.tv_title));
        ImgDialog preview = find(activity, ImgDialog.class);
        assertTrue(preview.isShow());
        preview.findViewById(R.id.ivClose).performClick();
        assertFalse(preview.isShow());

        // a swipe sends the answer of the question it leaves
        pick(row(pager, 0), 2);
        pager.scrollBy(40, 0);
        pager.fling(8000, 0);
        idle();
        await(() -> "C".equals(sent().get("t1")));
        assertEquals("2/7", activity.tvNum.getText().toString());

        // "上一题" and "下一题" again without a change send the question's own answer once more
        activity.tvOn.performClick();
        idle();
        assertEquals("1/7", activity.tvNum.getText().toString());
        activity.tvNext.performClick();
        idle();
        assertEquals("2/7", activity.tvNum.getText().toString());

        // "下一题" sends the ticked options in option order (B, A, C, C off), and an unanswered
        // question sends no earlier answer
        for (int option : new int[]{1, 0, 2, 2}) pick(row(pager, 1), option);
        activity.tvNext.performClick();
        idle();
        activity.tvNext.performClick();
        await(() -> sent().size() == 3);
        assertEquals("[\"A\",\"B\"]", sent().get("t2"));
        assertEquals("", sent().get("t8"));

        // the answer sheet leads to the last question: a composite one shows its sub-questions
        goTo(activity, 6);
        assertEquals("7/7", activity.tvNum.getText().toString());
        ViewGroup subQuestions = row(pager, 6).findViewById(R.id.llContent);
        assertEquals(View.VISIBLE, subQuestions.getVisibility());
        assertEquals("选词填空：描述法 / 列举法", ((TextView) subQuestions.getChildAt(4)).getText().toString());
        assertEquals(View.INVISIBLE, activity.tvNext.getVisibility());
        row((RecyclerView) subQuestions.getChildAt(2), 1).findViewById(R.id.tv_content).performClick();

        // the submit dialog counts the unanswered choices each time it opens; a multiple choice
        // ticked and unticked again is unanswered
        goTo(activity, 3);
        pick(row(pager, 3), 0);
        goTo(activity, 2);
        pick(row(pager, 2), 0);
        pick(row(pager, 2), 0);
        goTo(activity, 6);
        assertEquals("题目未完成，是否提交？", submitDialog(activity));
        activity.findViewById(R.id.tvCancel).performClick();
        goTo(activity, 2);
        pick(row(pager, 2), 0);
        goTo(activity, 6);
        assertEquals("题目已经做完，是否提交？", submitDialog(activity));
        activity.findViewById(R.id.tvOk).performClick();

        Intent answers = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answers.getComponent().getClassName());
        assertTrue(answers.getStringExtra("data").contains("\"myAnswer\":\"A\""));
        assertTrue(activity.isFinishing());

        // the submit sent the last question's answer, and the revisited question kept its own
        await(() -> "B".equals(sent().get("t5")));
        assertEquals("C", sent().get("t1"));
    }

    @Test
    public void aKnowledgePointWithoutQuestionsOffersToSubmit() {
        signIn();
        StartPracticeActivity activity = openPractice("1112");
        await(() -> activity.findViewById(R.id.tvContent) != null);
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("提交练习", text(activity.findViewById(android.R.id.content), R.id.tvTitle));
    }
}
