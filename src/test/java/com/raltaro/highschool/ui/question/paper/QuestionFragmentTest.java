/*
 * Tests the past-paper tab of MainActivity against the stub server's 7 papers. It covers paging,
 * the network-error page with retry, drop-down filters combined with title search, the empty page,
 * sign-in before a paper opens, and photo search through the picture picker. openTab selects the
 * tab by its title and waits for both the first page and the area grid. The view helpers reach
 * into DropDownMenu's child layout by index. The one test that points Config.sApiUrl elsewhere
 * restores it before retrying.
 */
package com.raltaro.highschool.ui.question.paper;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.raltaro.highschool.MainActivity;
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.PaperListAdapter;
import com.raltaro.highschool.ui.question.searchquestion.SearchQuestionActivity;
import com.raltaro.highschool.weight.DropDownMenu;
import com.raltaro.primary.login.WXLoginActivity;
import com.raltaro.primary.ui.question.startquestion.QuestionActivity;
import com.raltaro.stub.StubServerRule;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrinex.common.Config;
import com.talrinex.data.model.PaperListModel;
import com.talrinex.data.model.PaperMenuListModel;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static com.raltaro.primary.Screens.signIn;
import static com.raltaro.stub.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The past-paper tab of the main screen on the stub server's papers (7: pages of 5). */
@RunWith(RobolectricTestRunner.class)
public class QuestionFragmentTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();
    /**
     * Holds the photo copied for the picker result; JUnit deletes the folder after each test.
     */
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    /**
     * These fields are set by openTab, which every test calls first. The helpers below would throw
     * a NullPointerException on mTab before that.
     */
    private MainActivity mMain;
    private QuestionFragment mFragment;
    private View mTab;

    /** Opens the main screen on the past-paper tab and waits for its first page. */
    private void openTab() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = mMain.findViewById(R.id.navigation);
        // Picks the tab by its visible title, not its id. If no title matches, the stream lookup
        // below throws NoSuchElementException.
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem item = navigation.getMenu().getItem(i);
            if ("真题".contentEquals(item.getTitle())) navigation.setSelectedItemId(item.getItemId());
        }
        mFragment = (QuestionFragment) mMain.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionFragment).findFirst().get();
        mTab = mFragment.getView();
        // Waits for both the 5 papers of page 1 and the 3 options of the area grid, so later picks
        // find their cells.
        await(() -> titles().size() == 5 && grid(0).getAdapter().getItemCount() == 3);
    }

    /** The titles the list holds (the small test screen shows only the first few rows). */
    private List<String> titles() {
        RecyclerView list = mTab.findViewById(R.id.recyclerView);
        // Reads the adapter's data rather than the visible rows, so papers laid out off screen
        // still count.
        return ((PaperListAdapter) list.getAdapter()).getData().stream().map(PaperListModel::getPaperTitle)
                .collect(Collectors.toList());
    }

    private DropDownMenu menu() {
        return mTab.findViewById(R.id.dropDownMenu);
    }

    private TextView menuTab(int index) {
        // The tab labels are the children of the menu's first child, in order; the tests use 0 for
        // area (地区) and 3 for subject (科目).
        return (TextView) ((ViewGroup) menu().getChildAt(0)).getChildAt(index);
    }

    /** The option grid of a menu tab (the panels follow the content view and the mask). */
    private RecyclerView grid(int index) {
        // Index 2 of the menu's child 2 is the panel container, and each panel sits at the same
        // index as its tab.
        ViewGroup panels = (ViewGroup) ((ViewGroup) menu().getChildAt(2)).getChildAt(2);
        return (RecyclerView) panels.getChildAt(index);
    }

    /** Opens a menu tab and taps its option; the tab relabels and the list reloads until done. */
    private void pick(int tab, String option, BooleanSupplier done) {
        menuTab(tab).performClick();
        RecyclerView grid = grid(tab);
        // The grid fills only after the tab opens. Every cell whose tvNM text matches the option
        // is clicked.
        await(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.tvNM);
            if (option.contentEquals(cell.getText())) grid.getChildAt(i).performClick();
        }
        // The label is checked right after the click, before the list has reloaded; done then
        // waits for the reload.
        assertEquals(option, menuTab(tab).getText().toString());
        await(done);
    }

    private void tapPaper(int position) {
        RecyclerView list = mTab.findViewById(R.id.recyclerView);
        // getChildAt counts laid-out rows, which match adapter positions only while the list is
        // unscrolled.
        list.getChildAt(position).performClick();
    }

    @Test
    public void paperListPagesAndShowsTheBadNetworkPageWithRetry() {
        openTab();
        assertEquals("2023年北京市高一上学期期末数学试卷", titles().get(0));
        assertEquals("共2道题", ((TextView) ((RecyclerView) mTab.findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.tvNum)).getText().toString());

        SmartRefreshLayout srl = mTab.findViewById(R.id.srl);
        // Loading more adds the last 2 of the 7 papers to the 5 already shown.
        srl.autoLoadMore();
        await(() -> titles().size() == 7);
        assertEquals("2021年全国新高考Ⅰ卷数学真题", titles().get(6));

        String server = Config.sApiUrl;
        // Swaps in an address that the refresh cannot reach, and keeps the stub address to put
        // back before the retry.
        Config.sApiUrl = "http://127.0.0.1:1/";
        srl.autoRefresh();
        View status = mTab.findViewById(R.id.emptyView);
        // A failed refresh hides the refresh layout and shows emptyView with the network hint.
        await(() -> status.getVisibility() == View.VISIBLE && srl.getVisibility() == View.GONE);
        assertEquals("网络不给力，请稍后重试",
                ((TextView) status.findViewById(R.id.layout_request_result_status_tv_hint)).getText().toString());

        Config.sApiUrl = server;
        // The status view's action button reloads page 1: 5 papers come back and the status view
        // hides.
        status.findViewById(R.id.layout_request_result_status_tv_action).performClick();
        await(() -> status.getVisibility() == View.GONE && titles().size() == 5);
    }

    @Test
    public void filtersAndTitleSearchNarrowTheListAndAnEmptyFilterResultShowsTheEmptyPage() {
        openTab();
        // a menu reply with empty area and year lists keeps the options the menus have
        mFragment.onMenuList(new Gson().fromJson("{\"areaList\":[],\"yearList\":[]}", PaperMenuListModel.class));
        // Area 北京 narrows the 7 papers to 2, and adding subject 物理 leaves only one.
        pick(0, "北京", () -> titles().size() == 2);
        pick(3, "物理", () -> titles().equals(List.of("2022年北京市高二下学期期末物理试卷")));

        // the search button drops the filters (and their labels) and searches the title alone
        EditText title = mTab.findViewById(R.id.edtSearch);
        title.setText("高考");
        mTab.findViewById(R.id.tvSearch).performClick();
        await(() -> titles().size() == 3);
        assertEquals("地区", menuTab(0).getText().toString());
        assertEquals("科目", menuTab(3).getText().toString());

        View status = mTab.findViewById(R.id.emptyView);
        // Area 上海 with the title 高考 matches no paper, so the empty page replaces the list.
        pick(0, "上海", () -> status.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据",
                ((TextView) status.findViewById(R.id.layout_request_result_status_tv_hint)).getText().toString());

        // the keyboard's search action keeps the picked filter
        title.setText("期中");
        // IME_ACTION_SEARCH goes to the EditText's editor-action listener. With 上海 kept and the
        // title 期中, 2 papers come back and the empty page hides.
        title.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> status.getVisibility() == View.GONE && titles().size() == 2);

        // clearing the box drops the filters and lists every paper again
        mTab.findViewById(R.id.ivClear).performClick();
        await(() -> titles().size() == 5);
        assertEquals("地区", menuTab(0).getText().toString());
    }

    @Test
    public void aPaperAsksASignedOutUserToSignInAndOpensItsQuestionsOtherwise() {
        openTab();
        // Signed out, tapping the third laid-out row starts WXLoginActivity instead of the paper.
        tapPaper(2);
        Intent login = shadowOf(mMain).getNextStartedActivity();
        assertEquals(WXLoginActivity.class.getName(), login.getComponent().getClassName());

        signIn();
        tapPaper(2);
        Intent questions = shadowOf(mMain).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), questions.getComponent().getClassName());
        // After signIn the same row starts QuestionActivity, built here from that intent.
        QuestionActivity paper = Robolectric.buildActivity(QuestionActivity.class, questions).setup().get();
        RecyclerView pager = paper.findViewById(R.id.questionRy);
        // Both the 1/3 counter and a laid-out page are needed before the first title can be read.
        await(() -> "1/3".contentEquals(((TextView) paper.findViewById(R.id.tvNum)).getText())
                && pager.getChildCount() > 0);
        assertTrue(((TextView) pager.getChildAt(0).findViewById(R.id.tv_title)).getText().toString()
                .endsWith("1.复数 i² 等于？"));
    }

    @Test
    public void photoSearchPicksACroppedPhotoAndShowsThatNoQuestionWasFound() throws Exception {
        openTab();
        mTab.findViewById(R.id.search).performClick();
        Intent open = shadowOf(mMain).getNextStartedActivity();
        SearchQuestionActivity search = Robolectric.buildActivity(SearchQuestionActivity.class, open).setup().get();
        // The search screen loads a page bundled in the app's assets into its WebView.
        assertEquals("file:///android_asset/dist/index.html",
                shadowOf((WebView) search.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the picker opens at once; it hands back the cropped photo
        ShadowActivity.IntentForResult picker = shadowOf(search).getNextStartedActivityForResult();
        // The picker is the next activity started for a result, so no other start may come between
        // the click and this check.
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        File photo = new File(temp.getRoot(), "question.png");
        // The raw resource is copied to a real file because the picked media is handed over by
        // path.
        try (InputStream in = search.getResources().openRawResource(R.drawable.ocr_question)) {
            Files.copy(in, photo.toPath());
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCut(true);
        // Both the original path and the cut path point at the same copy.
        media.setCutPath(photo.getPath());
        // putIntentResult packs the media list into the result intent that the activity reads
        // back.
        shadowOf(search).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));

        View empty = search.findViewById(R.id.llEmpty);
        // No question matches this photo, so llEmpty shows and a toast reports it.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("对不起，没有搜到这道题", ShadowToast.getTextOfLatestToast());

        // the toolbar's photo entry opens the picker again (it ignores a call within 800 ms of the last)
        Thread.sleep(850);
        // Dropping the earlier starts lets the next check see only the picker that the toolbar
        // opens.
        shadowOf(search).clearNextStartedActivities();
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        // performIdentifierAction runs the takephoto item the way a menu tap would.
        toolbar.getMenu().performIdentifierAction(R.id.takephoto, 0);
        assertEquals(PictureConfig.CHOOSE_REQUEST, shadowOf(search).getNextStartedActivityForResult().requestCode);
    }
}
