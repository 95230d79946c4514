/*
 * Tests the practice tab of MainActivity against the stub server. It covers one tab per practice
 * type, the knowledge tree of the chosen book with rows that open and close, switching books
 * through a list popup, a reload that brings no tree, the toast shown when the server is
 * unreachable, and sign-in before a practice starts. openPracticeTab and firstPage poll the
 * fragment managers because those fragments exist only after their data arrives. expand taps a row
 * and returns the nested list it shows.
 */
package com.raltaro.highschool.ui.question.practice;

import static com.raltaro.highschool.ui.question.PracticeScreens.find;
import static com.raltaro.highschool.ui.question.PracticeScreens.idle;
import static com.raltaro.highschool.ui.question.PracticeScreens.row;
import static com.raltaro.primary.Screens.signIn;
import static com.raltaro.highschool.ui.question.PracticeScreens.text;
import static com.raltaro.stub.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltaro.highschool.MainActivity;
import com.raltaro.highschool.R;
import com.raltaro.primary.login.WXLoginActivity;
import com.raltaro.stub.StubServerRule;
import com.talrinex.common.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeFragmentTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** The main screen's practice tab, once the practice types have come. */
    private static PracticeFragment openPracticeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        Menu tabs = navigation.getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            if ("练习".contentEquals(tabs.getItem(i).getTitle())) navigation.setSelectedItemId(tabs.getItem(i).getItemId());
        }
        // A one-element array lets the lambda store the fragment it finds. The wait ends only once
        // both practice types have made their tabs.
        PracticeFragment[] practice = new PracticeFragment[1];
        await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PracticeFragment) practice[0] = (PracticeFragment) fragment;
            }
            return practice[0] != null && practice[0].tabLayout.getTabCount() == 2;
        });
        return practice[0];
    }

    /** The page of the first tab, once its knowledge tree has come. */
    private static PracticeChildFragment firstPage(PracticeFragment practice) {
        PracticeChildFragment[] page = new PracticeChildFragment[1];
        await(() -> {
            for (Fragment fragment : practice.getChildFragmentManager().getFragments()) {
                // Child fragments are told apart by their PARAM_POSITION argument, and
                // requireArguments throws for a fragment without arguments.
                if (fragment.requireArguments().getInt("PARAM_POSITION") == 0) page[0] = (PracticeChildFragment) fragment;
            }
            // A non-empty adapter means the tree for the current book has arrived.
            return page[0] != null && page[0].recyclerView.getAdapter().getItemCount() > 0;
        });
        return page[0];
    }

    /** Taps a row of the tree and returns the list it opens. */
    private static RecyclerView expand(RecyclerView list, int position) {
        View row = row(list, position);
        row.performClick();
        idle();
        // Each row holds its own nested list. The assertion fails if the tap did not make that
        // list visible.
        RecyclerView children = row.findViewById(R.id.itemChildRy);
        assertEquals(View.VISIBLE, children.getVisibility());
        return children;
    }

    @Test
    public void practiceTabShowsOneTabPerTypeAndTheKnowledgeTreeOfTheChosenBook() {
        PracticeFragment practice = openPracticeTab();
        assertEquals("数学", practice.tabLayout.getTabAt(0).getText());
        assertEquals("物理", practice.tabLayout.getTabAt(1).getText());
        // The first type's book and volume labels arrive together with the types.
        assertEquals("人教A版", practice.tvMenu.getText().toString());
        assertEquals("必修第一册", practice.tvValue.getText().toString());

        PracticeChildFragment math = firstPage(practice);
        assertEquals("必修第一册", math.tvValue.getText().toString());
        RecyclerView chapters = math.recyclerView;
        assertEquals("第一章 集合与常用逻辑用语", text(row(chapters, 0), R.id.tv_course_name));
        // Chapter 1 opens to section 1.1, which holds 2 knowledge points.
        RecyclerView sections = expand(chapters, 0);
        assertEquals("1.1 集合的概念", text(row(sections, 0), R.id.tv_course_name));
        RecyclerView points = expand(sections, 0);
        assertEquals(2, points.getAdapter().getItemCount());
        assertEquals("集合的表示", text(row(points, 1), R.id.tv_course_name));

        // a second tap closes the chapter; the chooser behind tvValue reloads the tree of another
        // book, and the reload opens no chapter by itself
        row(chapters, 0).performClick();
        idle();
        math.tvValue.performClick();
        // The book chooser is a ListView drawn in the activity's content view, which find searches
        // depth first.
        ListView books = find(math.requireActivity(), ListView.class);
        // Item 1 is the second book, whose tree has a single chapter.
        books.performItemClick(books.getChildAt(1), 1, 1);
        await(() -> chapters.getAdapter().getItemCount() == 1
                && "第六章 平面向量".equals(text(row(chapters, 0), R.id.tv_course_name)));
        assertEquals("必修第二册", math.tvValue.getText().toString());
        assertEquals(View.GONE, row(chapters, 0).findViewById(R.id.itemChildRy).getVisibility());

        // a reply that holds no tree ends the loading too, and leaves the rows
        Config.sApiUrl = stub.server().url() + "gone/";
        math.tvValue.performClick();
        books = find(math.requireActivity(), ListView.class);
        books.performItemClick(books.getChildAt(0), 0, 0);
        // The label switches to the picked book even though no tree came back.
        await(() -> "必修第一册".equals(math.tvValue.getText().toString()) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("第六章 平面向量", text(row(chapters, 0), R.id.tv_course_name));
        Config.sApiUrl = stub.server().url();

        practice.tabLayout.getTabAt(1).select();
        idle();
        // The second type has its own book label and no volume chooser, so tvValue is hidden.
        assertEquals("人教版必修一", practice.tvMenu.getText().toString());
        assertEquals(View.GONE, practice.tvValue.getVisibility());
    }

    @Test
    public void practiceTabTellsWhyTheTypesDoNotComeWithoutTheServer() {
        // The connection to port 1 fails, so the types request fails and the toast carries that
        // connect error text.
        Config.sApiUrl = "http://127.0.0.1:1/";
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowToast.showedToast("Failed to connect to /127.0.0.1:1"));
    }

    @Test
    public void practiceOnAKnowledgePointAsksASignedOutUserToSignInFirst() {
        PracticeFragment practice = openPracticeTab();
        RecyclerView points = expand(expand(firstPage(practice).recyclerView, 0), 0);
        // tvLianXi on the first knowledge point, found by opening chapter 0 and then its section
        // 0, is the practice button.
        View practise = row(points, 0).findViewById(R.id.tvLianXi);

        practise.performClick();
        // Signed out, the tap starts WXLoginActivity; after signIn, the same button starts
        // StartPracticeActivity with the point's id 1111.
        Intent next = shadowOf(practice.requireActivity()).getNextStartedActivity();
        assertEquals(WXLoginActivity.class.getName(), next.getComponent().getClassName());

        signIn();
        practise.performClick();
        next = shadowOf(practice.requireActivity()).getNextStartedActivity();
        assertEquals(StartPracticeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1111", next.getStringExtra("id"));
    }
}
