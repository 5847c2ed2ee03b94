/*
 * Plain holder for one chart step with public, mutable fields; nothing here checks that songId and
 * seq are set or unique.
 */
package app.data.song;

/**
 * One step of a song's chart: a `sheetmusic` row, keyed by song and seq.
 */
public class NoteEntry {
    public int songId;
    public int seq;
    public String hand1Sound;
    public int hand1Length;
    public String hand2Sound;
    public int hand2Length;
    public int unitBeatDuration;
    public String chord;
    public int chordLength;
    public int barNo;
    public int playSpeed;
}
