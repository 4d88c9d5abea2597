/*
 * Holds one comment as the server sent it, filled by Gson from keys that match the field names;
 * the deal comment page lists these.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 一条评论; point is the score as text ("4.5")
 */
public class AllCommentModel {

    private String id;
    private String user_avatar;
    private String user_name;
    /**
     * Kept as text and shown as such; nothing here converts it to a date.
     */
    private String create_time;
    private String content;
    private String reply_content;
    /**
     * Null when the reply has no images key, so readers must check it before iterating.
     */
    private List<String> images;
    private String point;
    /**
     * Declared as an int, so Gson fails on a fractional value such as 4.5 here, while point
     * accepts any text.
     */
    private int point_percent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getPoint_percent() {
        return point_percent;
    }

    public void setPoint_percent(int point_percent) {
        this.point_percent = point_percent;
    }
}
