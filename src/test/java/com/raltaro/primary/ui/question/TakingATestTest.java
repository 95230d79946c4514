/*
 * Walks through taking an exam in QuestionActivity, submitting it to ReportActivity and going
 * through the answers in ParsingActivity. Each question row holds its own RecyclerView of options.
 * tapOption and shown therefore lay that inner list out before reading a child, and tapOption also
 * idles the main looper so the tap's posted effects land. answers turns the JSON handed to the
 * report back into QuestionModel objects and joins their myAnswer values with '|', so the kept
 * answers compare as one string.
 */
package com.raltaro.primary.ui.question;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raltaro.primary.R;
import com.raltaro.primary.ui.question.startquestion.ParsingActivity;
import com.raltaro.primary.ui.question.startquestion.QuestionActivity;
import com.raltaro.stub.StubServerRule;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.QuestionModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.raltaro.stub.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakingATestTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private static void tapOption(RecyclerView questions, int question, int option) {
        // findViewByPosition returns null for a question that is not on screen, so callers scroll
        // to it and await it first.
        RecyclerView options = questions.getLayoutManager().findViewByPosition(question).findViewById(R.id.ryItem);
        options.layout(0, 0, 720, 800);
        options.getChildAt(option).findViewById(R.id.tv_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(RecyclerView questions, int question, int option) {
        RecyclerView options = questions.getLayoutManager().findViewByPosition(question).findViewById(R.id.ryItem);
        options.layout(0, 0, 720, 800);
        return options.getChildAt(option).findViewById(R.id.tv_content).isSelected();
    }

    private static String answers(String json) {
        StringBuilder answers = new StringBuilder();
        for (QuestionModel q : GsonUtils.toList(json, new TypeToken<List<QuestionModel>>() {
        })) answers.append(q.getMyAnswer()).append('|');
        return answers.toString();
    }

    @Test
    public void answeringAndSubmittingLeadsToTheReportAndTheReview() {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class,
                new Intent().putExtra("id", "201")).setup().get();
        RecyclerView questions = activity.findViewById(R.id.questionRy);
        TextView counter = activity.findViewById(R.id.tvNum);
        // Exam 201 has 3 questions. The counter reads 1/3, and the list has a row once the stub's
        // reply has been bound.
        await(() -> "1/3".contentEquals(counter.getText()) && questions.getChildCount() > 0);

        tapOption(questions, 0, 1);                       // B, right
        // Answering the single-choice question moves the list on to question 1 by itself.
        await(() -> ((androidx.recyclerview.widget.LinearLayoutManager) questions.getLayoutManager()).findFirstVisibleItemPosition() == 1);
        questions.scrollToPosition(2);
        await(() -> questions.getLayoutManager().findViewByPosition(2) != null);
        // Question 2 takes several options, and each tap toggles one. The order C, B, A, B
        // therefore ends with only A and C picked.
        tapOption(questions, 2, 2);                       // C
        tapOption(questions, 2, 1);                       // B
        tapOption(questions, 2, 0);                       // A
        tapOption(questions, 2, 1);                       // B off again: ["A","C"], right

        // a rebind of the questions shows the picks kept in the answers
        questions.getAdapter().notifyDataSetChanged();
        await(() -> questions.getLayoutManager().findViewByPosition(2) != null);
        // Option B of question 2 must be off after the rebind. This shows the toggled-off pick was
        // removed from the stored answer, not only from the view.
        assertTrue(shown(questions, 2, 0) && !shown(questions, 2, 1) && shown(questions, 2, 2));
        questions.scrollToPosition(0);
        await(() -> questions.getLayoutManager().findViewByPosition(0) != null);
        assertTrue(shown(questions, 0, 1));

        // the answer sheet opens, jumps, and opens again at the next tap
        counter.performClick();
        PopupWindow sheet = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        RecyclerView numbers = sheet.getContentView().findViewById(R.id.bottomPopRy);
        numbers.layout(0, 0, 720, 600);
        numbers.getChildAt(0).performClick();
        assertFalse(sheet.isShowing());
        counter.performClick();
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        // tvCommitPaper on the sheet asks to submit; a confirm then reports how many questions are
        // left.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCommitPaper).performClick();

        // Question 1 was skipped, so 1 question counts as not done.
        assertEquals("1道题未完成", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        activity.findViewById(R.id.tvOk).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report receives all three questions as JSON under data: B for question 0, null for
        // the skipped one and the multi-choice list for question 2.
        assertEquals("B|null|[\"A\",\"C\"]|", answers(report.getStringExtra("data")));
    }

    @Test
    public void theReportCountsTheAnswersAndLeadsOn() {
        // Three questions with their answers already set: 0 is right, 1 is wrong (C against A) and
        // 2 is right. The report should therefore show 2 correct and 0 unanswered.
        QuestionModel[] list = GsonUtils.toList("[{\"examdetailTitle\":\"单选\",\"examdetailAnswer\":\"B\",\"myAnswer\":\"B\"},"
                + "{\"examdetailTitle\":\"单选\",\"examdetailAnswer\":\"A\",\"myAnswer\":\"C\"},"
                + "{\"examdetailTitle\":\"多选\",\"examdetailAnswer\":\"[\\\"A\\\",\\\"C\\\"]\",\"myAnswer\":\"[\\\"A\\\",\\\"C\\\"]\"}]",
                new TypeToken<List<QuestionModel>>() {
                }).toArray(new QuestionModel[0]);
        // The array is turned back into JSON because the report reads its questions from the data
        // string, the same way QuestionActivity hands them on.
        Intent intent = new Intent().putExtra("data", GsonUtils.fromObject(list)).putExtra("ID", "201");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        assertEquals("2", ((TextView) report.findViewById(R.id.tvSelectCorrect)).getText().toString());
        assertEquals("0", ((TextView) report.findViewById(R.id.tvNotSelect)).getText().toString());
        assertTrue(((TextView) report.findViewById(R.id.tvComment)).getText().toString().startsWith("勤奋学习"));

        report.findViewById(R.id.tvLook).performClick();
        Intent review = shadowOf(report).getNextStartedActivity();
        assertEquals(ParsingActivity.class.getName(), review.getComponent().getClassName());
        ParsingActivity parsing = Robolectric.buildActivity(ParsingActivity.class, review).setup().get();
        RecyclerView pages = parsing.findViewById(R.id.answerRy);
        pages.layout(0, 0, 720, 1280);
        // The parsing screen's first page shows question 0's right answer and the given one. Its
        // list needs a layout pass before it has children.
        assertEquals("正确答案：B", ((TextView) pages.getChildAt(0).findViewById(R.id.tvRightAnswer)).getText().toString());
        assertEquals("你的答案：B", ((TextView) pages.getChildAt(0).findViewById(R.id.tvMyAnswer)).getText().toString());

        report.findViewById(R.id.tvContinue).performClick();
        // Continue starts the same exam again with id 201 and closes the report.
        Intent again = shadowOf(report).getNextStartedActivity();
        assertEquals("201", again.getStringExtra("id"));
        assertTrue(report.isFinishing());
    }
}
