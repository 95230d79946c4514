package com.talrinex.data.model;

import java.util.List;

/**
 * A sub-question of a "bk", "qa" or "multi" topic. The server's subAnswer is either plain text (subAnswer) or
 * a [{key,value}] array (subAnswers). myAnswer and myOptionContent are set on the phone.
 */
public class MultiItem extends AnswerBean {

    private String subTitle;
    private String subType;
    private String subAnalysis;
    private String subAnswer;
    private List<SelectBean> subAnswers;
    private List<SelectBean> subOpList;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubAnalysis() {
        return subAnalysis;
    }

    public void setSubAnalysis(String subAnalysis) {
        this.subAnalysis = subAnalysis;
    }

    public String getSubAnswer() {
        return subAnswer;
    }

    public void setSubAnswer(String subAnswer) {
        this.subAnswer = subAnswer;
    }

    public void setSubAnswers(List<SelectBean> subAnswers) {
        this.subAnswers = subAnswers;
    }

    public List<SelectBean> getSubOpList() {
        return subOpList;
    }

    public void setSubOpList(List<SelectBean> subOpList) {
        this.subOpList = subOpList;
    }
}
