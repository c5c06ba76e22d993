/*
 * Holds one user's profile: identity and text fields as strings and the counts as ints, with a
 * getter and setter for each. DataStore keeps a single instance that parseUserProfile overwrites
 * key by key and that userProfileToJson reads back into the same JSON keys.
 */
package com.lorririo.data;

public class UserProfile {
    /**
     * Kept as a string even when the reply gives a number; parseUserProfile reads it with
     * getString, so 42 becomes "42".
     */
    private String id;
    private String name;
    private String link;
    private String avatar;
    private String avatarLarge;
    private String gender;
    private String description;
    /**
     * The counts are read with getInt, which accepts a number or a numeric string such as "7" and
     * throws on other text, failing the whole profile parse.
     */
    private int videosCount;
    private int playlistsCount;
    private int favoritesCount;
    private int followersCount;
    private int followingCount;
    private int statusesCount;
    private int subscribeCount;
    private int vvCount;
    /**
     * Kept as the raw regist_time text; no date parsing happens in this class.
     */
    private String registTime;

    /**
     * A new profile has null strings and zero counts; serializing it as is gives JSON with only
     * the count keys, since put drops null values.
     */
    public UserProfile() {
    }

    public String getId() {
        return id;
    }

    public void setVideosCount(int videosCount) {
        this.videosCount = videosCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setPlaylistsCount(int playlistsCount) {
        this.playlistsCount = playlistsCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarLarge() {
        return avatarLarge;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public void setAvatarLarge(String avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public String getGender() {
        return gender;
    }

    public void setStatusesCount(int statusesCount) {
        this.statusesCount = statusesCount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDescription() {
        return description;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setVvCount(int vvCount) {
        this.vvCount = vvCount;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public int getVideosCount() {
        return videosCount;
    }

    public int getPlaylistsCount() {
        return playlistsCount;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public int getStatusesCount() {
        return statusesCount;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public int getVvCount() {
        return vvCount;
    }
}
