/*
 * Shows one category's courses. The fragment keeps the category id in its arguments, fetches the
 * list with CourseListTask once the view is built, and fills a HomeCourseAdapter whose row taps
 * open CourseDetailActivity with the course id as text. An empty reply shows the empty picture,
 * and a failed one shows a bad-network state whose retry repeats the same request.
 */
package com.raltaro.primary.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.raltaro.highschool.adapter.HomeCourseAdapter;
import com.raltaro.primary.R;
import com.raltaro.primary.base.BaseFragment;
import com.raltaro.primary.coursedetail.CourseDetailActivity;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.CourseListTask;

import java.util.ArrayList;

/**
 * One category page of HomeMenuListActivity: the category's course cards. A tap opens the course.
 */
public class HomeChildFragment extends BaseFragment {

    private static final String ID = "_ID";

    private HomeCourseAdapter mAdapter;
    private RequestResultStatusView mEmpty;

    /**
     * id is the category (ClassRoomModel.SonBean.ChildBeanX.getId()); type (TONGBU_*) only chose
     * the category, the page is the same for every type.
     */
    public static Fragment newInstance(int id, int type) {
        HomeChildFragment fragment = new HomeChildFragment();
        Bundle args = new Bundle();
        args.putInt(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_home_child;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = getView().findViewById(R.id.childCourseRy);
        mEmpty = getView().findViewById(R.id.empty);
        mAdapter = new HomeCourseAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener((position, model) -> CourseDetailActivity.start(getActivity(), model.getId() + ""));
    }

    @Override
    protected void doBusiness() {
        request();
    }

    private void request() {
        // The id is read from the arguments on each call, so a retry after an error asks for the
        // same category.
        UseCaseHandler.getInstance().execute(new CourseListTask(), new CourseListTask.RequestValues(getArguments().getInt(ID)), new UseCase.UseCaseCallback<CourseListTask.ResponseValue>() {
            @Override
            public void onSuccess(CourseListTask.ResponseValue response) {
                // The callback can arrive after the fragment's view is gone; without this return
                // the adapter and mEmpty would be updated for a view no longer shown.
                if (getView() == null) {
                    return;
                }
                // The adapter's own list is replaced in place, so a repeated request never appends
                // duplicates of the previous reply.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(response.getData().getList());
                mAdapter.notifyDataSetChanged();
                // The status view stays hidden while there are courses; the empty image is set
                // either way, so it is ready when shown.
                mEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                mEmpty.empty(R.mipmap.home_data_empty);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() == null) {
                    return;
                }
                mEmpty.setVisibility(View.VISIBLE);
                mEmpty.badNetwork(() -> request());
            }
        });
    }
}
