/*
 * Plain holder of the user row's columns with no methods; fields left unset stay 0 or null.
 */
package app.data.song;

/**
 * The `user` row: the player's coins and overall score.
 */
public class SongData {
    public int id;
    public int ggamesId;
    public int overallScore;
    public int coins;
    public String userName;
    public String displayName;
    public String url;
    public String icon;
    public int lastSyncVer;
}
