/*
 * Lists the user's courses under a toolbar titled 我的课程 and opens a course's detail screen on tap.
 * initView sets up an empty HomeCourseAdapter and then calls request, whose reply replaces the
 * adapter's list.
 */
package com.raltaro.primary.ui.question;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raltaro.primary.R;
import com.raltaro.highschool.adapter.HomeCourseAdapter;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.raltaro.primary.coursedetail.CourseDetailActivity;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.UserCourseTask;

import java.util.ArrayList;

public class UserCoursActivity extends BaseToolbarActivity {
    @BindView(R.id.userCourseRy)
    RecyclerView userCourseRy;
    private HomeCourseAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_user_courser;
    }

    @Override
    protected String toolbarTitle() {
        return "我的课程";
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter starts empty. request fills the adapter's own data list in place, so the
        // same list object stays bound.
        mAdapter = new HomeCourseAdapter(new ArrayList<>());
        userCourseRy.setAdapter(mAdapter);
        userCourseRy.setNestedScrollingEnabled(false);
        mAdapter.setOnItemViewClickListener((position, bean) -> {
            // The course id is passed as a string; for example, id 42 becomes "42".
            CourseDetailActivity.start(getBaseActivity(), bean.getId() + "");
        });
        request();
    }

    /** The signed-in user's courses (those the user opened); signed out, the server's message shows. */
    public void request() {
        UseCaseHandler.getInstance().execute(new UserCourseTask(), new UserCourseTask.RequestValues(), new UseCase.UseCaseCallback<UserCourseTask.ResponseValue>() {
            @Override
            public void onSuccess(UserCourseTask.ResponseValue response) {
                // Clearing before adding replaces the list instead of appending to it, so calling
                // request again shows no duplicates.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(response.getData().getList());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On error the list keeps its previous contents, and the message is shown as a
                // toast.
                showToast(errorMessage);
            }
        });
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }
}
