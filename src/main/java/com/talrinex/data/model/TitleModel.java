package com.talrinex.data.model;

/** A grade entry of the grade pickers: its name and its grade type (2–7). */
public class TitleModel {

    private String title;
    private int type;

    public TitleModel(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
