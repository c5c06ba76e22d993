/*
 * Mutable bean for the name and link of the place a comment came from, built empty and filled
 * through setters; both stay null until set.
 */
package com.lorririo.data;

/**
 * The "source" object of a video comment: where the comment was written from.
 */
public class CommentSource {
    private String name;
    private String link;

    public CommentSource() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
