/*
 * Plain data holder with one public, mutable field per column of a song row and no methods, so
 * reading and copying the columns is left to the DAO code that fills these fields. A field that is
 * never assigned stays 0 or null, which is what a caller sees for a column nothing set.
 */
package app.data.song;

/**
 * The full `song` row, as SongEntityQuery reads it and SongDaoImpl.updateSong writes it back.
 */
public class GameRecord {
    public int id;
    public String t;
    public String leaderboardL;
    public String leaderboardP;
    public int coinCost;
    public int baseEasyScore;
    public int preloaded;
    public String f;
    public int g;
    public String genres;
    public int album;
    public int s;
    public int artist;
    public int fav;
    public String u;
    public String icon;
    public String l;
    public int scoreL;
    public int scoreLEasy;
    public int scoreLMedium;
    public int scoreLHard;
    public int scoreP;
    public int scorePEasy;
    public int scorePMedium;
    public int scorePHard;
    public int scorePInfinity;
    public int perfAccuracy;
    public int perfSpeed;
    public int perfOther;
}
