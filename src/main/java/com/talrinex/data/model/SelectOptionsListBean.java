package com.talrinex.data.model;

import java.util.List;

/**
 * A highschool practice topic, filled by hand from exam/kpTopicList (title goes to subjectTitle, analysis to
 * parse). topicType: "sc" single choice, "mc" multiple choice, "bk" blank, "qa" question, "multi" composite;
 * sc/mc have selectOptionsList, the others customList. myAnswer and myOptionContent are set on the phone.
 */
public class SelectOptionsListBean extends AnswerBean {

    private String id;
    private String kpId;
    private String subjectTitle;
    private String score;
    private String topicType;
    private String answer;
    private String parse;
    private List<SelectBean> selectOptionsList;
    private List<MultiItem> customList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKpId() {
        return kpId;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getParse() {
        return parse;
    }

    public void setParse(String parse) {
        this.parse = parse;
    }

    public List<SelectBean> getSelectOptionsList() {
        return selectOptionsList;
    }

    public void setSelectOptionsList(List<SelectBean> selectOptionsList) {
        this.selectOptionsList = selectOptionsList;
    }

    public List<MultiItem> getCustomList() {
        return customList;
    }

    public void setCustomList(List<MultiItem> customList) {
        this.customList = customList;
    }
}
