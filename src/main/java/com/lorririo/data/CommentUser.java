/*
 * Package-private holder for the user entry of a user comment: a numeric id, content and link, set
 * through setters.
 */
package com.lorririo.data;

class CommentUser {
    private int id;
    private String content;
    private String link;

    public CommentUser() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
