/*
 * Shows the answered questions, which arrive in the launching intent as a JSON string, and opens
 * the explanation screen either at a tapped question or at the first one. initData decodes the
 * extra into mList. initView then gives that same list to the adapter and both click handlers, so
 * it relies on initData having run first. Every route to ParsingActivity serialises the whole list
 * again, so that screen can page through all the questions.
 */
package com.raltaro.highschool.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.SelectOptionsListBean;
import com.google.gson.reflect.TypeToken;
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.AnswerAdapter;
import com.raltaro.primary.base.BaseToolbarActivity;

import java.util.List;

/**
 * 考试结果详情
 */
public class AnswerActivity extends BaseToolbarActivity {

    /**
     * Intent extra key for the JSON array of questions supplied by the caller.
     */
    private static final String DATA = "data";
    public static final String POSITION = "POSITION";

    @BindView(R.id.tvLook)
    TextView tvLook;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.llBottom)
    View llBottom;

    @BindView(R.id.answerRy)
    RecyclerView recyclerView;
    private AnswerAdapter adapter;

    private String mData;
    private List<SelectOptionsListBean> mList;


    /**
     * Uses startActivityForResult, so the caller gets an onActivityResult callback under
     * requestCode when this screen finishes.
     */
    public static void start(Activity activity, int requestCode, String data) {
        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra(DATA, data);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mData = getIntent().getStringExtra(DATA);
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SelectOptionsListBean objects rather than plain maps.
            mList = GsonUtils.toList(mData,new TypeToken<List<SelectOptionsListBean>>(){});
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_answer;
    }


    @Override
    protected void initView() {
        super.initView();
        adapter = new AnswerAdapter(mList);
        recyclerView.setAdapter(adapter);

        // Passes the full list rather than the tapped bean, so the explanation pager can still
        // swipe to every question while opening at the tapped index.
        adapter.setOnItemViewClickListener((position, bean) -> {
            ParsingActivity.start(getBaseActivity(),GsonUtils.fromObject(mList),position);
        });

        llBottom.setVisibility(View.VISIBLE);


        // Opens the same full list at index 0, so the review starts from the first question.
        tvLook.setOnClickListener(v -> ParsingActivity.start(getBaseActivity(), GsonUtils.fromObject(mList),0));
        tvComplete.setOnClickListener(v -> finish());
    }


    @Override
    protected String toolbarTitle() {
        return "答案";
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }
}
