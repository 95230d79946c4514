/*
 * Base for activities with a fixed start-up order: onCreate runs initData, sets the bindLayout
 * layout, creates the progress dialog, calls initView (which binds ButterKnife fields) and finally
 * calls doBusiness, so doBusiness can use bound views. Subclasses also get loading and message
 * helpers, plus an optional double-press-to-exit on back that is kept in mIsDoubleBackPressExit
 * and mLastBackPressMillis. Picking pictures is a round trip: selectPicture opens the gallery with
 * request code CHOOSE_REQUEST, and onActivityResult passes a confirmed result to
 * onPictureSelected, which subclasses override.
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

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate, so showLoading and hideLoading only work after onCreate has run.
     */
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

    /**
     * Runs before the layout is set, so no views can be looked up here; only non-view state should
     * be prepared.
     */
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // Calls the superclass version directly, so a subclass that overrides setContentView (as
        // the toolbar base does to fill its content frame) does not receive this root layout.
        super.setContentView(bindLayout());
        mProgressDialog = new ProgressDialog(this);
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

    protected void initView() {
        // Subclasses that override initView must call super.initView(), or their @BindView fields
        // stay null. Binding works against the content set earlier in onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 处理具体的请求任务,获取相关数据等
     * 在initView()之后调用
     */
    protected void doBusiness() {
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    public void showToast(String msg) {
        Tt.show(this, msg);
    }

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
            // Window in milliseconds within which a second back press is allowed to close the
            // screen.
            long doubleClickDuration = 2000;
            // 两次点击的时间间隔小于 doubleClickDuration, 允许退出和关闭当前界面
            long currentMillis = SystemClock.elapsedRealtime();
            // Example: with the flag on and mLastBackPressMillis still 0, a press at 10000 ms
            // gives 10000 > 2000, so the time is stored, the tip is shown and the press is
            // consumed. A second press at 11500 ms gives 1500, which is not above 2000, so
            // super.onBackPressed closes the screen. A gap of exactly 2000 ms also closes it.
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
                case PictureConfig.CHOOSE_REQUEST: // 选择或拍摄图片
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
        // The compressed path is tried first because selectPicture always asks for compression.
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
        // as the maximum. The result comes back through onActivityResult under CHOOSE_REQUEST.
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
        // Used as the log tag in onPictureSelected. It names the runtime subclass, not
        // BaseActivity.
        return getClass().getSimpleName();
    }

    // getter  -------------------------------------------------------------------------------------

    public BaseActivity getBaseActivity() {
        return this;
    }
}
