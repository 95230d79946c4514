package com.talrinex.data.model;

/** A search hit: a course, or an exam (courseId is then the exam id). */
public class SearchResultBean {

    private int courseId;
    private String courseName;
    private String courseImg;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }
}
