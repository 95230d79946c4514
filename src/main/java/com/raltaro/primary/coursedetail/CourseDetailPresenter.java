/*
 * Loads course details through the domain use-case layer and asks a server endpoint to decode an
 * encoded video path. Both results go to the attached course detail view. Each callback checks
 * that a view is still attached before it touches the view.
 */
package com.raltaro.primary.coursedetail;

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

public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {

    @Override
    public void start() {

    }

    @Override
    public void request() {
        // The course id is read from the view at the moment the request is made.
        UseCaseHandler.getInstance().execute(new CourseDetailTask(), new CourseDetailTask.RequestValues(getMvpView().getCourseId()), new UseCase.UseCaseCallback<CourseDetailTask.ResponseValue>() {
            @Override
            public void onSuccess(CourseDetailTask.ResponseValue response) {
                if (isAttached2View()) {
                    getMvpView().responseData(response.getData());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (isAttached2View()) {
                    // Null signals failure, so responseData must accept null; the error code and
                    // message are dropped.
                    getMvpView().responseData(null);
                }
            }
        });
    }

    @Override
    public void decryptionVideo(String path) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                        .url(HttpUrl.get(Config.sApiUrl + "index/inteface/base64_de").newBuilder().addQueryParameter("str", path).build())
                        .build();
        // enqueue returns at once, and the result arrives later through one of the two callbacks.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread; the message is shown on the main one.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isAttached2View()) {
                        getMvpView().showToast("网络连接失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                   // string() reads the whole body and closes it; the text goes to the view
                   // unchanged as the decoded path.
                   String data= response.body().string();
                   if (isAttached2View()) {
                       getMvpView().getDecryptionVideoPath(data);
                   }
            }
        });
    }
}
