package com.talrinex.data.model;

/** A course video; videoPath is encoded like a lesson address. */
public class SelectionModel {

    private String subjectVideoName;
    private String videoPath;

    public SelectionModel(String subjectVideoName, String videoPath) {
        this.subjectVideoName = subjectVideoName;
        this.videoPath = videoPath;
    }

    public String getSubjectVideoName() {
        return subjectVideoName;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
