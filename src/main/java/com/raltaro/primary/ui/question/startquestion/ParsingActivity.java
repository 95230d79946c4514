/*
 * Shows question explanations as horizontal pages, one per question, built from a JSON string
 * extra. start opens it without expecting a result. initData decodes the extra into mList, and
 * initView shows that list through ParsingAdapter in a horizontal LinearLayoutManager. It reuses
 * the activity_answer layout and its answerRy list.
 */
package com.raltaro.primary.ui.question.startquestion;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.QuestionModel;
import com.google.gson.reflect.TypeToken;
import com.raltaro.primary.R;
import com.raltaro.primary.adapter.ParsingAdapter;
import com.raltaro.primary.base.BaseToolbarActivity;

import java.util.List;

/**
 * 试题解析
 */
public class ParsingActivity extends BaseToolbarActivity {

    public final static String POSITION = "POSITION";

    private final static String DATA = "data";

    @BindView(R.id.answerRy)
    RecyclerView recyclerView;

    private List<QuestionModel> mList;

    private ParsingAdapter adapter;

    private String mData;

    public static void start(Activity activity, String data) {
        Intent intent = new Intent(activity, ParsingActivity.class);
        intent.putExtra(DATA, data);
        activity.startActivity(intent);
    }


    @Override
    protected String toolbarTitle() {
        return "试题解析";
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mData = getIntent().getStringExtra(DATA);
            mList = GsonUtils.toList(mData, new TypeToken<List<QuestionModel>>() {
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new ParsingAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Snapping makes each fling settle on a single item, so the horizontal list behaves like a
        // pager.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Caches as many detached item views as there are questions, so pages that have been
        // swiped away are reused from the cache instead of being recycled and rebound. With 12
        // questions, up to 12 views are kept.
        recyclerView.setItemViewCacheSize(mList.size());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }
}
