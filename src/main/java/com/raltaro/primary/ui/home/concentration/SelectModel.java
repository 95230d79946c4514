package com.raltaro.primary.ui.home.concentration;

/**
 * A featured card: cover image resource, slogan, and the grade type (2–7) its catalogue opens.
 */
public class SelectModel {

    private int res;
    private String title;
    private int id;

    public SelectModel(int res, String title, int id) {
        this.res = res;
        this.title = title;
        this.id = id;
    }

    public int getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
