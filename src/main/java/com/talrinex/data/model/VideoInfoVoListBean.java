package com.talrinex.data.model;

/** A course video entry of the comment and VIP popups (no fields are read). */
public class VideoInfoVoListBean {
}
