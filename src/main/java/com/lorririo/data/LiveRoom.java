/*
 * Mutable record for one live room.
 */
package com.lorririo.data;

/**
 * Plain holder with public fields, assigned directly by DataStore from one live room.
 */
public class LiveRoom {
    public String gameName;
    public String roomId;
    public String roomName;
    public String roomSrc;
    public String nickname;
    /**
     * The online count as a long, such as 1200.
     */
    public long online;

    public LiveRoom() {
    }
}
