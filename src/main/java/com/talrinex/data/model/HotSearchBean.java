/*
 * Parsed by HotSearchTask as one entry of a list; courseId and courseName are read-only.
 */
package com.talrinex.data.model;

/** A hot course search. */
public class HotSearchBean {

    private int courseId;
    private String courseName;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }
}
