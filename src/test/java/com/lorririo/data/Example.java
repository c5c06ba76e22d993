/*
 * Runs every DataStore fetch once against a local API server and prints each result with the list
 * it filled, in the order the app's screens use them. All calls share the singleton store, so each
 * getter shows the last fetch of its kind, and the numbered labels pair each printed line with its
 * job. The last steps clear the singleton and parse the earlier profile JSON into the new store.
 */
package com.lorririo.data;

import java.util.List;

import org.json.JSONException;

/**
 * The caller's part, played as the app's screens do: each DataStore job against the stand-in API
 * server of stubs/, printing what came back. Start the server first (python3 stubs/api_server.py),
 * then run mvn -q test-compile exec:java.
 */
public class Example {
    /**
     * Base of every URL template below; history, user comments and profile take their URLs from
     * AppConfig's properties instead.
     */
    private static final String API = "http://localhost:8080";

    public static void main(String[] args) throws JSONException {
        DataStore store = DataStore.getInstance();

        videos("1 latest after 2026-11-20", store.fetchLatestVideos(API + "/videos/latest?last=", "2026-11-20"),
                store.getLatestVideos());
        videos("2 popular, page 1", store.fetchPopularVideos(API + "/videos/popular?page=%d", 1),
                store.getPopularVideos());
        // The second popular fetch reuses the same list, so what prints depends on whether page 9
        // succeeds.
        videos("2 popular, page 9", store.fetchPopularVideos(API + "/videos/popular?page=%d", 9),
                store.getPopularVideos());
        videos("3 favorites of ann, page 2",
                store.fetchFavoriteVideos(API + "/videos/favorites?access_token=tok-ann&page=%d", 2),
                store.getFavoriteVideos());
        videos("4 rated teen, like v1",
                store.fetchRatedVideos(API + "/videos/rated?video_id=%s&page=%d&rating=%s", "v1", 1, "teen"),
                store.getRatedVideos());
        videos("5 history of ann", store.fetchHistoryVideos("tok-ann", 1), store.getHistoryVideos());
        videos("6 search train", store.fetchSearchVideos(API + "/videos/search?key=%s&page=%d", "train", 1),
                store.getSearchVideos());

        String comments = API + "/comments?video_id=%s&page=%d";
        comments("7 comments of v1", store.fetchVideoComments(comments, "v1", 1), store.getVideoComments());
        comments("7 comments of v1, page 5", store.fetchVideoComments(comments, "v1", 5), store.getVideoComments());
        comments("7 comments of v99", store.fetchVideoComments(comments, "v99", 1), store.getVideoComments());
        // An empty video id returns 0 without sending a request, as the test's empty-input case
        // asserts.
        comments("7 comments of an empty video id", store.fetchVideoComments(comments, "", 1),
                store.getVideoComments());
        comments("8 related to v1", store.fetchRelatedComments(API + "/comments/related?video_id=%s&page=%d", "v1", 1),
                store.getRelatedComments());

        // Returns an int like the other comment fetches; the list then holds only comments
        // matching AppConfig's user and video ids.
        int r = store.fetchUserComments("1", 1);
        System.out.println("9 comments of user 1 on v1: " + r + ", " + store.getUserComments().size() + " kept");
        for (UserComment c : store.getUserComments())
            System.out.println("    " + c.getId() + " on " + c.getVideo().getId() + ": " + c.getContent());

        boolean ok = store.fetchUserProfile("tok-ann");
        UserProfile p = store.getUserProfile();
        System.out.println("10 profile of tok-ann: " + ok + ", " + p.getName() + ", " + p.getVideosCount()
                + " videos, " + p.getVvCount() + " views, " + p.getFollowersCount() + " followers");

        // Serialized before clearInstance so the JSON outlives the store it came from.
        String json = store.userProfileToJson(p);
        System.out.println("11 profile to JSON: " + json);

        ok = store.fetchLiveRooms(API + "/live?offset=%d", 2);
        System.out.println("12 live rooms, page 2: " + ok + ", " + store.getLiveRooms().size() + " rooms");
        for (LiveRoom room : store.getLiveRooms())
            System.out.println("    " + room.roomId + " " + room.gameName + ": " + room.roomName + ", " + room.online);

        // Resets the singleton; store still holds its data and fresh starts with none.
        store.clearInstance();
        DataStore fresh = DataStore.getInstance();
        System.out.println("13 clearInstance: new store " + (fresh != store) + ", " + fresh.getPopularVideos().size()
                + " popular videos, profile " + fresh.getUserProfile().getName());

        // Parsing the saved JSON fills the new store's profile without any request.
        fresh.parseUserProfile(json);
        System.out.println("11 JSON back into the new store: " + fresh.getUserProfile().getName() + ", "
                + fresh.getUserProfile().getFollowersCount() + " followers");
    }

    /**
     * Prints a video list; owner may be null, as for search items without a user, so it is checked
     * before use.
     */
    private static void videos(String job, boolean ok, List<Video> videos) {
        System.out.println(job + ": " + ok + ", " + videos.size() + " videos");
        for (Video v : videos)
            System.out.println("    " + v.getId() + " " + v.getTitle() + " (" + v.getPublished()
                    + (v.owner == null ? "" : ", by " + v.owner.name + ", " + v.getViewCount() + " views") + ")");
    }

    /**
     * Reads author and source without a check, relying on every comment carrying both.
     */
    private static void comments(String job, int result, List<VideoComment> comments) {
        System.out.println(job + ": " + result + ", " + comments.size() + " comments");
        for (VideoComment c : comments)
            System.out.println("    " + c.getId() + " by " + c.getAuthor().getName() + " from "
                    + c.getSource().getName() + ": " + c.getContent());
    }
}
