package com.talrinex.data.model;

/** An exam in lists and hot searches; examId opens it (StartQuestionTask). */
public class ExambystageModel {

    private String examId;
    private String examName;
    private String examImg;

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamImg() {
        return examImg;
    }
}
