/*
 * Fetches the VIP plans: a GET of vip/types with no parameters, with the envelope's data read as a
 * list of VIPType.
 */
package com.raltaro.primary.vip;

import com.google.gson.reflect.TypeToken;
import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.domain.UseCase;

import java.util.List;

/** The VIP plans on sale. */
public class VipTypesTask extends UseCase<VipTypesTask.RequestValues, VipTypesTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // The anonymous TypeToken subclass keeps the generic List<VIPType> type for Gson;
        // ApiClient's failures leave as ApiException.
        return new ResponseValue(ApiClient.get("vip/types", new TypeToken<List<VIPType>>() {
        }.getType()));
    }

    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValue extends UseCase.DataValue<List<VIPType>> {

        ResponseValue(List<VIPType> data) {
            super(data);
        }
    }
}
