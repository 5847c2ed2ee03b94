/*
 * Playlist row data: a song id, a title and the date it was added.
 */
package app.data.song;

import java.util.Date;

public class PlaylistEntry {

    public int songId;

    public String title;

    public Date addedDate;
}
