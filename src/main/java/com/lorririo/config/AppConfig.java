/*
 * Supplies the server URLs, the POST body templates and the ids that filter user comments. Each is
 * read from a system property afresh on every call, so a property set at run time takes effect on
 * the next fetch without a restart.
 */
package com.lorririo.config;

/**
 * The settings that DataStore reads at each call. Each one is a Java system property, with a
 * default that points at the stand-in server on http://localhost:8080.
 */
public class AppConfig {
    private static final String SERVER = "http://localhost:8080";

    /**
     * Takes the auth string, then the page number.
     */
    public static String getHistoryVideosUrl() {
        // With auth tok and page 3 the query becomes access_token=tok&page=3.
        return System.getProperty("lorririo.historyVideosUrl", SERVER + "/videos/history?access_token=%s&page=%d");
    }

    public static String getUserInfoUrl() {
        return System.getProperty("lorririo.userInfoUrl", SERVER + "/users/me");
    }

    /**
     * The POST body, to which the auth string is appended as it is.
     */
    public static String getUserInfoParams() {
        return System.getProperty("lorririo.userInfoParams", "access_token=");
    }

    public static String getUserCommentsUrl() {
        return System.getProperty("lorririo.userCommentsUrl", SERVER + "/users/comments");
    }

    /**
     * The POST body format, taking the user id, then the page number.
     */
    public static String getUserCommentsParams() {
        return System.getProperty("lorririo.userCommentsParams", "uid=%s&page=%d");
    }

    /**
     * The user and the video whose comments fetchUserComments keeps.
     */
    public static int getUserId() {
        // parseInt throws NumberFormatException when the property is not a whole number, so a bad
        // value fails every call instead of falling back to 1.
        return Integer.parseInt(System.getProperty("lorririo.userId", "1"));
    }

    public static String getVideoId() {
        return System.getProperty("lorririo.videoId", "v1");
    }
}
