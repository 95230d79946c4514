/*
 * Fetches the hot course searches from search/hot with no parameters. It returns them as
 * HotSearchBean entries, which reach the caller through UseCaseHandler's main-thread callback.
 */
package com.talrinex.domain.common;

import com.google.gson.reflect.TypeToken;
import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.HotSearchBean;
import com.talrinex.domain.UseCase;

import java.util.List;

/** The hot course searches. */
public class HotSearchTask extends UseCase<HotSearchTask.RequestValues, HotSearchTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        return new ResponseValue(ApiClient.get("search/hot", new TypeToken<List<HotSearchBean>>() {
        }.getType()));
    }

    /**
     * Empty, since the request has no parameters; executeUseCase never reads it.
     */
    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValue extends DataValue<List<HotSearchBean>> {

        ResponseValue(List<HotSearchBean> data) {
            super(data);
        }
    }
}
