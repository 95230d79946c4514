/*
 * Loads a course's details through the use-case handler and sends a video string to a server
 * endpoint to be decoded, then hands each result to the attached view. Each callback checks
 * isAttached2View before it touches the view, because replies can arrive after the view is gone.
 * start triggers only the detail load. Decoding runs only when decryptionVideo is called.
 */
package com.raltaro.highschool.coursedetail;

import android.os.Handler;
import android.os.Looper;

import com.talrinex.common.Config;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.CourseDetailTask;
import com.raltaro.primary.base.BasePresenter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 课程详情界面的实现类
 */

public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {

    @Override
    public void start() {
        request();
    }

    @Override
    public void request() {
        // The course id is read from the view when the request is made, so the view must be
        // attached when request runs.
        UseCaseHandler.getInstance().execute(new CourseDetailTask(),
                new CourseDetailTask.RequestValues(getMvpView().getCourseId()),
                new UseCase.UseCaseCallback<CourseDetailTask.ResponseValue>() {
                    @Override
                    public void onSuccess(CourseDetailTask.ResponseValue response) {
                        if (isAttached2View()) {
                            getMvpView().responseData(response.getData());
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        if (isAttached2View()) {
                            // An error is reported as null data, and errCode and msg are dropped,
                            // so responseData has to handle null.
                            getMvpView().responseData(null);
                        }
                    }
                });
    }
    //解密视频
    @Override
    public void decryptionVideo(String video) {
        // A new client is built on each call, and the request runs asynchronously, so this method
        // returns before any result arrives.
        OkHttpClient client = new OkHttpClient();
        // The video string goes in the str query parameter, and HttpUrl encodes it. HttpUrl.get
        // throws IllegalArgumentException if sApiUrl plus the path is not a valid http or https
        // URL.
        HttpUrl url= HttpUrl.get(Config.sApiUrl + "index/inteface/base64_de").newBuilder().addQueryParameter("str", video).build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole response body, read as text, is passed on as the decoded path.
                String data = response.body().string();
                if (isAttached2View()) {
                    getMvpView().getDecryptionVideoPath(data);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread; the message is shown on the main one.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isAttached2View()) {
                        getMvpView().showToast("网络连接失败，请稍后重试");
                    }
                });
            }
        });
    }
}
