/*
 * Serves only as a namespace for the nested SongItem row type.
 */
package app.music.dao;

/**
 * Declares no methods; SongDaoImpl implements it. SongItem is a song row joined with its artist's
 * name, as the song-list queries map it.
 */
public interface GenreDao {

    /**
     * Because it is nested in an interface, this class is implicitly public and static, so it can
     * be created without any GenreDao instance. Its fields are plain and mutable, and any that a
     * query does not fill stay 0 or null.
     */
    class SongItem {
        public int id;
        public String title;
        public String artistName;
        public String leaderboardL;
        public String leaderboardP;
        public int coinCost;
        public int preloaded;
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
    }
}
