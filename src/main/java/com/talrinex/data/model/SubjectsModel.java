package com.talrinex.data.model;

/** A subject taught in a grade. */
public class SubjectsModel {

    private String subjectName;

    public String getSubjectName() {
        return subjectName;
    }
}
