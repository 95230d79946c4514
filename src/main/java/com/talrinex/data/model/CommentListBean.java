/*
 * Carries one course comment parsed from a reply, with read-only getters. CourseDetailModel lists
 * these, and CommentTask returns them after sending a comment.
 */
package com.talrinex.data.model;

/** A course comment; commentScore is the star rating. */
public class CommentListBean {

    private String userinfoName;
    private String commentTime;
    private String commentContent;
    /**
     * A float, so a fractional rating keeps its fraction.
     */
    private float commentScore;

    public String getUserinfoName() {
        return userinfoName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public float getCommentScore() {
        return commentScore;
    }
}
