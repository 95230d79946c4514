package com.talrinex.domain;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs use cases on worker threads and delivers their callbacks on the main thread, always after execute
 * has returned, so callers may execute again from inside a callback.
 */
public class UseCaseHandler {

    private static UseCaseHandler sInstance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "UseCase");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized UseCaseHandler getInstance() {
        if (sInstance == null) {
            sInstance = new UseCaseHandler();
        }
        return sInstance;
    }

    public <Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> void execute(
            UseCase<Q, P> useCase, Q values, UseCase.UseCaseCallback<P> callback) {
        mExecutor.execute(() -> useCase.run(values, new UseCase.UseCaseCallback<P>() {
            @Override
            public void onSuccess(P response) {
                post(() -> callback.onSuccess(response));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                post(() -> callback.onError(errorCode, errorMessage));
            }
        }));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
