/*
 * Mutable bean for one comment a user wrote, built empty and filled through setters, nesting the
 * video, the user and the answered comment as objects of their own.
 */
package com.lorririo.data;

/**
 * One comment of a user, with the video it is on, its user and the comment it answers.
 */
public class UserComment {
    /**
     * Text, since ids like c1 are not numbers.
     */
    private String id;
    private String content;
    private String published;
    /**
     * The three nested objects stay null until set, and the getters return them unchanged, so a
     * caller reading their fields must handle null.
     */
    private CommentVideo video;
    private CommentUser user;
    private SourceComment sourceComment;

    public UserComment() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public CommentVideo getVideo() {
        return video;
    }

    public void setVideo(CommentVideo video) {
        this.video = video;
    }

    public CommentUser getUser() {
        return user;
    }

    public void setUser(CommentUser user) {
        this.user = user;
    }

    public SourceComment getSourceComment() {
        return sourceComment;
    }

    public void setSourceComment(SourceComment sourceComment) {
        this.sourceComment = sourceComment;
    }
}
