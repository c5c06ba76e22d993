/*
 * Holds the counters and comments of one page of a user's comments; the counters are only written
 * here and the list is created on first access.
 */
package com.lorririo.data;

import java.util.ArrayList;
import java.util.List;

/**
 * total stays a string while page, count and userId are ints, matching how DataStore reads them.
 * getComments never returns null.
 */
public class UserCommentList {
    private String total;
    private int page;
    private int count;
    /**
     * The reply's user_id, set as an int such as 7.
     */
    private int userId;
    private List<UserComment> comments;

    /**
     * Lazy creation means an empty page still gives a list callers can add to.
     */
    public List<UserComment> getComments() {
        if (comments == null)
            comments = new ArrayList<UserComment>();

        return comments;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
