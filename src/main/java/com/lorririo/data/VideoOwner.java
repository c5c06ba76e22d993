/*
 * Mutable pair of public text fields, id and name, with no behaviour.
 */
package com.lorririo.data;

/**
 * Plain holder with public fields, assigned directly by DataStore from a video's "user" object.
 */
public class VideoOwner {
    public String id;
    public String name;

    public VideoOwner() {
    }
}
