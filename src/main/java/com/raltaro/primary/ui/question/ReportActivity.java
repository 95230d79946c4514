/*
 * Shows the result of a finished practice run. The caller passes the answered questions as a JSON
 * string plus an exam id, and initData parses the list. initView counts correct, wrong and
 * unanswered answers, turns them into a score and picks one of three styles for the ring and the
 * comment. initView reads mList, so initData must run first; with a null or empty list, the
 * counting and scoring are skipped. Both buttons reuse this state: one serializes the list again
 * to open ParsingActivity, and the other restarts QuestionActivity for the same id and closes this
 * screen.
 */
package com.raltaro.primary.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.QuestionModel;
import com.google.gson.reflect.TypeToken;
import com.raltaro.primary.R;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.raltaro.primary.ui.question.startquestion.ParsingActivity;
import com.raltaro.primary.ui.question.startquestion.QuestionActivity;
import com.raltaro.primary.weight.CircularProgressView;

import java.util.List;

public class ReportActivity extends BaseToolbarActivity {

    @BindView(R.id.progress)
    CircularProgressView progressView;
    @BindView(R.id.tvSelectCorrect)
    TextView tvSelectCorrect;
    @BindView(R.id.tvSelectError)
    TextView tvSelectError;
    @BindView(R.id.tvNotSelect)
    TextView tvNotSelect;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(R.id.tvLook)
    TextView tvLook;
    @BindView(R.id.tvComment)
    TextView tvComment;
    private List<QuestionModel> mList;
    private String mId;

    /**
     * The list travels as a JSON string under DATA, and the id travels under ID.
     */
    public static void start(Activity mContext, String mData, String mId) {
        Intent intent = new Intent(mContext, ReportActivity.class);
        intent.putExtra(DATA, mData);
        intent.putExtra(ID, mId);
        mContext.startActivity(intent);
    }

    private String mData;
    private static final String DATA = "data";
    public static final String ID = "ID";

    @Override
    protected String toolbarTitle() {
        return "练习报告";
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mId = getIntent().getStringExtra(ID);
            mData = getIntent().getStringExtra(DATA);
            // The TypeToken keeps the element type, so the entries come back as QuestionModel.
            mList = GsonUtils.toList(mData, new TypeToken<List<QuestionModel>>() {
            });
        }
    }

    /**
     * These counters start at zero and are only ever added to in initView.
     */
    private int mCorrectNum = 0;
    private int mErrorNum = 0;
    private int mNotSelectNum = 0;

    @Override
    protected void initView() {
        super.initView();
        if (null != mList && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                QuestionModel questionModel = mList.get(i);
                // An answer is correct only when it matches the expected answer exactly. Otherwise
                // an empty own answer, null or "", counts as unanswered, and anything else counts
                // as wrong.
                if (questionModel.getExamdetailAnswer().equals(questionModel.getMyAnswer())) {//答案相同
                    mCorrectNum++;
                } else {//答案不同
                    if (TextUtils.isEmpty(questionModel.getMyAnswer())) {//未选择
                        mNotSelectNum++;
                    } else {//错误
                        mErrorNum++;
                    }

                }
            }
            tvSelectCorrect.setText(mCorrectNum + "");
            // The error label shows wrong and unanswered answers together. Example: 10 questions
            // with 6 correct, 3 wrong and 1 blank show 6, 4 and 1.
            tvSelectError.setText((mErrorNum + mNotSelectNum) + "");
            tvNotSelect.setText(mNotSelectNum + "");
            // With no correct answers the score shows 0, styled the same as a score under 60, and
            // no division is made.
            if (mCorrectNum == 0) {
                progressView.setScoreText(0 + "");
                progressView.setDescText("不及格");
                progressView.setTextColor(R.color.color_FF7875);
                progressView.setProgress(50);
                progressView.setProgColor(R.color.color_FFADAD, R.color.color_FF7875);
                //设置起始角度
                progressView.setStartAngle(90);
                tvComment.setText("老师点评：“是不是做的太快了点啊，下次多思考一下就不会掉坑里了，加油！”");
            } else {
                // The percentage is computed in ints before it becomes a float, so it is
                // truncated: 2 correct of 3 gives 200 / 3 = 66, shown as "66.0", which falls in
                // the 60 to 80 band.
                float score = 100 * mCorrectNum / mList.size();
                progressView.setScoreText(score + "");

                // The three checks don't overlap and together cover every score, so exactly one
                // band's styling applies. The ring's progress and start angle are fixed per band
                // and are not taken from the score.
                if (score < 60.0F) {
                    progressView.setDescText("不及格");
                    progressView.setTextColor(R.color.color_FF7875);
                    progressView.setProgress(50);
                    progressView.setProgColor(R.color.color_FFADAD, R.color.color_FF7875);
                    //设置起始角度
                    progressView.setStartAngle(90);
                    tvComment.setText("老师点评：“是不是做的太快了点啊，下次多思考一下就不会掉坑里了，加油！”");
                }
                if (score >= 60.0F && score < 80.0F) {
                    progressView.setStartAngle(0);
                    progressView.setProgress(70);
                    progressView.setDescText("良好");
                    progressView.setTextColor(R.color.color_73D13D);
                    progressView.setProgColor(R.color.color_D9F7BE, R.color.color_73D13D);
                    tvComment.setText("勤奋学习会永远成为你的财富，同学再细心，努力一点你就是学尖尖哦，加油！");
                }
                if (score >= 80.0F) {
                    progressView.setStartAngle(-45);
                    progressView.setProgress(90);
                    progressView.setDescText("优秀");
                    progressView.setTextColor(R.color.color_2F54EB);
                    progressView.setProgColor(R.color.color_ADC6FF, R.color.color_2F54EB);
                    tvComment.setText("努力还是有回报的，继续努力，老师相信你一定会用行动证明这一切,再接再厉！");
                }


            }
        }
        tvLook.setOnClickListener(view -> {
            // The list is serialized again, so ParsingActivity receives the same data in the same
            // string form.
            ParsingActivity.start(getBaseActivity(), GsonUtils.fromObject(mList));
        });
        tvContinue.setOnClickListener(view -> {
            // Continuing opens a new practice for the same id and finishes this report, so going
            // back does not return here.
            QuestionActivity.start(getBaseActivity(), mId);
            finish();
        });
    }
}
