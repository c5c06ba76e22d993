/*
 * Mutable bean for one comment on a video, built empty and filled through setters.
 */
package com.lorririo.data;

/**
 * One comment of a video, with the author and source objects that every comment must carry.
 */
public class VideoComment {
    private String id;
    private String content;
    /**
     * id, content and published are kept as the text received.
     */
    private String published;
    /**
     * Author and source stay null until set; callers such as Example read their names without a
     * null check.
     */
    private CommentAuthor author;
    private CommentSource source;

    public VideoComment() {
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

    public CommentAuthor getAuthor() {
        return author;
    }

    public void setAuthor(CommentAuthor author) {
        this.author = author;
    }

    public CommentSource getSource() {
        return source;
    }

    public void setSource(CommentSource source) {
        this.source = source;
    }
}
