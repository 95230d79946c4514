/*
 * Signs a user in by sending a code to user/login and wrapping the parsed LoginBean in a
 * ResponseValue. RequestValues only carries the code from the caller to executeUseCase.
 */
package com.talrinex.domain.common;

import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.LoginBean;
import com.talrinex.domain.UseCase;

/** Exchanges a sign-in code for the user (id, token, name). */
public class LoginTask extends UseCase<LoginTask.RequestValues, LoginTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // No check on the code happens here, and an ApiException from the call passes unchanged to
        // the caller of executeUseCase.
        return new ResponseValue(ApiClient.get("user/login", LoginBean.class, "code", values.code));
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final String code;

        public RequestValues(String code) {
            this.code = code;
        }
    }

    public static final class ResponseValue extends DataValue<LoginBean> {

        ResponseValue(LoginBean data) {
            super(data);
        }
    }
}
