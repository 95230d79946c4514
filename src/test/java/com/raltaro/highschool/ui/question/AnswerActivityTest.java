/*
 * Drives a practice session from start to finish under Robolectric against the stub server. It
 * signs in, answers some of seven questions, and submits from the answer-sheet popup. It then
 * checks AnswerActivity's coloured cells and the ParsingActivity page that each cell opens. The
 * helpers read option marks and cell colours off laid-out rows, and explanation() starts
 * ParsingActivity from the intent the answer screen fired. The second test builds ParsingActivity
 * directly from a JSON extra to check how a composite question is laid out.
 */
package com.raltaro.highschool.ui.question;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltaro.highschool.R;
import com.raltaro.highschool.ui.question.practice.StartPracticeActivity;
import com.raltaro.highschool.weight.ImgDialog;
import com.raltaro.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Reads the solid fill colour of a cell's tvAnswer background. The cast fails if that drawable
     * is not a GradientDrawable.
     */
    private static int cellColor(RecyclerView cells, int question) {
        return ((GradientDrawable) row(cells, question).findViewById(R.id.tvAnswer).getBackground()).getColor().getDefaultColor();
    }

    /** The mark of each option on a review page: ✓ ticked, ✗ crossed, else the key it shows. */
    private static String marks(View page) {
        // An option with no tv_num background counts as unmarked and gives its key text. Otherwise
        // a content colour of 0xFFFF7875 gives ✗ and any other colour gives ✓. For example: A with
        // a background and that colour, B with no background, and C with a background in another
        // colour gives "✗B✓".
        RecyclerView options = page.findViewById(R.id.ryItem);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View option = row(options, i);
            marks.append(option.findViewById(R.id.tv_num).getBackground() == null ? text(option, R.id.tv_num)
                    : ((TextView) option.findViewById(R.id.tv_content)).getCurrentTextColor() == 0xFFFF7875 ? "✗" : "✓");
        }
        return marks.toString();
    }

    /** The page of a question on ParsingActivity, opened by the intent the answer screen started. */
    private static View explanation(Activity from, int question) {
        // Takes the latest started intent, so each call must come right after the click that
        // opened it. It checks that POSITION matches before building the activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(question, intent.getIntExtra(ParsingActivity.POSITION, -1));
        ParsingActivity parsing = Robolectric.buildActivity(ParsingActivity.class, intent).setup().get();
        // row waits until this position has a view holder and then returns its view.
        return row(parsing.recyclerView, question);
    }

    @Test
    public void answersShowRightWrongAndUnansweredAndOpenTheirExplanations() {
        signIn();
        StartPracticeActivity practice = openPractice("1111");
        RecyclerView questions = practice.findViewById(R.id.questionRy);
        // Knowledge point 1111 yields seven questions. Waiting for that count keeps the first pick
        // off an empty pager.
        await(() -> questions.getAdapter().getItemCount() == 7);
        // Question 0 gets option A, which later shows as crossed, with C as the right answer.
        pick(row(questions, 0), 0);
        practice.findViewById(R.id.tv_next).performClick();
        idle();
        // multiple choices: B on one, A and B on the next, then back to add A to the first
        pick(row(questions, 1), 1);
        practice.findViewById(R.id.tv_next).performClick();
        idle();
        pick(row(questions, 2), 0);
        pick(row(questions, 2), 1);
        // tv_on steps back to question 1. Question 2 keeps its A and B picks, as the later "✓✗C"
        // shows.
        practice.findViewById(R.id.tv_on).performClick();
        idle();
        pick(row(questions, 1), 0);
        // The datika toolbar item opens the answer-sheet popup. Its tvCommitPaper button submits
        // and starts AnswerActivity.
        practice.getToolbar().getMenu().performIdentifierAction(R.id.datika, 0);
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvCommitPaper).performClick();

        // Building AnswerActivity from the intent the practice started passes the answers exactly
        // as the app passes them.
        AnswerActivity answers = Robolectric.buildActivity(AnswerActivity.class,
                shadowOf(practice).getNextStartedActivity()).setup().get();
        RecyclerView cells = answers.recyclerView;
        assertEquals(7, cells.getAdapter().getItemCount());
        // Cells 0 and 2 hold a wrong pick, cell 1 is fully right, and cell 3 is unanswered; each
        // state gets its own colour.
        assertEquals(0xFFFF7875, cellColor(cells, 0));
        assertEquals(0xFF2F54EB, cellColor(cells, 1));
        assertEquals(0xFFFF7875, cellColor(cells, 2));
        assertEquals(0xFFF0F0F0, cellColor(cells, 3));

        // multiple choices: the right picks ticked, a wrong one crossed, an unpicked one its key
        row(cells, 1).performClick();
        assertEquals("✓✓C", marks(explanation(answers, 1)));
        row(cells, 2).performClick();
        // Question 2 picked A and B, and only A is right, so the marks read ✓ ✗ and the unpicked
        // C.
        assertEquals("✓✗C", marks(explanation(answers, 2)));

        // an unanswered question: its answer and analysis, no option marked
        row(cells, 3).performClick();
        View unanswered = explanation(answers, 3);
        assertEquals("答案：A", text(unanswered, R.id.tvAnswer));
        assertEquals("不含任何元素的集合叫空集，记作 ∅。", text(unanswered, R.id.tvDetail));
        // No option has a background, so both show their keys.
        assertEquals("AB", marks(unanswered));

        // "查看解析" opens the first: the wrong pick is crossed, the right option ticked
        answers.tvLook.performClick();
        View wrong = explanation(answers, 0);
        // Question 0's pick A is crossed. C was never picked but is ticked as the right option.
        assertEquals("✗B✓", marks(wrong));
        assertEquals("答案：C", text(wrong, R.id.tvAnswer));

        // tapImage clicks the first ClickableSpan in the title, which opens an ImgDialog inside
        // the ParsingActivity window.
        tapImage(wrong.findViewById(R.id.tv_title));
        assertTrue(find((Activity) wrong.getContext(), ImgDialog.class).isShow());
    }

    @Test
    public void aCompositeQuestionKeepsItsPartsShownWhenTheLastPartHasNoTitle() {
        // One multi question whose second part has a subType but no subTitle. The assertions show
        // the section stays visible and the first part's title is llContent's first child.
        String data = "[{\"topicType\":\"multi\",\"subjectTitle\":\"阅读材料，回答问题。\",\"customList\":["
                + "{\"subTitle\":\"写出集合 {1,2} 的子集。\",\"subType\":\"qa\"},{\"subType\":\"qa\"}]}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParsingActivity.class).putExtra("data", data);
        View page = row(Robolectric.buildActivity(ParsingActivity.class, intent).setup().get().recyclerView, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llContent).getVisibility());
        assertEquals("写出集合 {1,2} 的子集。", ((TextView) ((ViewGroup) page.findViewById(R.id.llContent)).getChildAt(0)).getText().toString());
    }
}
