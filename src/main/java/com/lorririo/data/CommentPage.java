/*
 * Holds one page of video comments together with its total, page number, count and video id.
 */
package com.lorririo.data;

import java.util.ArrayList;
import java.util.List;

public class CommentPage {
    private String total;
    private int page;
    private int count;
    private String videoId;
    private List<VideoComment> comments;

    /**
     * Creates the list on the first call and returns that same list afterwards, so callers clear
     * and fill it in place.
     */
    public List<VideoComment> getComments() {
        if (comments == null)
            comments = new ArrayList<VideoComment>();

        return comments;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
