/*
 * Package-private holder for the video a user comment points to, with a string id, title and link
 * set through setters.
 */
package com.lorririo.data;

class CommentVideo {
    private String id;
    private String title;
    private String link;

    public CommentVideo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
