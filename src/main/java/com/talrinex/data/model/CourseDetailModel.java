/*
 * Carries the reply that CourseDetailTask parses: the course's header fields, its lessons nested
 * one level down in vdata.list, and its comments. Every field is read-only here, so only parsing
 * fills them, and any part the reply lacks stays null or zero.
 */
package com.talrinex.data.model;

import java.util.List;

/** A course with its lessons and comments (CourseDetailTask). */
public class CourseDetailModel {

    private int courseId;
    private String courseName;
    private String courseImg;
    private int playNum;
    private String courseDesc;
    private VdataBean vdata;
    private List<CommentListBean> commentList;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public VdataBean getVdata() {
        return vdata;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * Holds the lessons. Reading them is getVdata().getList(), and either step is null when the
     * reply omits it.
     */
    public static class VdataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** A lesson; address is Base64 of the video path, decoded by the server's base64_de. */
        public static class ListBean {

            private String vname;
            private String address;

            public String getVname() {
                return vname;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
