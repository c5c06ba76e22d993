/*
 * One page of videos with total, page and count kept as raw strings; getVideos creates the list
 * once and returns it afterwards, so DataStore clears and refills it in place.
 */
package com.lorririo.data;

import java.util.ArrayList;
import java.util.List;

public class VideoPage {
    private List<Video> videos;
    private String total;
    private String page;
    private String count;

    public List<Video> getVideos() {
        if (videos == null)
            videos = new ArrayList<Video>();

        return videos;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
