/*
 * Sends a comment and its star score for a course through ApiClient.post and parses the reply as
 * the course's comment list. When run through UseCaseHandler, the request happens on a worker
 * thread and the list reaches the caller on the main thread.
 */
package com.talrinex.domain.common;

import com.google.gson.reflect.TypeToken;
import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.CommentListBean;
import com.talrinex.domain.UseCase;

import java.util.List;

/** Sends a comment with its stars (1–5) on a course; the reply is the course's comments, the new one included. */
public class CommentTask extends UseCase<CommentTask.RequestValues, CommentTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // The anonymous TypeToken keeps the element type so the reply parses as
        // List<CommentListBean>. courseId, content and score follow as alternating name/value
        // pairs.
        return new ResponseValue(ApiClient.post("course/comment", new TypeToken<List<CommentListBean>>() {
        }.getType(), "courseId", values.mCourseId, "content", values.mContent, "score", values.mScore));
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mCourseId;
        private final String mContent;
        private final int mScore;

        public RequestValues(String courseId, String content, int score) {
            mCourseId = courseId;
            mContent = content;
            mScore = score;
        }
    }

    public static final class ResponseValue extends DataValue<List<CommentListBean>> {

        ResponseValue(List<CommentListBean> data) {
            super(data);
        }
    }
}
