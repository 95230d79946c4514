/*
 * Search entry screen: it loads popular search labels from one of two tasks, chosen by the type
 * passed in the intent, and keeps typed queries in preferences as one JSON string list. Both lists
 * are shown as tappable labels in flow layouts, and submitting or tapping any label opens
 * SearchResultActivity with that text and the same type. The type must be read in initData before
 * initView picks the hot-search request. The history row is rebuilt in onResume, so a query saved
 * by a search shows up when the user comes back.
 */
package com.raltaro.primary.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.model.ExambystageModel;
import com.talrinex.data.model.HotSearchBean;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.HotSearchExamTask;
import com.talrinex.domain.common.HotSearchTask;
import com.google.gson.reflect.TypeToken;
import com.raltaro.primary.R;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseToolbarActivity {

    /**
     * Intent extra key whose value is compared against TYPE_NORMAL; SearchResultActivity uses the
     * same strings.
     */
    private static final String TYPE = "TYPE";
    public static final String TYPE_NORMAL = "TYPE_NORMAL";
    public static final String TYPE_EXAM = "TYPE_EXAM";

    @BindView(R.id.editSearch)
    EditText editSearch;

    @BindView(R.id.historySearch)
    FlowLayout historyLayout;

    @BindView(R.id.hotSearch)
    FlowLayout hotLayout;

    @BindView(R.id.tvSearch)
    View tvSearch;

    @BindView(R.id.ivDelete)
    View ivDelete;

    @BindView(R.id.llHistory)
    View llHistory;

    /**
     * Preferences key holding the history as one JSON array string; an empty string means no
     * history.
     */
    private String HISTORY = "HISTORY";

    private String mType;

    /**
     * In-memory copy of the history, reloaded from preferences by the search click handler and by
     * historyList, so the stored JSON is what persists.
     */
    List<String> historyList = new ArrayList<>();

    /**
     * Any type other than TYPE_NORMAL, including null, gets the exam labels.
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mType = getIntent().getStringExtra(TYPE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Only an exact TYPE_NORMAL match loads course hot searches; null or any other value falls
        // to the exam request.
        if (TYPE_NORMAL.equals(mType)) {
            requestHotSearchData();
        } else {
            requestHotSearchExaminfo();
        }

        tvSearch.setOnClickListener(view -> {
            // Read-modify-write: the stored list is reloaded, the new query appended, and the
            // whole list written back as JSON.
            historyList.clear();
            String historyString = PreferencesRepository.getDefaultInstance().getString(HISTORY, "");
            if (!TextUtils.isEmpty(historyString)) {
                historyList.addAll(GsonUtils.toList(historyString, new TypeToken<List<String>>() {
                }));
            }
            // Appended without checks, so an empty query or a repeat becomes another entry, and
            // the newest entry ends up last.
            historyList.add(editSearch.getText().toString().trim());
            PreferencesRepository.getDefaultInstance().setString(HISTORY, GsonUtils.fromObject(historyList));
            // The history labels are not rebuilt here; onResume does that when the user returns
            // from the results screen.
            SearchResultActivity.start(getBaseActivity(), editSearch.getText().toString().trim(), mType);
        });

        ivDelete.setOnClickListener(view -> {
            // An empty string is what historyList treats as no stored history, so the section
            // stays hidden after this.
            PreferencesRepository.getDefaultInstance().setString(HISTORY, "");
            if (historyList != null) {
                historyList.clear();
            }
            llHistory.setVisibility(View.GONE);
            historyLayout.removeAllViews();
            historyLayout.setVisibility(View.GONE);
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        historyList();
    }

    /**
     * Rebuilds the history labels from preferences, oldest first. When nothing is stored the
     * in-memory list is kept as it is; after the delete button both are empty, so the section
     * stays hidden.
     */
    private void historyList() {
        String historyString = PreferencesRepository.getDefaultInstance().getString(HISTORY, "");
        if (!TextUtils.isEmpty(historyString)) {
            List<String> temp = GsonUtils.toList(historyString, new TypeToken<List<String>>() {
            });
            historyList.clear();
            // The field now refers to the parsed list itself; the null check below guards this
            // assignment.
            historyList = temp;

        }
        historyLayout.removeAllViews();
        if (historyList == null || historyList.size() <= 0) {
            llHistory.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < historyList.size(); i++) {
                TextView label = buildLabel(historyList.get(i));
                // Each label passes its own text, so tapping an old query reruns exactly that
                // string with the current type.
                label.setOnClickListener(view -> {
                    SearchResultActivity.start(getBaseActivity(), label.getText().toString(), mType);
                });
                historyLayout.addView(label);
            }
        }
    }

    private void hotSearch(List<HotSearchBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView label = buildLabel(list.get(i).getCourseName());
                // The course id becomes the label's view id; the click handler only uses the text.
                label.setId(list.get(i).getCourseId());
                label.setOnClickListener(view -> {
                    SearchResultActivity.start(getBaseActivity(), label.getText().toString(), mType);
                });
                hotLayout.addView(label);
            }
        }
    }

    private void hotSearchExam(List<ExambystageModel> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView label = buildLabel(list.get(i).getExamName());
                label.setOnClickListener(view -> {
                    SearchResultActivity.start(getBaseActivity(), label.getText().toString(), mType);
                });
                hotLayout.addView(label);
            }
        }
    }

    /**
     * One pill-shaped label: 14sp text, 16dp horizontal and 8dp vertical padding, shape_label_bg
     * background.
     */
    private TextView buildLabel(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        label.setBackgroundResource(R.drawable.shape_label_bg);
        return label;
    }

    /**
     * At a display density of 2.0, 16dp gives 32.0, which the callers truncate with an int cast.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void requestHotSearchData() {
        UseCaseHandler.getInstance().execute(new HotSearchTask(), new HotSearchTask.RequestValues(), new UseCase.UseCaseCallback<HotSearchTask.ResponseValue>() {
            @Override
            public void onSuccess(HotSearchTask.ResponseValue value) {
                // Labels are added to whatever hotLayout already holds.
                hotSearch(value.getData());
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void requestHotSearchExaminfo() {
        UseCaseHandler.getInstance().execute(new HotSearchExamTask(), new HotSearchExamTask.RequestValues(), new UseCase.UseCaseCallback<HotSearchExamTask.ResponseValue>() {
            @Override
            public void onSuccess(HotSearchExamTask.ResponseValue value) {
                hotSearchExam(value.getData());
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected String toolbarTitle() {
        return "搜索";
    }
}
