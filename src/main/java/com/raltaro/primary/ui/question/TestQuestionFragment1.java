/*
 * Offers three subject buttons. Each opens TestQuestionActivity with id 1 and that button's label,
 * so the activity shows a single page for that subject.
 */
package com.raltaro.primary.ui.question;

import android.view.View;

import butterknife.OnClick;

import com.raltaro.primary.R;
import com.raltaro.primary.base.BaseFragment;

public class TestQuestionFragment1 extends BaseFragment {

    public static TestQuestionFragment1 newInstance() {
        return new TestQuestionFragment1();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_question1;
    }

    @OnClick({R.id.shuxue, R.id.yingyu, R.id.yuwen})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.shuxue:
                // The label sets the subject of the single page. The id 1 is only read by the
                // activity into mId.
                TestQuestionActivity.start(getActivity(),1,"数学");
                break;
            case R.id.yingyu:
                TestQuestionActivity.start(getActivity(),1,"英语");
                break;
            case R.id.yuwen:
                TestQuestionActivity.start(getActivity(),1,"语文");
                break;
        }
    }

}
