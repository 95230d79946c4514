/*
 * Covers the search flow. The question bank's search bar opens the search screen with hot words
 * from the stub server. A typed word is trimmed, sent to the results screen and kept in the
 * history. The results screen pages its list, opens an exam, and shows empty and network-error
 * states with a retry.
 */
package com.raltaro.primary.search;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;
import com.raltaro.primary.R;
import com.raltaro.primary.ui.question.TestQuestionActivity;
import com.raltaro.primary.ui.question.startquestion.QuestionActivity;
import com.raltaro.stub.StubServerRule;
import com.talrinex.common.Config;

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
public class SearchTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    private static SearchResultActivity results(String words) {
        return Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("CONTENT", words).putExtra("TYPE", "TYPE_EXAM")).setup().get();
    }

    private static String hint(SearchResultActivity activity) {
        return ((TextView) activity.findViewById(R.id.layout_request_result_status_tv_hint)).getText().toString();
    }

    @Test
    public void aTypedSearchIsKeptInTheHistoryAndOpensTheResults() {
        TestQuestionActivity bank = Robolectric.buildActivity(TestQuestionActivity.class).setup().get();
        bank.findViewById(R.id.llSearch).performClick();
        // The search screen is built from the intent the bank's tap started, so it gets the same
        // extras a real tap would pass.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(bank).getNextStartedActivity()).setup();
        SearchActivity search = controller.get();
        FlowLayout hot = search.findViewById(R.id.hotSearch);
        // Hot words load asynchronously; the history block is hidden while no search has been
        // kept.
        await(() -> hot.getChildCount() == 2);
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());

        ((EditText) search.findViewById(R.id.editSearch)).setText(" 数学 ");
        search.findViewById(R.id.tvSearch).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // The padded input " 数学 " arrives trimmed in the CONTENT extra.
        assertEquals("数学", intent.getStringExtra("CONTENT"));
        // The history is checked only after a pause and resume, the cycle a return from the
        // results screen goes through.
        controller.pause().resume();
        FlowLayout history = search.findViewById(R.id.historySearch);
        assertEquals("数学", ((TextView) history.getChildAt(0)).getText().toString());

        search.findViewById(R.id.ivDelete).performClick();
        // ivDelete clears every history entry and hides the history block again.
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());
    }

    @Test
    public void resultsComePageByPageAndOpenAnExam() {
        SearchResultActivity activity = results("数学");
        RecyclerView list = activity.findViewById(R.id.searchRy);
        // The first page holds five exams; loadMore appends the second page's two, making seven.
        await(() -> list.getAdapter().getItemCount() == 5);

        activity.getPresenter().loadMore();
        await(() -> list.getAdapter().getItemCount() == 7);

        // The height of 2000 lays out enough rows for child 3, the exam with id 501, to exist.
        list.layout(0, 0, 720, 2000);
        list.getChildAt(3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("501", intent.getStringExtra("id"));
    }

    @Test
    public void anEmptySearchAndABadNetworkShowTheirStates() {
        SearchResultActivity empty = results("化学");
        // 化学 gets no results, so the status view shows the empty text in place of the list.
        await(() -> empty.findViewById(R.id.rrsv).getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.empty), hint(empty));

        String server = Config.sApiUrl;
        // Port 9 on the loopback address has no server here, so the request fails and the
        // bad-network state shows.
        Config.sApiUrl = "http://127.0.0.1:9/";
        SearchResultActivity offline = results("数学");
        await(() -> offline.findViewById(R.id.rrsv).getVisibility() == View.VISIBLE);
        assertEquals(offline.getString(R.string.bad_network), hint(offline));

        // Config.sApiUrl is static, so the real address is put back before the retry, which
        // reloads and hides the status view behind five rows.
        Config.sApiUrl = server;
        offline.findViewById(R.id.layout_request_result_status_tv_action).performClick();
        await(() -> offline.findViewById(R.id.rrsv).getVisibility() == View.GONE);
        assertEquals(5, ((RecyclerView) offline.findViewById(R.id.searchRy)).getAdapter().getItemCount());
    }
}
