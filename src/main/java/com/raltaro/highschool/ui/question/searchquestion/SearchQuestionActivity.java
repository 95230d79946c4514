/*
 * Lets the user pick or crop a picture, shrinks it to a Base64 JPEG below a size limit, and sends
 * it to the Youdao image-question OCR search. The search runs on a worker thread. Its callbacks
 * are posted back through a Handler that updates the loading state, the empty view and the image.
 * The first question in the result is turned into a JSON string and passed to a bridge handler in
 * a page bundled in the app's assets. filePath is shared state: the picker, the intent extra and a
 * successful search each set it, and each search reads it.
 */
package com.raltaro.highschool.ui.question.searchquestion;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talrinex.common.util.Tt;
import com.talrinex.data.model.QuestionEntity;
import com.talrinex.data.model.SearchQuestionResult;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raltaro.highschool.R;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.raltaro.highschool.util.ImageUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.youdao.ocr.question.OCRListener;
import com.youdao.ocr.question.OCRParameters;
import com.youdao.ocr.question.OcrErrorCode;
import com.youdao.ocr.question.SearchingImageQuestion;
import com.youdao.sdk.app.EncryptHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SearchQuestionActivity extends BaseToolbarActivity implements View.OnClickListener {
    Button takePhoto;
    Button choosePic;
    Button searchQuestion;
    Button cropImage;
    ImageView imageView;
    TextView tip;
    String filePath;
    OCRParameters tps;
    String currentUrl;
    QuestionEntity mQuestionEntity;
    BridgeWebView webView;
    View llEmpty;

    /**
     * Only the first selected item's crop path is used. The search goes to a new thread because it
     * decodes and re-encodes the bitmap before the OCR call.
     */
    @Override
    protected void onPictureSelected(List<LocalMedia> list) {
        super.onPictureSelected(list);
        filePath = list.get(0).getCutPath();
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                searchQuestion(filePath);
            }
        }).start();
    }

    Gson gson;
    View ivPai;
    @Override
    protected void initView() {
        super.initView();
        // The picker opens as soon as the view is set up, so the user is asked for a picture on
        // entry.
        selectPicture(1,true,0,0,1080,480);
        takePhoto = findViewById(R.id.btn_take_photo);
        choosePic = findViewById(R.id.btn_choose_pic);
        searchQuestion = findViewById(R.id.btn_search_question);
        cropImage = findViewById(R.id.btn_crop);
        imageView = findViewById(R.id.image_view);
        tip = findViewById(R.id.text_view_tip);
        webView = findViewById(R.id.web_view);
        llEmpty = findViewById(R.id.llEmpty);
        ivPai = findViewById(R.id.ivPai);


        webView.setVisibility(View.GONE);
        webView.setDefaultHandler(new DefaultHandler());
        // Page console output is copied to Logcat under the tag "jsBridge log", and the default
        // handling still runs.
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("jsBridge log", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The bundled page must register the "getQuestionData" handler that sendDataToJS calls
        // later.
        webView.loadUrl("file:///android_asset/dist/index.html");

        takePhoto.setOnClickListener(this);
        searchQuestion.setOnClickListener(this);
        choosePic.setOnClickListener(this);
        cropImage.setOnClickListener(this);
        ivPai.setOnClickListener(this);
        TextUtils.isEmpty(filePath);
        // A caller can pass paths in the "files" extra. The first one becomes the search image and
        // is previewed at once.
        List<String> stringArrayListExtra = getIntent().getStringArrayListExtra("files");
        if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
            filePath = stringArrayListExtra.get(0);
            Glide.with(this).load("file://" + filePath).into(imageView);
        }
        // One parameter object is built here, and every search reuses it through
        // SearchingImageQuestion.getInstance(tps).
        tps = new OCRParameters.Builder().timeout(200000).packageName(getPackageName()).build();
    }

    /**
     * Asks for storage and phone-state permissions only on API 23 or later, and only when write
     * access is currently denied. The request uses code 101.
     */
    private void applyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermission == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 101);
            }
        }
    }

    SearchQuestionResult searchQuestionResult;

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_search_question:
                // 搜索题目
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        searchQuestion(filePath);
                    }
                }).start();
                break;
            case R.id.ivPai:
                selectPicture(1,true,0,0,1080,480);
        }
    }

    /**
     * With an empty path, the bundled ocr_question drawable is searched instead of a file.
     */
    private void searchQuestion(String file) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(file)) {
            bitmap = ImageUtil.readBitmapFromAsset(getResources(), R.drawable.ocr_question);
        } else {
            bitmap = ImageUtil.readBitmapFromFile(file);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        String imageData = EncryptHelper.getBase64(output.toByteArray());
        int quality = 100;
        // The limit is 0.5 × 1024 × 1024 = 524288 Base64 characters. Base64 uses 4 characters per
        // 3 bytes, so that is about 393216 JPEG bytes. Each pass re-encodes the original bitmap at
        // 10 lower quality: 100, then 90, then 80, and so on, until the text fits.
        while (imageData.length() > 0.5 * 1024 * 1024) {
            // 图片太大，需要压缩一下
            quality -= 10;
            ByteArrayOutputStream output2 = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output2);
            imageData = EncryptHelper.getBase64(output2.toByteArray());
        }

        // The listener's results are posted through handler, so the views are changed only on the
        // thread that owns it.
        SearchingImageQuestion.getInstance(tps).startSearching(imageData, new OCRListener() {
            @Override
            public void onResult(final String result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!TextUtils.isEmpty(result)) {
                            // On success the path is cleared once the photo is shown, so a later
                            // search without a new picture uses the bundled sample image.
                            showQuestionResult(result);
                            filePath="";
                            llEmpty.setVisibility(View.GONE);
                        }else{
                            Tt.show(getBaseActivity(), "无搜索结果");
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onError(final OcrErrorCode error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        llEmpty.setVisibility(View.VISIBLE);
                        // Only error code 0 shows the "not found" toast. Every error, of any code,
                        // hides the loading state and shows the empty view.
                        if (error.getCode() == 0) {
                            Toast.makeText(SearchQuestionActivity.this, "对不起，没有搜到这道题", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });
    }

    /**
     * Made during field set-up, so it posts to the looper of the thread that builds the activity.
     */
    Handler handler = new Handler();

    /**
     * Previews the searched image, reveals the web view, parses the JSON result into
     * SearchQuestionResult, and hands the chosen question to the page.
     */
    private void showQuestionResult(final String result) {
        Glide.with(this).load(filePath).into(imageView);
        webView.setVisibility(View.VISIBLE);
        gson = new Gson();
        // Only the first returned question is shown. If the list is null or empty, no question is
        // sent ("{}").
        searchQuestionResult = gson.fromJson(result, SearchQuestionResult.class);
        // list is replaced by each parsed result and is null when the response has no questions.
        list = searchQuestionResult.getQuestions();
        if (list != null && list.size() > 0) {
            mQuestionEntity = list.get(0);
        } else {
            mQuestionEntity = null;
        }
        sendDataToJS();
    }

    /**
     * Maps the entity to the keys the page reads. "subject" and "comment" are always sent as empty
     * strings.
     */
    public String getJsonObject() {
        JsonObject jsonObject = new JsonObject();
        if (mQuestionEntity != null) {
            jsonObject.addProperty("id", mQuestionEntity.getId());
            jsonObject.addProperty("question", mQuestionEntity.getContent());
            jsonObject.addProperty("answer", mQuestionEntity.getAnswer());
            jsonObject.addProperty("subject", "");
            jsonObject.addProperty("comment", "");
            jsonObject.addProperty("analysis", mQuestionEntity.getAnalysis());
            jsonObject.addProperty("knowledge", mQuestionEntity.getKnowledge());
        }
        return jsonObject.toString();
    }


    private void sendDataToJS() {
        // Whatever string the page's handler sends back is shown as a short toast.
        webView.callHandler("getQuestionData", getJsonObject(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Toast.makeText(SearchQuestionActivity.this, data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int toolbarMenu() {
        return R.menu.takephoto_menu;
    }
    @Override
    protected Toolbar.OnMenuItemClickListener toolbarMenuItemClickListener() {
        return item -> {
            if(item.getItemId() == R.id.takephoto){
                selectPicture(1,true,0,0,1080,480);
                return true;
            }
            return false;
        };
    }
    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    List<QuestionEntity> list = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_question;
    }

    @Override
    protected String toolbarTitle() {
        return "拍照搜题";
    }
}
