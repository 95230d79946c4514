/*
 * Activity base for the MVP pattern. onCreate runs initData, sets the bindLayout layout and
 * creates the progress dialog. It then builds the presenter from bindPresenter, attaches this
 * activity as its view, calls initView to bind ButterKnife fields, and finally calls doBusiness,
 * which starts the presenter; onDestroy detaches it. The IMvpView methods show or hide a shared
 * progress dialog and show messages. Back presses can require a second press within two seconds,
 * and selectPicture starts a gallery pick whose confirmed result onActivityResult hands to
 * onPictureSelected.
 */
package com.raltaro.primary.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talrinex.common.util.Ll;
import com.talrinex.common.util.Tt;
import com.talrinex.imk.widget.dialog.ProgressDialog;
import com.raltaro.primary.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public abstract class BaseMvpActivity<V extends IMvpView, P extends IPresenter<V>> extends AppCompatActivity
        implements IMvpView {

    /**
     * Created and attached in onCreate before initView, and detached in onDestroy. getPresenter
     * returns null if bindPresenter returned null.
     */
    private P mPresenter;
    private ProgressDialog mProgressDialog;
    /**
     * 是否双击退出
     */
    private boolean mIsDoubleBackPressExit;
    /**
     * 上一次点击返回键的时间
     */
    private long mLastBackPressMillis;

    protected abstract int bindLayout();
    protected abstract P bindPresenter();
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // Called on the superclass directly, so a subclass that overrides setContentView does not
        // receive this root layout.
        super.setContentView(bindLayout());
        mProgressDialog = new ProgressDialog(this);
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            // The cast is unchecked, so the subclass must implement V. Attaching before initView
            // and doBusiness means the presenter can reach the view when start runs.
            mPresenter.attachView((V) this);
        }
        initView();
        doBusiness();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 页面销毁时解绑presenter
        if (mPresenter != null) {
            // Detached before super.onDestroy so the presenter drops its reference to this
            // activity.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected void initView() {
        // Subclasses that override initView must call super.initView(), or their @BindView fields
        // stay null.
        ButterKnife.bind(this);
    }

    /**
     * 处理具体的请求任务,获取相关数据等
     * 在initView()之后调用
     */
    protected void doBusiness() {
        // Subclasses that override doBusiness must call super, or the presenter is never started.
        startPresenter();
    }

    private void startPresenter() {
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    // getter

    public P getPresenter() {
        return mPresenter;
    }

    // MVP

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean isCanceledOnTouchOutside) {
        mProgressDialog.setCancelable(isCanceledOnTouchOutside);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Tt.show(this, msg);
    }

    @Override
    public void showToastLong(String msg) {
        Tt.showLong(this, msg);
    }

    /**
     * 点击返回按钮时会调用这个方法
     */
    @Override
    public void onBackPressed() {
        // 是否双击退出,如果双击退出标志开启的话, 该返回键会拦截并且提示点第二次退出
        if (mIsDoubleBackPressExit) {
            long doubleClickDuration = 2000;
            // 两次点击的时间间隔小于 doubleClickDuration, 允许退出和关闭当前界面
            long currentMillis = SystemClock.elapsedRealtime();
            // Example: with the flag on and mLastBackPressMillis still 0, a press at 10000 ms
            // gives 10000 > 2000, so the time is stored, the tip is shown and the press is
            // consumed. A second press at 11500 ms gives 1500, not above 2000, so
            // super.onBackPressed closes the screen.
            if (currentMillis - mLastBackPressMillis > doubleClickDuration) {
                mLastBackPressMillis = currentMillis;
                showToast(getString(R.string.tip_one_more_press_to_exit));
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so onPictureSelected only sees a confirmed
        // selection.
        if (resultCode == RESULT_OK) {
            // 点击了确定按钮
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 相册选图选择结果
                    // 图片选择结果回调
                    onPictureSelected(PictureSelector.obtainMultipleResult(data));
                    break;
                default:
                    break;
            }
        }
    }

    protected void onPictureSelected(List<LocalMedia> pictures) {
        // The default only logs each chosen path, and subclasses override it to use the pictures.
        // The compressed path comes first because selectPicture always asks for compression.
        for (LocalMedia media : pictures) {
            // 优先使用压缩后的路径，其次是裁剪后的路径，否则为原图路径
            String path;
            if (media.isCompressed()) {
                Ll.i(getActivityTag(), "onPictureSelected() -> isCompressed");
                path = media.getCompressPath();
            } else if (media.isCut()) {
                Ll.i(getActivityTag(), "onPictureSelected() -> isCut");
                path = media.getCutPath();
            } else {
                path = media.getPath();
            }
            Ll.i(getActivityTag(), "onPictureSelected() -> select: " + path);
        }
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * 弹出相册选图选择器
     *
     * @param count        选择图片张数（>1表示多选）
     * @param enableCrop   { @code true}  开启裁剪功能
     *                     { @code false} 不开启裁剪功能
     * @param aspectRatioX 指定裁剪ASPECT RATIO
     * @param aspectRatioY 指定裁剪ASPECT RATIO
     * @param freeStyleX   指定裁剪宽度
     * @param freeStyleY   指定裁剪高度
     */
    public void selectPicture(int count, boolean enableCrop, int aspectRatioX, int aspectRatioY,
                              int freeStyleX, int freeStyleY) {
        // A count of 1 or less selects SINGLE mode; anything above 1 selects MULTIPLE with count
        // as the maximum. The result returns through onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(count > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(count)
                .previewImage(true)
                .isGif(false)
                .isCamera(true)
                .imageFormat(".png")
                .enableCrop(enableCrop)
                .cropWH(freeStyleX, freeStyleY)
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .scaleEnabled(true)
                .rotateEnabled(true)
                .compress(true)
                .compressSavePath(getCacheDir().getPath())
                .minimumCompressSize(500)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 设置支持双击返回退出
     */
    @SuppressWarnings("unused")
    public void setDoubleBackPressExit(boolean doubleBackPressExit) {
        this.mIsDoubleBackPressExit = doubleBackPressExit;
    }

    /**
     * 获取当前Activity标签
     */
    public String getActivityTag() {
        return getClass().getSimpleName();
    }

    // getter  -------------------------------------------------------------------------------------

    public BaseMvpActivity<V, P> getBaseActivity() {
        return this;
    }
}
