/*
 * Gives each activity subclass a fixed start-up sequence, a loading dialog, toasts, an optional
 * press-back-twice-to-exit rule and image picking. onCreate runs initData, sets the layout from
 * bindLayout, creates the dialog, then calls initView and doBusiness, so subclasses override those
 * hooks rather than onCreate. selectPicture opens the gallery picker, whose result arrives in
 * onActivityResult and is passed to onPictureSelected, a hook that by default only logs the chosen
 * paths.
 */
package com.raltaro.highschool.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talrinex.common.util.Ll;
import com.talrinex.common.util.Tt;
import com.talrinex.imk.widget.dialog.ProgressDialog;
import com.raltaro.highschool.R;
import com.raltaro.highschool.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;
    private long mLastBackPressMillis;
    private boolean mIsDoubleBackPressExit;

    /**
     * Created while the object is constructed, so it is tied to this activity before onCreate
     * runs.
     */
    public RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before the layout is set, so it must not touch views; initView runs
        // afterwards, when ButterKnife can find them.
        initData();
        super.setContentView(bindLayout());
        // The dialog exists only from here on, so showLoading and hideLoading must not be called
        // before onCreate.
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

    /**
     * 获取布局
     *
     * @return 布局Id
     */
    protected abstract int bindLayout();

    /**
     * ViewBinder
     */
    protected void initView() {
        // A subclass that overrides this must call super or bind its views some other way.
        ButterKnife.bind(this);
    }

    /**
     *  初始化数据
     */
    protected void initData() {
    }

    protected void doBusiness() {

    }

    /**
     * Returns this activity, for use inside inner classes and lambdas where this refers to
     * something else.
     */
    public BaseActivity getBaseActivity() {
        return BaseActivity.this;
    }

    /**
     * 显示加载对话框, 对话框可取消
     */
    public void showLoading() {
        showLoading(true);
    }

    /**
     * 显示加载对话框
     *
     * @param cancelable 对话框是否可以取消
     */
    public void showLoading(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    /**
     * 显示 Toast 提示
     *
     * @param content 显示内容
     */
    public void showToast(String content) {
        Tt.show(this, content);
    }

    /**
     * 显示长时间的 Toast 提示
     *
     * @param content 显示内容
     */
    public void showToastLong(String content) {
        Tt.showLong(this, content);
    }

    /**
     * 设置双击返回退出
     */
    public void setDoubleBackPressExit(boolean isDoubleBackPressExit) {
        mIsDoubleBackPressExit = isDoubleBackPressExit;
    }

    /**
     * Used as the log tag, for example "MainActivity" for a class of that name.
     */
    public String getActivityTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        // With the flag off, back behaves as usual.
        if (mIsDoubleBackPressExit) {
            long currentMillis = SystemClock.elapsedRealtime();
            // elapsedRealtime counts from boot and ignores clock changes. A first press at 10000
            // ms shows the toast; a second at 11500 ms (1500 apart) finishes the activity, while
            // one at 12500 ms (2500 apart) shows the toast again and restarts the window. The
            // field starts at 0, so the first press warns unless the device booted less than two
            // seconds earlier.
            if (currentMillis - mLastBackPressMillis > 2000) {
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

        // Only successful results for the picker's request code reach onPictureSelected; cancelled
        // picks and other requests are ignored here.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                onPictureSelected(selectList);
            }
        }
    }

    protected void onPictureSelected(List<LocalMedia> selectList) {
        for (LocalMedia media : selectList) {
            // Prefers the compressed file, then the cropped one, then the original path, so a
            // cropped image that was also compressed reports its compressed path.
            String availablePath = media.getPath();
            if (media.isCompressed()) {
                Ll.i(getActivityTag(), "onPictureSelected() -> isCompressed");
                availablePath = media.getCompressPath();
            } else if (media.isCut()) {
                Ll.i(getActivityTag(), "onPictureSelected() -> isCut");
                availablePath = media.getCutPath();
            }
            // Only logs; subclasses override this method to use the paths.
            Ll.i(getActivityTag(), "onPictureSelected() -> select: " + availablePath);
        }
    }

    /**
     * 打开 Picture 选择器
     *
     * @param maxSelect        最大选择数量
     * @param isCrop           是否剪切
     * @param aspectX          剪切宽度比
     * @param aspectY          剪切高度比
     * @param compressWidth    剪切宽度
     * @param compressHeight   剪切高度
     */
    public void selectPicture(int maxSelect, boolean isCrop, int aspectX, int aspectY, int compressWidth, int compressHeight) {
        // Uses single mode when maxSelect is 1 or less and multiple mode otherwise. compressWidth
        // and compressHeight set the crop output size. Images are compressed at quality 30 into
        // the cache directory, files below the minimum size of 500 are left uncompressed, and the
        // result comes back through onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(maxSelect > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxSelect)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isGif(false)
                .isCamera(true)
                .isEnableCrop(isCrop)
                .cropImageWideHigh(compressWidth, compressHeight)
                .withAspectRatio(aspectX, aspectY)
                .maxVideoSelectNum(1)
                .videoMaxSecond(11)
                .scaleEnabled(true)
                .rotateEnabled(true)
                .freeStyleCropEnabled(true)
                .isCompress(true)
                .videoQuality(1)
                .compressQuality(30)
                .recordVideoSecond(10)
                .compressSavePath(getCacheDir().getPath())
                .minimumCompressSize(500)
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
