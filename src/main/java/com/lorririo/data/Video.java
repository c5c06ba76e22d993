/*
 * Mutable bean for one video in any of the lists, built empty and filled through setters, except
 * owner, a public field assigned directly. Every value, counts and duration included, is kept as
 * text, so no number parsing happens here and a caller comparing counts must parse them itself.
 */
package com.lorririo.data;

/**
 * One video of a list. The counts are kept as the strings the server sent. owner stays null when
 * the item carries no "user" object.
 */
public class Video {
    private String id;
    private String title;
    private String thumbnail;
    private String duration;
    /**
     * The test sends view_count as the JSON number 5 and reads back the string "5".
     */
    private String viewCount;
    private String commentCount;
    private String upCount;
    private String downCount;
    private String published;
    /**
     * Callers read owner.name only after checking owner for null, as Example's videos method does.
     */
    public VideoOwner owner;

    public Video() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getUpCount() {
        return upCount;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public String getDownCount() {
        return downCount;
    }

    public void setDownCount(String downCount) {
        this.downCount = downCount;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }
}
