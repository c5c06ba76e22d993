/*
 * Holds one page of live rooms in a list created on first access.
 */
package com.lorririo.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of live rooms. getRooms never returns null.
 */
public class LiveRoomList {
    private List<LiveRoom> rooms;

    public List<LiveRoom> getRooms() {
        // Lazy creation lets callers add rooms without a null check.
        if (rooms == null)
            rooms = new ArrayList<LiveRoom>();

        return rooms;
    }
}
