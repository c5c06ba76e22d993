/*
 * Checks DataStore's fetch methods end to end over real HTTP. A loopback HttpServer, started once
 * per class, replies with whatever status and body the current test put in the shared static
 * fields and records the URI, body and count of each request. Before each test the singleton is
 * cleared and re-obtained, so no page fetched by one test is seen by the next. Each test sets the
 * reply, calls a fetch, then asserts on both the request the server saw and the lists the store
 * now holds.
 */
package com.lorririo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls DataStore as the app does, against a loopback server that answers each request with the
 * test's reply and keeps what it was asked.
 */
public class DataStoreTest {
    private static HttpServer server;
    private static String base;
    /**
     * These fields are written by the test thread and by the server's handler thread, hence
     * volatile; status and reply are what the next request gets, and the last three record what it
     * sent.
     */
    private static volatile int status;
    private static volatile String reply;
    private static volatile String lastUri;
    private static volatile String lastBody;
    private static volatile int requests;

    private DataStore store;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, read back below to build base; binding to
        // loopback keeps the server off other interfaces.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Counted so that emptyIdOrUrlFailsWithoutARequest can show no request was sent.
            requests++;
            lastUri = ex.getRequestURI().toString();
            // The body is read on every request, even a GET where it is empty, so lastBody always
            // reflects the latest one.
            lastBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The length is given up front, giving a fixed-length reply; a 404 or 500 status here
            // is what makes HttpClient read the error stream.
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        // Set before any test runs because AppConfig reads them at each call; userId 7 and videoId
        // v1 are the values the user-comment filter is tested against.
        System.setProperty("lorririo.historyVideosUrl", base + "/history?access_token=%s&page=%d");
        System.setProperty("lorririo.userInfoUrl", base + "/me");
        System.setProperty("lorririo.userCommentsUrl", base + "/user_comments");
        System.setProperty("lorririo.userId", "7");
        System.setProperty("lorririo.videoId", "v1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void newStore() {
        // clearInstance drops the singleton, so getInstance builds a fresh store with empty lists
        // for this test.
        DataStore.getInstance().clearInstance();
        store = DataStore.getInstance();
        // Reset because commentFetchesTellTheServerErrorCodesApart leaves it at 500.
        status = 200;
    }

    /**
     * One video item with every field and a user object; counts are JSON numbers, so the
     * assertions show they come back as strings.
     */
    private static String video(String id) {
        return "{\"id\":\"" + id + "\",\"title\":\"Title " + id + "\",\"thumbnail\":\"t.jpg\",\"duration\":\"61\","
                + "\"view_count\":5,\"comment_count\":1,\"up_count\":2,\"down_count\":0,\"published\":\"2026-01-02\","
                + "\"user\":{\"id\":3,\"name\":\"ann\"}}";
    }

    /**
     * Page wrapper whose count is the number of videos passed, sent as text; page() with no
     * arguments yields an empty videos array.
     */
    private static String page(String... videos) {
        return "{\"total\":\"9\",\"page\":\"1\",\"count\":\"" + videos.length + "\",\"videos\":["
                + String.join(",", videos) + "]}";
    }

    /**
     * Comment wrapper with fixed total, page, video_id v1 and user_id 7, whatever items it holds.
     */
    private static String comments(String... items) {
        return "{\"total\":\"1\",\"page\":1,\"count\":1,\"video_id\":\"v1\",\"user_id\":7,\"comments\":["
                + String.join(",", items) + "]}";
    }

    /**
     * The user id is the text "4"; videoCommentsOfAVideo expects getId to return the int 4.
     */
    private static String videoComment(String id) {
        return "{\"id\":\"" + id + "\",\"content\":\"nice\",\"published\":\"2026-01-03\","
                + "\"user\":{\"id\":\"4\",\"name\":\"bob\",\"link\":\"u/4\"},\"source\":{\"name\":\"web\",\"link\":\"w\"}}";
    }

    /**
     * uid and vid let a test build comments of other users or videos to check which ones
     * fetchUserComments drops.
     */
    private static String userComment(String id, int uid, String vid) {
        return "{\"id\":\"" + id + "\",\"content\":\"mine\",\"published\":\"2026-01-04\","
                + "\"video\":{\"id\":\"" + vid + "\",\"title\":\"T\",\"link\":\"v\"},"
                + "\"user\":{\"id\":" + uid + ",\"content\":\"x\",\"link\":\"u\"},"
                + "\"source_comment\":{\"id\":\"c0\",\"content\":\"first\",\"published\":\"2026-01-01\"}}";
    }

    private static void answer(String body) {
        reply = body;
    }

    @Test
    public void latestVideosAppendLastToTheUrl() {
        answer(page(video("a"), video("b")));

        // The id is appended to the URL as is, not formatted in: base/latest?since= plus v9 gives
        // /latest?since=v9.
        assertTrue(store.fetchLatestVideos(base + "/latest?since=", "v9"));
        assertEquals("/latest?since=v9", lastUri);
        List<Video> videos = store.getLatestVideos();
        assertEquals(2, videos.size());
        assertEquals("Title a", videos.get(0).getTitle());
        assertEquals("5", videos.get(0).getViewCount());
        // The second item's owner shows the nested user object is read for every video, not only
        // the first.
        assertEquals("ann", videos.get(1).owner.name);
    }

    @Test
    public void popularVideosOfAPage() {
        answer(page(video("a")));

        // Page 2 replaces %d, giving /popular?page=2.
        assertTrue(store.fetchPopularVideos(base + "/popular?page=%d", 2));
        assertEquals("/popular?page=2", lastUri);
        assertEquals("a", store.getPopularVideos().get(0).getId());
    }

    @Test
    public void favoriteVideosOfAPage() {
        answer(page(video("f")));

        assertTrue(store.fetchFavoriteVideos(base + "/fav?page=%d", 1));
        assertEquals("/fav?page=1", lastUri);
        assertEquals("f", store.getFavoriteVideos().get(0).getId());
    }

    @Test
    public void ratedVideosTakeVideoPageAndRating() {
        answer("{\"total\":\"1\",\"videos\":[" + video("r") + "]}");

        // Arguments fill the template in order: video id, page, rating.
        assertTrue(store.fetchRatedVideos(base + "/rated?vid=%s&page=%d&rating=%s", "v1", 2, "up"));
        assertEquals("/rated?vid=v1&page=2&rating=up", lastUri);
        assertEquals("r", store.getRatedVideos().get(0).getId());
    }

    @Test
    public void historyVideosUseTheConfiguredUrl() {
        answer(page());

        // No URL is passed; the history template comes from the lorririo.historyVideosUrl property
        // set in startServer.
        assertTrue(store.fetchHistoryVideos("tok", 3));
        assertEquals("/history?access_token=tok&page=3", lastUri);
        // An empty page still counts as success here, unlike the popular and favorite fetches.
        assertTrue(store.getHistoryVideos().isEmpty());
    }

    @Test
    public void searchVideosByKey() {
        // This item has no counts and no user object, so owner must stay null.
        answer("{\"total\":\"1\",\"videos\":[{\"id\":\"s\",\"title\":\"cats\",\"thumbnail\":\"t\","
                + "\"duration\":\"9\",\"published\":\"2026\"}]}");

        assertTrue(store.fetchSearchVideos(base + "/search?key=%s&page=%d", "cat", 1));
        assertEquals("/search?key=cat&page=1", lastUri);
        assertEquals("cats", store.getSearchVideos().get(0).getTitle());
        assertNull(store.getSearchVideos().get(0).owner);
    }

    @Test
    public void videoCommentsOfAVideo() {
        answer(comments(videoComment("c1")));

        // Comment fetches return an int instead of a boolean; 1 is what a page read without error
        // gives.
        assertEquals(1, store.fetchVideoComments(base + "/comments?vid=%s&page=%d", "v1", 1));
        assertEquals("/comments?vid=v1&page=1", lastUri);
        VideoComment c = store.getVideoComments().get(0);
        assertEquals(4, c.getAuthor().getId());
        assertEquals("web", c.getSource().getName());
    }

    @Test
    public void relatedCommentsOfAVideo() {
        answer(comments(videoComment("c2")));

        assertEquals(1, store.fetchRelatedComments(base + "/related?vid=%s&page=%d", "v1", 2));
        assertEquals("/related?vid=v1&page=2", lastUri);
        assertEquals("c2", store.getRelatedComments().get(0).getId());
    }

    @Test
    public void userCommentsPostUidAndKeepOnlyTheConfiguredUserAndVideo() {
        // Of the three comments only c1 has both user 7 and video v1, the values set in
        // startServer; c2 differs in user and c3 in video.
        answer(comments(userComment("c1", 7, "v1"), userComment("c2", 8, "v1"), userComment("c3", 7, "v2")));

        assertEquals(1, store.fetchUserComments("7", 2));
        assertEquals("/user_comments", lastUri);
        // Posted, not fetched: the URL carries no arguments and the uid and page travel in the
        // form body.
        assertEquals("uid=7&page=2", lastBody);
        List<UserComment> kept = store.getUserComments();
        assertEquals(1, kept.size());
        assertEquals("c1", kept.get(0).getId());
    }

    @Test
    public void userProfilePostsTheAuthString() {
        answer("{\"id\":\"7\",\"name\":\"eve\",\"gender\":\"f\",\"description\":\"d\",\"link\":\"l\",\"avatar\":\"a\","
                + "\"avatar_large\":\"A\",\"videos_count\":\"2\",\"playlists_count\":0,\"favorites_count\":1,"
                + "\"followers_count\":4,\"following_count\":5,\"statuses_count\":6,\"subscribe_count\":7,"
                + "\"vv_count\":8,\"regist_time\":\"2025\"}");

        assertTrue(store.fetchUserProfile("tok"));
        assertEquals("/me", lastUri);
        // The auth string is appended to the default body access_token=.
        assertEquals("access_token=tok", lastBody);
        assertEquals("eve", store.getUserProfile().getName());
        // videos_count arrives as the text "2" and reads back as the int 2.
        assertEquals(2, store.getUserProfile().getVideosCount());
    }

    @Test
    public void userProfileSurvivesJsonRoundTrip() throws Exception {
        UserProfile p = new UserProfile();
        p.setId("7");
        p.setName("eve");
        p.setGender("f");
        p.setDescription("d");
        p.setLink("l");
        p.setAvatar("a");
        p.setAvatarLarge("A");
        p.setFollowersCount(4);
        p.setVvCount(8);
        p.setRegistTime("2025");

        // Converts the profile to JSON and parses it back into the store, so every field set above
        // must survive the trip through the JSON names.
        store.parseUserProfile(store.userProfileToJson(p));

        UserProfile back = store.getUserProfile();
        assertEquals("eve", back.getName());
        assertEquals("A", back.getAvatarLarge());
        assertEquals(4, back.getFollowersCount());
        assertEquals(8, back.getVvCount());
        assertEquals("2025", back.getRegistTime());
    }

    @Test
    public void liveRoomsAskForTheOffsetOfThePage() {
        answer("{\"data\":[{\"game_name\":\"chess\",\"room_id\":\"41\",\"room_name\":\"r\",\"room_src\":\"s\","
                + "\"nickname\":\"n\",\"online\":1200}]}");

        assertTrue(store.fetchLiveRooms(base + "/live?offset=%d", 3));
        // Page 3 must become offset 40, so the method sends an offset, not the page number.
        assertEquals("/live?offset=40", lastUri);
        assertEquals("chess", store.getLiveRooms().get(0).gameName);
        assertEquals(1200, store.getLiveRooms().get(0).online);

        Locale device = Locale.getDefault();
        // A locale such as ar-EG can format numbers with non-ASCII digits; the second fetch checks
        // the URL still holds 40 in ASCII.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            assertTrue(store.fetchLiveRooms(base + "/live?offset=%d", 3));
        } finally {
            // Restored in finally so a failing assertion cannot leave the JVM default changed for
            // later tests.
            Locale.setDefault(device);
        }
        assertEquals("/live?offset=40", lastUri);
    }

    @Test
    public void clearInstanceGivesANewEmptyStore() {
        answer(page(video("a")));
        assertTrue(store.fetchPopularVideos(base + "/popular?page=%d", 1));

        store.clearInstance();

        DataStore next = DataStore.getInstance();
        // clearInstance only resets the singleton: the old store keeps its one video while the new
        // one starts empty.
        assertNotSame(store, next);
        assertTrue(next.getPopularVideos().isEmpty());
        assertEquals(1, store.getPopularVideos().size());
    }

    @Test
    public void emptyPopularOrFavoritePageIsAFailure() {
        answer(page());

        // An empty reply makes popular and favorite fetches return false, even though the request
        // itself worked.
        assertFalse(store.fetchPopularVideos(base + "/popular?page=%d", 9));
        assertFalse(store.fetchFavoriteVideos(base + "/fav?page=%d", 9));
    }

    @Test
    public void nonJsonBodyLeavesTheOldPage() {
        answer(page(video("a")));
        assertTrue(store.fetchLatestVideos(base + "/latest?since=", "v9"));

        answer("<html>busy</html>");

        // An HTML body cannot be parsed, so the fetch fails and the list from the first call is
        // kept, not emptied.
        assertFalse(store.fetchLatestVideos(base + "/latest?since=", "v8"));
        assertEquals("a", store.getLatestVideos().get(0).getId());
    }

    @Test
    public void commentFetchesTellTheServerErrorCodesApart() {
        String url = base + "/comments?vid=%s&page=%d";
        // With status 404 HttpClient still returns the body, so the codes in it decide the result.
        status = 404;
        answer("{\"error\":130030102,\"also\":130030104}");
        // A body holding both codes gives 2, the second code alone gives 1, and any other error
        // body gives 0, for all three comment fetches.
        assertEquals(2, store.fetchVideoComments(url, "gone", 1));
        assertEquals(2, store.fetchRelatedComments(url, "gone", 1));
        assertEquals(2, store.fetchUserComments("7", 1));

        answer("{\"error\":130030104}");
        assertEquals(1, store.fetchVideoComments(url, "v1", 99));
        assertEquals(1, store.fetchRelatedComments(url, "v1", 99));
        assertEquals(1, store.fetchUserComments("7", 99));

        status = 500;
        answer("{\"error\":1}");
        assertEquals(0, store.fetchVideoComments(url, "v1", 1));
        assertEquals(0, store.fetchRelatedComments(url, "v1", 1));
        assertEquals(0, store.fetchUserComments("7", 1));
    }

    @Test
    public void emptyIdOrUrlFailsWithoutARequest() {
        answer(page(video("a")));
        // Snapshot of the request count, compared at the end to show none of these calls reached
        // the server.
        int before = requests;

        assertFalse(store.fetchLatestVideos(base + "/latest?since=", ""));
        assertFalse(store.fetchRatedVideos(base + "/rated?vid=%s&page=%d&rating=%s", "", 1, "up"));
        assertFalse(store.fetchHistoryVideos("", 1));
        assertFalse(store.fetchSearchVideos("", "cat", 1));
        assertFalse(store.fetchUserProfile(""));
        assertEquals(0, store.fetchVideoComments(base + "/comments?vid=%s&page=%d", "", 1));
        // A null video id is treated the same as an empty one.
        assertEquals(0, store.fetchRelatedComments(base + "/related?vid=%s&page=%d", null, 1));
        assertEquals(0, store.fetchUserComments("", 1));
        assertFalse(store.fetchLiveRooms("", 1));
        assertEquals(before, requests);
    }
}
