/*
 * Shows one course whose id arrives in an intent extra. doBusiness asks the presenter for the
 * course, and responseData fills the header, lesson list, episode picker and comments, or shows a
 * retry view. Choosing a lesson in the list or in the picker goes through one handler that marks
 * the lesson in both places, stores its address and asks the presenter to decrypt it; the path
 * comes back through getDecryptionVideoPath and is played. For users without VIP, lessons past the
 * second open the VIP-or-ad popup. Comments are sent from their own popup, and the server's reply
 * replaces the shown list.
 */
package com.raltaro.primary.coursedetail;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;
import com.raltaro.primary.ad.RewardAd;
import com.raltaro.primary.adapter.CommentAdapter;
import com.raltaro.primary.adapter.CourseSelectAdapter;
import com.raltaro.primary.base.BaseMvpActivity;
import com.raltaro.primary.weight.BottomPopWindow;
import com.raltaro.primary.weight.CommentPopWindow;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.raltaro.primary.weight.VIPAdvPopWindow;
import com.raltaro.primary.weight.VipDialog;
import com.raltaro.primary.weight.video.LandLayoutVideo;
import com.talrinex.common.Config;
import com.talrinex.data.model.CommentListBean;
import com.talrinex.data.model.CourseDetailModel;
import com.talrinex.data.model.SelectionModel;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.CommentTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A course: the video player, name, play count, description, the lessons and the comments. The
 * first two lessons are free; a later one needs VIP, else it offers VIP or an ad (VIPAdvPopWindow).
 */
public class CourseDetailActivity extends BaseMvpActivity<CourseDetailContract.View, CourseDetailPresenter>
        implements CourseDetailContract.View {

    /**
     * Intent extra key for the course id: start writes it and initData reads it.
     */
    private static final String ID = "ID";

    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.tvPlayNum)
    TextView tvPlayNum;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.commentRy)
    RecyclerView commentRy;
    @BindView(R.id.tvComment)
    View tvComment;
    @BindView(R.id.empty)
    RequestResultStatusView empty;
    @BindView(R.id.tvAll)
    TextView tvAll;

    private String mCourseId;
    /**
     * The address of the chosen lesson, handed to the presenter through videoPath().
     */
    private String mVideoPath;
    private CourseSelectAdapter mSelectAdapter;
    private CommentAdapter mCommentAdapter;
    private BottomPopWindow mBottomPopWindow;
    private CommentPopWindow mCommentPopWindow;
    private VIPAdvPopWindow mAdvPopWindow;

    public static void start(Activity activity, String courseId) {
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        intent.putExtra(ID, courseId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        mCourseId = getIntent().getStringExtra(ID);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected CourseDetailPresenter bindPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The list and the episode picker apply the same rule: lessons 0 and 1 are free.
        BottomPopWindow.OnItemClick lessonClick = new BottomPopWindow.OnItemClick() {
            @Override
            public void onClickItem(int position, String selectValue, String getItemValue) {
                // Both the inline list and the picker are marked so they show the same lesson.
                mSelectAdapter.setPositionSelect(position);
                mBottomPopWindow.setPosition(position);
                mVideoPath = selectValue;
                // Decryption runs asynchronously; playback starts only when getDecryptionVideoPath
                // is called.
                getPresenter().decryptionVideo(selectValue);
            }

            @Override
            public void noVip(int position, String selectValue, String getItemValue) {
                // tvComment serves as the anchor view for the popup.
                mAdvPopWindow.showPop(tvComment);
            }
        };
        mSelectAdapter = new CourseSelectAdapter(new ArrayList<>());
        recyclerView.setAdapter(mSelectAdapter);
        mSelectAdapter.setISelectValue((value, key, position) -> {
            // Positions count from 0, so without VIP the first two lessons play, and position 2
            // (the third lesson) opens the VIP-or-ad popup.
            if (MyApplication.getInstance().isVip() || position <= 1) {
                lessonClick.onClickItem(position, value, key);
            } else {
                lessonClick.noVip(position, value, key);
            }
        });
        mBottomPopWindow = new BottomPopWindow(this);
        mBottomPopWindow.setOnItemClick(lessonClick);
        // tvAll has no branch of its own in onViewClick, so a tap on it opens the episode picker.
        tvAll.setOnClickListener(this::onViewClick);

        mCommentAdapter = new CommentAdapter(new ArrayList<>());
        commentRy.setAdapter(mCommentAdapter);
        mCommentPopWindow = new CommentPopWindow(this);
        // The popup hands back the comment text and a score.
        mCommentPopWindow.setOnItemClick(this::sendComment);

        mAdvPopWindow = new VIPAdvPopWindow(this);
        mAdvPopWindow.setOnItemClick(new VIPAdvPopWindow.OnItemClick() {
            @Override
            public void toVIP() {
                mAdvPopWindow.dismiss();
                VipDialog dialog = new VipDialog(CourseDetailActivity.this);
                // Closing the VIP dialog only dismisses it; VIP status is not changed here.
                dialog.setDismissPop(dialog::dismiss);
                new XPopup.Builder(CourseDetailActivity.this).asCustom(dialog).show();
            }

            @Override
            public void lookAdv() {
                // RewardAd.show always reports that no ad is available, so this closes the popup,
                // shows that message and unlocks no lesson.
                RewardAd.show(message -> {
                    mAdvPopWindow.dismiss();
                    showToast(message);
                });
            }
        });
    }

    @Override
    protected void doBusiness() {
        super.doBusiness();
        // The loading view stays up until responseData runs, whether the request succeeds or
        // fails.
        showLoading();
        getPresenter().request();
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvComment) {
            mCommentPopWindow.showPop(tvComment);
        } else {
            // Any other id, such as tvAll, shows the episode picker at the bottom of the screen.
            mBottomPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public String getCourseId() {
        return mCourseId;
    }

    @Override
    public String videoPath() {
        return mVideoPath;
    }

    /** body is null when the course could not be loaded. */
    @Override
    public void responseData(CourseDetailModel body) {
        hideLoading();
        // The retry hides the error view and requests the course again, which leads back here.
        if (body == null) {
            empty.setVisibility(View.VISIBLE);
            empty.badNetwork(() -> {
                empty.setVisibility(View.GONE);
                showLoading();
                getPresenter().request();
            });
            return;
        }
        tvCourseName.setText(body.getCourseName());
        tvPlayNum.setText(getString(R.string.course_play_num, body.getPlayNum()));
        tvDesc.setText(body.getCourseDesc());
        List<CourseDetailModel.VdataBean.ListBean> lessons = body.getVdata().getList();
        // The list is cleared before refilling so a reload does not duplicate lessons.
        mSelectAdapter.getData().clear();
        for (CourseDetailModel.VdataBean.ListBean lesson : lessons) {
            // Each lesson becomes a name and address pair; the address is what later reaches
            // decryptionVideo.
            mSelectAdapter.getData().add(new SelectionModel(lesson.getVname(), lesson.getAddress()));
        }
        mSelectAdapter.notifyDataSetChanged();
        // The picker gets the raw lessons in the same order, so its positions match the inline
        // list.
        mBottomPopWindow.setData(lessons);
        tvAll.setText(getString(R.string.course_all, lessons.size()));
        showComments(body.getCommentList());
    }

    /** Called on OkHttp's thread with the lesson's path under the server address. */
    @Override
    public void getDecryptionVideoPath(String path) {
        // Views can only be touched on the main thread, so playback is posted there; the URL is
        // the server address followed by the path.
        runOnUiThread(() -> detailPlayer.play(Config.sApiUrl + path));
    }

    private void sendComment(String content, int score) {
        // Sends the course id, text and score; on success the reply carries the comment list to
        // show.
        UseCaseHandler.getInstance().execute(new CommentTask(), new CommentTask.RequestValues(mCourseId, content, score), new UseCase.UseCaseCallback<CommentTask.ResponseValue>() {
            @Override
            public void onSuccess(CommentTask.ResponseValue response) {
                mCommentPopWindow.showPop(tvComment);
                showComments(response.getData());
                showToast(getString(R.string.course_comment_sent));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }
        });
    }

    private void showComments(List<CommentListBean> comments) {
        // Clearing before adding makes the shown comments always equal the latest list.
        mCommentAdapter.getData().clear();
        mCommentAdapter.getData().addAll(comments);
        mCommentAdapter.notifyDataSetChanged();
    }
}
