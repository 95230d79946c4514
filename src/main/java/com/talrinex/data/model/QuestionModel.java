package com.talrinex.data.model;

import java.util.List;

/**
 * A question. Primary exams (StartQuestionTask) fill the examdetail fields: the title is the type ("单选" or
 * "多选"), the answer a letter ("B") or a JSON array of letters (["A","C"]). The highschool practice screen
 * only uses it to carry its topic list. myAnswer and myOptionContent are set on the phone and travel with
 * the list when screens pass it on as JSON.
 */
public class QuestionModel extends AnswerBean {

    private String examdetailTitle;
    private String examdetailContent;
    private String examdetailAnswer;
    private List<ExamOptionsListBean> examOptionsList;
    private List<SelectOptionsListBean> topicList;

    public String getExamdetailTitle() {
        return examdetailTitle;
    }

    public String getExamdetailContent() {
        return examdetailContent;
    }

    public String getExamdetailAnswer() {
        return examdetailAnswer;
    }

    public List<ExamOptionsListBean> getExamOptionsList() {
        return examOptionsList;
    }

    public List<SelectOptionsListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<SelectOptionsListBean> topicList) {
        this.topicList = topicList;
    }
}
