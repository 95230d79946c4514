/*
 * Runs a quiz: it fetches the questions for an id, pages through them horizontally, tracks the
 * current page and sends the answers to a report screen. start passes the id and initData stores
 * it. StartPresenter reads the id through getId and pushes the result into onData, which fills
 * StartQuestionAdapter and sets the "1/N" counter. Scrolling keeps pastVisiblesItems and tvNum up
 * to date, and choosing an answer moves on automatically. Tapping tvNum opens AnswerPopWindow to
 * jump to a question. Committing opens CustomPopup, which counts unanswered questions and, on
 * confirmation, serializes the adapter list to ReportActivity.
 */
package com.raltaro.primary.ui.question.startquestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.QuestionModel;
import com.raltaro.primary.R;
import com.raltaro.primary.adapter.StartQuestionAdapter;
import com.raltaro.primary.base.BaseToolbarMvpActivity;
import com.raltaro.primary.ui.question.ReportActivity;
import com.raltaro.primary.weight.AnswerPopWindow;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始答题
 */
public class QuestionActivity extends BaseToolbarMvpActivity<StartContract.View, StartContract.Presenter> implements StartContract.View {

    private static final String ID = "id";

    @BindView(R.id.questionRy)
    RecyclerView recyclerView;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Zero-based index of the first visible page, refreshed in onScrolled. Both the auto-advance
     * after an answer and the counter text are derived from it.
     */
    int pastVisiblesItems;
    @BindView(R.id.tv_on)
    TextView tvOn;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvCommitPaper)
    View tvCommitPaper;
    @BindView(R.id.llCommit)
    View llCommit;
    private AnswerPopWindow mPopWindow;


    private StartQuestionAdapter adapter;

    private int visibleItemCount;
    private int totalItemCount;

    private PopupAnimation[] data;

    private TextView tvTitle, tvContent, tvOk, tvCancel;

    /**
     * Question count from the last non-empty onData call; it is the denominator of the counter.
     */
    private int mTotalSize;

    private int mCurrentPosition;

    private String mId;
    public static final int REQUEST_CODE = 10000;

    /**
     * Number of questions with an empty answer. CustomPopup.bindData computes it, and either
     * dialog button resets it to zero.
     */
    private int noCompleteNum;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, QuestionActivity.class);
        intent.putExtra(ID, id);
        activity.startActivity(intent);
    }


    @Override
    protected String toolbarTitle() {
        return getString(R.string.questionTitle);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mId = getIntent().getStringExtra(ID);
        }
    }


    @Override
    protected void initView() {
        super.initView();
        adapter = new StartQuestionAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // After an answer is chosen, waits 250 ms and then scrolls one page past the first visible
        // one. For example, from index 4 it moves to index 5, the sixth question.
        adapter.setISelectValue((id, answer, position) -> {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(pastVisiblesItems + 1);
                }
            }, 250);
        });
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                // The first visible position is taken as the current question. Index 2 with 10
                // questions shows "3/10".
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                tvNum.setText((pastVisiblesItems + 1) + "/" + mTotalSize);
            }
        });

        tvOn.setVisibility(View.GONE);

        tvNum.setOnClickListener(v -> {
            // The popup gets the adapter's list and the current counter text, such as "3/10", as
            // its selection.
            mPopWindow.setData(adapter.getList());
            mPopWindow.setSelectionItem(tvNum.getText().toString());
            mPopWindow.showPop(llCommit);
        });
        tvCommitPaper.setOnClickListener(v -> {
            showCommitDialog();
        });
        // The tvNum listener above reads mPopWindow only when clicked, so assigning it after that
        // listener is registered is enough.
        mPopWindow = new AnswerPopWindow(this);
        mPopWindow.setOnItemClick(new AnswerPopWindow.OnItemClick() {
            @Override
            public void onClickItem(int itemPosition) {
                recyclerView.scrollToPosition(itemPosition);
                mPopWindow.dismiss();
            }

            @Override
            public void onCommit() {
                showCommitDialog();
            }
        });
        // Filled here because showCommitDialog reads data[0], so the commit dialog uses the first
        // PopupAnimation constant.
        data = PopupAnimation.values();
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public void onData(List<QuestionModel> data) {
        // Old questions are cleared first. Only a non-empty result refills the list, refreshes the
        // adapter, sizes the view cache to the question count and resets the counter to "1/N".
        adapter.getData().clear();
        if (data != null && data.size() > 0) {
            adapter.getData().addAll(data);
            adapter.notifyDataSetChanged();
            recyclerView.setItemViewCacheSize(data.size());
            mTotalSize = data.size();
            tvNum.setText("1/" + mTotalSize);
        }
    }


    @Override
    protected StartContract.Presenter bindPresenter() {
        return new StartPresenter();
    }

    /**
     * Each call builds a new CustomPopup, so its onCreate recounts unanswered questions against
     * the current adapter list.
     */
    private void showCommitDialog() {
        new XPopup.Builder(this)
                .popupAnimation(data[0])
                .autoOpenSoftInput(true)
                .asCustom(new CustomPopup(this))
                .show();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_question;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    /**
     * An inner, non-static class, so it can write the activity's tvTitle, tvContent, tvOk,
     * tvCancel and noCompleteNum fields and call finish.
     */
    class CustomPopup extends CenterPopupView {
        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            tvTitle = findViewById(R.id.tvTitle);
            tvContent = findViewById(R.id.tvContent);
            tvOk = findViewById(R.id.tvOk);
            tvCancel = findViewById(R.id.tvCancel);

            tvCancel.setOnClickListener(v -> {
                dismiss();
                noCompleteNum = 0;
            });

            tvOk.setOnClickListener(v -> {
                dismiss();
                noCompleteNum = 0;
                // Passes the whole answered list as JSON, plus the quiz id, to ReportActivity,
                // then finishes this screen so it is no longer on the back stack.
                ReportActivity.start(getBaseActivity(), GsonUtils.fromObject(adapter.getList()), mId);
                finish();
            });


            bindData();
        }

        private void bindData() {
            // Recount from scratch; the popup may have been dismissed without resetting the count
            noCompleteNum = 0;
            if (adapter.getList() != null && adapter.getList().size() > 0) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    // TextUtils.isEmpty treats both null and empty answers as unanswered. With 10
                    // questions and 3 left blank, the count is 3.
                    if (TextUtils.isEmpty(adapter.getList().get(i).getMyAnswer())) {
                        noCompleteNum++;
                    }
                }
            }

            // A non-zero count selects the unfinished-questions title and prompt; zero selects the
            // completed ones.
            if (noCompleteNum > 0) {
                tvTitle.setText(noCompleteNum + "道题未完成");
                tvContent.setText("还有题目没有做完，是否提交？");
            } else {
                tvTitle.setText("测试完成");
                tvContent.setText("题目已经做完，是否提交？");
            }

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_commit_layout;
        }
    }
}
