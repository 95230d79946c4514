/*
 * Shows a list of questions decoded from a JSON string extra and returns the tapped item's
 * position to the caller. A caller opens it through start with a request code. initData parses the
 * extra into mList, and initView hands that list to AnswerAdapter. A tap sets RESULT_OK with the
 * position under POSITION and closes the screen.
 */
package com.raltaro.primary.ui.question.startquestion;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.QuestionModel;
import com.google.gson.reflect.TypeToken;
import com.raltaro.primary.R;
import com.raltaro.primary.adapter.AnswerAdapter;
import com.raltaro.primary.base.BaseToolbarActivity;

import java.util.List;

/**
 * 获取答案
 */
public class AnswerActivity extends BaseToolbarActivity {

    /**
     * The caller reads the tapped adapter position from the result intent under this key.
     */
    public final static String POSITION = "POSITION";

    private final static String DATA = "data";

    @BindView(R.id.answerRy)
    RecyclerView recyclerView;

    private List<QuestionModel> mList;

    private AnswerAdapter adapter;

    private String mData;

    public static void start(Activity activity, int requestCode, String data) {
        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra(DATA, data);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected String toolbarTitle() {
        return "答案";
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mData = getIntent().getStringExtra(DATA);
            // The anonymous TypeToken subclass keeps the full generic type List<QuestionModel> at
            // runtime, which erasure would otherwise drop, so the elements can be built as
            // QuestionModel.
            mList = GsonUtils.toList(mData, new TypeToken<List<QuestionModel>>() {
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Relies on initData having run first, since mList is filled only from the intent extra.
        adapter = new AnswerAdapter(mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener((position, data) -> {
            Intent intent = new Intent();
            intent.putExtra(POSITION,position);
            setResult(RESULT_OK,intent);
            finish();
        });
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
