package com.talrinex.data.model;

/** A home banner. */
public class HomeBannerModel {

    private String bannerPicture;

    public String getBannerPicture() {
        return bannerPicture;
    }
}
