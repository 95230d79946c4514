package com.talrinex.data.model;

import java.util.List;

/** Result of the photo question search SDK. */
public class SearchQuestionResult {

    private List<QuestionEntity> questions;

    public List<QuestionEntity> getQuestions() {
        return questions;
    }
}
