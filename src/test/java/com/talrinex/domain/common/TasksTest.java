/*
 * Runs each data task through UseCaseHandler against the stub server and checks what the callback
 * gets. run executes a task and records onSuccess or onError in an Outcome. It checks that the
 * callback arrives on the main thread and not before execute returns, and it waits by idling the
 * main looper. success and assertError then check one kind of outcome. names maps a list to one
 * field, so whole lists of ids or names compare in a single assertEquals.
 */
package com.talrinex.domain.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.raltaro.stub.StubServerRule;
import com.talrinex.common.Config;
import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.ClassRoomModel;
import com.talrinex.data.model.CourseDetailModel;
import com.talrinex.data.model.ExambystageModel;
import com.talrinex.data.model.HotSearchBean;
import com.talrinex.data.model.QuestionModel;
import com.talrinex.data.model.SearchResultBean;
import com.talrinex.data.model.SubjectsModel;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Each task through UseCaseHandler against the stub server started on a free port. */
// the manifest's application class comes with another issue; the plain one is enough here
@RunWith(RobolectricTestRunner.class)

public class TasksTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void courseDetail() throws Exception {
        CourseDetailModel course = success(new CourseDetailTask(), new CourseDetailTask.RequestValues("101")).getData();
        assertEquals("五年级数学 分数的加法和减法", course.getCourseName());
        assertEquals(2, course.getVdata().getList().size());
        assertEquals("bWVkaWEvMTAxLzEubXA0", course.getVdata().getList().get(0).getAddress());
        assertEquals(5.0f, course.getCommentList().get(0).getCommentScore(), 0f);
    }

    @Test
    public void homeData() throws Exception {
        // The int argument selects the data set. 6 returns six son entries and courses 101, 102
        // and 103; 7 returns courses 104 and 105.
        ClassRoomModel fifth = success(new HomeDataTask(), new HomeDataTask.RequestValues(6)).getData();
        assertEquals(6, fifth.getSon().size());
        // Son entry 4 holds the three subject categories; its second entry, 数学, has id 602.
        List<ClassRoomModel.SonBean.ChildBeanX> categories = fifth.getSon().get(4).getChild();
        assertEquals(List.of("语文", "数学", "英语"), names(categories, ClassRoomModel.SonBean.ChildBeanX::getCname));
        assertEquals(602, categories.get(1).getId());
        assertEquals(List.of(101, 102, 103), names(fifth.getCdata(), ClassRoomModel.CdataBean::getId));

        ClassRoomModel sixth = success(new HomeDataTask(), new HomeDataTask.RequestValues(7)).getData();
        assertEquals(List.of(104, 105), names(sixth.getCdata(), ClassRoomModel.CdataBean::getId));
    }

    @Test
    public void homeSubjects() throws Exception {
        List<SubjectsModel> subjects = success(new HomeSubjectsTask(), new HomeSubjectsTask.RequestValues("三年级")).getData();
        assertEquals(List.of("语文", "数学"), names(subjects, SubjectsModel::getSubjectName));
    }

    @Test
    public void hotSearch() throws Exception {
        List<HotSearchBean> hot = success(new HotSearchTask(), new HotSearchTask.RequestValues()).getData();
        assertEquals(List.of(101, 103, 104), names(hot, HotSearchBean::getCourseId));
        assertEquals("五年级语文 古诗三首", hot.get(1).getCourseName());
    }

    @Test
    public void hotSearchExam() throws Exception {
        List<ExambystageModel> hot = success(new HotSearchExamTask(), new HotSearchExamTask.RequestValues()).getData();
        assertEquals(List.of("201", "203"), names(hot, ExambystageModel::getExamId));
    }

    @Test
    public void questionList() throws Exception {
        List<ExambystageModel> exams = success(new QuestionListTask(),
                new QuestionListTask.RequestValues("五年级", "数学", 1)).getData();
        assertEquals(List.of("201", "202"), names(exams, ExambystageModel::getExamId));
        // Page 2 of the same query is an empty list, not an error.
        assertTrue(success(new QuestionListTask(), new QuestionListTask.RequestValues("五年级", "数学", 2)).getData().isEmpty());
    }

    @Test
    public void searchResult() throws Exception {
        PageData<SearchResultBean> first = success(new SearchResultTask(), new SearchResultTask.RequestValues("数学", 1)).getData();
        assertEquals(List.of(201, 202, 204, 501, 503), names(first.getDataList(), SearchResultBean::getCourseId));
        // Page 1 holds 5 results and noMore is false. Page 2 holds the remaining 2 and noMore is
        // true, so paging stops there.
        assertFalse(first.noMore());
        PageData<SearchResultBean> second = success(new SearchResultTask(), new SearchResultTask.RequestValues("数学", 2)).getData();
        assertEquals(List.of(506, 507), names(second.getDataList(), SearchResultBean::getCourseId));
        assertTrue(second.noMore());
        // A query of two space-separated words narrows the results to course 201.
        PageData<SearchResultBean> words = success(new SearchResultTask(),
                new SearchResultTask.RequestValues("五年级 分数", 1)).getData();
        assertEquals(List.of(201), names(words.getDataList(), SearchResultBean::getCourseId));
    }

    @Test
    public void startQuestion() throws Exception {
        List<QuestionModel> questions = success(new StartQuestionTask(), new StartQuestionTask.RequestValues("201")).getData();
        assertEquals(3, questions.size());
        assertEquals("单选", questions.get(0).getExamdetailTitle());
        assertEquals("B", questions.get(0).getExamdetailAnswer());
        assertEquals(3, questions.get(0).getExamOptionsList().size());
        // The multi-choice answer is stored as a JSON array inside a string, the same form the
        // screen tests submit.
        assertEquals("[\"A\",\"C\"]", questions.get(2).getExamdetailAnswer());
    }

    @Test
    public void failuresReachOnError() throws Exception {
        // An unknown id yields 404 with the id in the message, for course detail, questions and
        // home data alike.
        assertError(404, "999", run(new CourseDetailTask(), new CourseDetailTask.RequestValues("999")));
        assertError(404, "nope", run(new StartQuestionTask(), new StartQuestionTask.RequestValues("nope")));
        assertError(404, "9", run(new HomeDataTask(), new HomeDataTask.RequestValues(9)));

        // A base URL with an extra path segment makes the request's route unknown to the server,
        // so it answers 404.
        Config.sApiUrl = stub.server().url() + "missing/";
        assertError(404, "", run(new HotSearchTask(), new HotSearchTask.RequestValues()));

        // The stopped server's URL is set again, so the request goes to an address with nothing
        // listening. The task then reports -1 instead of an HTTP status.
        stub.server().stop();
        Config.sApiUrl = stub.server().url();
        assertError(-1, "", run(new HotSearchExamTask(), new HotSearchExamTask.RequestValues()));
    }

    // ----- helpers

    /** What a callback received. */
    private static final class Outcome<P> {
        /**
         * Either callback sets done. errorCode stays null on success, which is how success tells
         * the two outcomes apart.
         */
        boolean done;
        P response;
        Integer errorCode;
        String errorMessage;
    }

    private static <Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> Outcome<P> run(
            UseCase<Q, P> task, Q values) throws InterruptedException {
        Outcome<P> outcome = new Outcome<>();
        UseCaseHandler.getInstance().execute(task, values, new UseCase.UseCaseCallback<P>() {
            @Override
            public void onSuccess(P response) {
                // Both callbacks must arrive on the main thread, where the handler posts them.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                outcome.response = response;
                outcome.done = true;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                outcome.errorCode = errorCode;
                outcome.errorMessage = errorMessage;
                outcome.done = true;
            }
        });
        // A callback before execute returns would mean the task ran on the calling thread rather
        // than on a worker.
        assertFalse("called back before execute returned", outcome.done);
        // the worker posts the callback to the main looper, which runs it only when idled here
        StubServerRule.await(() -> outcome.done);
        // await already throws after 10 s; this check restates a failure with its own message.
        assertTrue("no callback within 10 s", outcome.done);
        return outcome;
    }

    private static <Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> P success(
            UseCase<Q, P> task, Q values) throws InterruptedException {
        Outcome<P> outcome = run(task, values);
        // If the task failed, the failure text carries the error code and message.
        assertNull("onError " + outcome.errorCode + ": " + outcome.errorMessage, outcome.errorCode);
        assertNotNull(outcome.response);
        return outcome.response;
    }

    private static void assertError(int code, String inMessage, Outcome<?> outcome) {
        assertEquals(Integer.valueOf(code), outcome.errorCode);
        assertNotNull(outcome.errorMessage);
        // An empty inMessage matches any text, so such calls only require a non-empty message.
        assertTrue(outcome.errorMessage, !outcome.errorMessage.isEmpty() && outcome.errorMessage.contains(inMessage));
    }

    private static <T, R> List<R> names(List<T> items, Function<T, R> name) {
        // Order is kept, so the lists compare in the order the server returned them.
        return items.stream().map(name).collect(Collectors.toList());
    }
}
