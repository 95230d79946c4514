package com.talrinex.domain;

import com.talrinex.data.http.ApiException;

/**
 * A unit of work run by UseCaseHandler: executeUseCase runs on a worker thread and returns the result,
 * or throws an ApiException that the callback receives as onError.
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {

    protected abstract P executeUseCase(Q requestValues) throws ApiException;

    /** Runs the work and reports to the callback on the calling thread. */
    void run(Q requestValues, UseCaseCallback<P> callback) {
        P response;
        try {
            response = executeUseCase(requestValues);
        } catch (ApiException e) {
            callback.onError(e.getCode(), e.getMessage());
            return;
        } catch (RuntimeException e) {
            callback.onError(-2, "请求出错：" + e);
            return;
        }
        callback.onSuccess(response);
    }

    public interface RequestValues {
    }

    public interface ResponseValue {
    }

    public interface UseCaseCallback<R> {

        void onSuccess(R response);

        void onError(int errorCode, String errorMessage);
    }

    /** A response that carries one value. */
    public static class DataValue<T> implements ResponseValue {

        private final T mData;

        protected DataValue(T data) {
            mData = data;
        }

        public T getData() {
            return mData;
        }
    }
}
