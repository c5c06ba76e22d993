/*
 * Search result holder; the public videos field stays null until getVideos first creates the list.
 */
package com.lorririo.data;

import java.util.ArrayList;
import java.util.List;

public class VideoList {
    public List<Video> videos;
    public String total;

    public List<Video> getVideos() {
        if (videos == null)
            videos = new ArrayList<Video>();

        return videos;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
