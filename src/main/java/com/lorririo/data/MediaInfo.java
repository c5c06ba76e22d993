/*
 * Holds a media item's name, url, thumbnail, description and date as public fields.
 */
package com.lorririo.data;

public class MediaInfo {
    public String name;
    public String url;
    public String thumbnail;
    public String description;
    public String date;

    public MediaInfo() {
    }
}
