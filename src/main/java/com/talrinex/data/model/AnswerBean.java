package com.talrinex.data.model;

/**
 * The user's answer to a question, set on the phone: myAnswer is the picked key(s), myOptionContent the picked
 * text(s). Ordinary fields, since screens pass question lists on as JSON together with the answers.
 */
public class AnswerBean {

    private String myAnswer;
    private String myOptionContent;

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getMyOptionContent() {
        return myOptionContent;
    }

    public void setMyOptionContent(String myOptionContent) {
        this.myOptionContent = myOptionContent;
    }
}
