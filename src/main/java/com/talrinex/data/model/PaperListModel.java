/*
 * Holds one past paper parsed from a reply. All five fields are read-only, and createDate stays
 * text rather than being parsed into a date.
 */
package com.talrinex.data.model;

/** A past paper in the paper list. */
public class PaperListModel {

    private String id;
    private String paperTitle;
    private String areaName;
    private int topicNum;
    private String createDate;

    public String getId() {
        return id;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public String getCreateDate() {
        return createDate;
    }
}
