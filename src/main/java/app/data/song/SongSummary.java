/*
 * Short song record with an id, a play count, a title and a preloaded flag.
 */
package app.data.song;

public class SongSummary {
    public int songId;
    public int playCount;
    public String title;
    public int preloaded;
}
