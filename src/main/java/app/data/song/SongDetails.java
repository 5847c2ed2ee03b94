/*
 * Song record with ids, title, artist name, price text, coin cost, preloaded flag and added date.
 */
package app.data.song;

import java.util.Date;

public class SongDetails {

    public int songId;

    public int artistId;

    public String title;

    public String priceText;

    public String artistName;

    public int preloaded;

    public Date addedDate;

    public int coinCost;
}
