/*
 * Holds one question from the SDK's result list (SearchQuestionResult.questions): its id, content,
 * answer, analysis and knowledge. All are strings behind read-only getters.
 */
package com.talrinex.data.model;

/** A question found by the photo question search SDK. */
public class QuestionEntity {

    private String id;
    private String content;
    private String answer;
    private String analysis;
    private String knowledge;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getKnowledge() {
        return knowledge;
    }
}
