/*
 * Fetches feeds, comments, a profile and live rooms from the server through HttpClient and parses
 * each reply into one in-memory model per feed. Each public fetch method builds its request,
 * returns a failure value for a null or empty reply, then calls a parse method; for list feeds
 * that method clears the matching list and refills it from the JSON. Getters hand out those same
 * list objects, so a later fetch changes what an earlier caller holds. All state lives in one
 * lazily created singleton, and only getInstance is synchronized.
 */
package com.lorririo.data;

import android.annotation.SuppressLint;

import com.lorririo.common.HttpClient;
import com.lorririo.config.AppConfig;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataStore {
    /**
     * Set by getInstance and reset by clearInstance; after a reset the next getInstance builds a
     * new store with empty lists, while references to the old store keep their data.
     */
    private static DataStore instance;

    /**
     * Created once and overwritten in place by parseUserProfile, so a reference from
     * getUserProfile keeps seeing later updates.
     */
    private UserProfile userProfile = new UserProfile();

    /**
     * One page object per feed; parsers clear and refill the list inside it and never replace the
     * object.
     */
    private VideoPage latestVideos = new VideoPage();
    private VideoPage popularVideos = new VideoPage();
    private VideoPage recentVideos = new VideoPage();
    private VideoPage favoriteVideos = new VideoPage();
    private VideoPage ratedVideos = new VideoPage();
    private VideoPage historyVideos = new VideoPage();

    /**
     * Separate pages: parseRelatedComments never clears what parseVideoComments filled, and the
     * reverse.
     */
    private CommentPage videoComments = new CommentPage();
    private CommentPage relatedComments = new CommentPage();

    /**
     * Holds only the comments that pass the AppConfig user and video filter in parseUserComments.
     */
    private UserCommentList userComments = new UserCommentList();

    /**
     * Search results keep a total but no page or count.
     */
    private VideoList searchVideos = new VideoList();

    /**
     * Filled by parseLiveRooms from a data array; no total is kept.
     */
    private LiveRoomList liveRooms = new LiveRoomList();

    /**
     * Private, so every store comes from getInstance.
     */
    private DataStore() {
    }

    /**
     * Synchronized so concurrent first calls share one store; the fetch methods are not, so two
     * fetches of the same feed must not run at once, as both clear and fill one list.
     */
    public static synchronized DataStore getInstance() {
        if (instance == null)
            instance = new DataStore();

        return instance;
    }

    /**
     * Expects an object with total, page, count and a videos array; getString turns numeric values
     * into text, so "page": 2 is stored as "2".
     */
    private void parseLatestVideos(String response) throws JSONException {
        JSONObject jvideos = new JSONObject(response);

        // Runs after the reply parsed as an object but before any key is read: text that is not
        // JSON leaves the old list, while a missing key leaves it empty or partly filled when the
        // exception reaches the caller.
        latestVideos.getVideos().clear();
        latestVideos.setTotal(jvideos.getString("total"));
        latestVideos.setPage(jvideos.getString("page"));
        latestVideos.setCount(jvideos.getString("count"));

        JSONArray vda = jvideos.getJSONArray("videos");
        JSONObject jvideo;
        int cnt = vda.length();
        for (int i = 0; i < cnt; i++) {
            // Each element must be a JSON object; the cast throws ClassCastException for anything
            // else.
            jvideo = (JSONObject) vda.opt(i);
            Video v = new Video();
            v.setId(jvideo.getString("id"));
            v.setTitle(jvideo.getString("title"));
            v.setThumbnail(jvideo.getString("thumbnail"));
            v.setDuration(jvideo.getString("duration"));
            v.setViewCount(jvideo.getString("view_count"));
            v.setCommentCount(jvideo.getString("comment_count"));
            v.setUpCount(jvideo.getString("up_count"));
            v.setDownCount(jvideo.getString("down_count"));
            v.setPublished(jvideo.getString("published"));

            // The user object is optional, but when present it must hold id and name, or the whole
            // parse fails after the videos before it were added.
            if (jvideo.has("user")) {
                JSONObject jobj = jvideo.getJSONObject("user");
                v.owner = new VideoOwner();
                v.owner.id = jobj.getString("id");
                v.owner.name = jobj.getString("name");
            }
            latestVideos.getVideos().add(v);
        }
    }

    /**
     * Same steps and keys as parseLatestVideos, plus a check that at least one video was read.
     */
    private void parsePopularVideos(String response) throws JSONException {
        JSONObject jvideos = new JSONObject(response);

        popularVideos.getVideos().clear();
        popularVideos.setTotal(jvideos.getString("total"));
        popularVideos.setPage(jvideos.getString("page"));
        popularVideos.setCount(jvideos.getString("count"));

        JSONArray vda = jvideos.getJSONArray("videos");
        JSONObject jvideo;
        int cnt = vda.length();
        for (int i = 0; i < cnt; i++) {
            jvideo = (JSONObject) vda.opt(i);
            Video v = new Video();
            v.setId(jvideo.getString("id"));
            v.setTitle(jvideo.getString("title"));
            v.setThumbnail(jvideo.getString("thumbnail"));
            v.setDuration(jvideo.getString("duration"));
            v.setViewCount(jvideo.getString("view_count"));
            v.setCommentCount(jvideo.getString("comment_count"));
            v.setUpCount(jvideo.getString("up_count"));
            v.setDownCount(jvideo.getString("down_count"));
            v.setPublished(jvideo.getString("published"));

            if (jvideo.has("user")) {
                JSONObject jobj = jvideo.getJSONObject("user");
                v.owner = new VideoOwner();
                v.owner.id = jobj.getString("id");
                v.owner.name = jobj.getString("name");
            }
            popularVideos.getVideos().add(v);
        }

        // An empty page such as {"total":"0","page":"1","count":"0","videos":[]} throws here, so
        // fetchPopularVideos returns false although the list is already cleared and total, page
        // and count updated.
        if (popularVideos.getVideos().size() == 0)
            throw new JSONException(response);
    }

    /**
     * Same steps as parsePopularVideos, writing into favoriteVideos; an empty videos array also
     * counts as failure.
     */
    private void parseFavoriteVideos(String response) throws JSONException {
        JSONObject jvideos = new JSONObject(response);

        favoriteVideos.getVideos().clear();
        favoriteVideos.setTotal(jvideos.getString("total"));
        favoriteVideos.setPage(jvideos.getString("page"));
        favoriteVideos.setCount(jvideos.getString("count"));

        JSONArray vda = jvideos.getJSONArray("videos");
        JSONObject jvideo;
        int cnt = vda.length();
        for (int i = 0; i < cnt; i++) {
            jvideo = (JSONObject) vda.opt(i);
            Video v = new Video();
            v.setId(jvideo.getString("id"));
            v.setTitle(jvideo.getString("title"));
            v.setThumbnail(jvideo.getString("thumbnail"));
            v.setDuration(jvideo.getString("duration"));
            v.setViewCount(jvideo.getString("view_count"));
            v.setCommentCount(jvideo.getString("comment_count"));
            v.setUpCount(jvideo.getString("up_count"));
            v.setDownCount(jvideo.getString("down_count"));
            v.setPublished(jvideo.getString("published"));

            if (jvideo.has("user")) {
                JSONObject jobj = jvideo.getJSONObject("user");
                v.owner = new VideoOwner();
                v.owner.id = jobj.getString("id");
                v.owner.name = jobj.getString("name");
            }
            favoriteVideos.getVideos().add(v);
        }

        if (favoriteVideos.getVideos().size() == 0)
            throw new JSONException(response);
    }

    /**
     * Reads only total from the envelope, so page and count of ratedVideos are never set and stay
     * null.
     */
    private void parseRatedVideos(String response) throws JSONException {
        JSONObject jvideos = new JSONObject(response);

        ratedVideos.getVideos().clear();
        ratedVideos.setTotal(jvideos.getString("total"));

        JSONArray vda = jvideos.getJSONArray("videos");
        JSONObject jvideo;
        int cnt = vda.length();
        for (int i = 0; i < cnt; i++) {
            jvideo = (JSONObject) vda.opt(i);
            Video v = new Video();
            v.setId(jvideo.getString("id"));
            v.setTitle(jvideo.getString("title"));
            v.setThumbnail(jvideo.getString("thumbnail"));
            v.setDuration(jvideo.getString("duration"));
            v.setViewCount(jvideo.getString("view_count"));
            v.setCommentCount(jvideo.getString("comment_count"));
            v.setUpCount(jvideo.getString("up_count"));
            v.setDownCount(jvideo.getString("down_count"));
            v.setPublished(jvideo.getString("published"));

            if (jvideo.has("user")) {
                JSONObject jobj = jvideo.getJSONObject("user");
                v.owner = new VideoOwner();
                v.owner.id = jobj.getString("id");
                v.owner.name = jobj.getString("name");
            }
            ratedVideos.getVideos().add(v);
        }
    }

    /**
     * Same steps as parseLatestVideos; an empty videos array is a success that leaves the list
     * empty.
     */
    private void parseHistoryVideos(String response) throws JSONException {
        JSONObject jvideos = new JSONObject(response);

        historyVideos.getVideos().clear();
        historyVideos.setTotal(jvideos.getString("total"));
        historyVideos.setPage(jvideos.getString("page"));
        historyVideos.setCount(jvideos.getString("count"));

        JSONArray vda = jvideos.getJSONArray("videos");
        JSONObject jvideo;
        int cnt = vda.length();
        for (int i = 0; i < cnt; i++) {
            jvideo = (JSONObject) vda.opt(i);
            Video v = new Video();
            v.setId(jvideo.getString("id"));
            v.setTitle(jvideo.getString("title"));
            v.setThumbnail(jvideo.getString("thumbnail"));
            v.setDuration(jvideo.getString("duration"));
            v.setViewCount(jvideo.getString("view_count"));
            v.setCommentCount(jvideo.getString("comment_count"));
            v.setUpCount(jvideo.getString("up_count"));
            v.setDownCount(jvideo.getString("down_count"));
            v.setPublished(jvideo.getString("published"));

            if (jvideo.has("user")) {
                JSONObject jobj = jvideo.getJSONObject("user");
                v.owner = new VideoOwner();
                v.owner.id = jobj.getString("id");
                v.owner.name = jobj.getString("name");
            }
            historyVideos.getVideos().add(v);
        }
    }

    /**
     * Unlike the video parsers, page and count are read with getInt: 2 or "2" is accepted, but
     * non-numeric text throws and fails the whole page.
     */
    private void parseVideoComments(String response) throws JSONException {
        JSONObject jo = new JSONObject(response);

        videoComments.getComments().clear();
        videoComments.setTotal(jo.getString("total"));
        videoComments.setPage(jo.getInt("page"));
        videoComments.setCount(jo.getInt("count"));
        videoComments.setVideoId(jo.getString("video_id"));

        JSONArray jcmts = jo.getJSONArray("comments");
        JSONObject jc;
        JSONObject ju;
        JSONObject jsource;
        int cnt = jcmts.length();
        for (int i = 0; i < cnt; i++) {
            jc = (JSONObject) jcmts.opt(i);
            VideoComment c = new VideoComment();
            c.setId(jc.getString("id"));
            c.setContent(jc.getString("content"));
            c.setPublished(jc.getString("published"));

            // user and source are required on every comment; if either is missing the parse stops,
            // keeping the comments added before it.
            ju = jc.getJSONObject("user");
            CommentAuthor a = new CommentAuthor();
            // The author id must be numeric, unlike the string comment id.
            a.setId(ju.getInt("id"));
            a.setName(ju.getString("name"));
            a.setLink(ju.getString("link"));
            c.setAuthor(a);

            jsource = jc.getJSONObject("source");
            CommentSource s = new CommentSource();
            s.setName(jsource.getString("name"));
            s.setLink(jsource.getString("link"));
            c.setSource(s);

            videoComments.getComments().add(c);
        }
    }

    /**
     * Same keys and steps as parseVideoComments, writing into relatedComments instead.
     */
    private void parseRelatedComments(String response) throws JSONException {
        JSONObject jo = new JSONObject(response);

        relatedComments.getComments().clear();
        relatedComments.setTotal(jo.getString("total"));
        relatedComments.setPage(jo.getInt("page"));
        relatedComments.setCount(jo.getInt("count"));
        relatedComments.setVideoId(jo.getString("video_id"));

        JSONArray jcmts = jo.getJSONArray("comments");
        JSONObject jc;
        JSONObject ju;
        JSONObject jsource;
        int cnt = jcmts.length();
        for (int i = 0; i < cnt; i++) {
            jc = (JSONObject) jcmts.opt(i);
            VideoComment c = new VideoComment();
            c.setId(jc.getString("id"));
            c.setContent(jc.getString("content"));
            c.setPublished(jc.getString("published"));

            ju = jc.getJSONObject("user");
            CommentAuthor a = new CommentAuthor();
            a.setId(ju.getInt("id"));
            a.setName(ju.getString("name"));
            a.setLink(ju.getString("link"));
            c.setAuthor(a);

            jsource = jc.getJSONObject("source");
            CommentSource s = new CommentSource();
            s.setName(jsource.getString("name"));
            s.setLink(jsource.getString("link"));
            c.setSource(s);

            relatedComments.getComments().add(c);
        }
    }

    /**
     * Reads a page whose envelope carries user_id; each comment holds a video, user and
     * source_comment object, and only those matching AppConfig are kept.
     */
    private void parseUserComments(String response) throws JSONException {
        JSONObject jo = new JSONObject(response);

        userComments.getComments().clear();
        userComments.setTotal(jo.getString("total"));
        userComments.setPage(jo.getInt("page"));
        userComments.setCount(jo.getInt("count"));
        // user_id must be numeric; it is stored for the page, while the filter below compares each
        // comment's user id against AppConfig, not against this value.
        userComments.setUserId(jo.getInt("user_id"));

        JSONArray jcmts = jo.getJSONArray("comments");
        JSONObject jc;
        JSONObject jv;
        JSONObject ju;
        JSONObject js;
        int cnt = jcmts.length();
        for (int i = 0; i < cnt; i++) {
            jc = (JSONObject) jcmts.opt(i);
            UserComment c = new UserComment();
            c.setId(jc.getString("id"));
            c.setContent(jc.getString("content"));
            c.setPublished(jc.getString("published"));

            jv = jc.getJSONObject("video");
            CommentVideo v = new CommentVideo();
            v.setId(jv.getString("id"));
            v.setTitle(jv.getString("title"));
            v.setLink(jv.getString("link"));
            c.setVideo(v);

            ju = jc.getJSONObject("user");
            CommentUser u = new CommentUser();
            u.setId(ju.getInt("id"));
            u.setContent(ju.getString("content"));
            u.setLink(ju.getString("link"));
            c.setUser(u);

            js = jc.getJSONObject("source_comment");
            SourceComment s = new SourceComment();
            s.setId(js.getString("id"));
            s.setContent(js.getString("content"));
            s.setPublished(js.getString("published"));
            // The filter below runs after the whole comment is read, so a comment that would be
            // dropped still fails the page if any of its keys is missing; a null
            // AppConfig.getVideoId makes equals false and keeps nothing.
            c.setSourceComment(s);

            // Only comments matching the configured user and video are kept
            if (c.getUser().getId() == AppConfig.getUserId() &&
                    c.getVideo().getId().equals(AppConfig.getVideoId()))
                userComments.getComments().add(c);
        }
    }

    /**
     * Reads only total and five fields per video; counts and owner are not read and keep whatever
     * Video starts with.
     */
    private void parseSearchVideos(String response) throws JSONException {
        JSONObject jvideos = new JSONObject(response);

        searchVideos.getVideos().clear();
        searchVideos.setTotal(jvideos.getString("total"));

        JSONArray vda = jvideos.getJSONArray("videos");
        JSONObject jvideo;
        int cnt = vda.length();
        for (int i = 0; i < cnt; i++) {
            jvideo = (JSONObject) vda.opt(i);
            Video v = new Video();
            v.setId(jvideo.getString("id"));
            v.setTitle(jvideo.getString("title"));
            v.setThumbnail(jvideo.getString("thumbnail"));
            v.setDuration(jvideo.getString("duration"));
            v.setPublished(jvideo.getString("published"));
            searchVideos.getVideos().add(v);
        }
    }

    /**
     * Reads rooms from the data array only; no total or page is stored.
     */
    private void parseLiveRooms(String response) throws JSONException {
        JSONObject jo = new JSONObject(response);

        liveRooms.getRooms().clear();

        JSONArray ja = jo.getJSONArray("data");

        int cnt = ja.length();
        for (int i = 0; i < cnt; ++i) {
            // optJSONObject gives null for a non-object element, and the next getString call then
            // fails.
            JSONObject jroom = ja.optJSONObject(i);
            LiveRoom lr = new LiveRoom();
            lr.gameName = jroom.getString("game_name");
            lr.roomId = jroom.getString("room_id");
            lr.roomName = jroom.getString("room_name");
            lr.roomSrc = jroom.getString("room_src");
            lr.nickname = jroom.getString("nickname");
            // getLong accepts a number or a numeric string, e.g. 1500 or "1500".
            lr.online = jroom.getLong("online");

            liveRooms.getRooms().add(lr);
        }
    }

    // Returns 1 on success or when the server reports 130030104,
    // 2 when it reports 130030102, 0 otherwise.
    @SuppressLint("DefaultLocale")
    public int fetchVideoComments(String urlFormat, String vid, int pageNo) {
        if (vid == null || vid.length() == 0)
            return 0;

        // urlFormat takes vid then pageNo, for example %s then %d. The number is written in ASCII
        // digits whatever the device's locale.
        String src = HttpClient.get(String.format(Locale.US, urlFormat, vid, pageNo));
        // A null or empty reply gives 0, the same as an unrecognized parse failure.
        if (src == null || src.length() == 0)
            return 0;

        try {
            parseVideoComments(src);
        } catch (JSONException e) {
            e.printStackTrace();

            // Reached only when parsing failed. The codes are found as plain substrings of the raw
            // reply, and 130030102 is checked first, so a reply holding both gives 2. If the reply
            // was a JSON object the list was already cleared, so 1 from this branch leaves
            // getVideoComments empty.
            if (src.contains("130030102"))
                return 2;
            else if (src.contains("130030104"))
                return 1;

            return 0;
        }

        return 1;
    }

    /**
     * Writes the same keys parseUserProfile reads, so the output parses back. JSONObject.put drops
     * a key whose value is null, so a profile without a name gives JSON lacking name, which
     * parseUserProfile then rejects.
     */
    public String userProfileToJson(UserProfile up) {
        String jsUser = null;
        if (up == null)
            return null;

        JSONObject jsUserProfile = new JSONObject();
        try {
            jsUserProfile.put("id", up.getId());
            jsUserProfile.put("name", up.getName());
            jsUserProfile.put("gender", up.getGender());
            jsUserProfile.put("description", up.getDescription());
            jsUserProfile.put("link", up.getLink());
            jsUserProfile.put("avatar", up.getAvatar());
            jsUserProfile.put("avatar_large", up.getAvatarLarge());
            jsUserProfile.put("videos_count", up.getVideosCount());
            jsUserProfile.put("playlists_count", up.getPlaylistsCount());
            jsUserProfile.put("favorites_count", up.getFavoritesCount());
            jsUserProfile.put("followers_count", up.getFollowersCount());
            jsUserProfile.put("following_count", up.getFollowingCount());
            jsUserProfile.put("statuses_count", up.getStatusesCount());
            jsUserProfile.put("subscribe_count", up.getSubscribeCount());
            jsUserProfile.put("vv_count", up.getVvCount());
            jsUserProfile.put("regist_time", up.getRegistTime());
            // Set only when every put succeeded; otherwise null is returned.
            jsUser = jsUserProfile.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsUser;
    }

    public boolean fetchUserProfile(String authUrl) {
        if (authUrl == null || authUrl.length() == 0)
            return false;

        // authUrl is appended to the configured params as is, with no encoding or separator added
        // here.
        String src = HttpClient.post(AppConfig.getUserInfoUrl(), AppConfig.getUserInfoParams() + authUrl);
        if (src == null || src.length() == 0)
            return false;

        try {
            // On failure, profile fields set before the missing key keep their new values.
            parseUserProfile(src);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * urlFormat takes only the page number as its format argument.
     */
    @SuppressLint("DefaultLocale")
    public boolean fetchPopularVideos(String urlFormat, int pageNo) {
        String src = HttpClient.get(String.format(Locale.US, urlFormat, pageNo));
        if (src == null || src.length() == 0)
            return false;

        try {
            // false covers an unreadable reply and also an empty page, since parsePopularVideos
            // throws for zero videos.
            parsePopularVideos(src);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * last is appended to url as plain text. A null or empty last returns false without a
     * request.
     */
    public boolean fetchLatestVideos(String url, String last) {
        if (last == null || last.length() == 0)
            return false;

        // Plain concatenation, so % signs in url or last are sent unchanged.
        String src = HttpClient.get(url + last);
        if (src == null || src.length() == 0)
            return false;

        try {
            parseLatestVideos(src);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * urlFormat takes vid, pageNo and rating as format arguments, in that order.
     */
    @SuppressLint("DefaultLocale")
    public boolean fetchRatedVideos(String urlFormat, String vid, int pageNo, String rating) {
        if (vid == null || vid.length() == 0)
            return false;

        // For example, a format holding %s, %d and %s, given vid "v1", pageNo 2 and rating "up",
        // yields v1, 2 and up in those three places.
        String src = HttpClient.get(String.format(Locale.US, urlFormat, vid, pageNo, rating));
        if (src == null || src.length() == 0)
            return false;

        try {
            parseRatedVideos(src);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Same 0, 1 and 2 results as fetchVideoComments, filling relatedComments instead; parse
     * failures are not printed.
     */
    @SuppressLint("DefaultLocale")
    public int fetchRelatedComments(String urlFormat, String vid, int pageNo) {
        if (vid == null || vid.length() == 0)
            return 0;

        String src = HttpClient.get(String.format(Locale.US, urlFormat, vid, pageNo));
        if (src == null || src.length() == 0)
            return 0;

        try {
            parseRelatedComments(src);
        } catch (JSONException e) {
            if (src.contains("130030102"))
                return 2;
            else if (src.contains("130030104"))
                return 1;

            return 0;
        }

        return 1;
    }

    /**
     * Drops only the static reference: this object and any lists already handed out stay usable,
     * and the next getInstance builds a fresh store. It is not synchronized with getInstance.
     */
    public void clearInstance() {
        if (instance != null)
            instance = null;
    }

    /**
     * Overwrites the shared profile key by key in this order without clearing it first, so a reply
     * lacking gender sets this reply's id and name but leaves the old values from gender onward.
     */
    public void parseUserProfile(String response) throws JSONException {
        JSONObject jo = new JSONObject(response);

        userProfile.setId(jo.getString("id"));
        userProfile.setName(jo.getString("name"));
        userProfile.setGender(jo.getString("gender"));
        userProfile.setDescription(jo.getString("description"));
        userProfile.setLink(jo.getString("link"));
        userProfile.setAvatar(jo.getString("avatar"));
        userProfile.setAvatarLarge(jo.getString("avatar_large"));
        // Counts use getInt and fail on non-numeric text.
        userProfile.setVideosCount(jo.getInt("videos_count"));
        userProfile.setPlaylistsCount(jo.getInt("playlists_count"));
        userProfile.setFavoritesCount(jo.getInt("favorites_count"));
        userProfile.setFollowersCount(jo.getInt("followers_count"));
        userProfile.setFollowingCount(jo.getInt("following_count"));
        userProfile.setStatusesCount(jo.getInt("statuses_count"));
        userProfile.setSubscribeCount(jo.getInt("subscribe_count"));
        userProfile.setVvCount(jo.getInt("vv_count"));
        userProfile.setRegistTime(jo.getString("regist_time"));
    }

    /**
     * urlFormat takes only the page number. An empty favorites page returns false.
     */
    @SuppressLint("DefaultLocale")
    public boolean fetchFavoriteVideos(String urlFormat, int pageNo) {
        String src = HttpClient.get(String.format(Locale.US, urlFormat, pageNo));
        if (src == null || src.length() == 0)
            return false;

        try {
            parseFavoriteVideos(src);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @SuppressLint("DefaultLocale")
    public boolean fetchHistoryVideos(String authUrl, int pageNo) {
        if (authUrl == null || authUrl.length() == 0)
            return false;

        String src = HttpClient.get(String.format(Locale.US, AppConfig.getHistoryVideosUrl(), authUrl, pageNo));
        if (src == null || src.length() == 0)
            return false;

        try {
            parseHistoryVideos(src);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Only urlFormat is checked: a null key is written as the text "null" by %s, and key is
     * inserted as given.
     */
    public boolean fetchSearchVideos(String urlFormat, String key, int pageNo) {
        if (urlFormat == null || urlFormat.length() == 0)
            return false;

        String src = HttpClient.get(String.format(Locale.US, urlFormat, key, pageNo));
        if (src == null || src.length() == 0)
            return false;

        try {
            parseSearchVideos(src);
        } catch (JSONException e) {
            // Failures return false without printing a stack trace.
            return false;
        }

        return true;
    }

    /**
     * Posts the formatted params (uid then pageNo) and returns the same 0, 1 and 2 codes as
     * fetchVideoComments. A 1 does not promise any comments: the AppConfig filter can leave the
     * list empty.
     */
    public int fetchUserComments(String uid, int pageNo) {
        if (uid == null || uid.length() == 0)
            return 0;

        String src = HttpClient.post(AppConfig.getUserCommentsUrl(),
                String.format(Locale.US, AppConfig.getUserCommentsParams(), uid, pageNo));
        if (src == null || src.length() == 0)
            return 0;

        try {
            parseUserComments(src);
        } catch (JSONException e) {
            e.printStackTrace();

            if (src.contains("130030102"))
                return 2;
            else if (src.contains("130030104"))
                return 1;

            return 0;
        }

        return 1;
    }

    /**
     * Getters return the live lists, not copies: the next fetch of that feed clears and refills
     * the same list, and changes made by a caller change the store.
     */
    public List<Video> getLatestVideos() {
        return latestVideos.getVideos();
    }

    /**
     * pageNo is 1-based: pageNo 1 asks for offset 0 and pageNo 3 for offset 40. A pageNo of 0 or
     * less gives a negative offset.
     */
    public boolean fetchLiveRooms(String urlFormat, int pageNo) {
        if (urlFormat == null || urlFormat.length() == 0)
            return false;

        // The URL takes the offset of the first room; pages hold 20 rooms
        String src = HttpClient.fetch(String.format(Locale.US, urlFormat, (pageNo - 1) * 20));
        if (src == null || src.length() == 0)
            return false;

        try {
            parseLiveRooms(src);
        } catch (JSONException e) {
            return false;
        }

        return true;
    }

    public List<Video> getPopularVideos() {
        return popularVideos.getVideos();
    }

    public List<Video> getFavoriteVideos() {
        return favoriteVideos.getVideos();
    }

    public List<Video> getRatedVideos() {
        return ratedVideos.getVideos();
    }

    public List<Video> getHistoryVideos() {
        return historyVideos.getVideos();
    }

    public List<VideoComment> getVideoComments() {
        return videoComments.getComments();
    }

    public List<VideoComment> getRelatedComments() {
        return relatedComments.getComments();
    }

    /**
     * Returns the shared profile object itself, so later parses show through it.
     */
    public UserProfile getUserProfile() {
        return userProfile;
    }

    public List<UserComment> getUserComments() {
        return userComments.getComments();
    }

    public List<Video> getSearchVideos() {
        return searchVideos.getVideos();
    }

    public List<LiveRoom> getLiveRooms() {
        return liveRooms.getRooms();
    }
}
