/*
 * Reports one practice-topic answer through ApiClient.get, carrying the user id, knowledge point
 * id, topic id and answer, and returns the server's verdict as a Boolean. Failures reach the
 * callback as onError with the ApiException's code.
 */
package com.talrinex.domain.common;

import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.domain.UseCase;

/** Sends the user's answer to one practice topic; the server records it and answers whether it is right. */
public class CommitPracticeTask extends UseCase<CommitPracticeTask.RequestValues, CommitPracticeTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        return new ResponseValue(ApiClient.get("exam/commitPractice", Boolean.class, "uid", values.mUid,
                "kpId", values.mKpId, "topicId", values.mTopicId, "answer", values.mAnswer));
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mUid;
        private final String mKpId;
        private final String mTopicId;
        private final String mAnswer;

        public RequestValues(String uid, String kpId, String topicId, String answer) {
            mUid = uid;
            mKpId = kpId;
            mTopicId = topicId;
            mAnswer = answer;
        }
    }

    /**
     * Wraps a Boolean object, not a boolean, so getData can return null, and unboxing that
     * unchecked would throw.
     */
    public static final class ResponseValue extends DataValue<Boolean> {

        ResponseValue(Boolean right) {
            super(right);
        }
    }
}
