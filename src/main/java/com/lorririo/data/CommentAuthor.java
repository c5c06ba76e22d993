/*
 * Mutable bean for a comment's author, built empty and filled through setters.
 */
package com.lorririo.data;

/**
 * The "user" object of a video comment. id is an int, read with getInt.
 */
public class CommentAuthor {
    /**
     * Holds 0 until set; a reply's text id "4" reaches it as the int 4.
     */
    private int id;
    private String name;
    private String link;

    public CommentAuthor() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
