/*
 * Package-private holder for a user comment's source comment: id, content and publish time as
 * strings, filled from the source_comment object.
 */
package com.lorririo.data;

class SourceComment {
    private String id;
    private String content;
    private String published;

    public SourceComment() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPublished(String published) {
        this.published = published;
    }
}
