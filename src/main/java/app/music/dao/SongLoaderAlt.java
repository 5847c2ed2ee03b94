/*
 * Runs a Room query and turns every row into a GenreDao.SongItem, preserving cursor order. The
 * query belongs to the loader until finalize releases it, which lets call run several times. Every
 * run opens a fresh cursor on songDao.database and closes it in finally. Thirty column indexes are
 * looked up by name before the loop, so the query has to select all of them, even those whose
 * values are not kept.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row to a GenreDao.SongItem exactly as SongLoader does. A column change must be made in
 * both.
 */
public class SongLoaderAlt implements Callable<List<GenreDao.SongItem>> {


    public final RoomSQLiteQuery query;
    /**
     * Supplies only its database field, which is used to open each cursor.
     */
    public final SongDaoImpl songDao;

    public SongLoaderAlt(final SongDaoImpl roomDatabase, final RoomSQLiteQuery roomSQLiteQuery) {
        this.songDao = roomDatabase;
        // The query is stored by reference, so the caller must keep it unreleased for as long as
        // call may run.
        this.query = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        // Release happens only on garbage collection, never at the end of call.
        this.query.release();
    }

    @Override
    public List<GenreDao.SongItem> call() {
        // No copy and no cancellation signal are requested, so rows are read straight from the
        // database cursor.
        final Cursor query = DBUtil.query(this.songDao.database, this.query, false, null);
        try {
            // Any absent name makes getColumnIndexOrThrow throw IllegalArgumentException. Since
            // every lookup comes first, nothing is mapped from a mismatched schema.
            final int cursorColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int cursorColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "t");
            final int cursorColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "leaderboard_l");
            final int cursorColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "leaderboard_p");
            // Most names are snake_case, but t, f, g, s, u and l are single letters; each lookup
            // depends on the exact spelling in the query.
            final int cursorColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "coin_cost");
            final int cursorColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "base_easy_score");
            final int cursorColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "preloaded");
            final int cursorColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "f");
            final int cursorColumnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "g");
            final int cursorColumnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "genres");
            final int cursorColumnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "album");
            final int cursorColumnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "s");
            final int cursorColumnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "artist");
            final int cursorColumnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "fav");
            final int cursorColumnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "u");
            final int cursorColumnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "icon");
            final int cursorColumnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "l");
            final int cursorColumnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "score_l");
            final int cursorColumnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "score_l_easy");
            final int cursorColumnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "score_l_medium");
            final int cursorColumnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "score_l_hard");
            final int cursorColumnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "score_p");
            final int cursorColumnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "score_p_easy");
            final int cursorColumnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "score_p_medium");
            final int cursorColumnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "score_p_hard");
            final int cursorColumnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "score_p_infinity");
            final int cursorColumnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "perf_accuracy");
            final int cursorColumnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "perf_speed");
            final int cursorColumnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "perf_other");
            final int cursorColumnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "artistName");
            // Sized to the row count; zero rows produce an empty list rather than null.
            final ArrayList<GenreDao.SongItem> list = new ArrayList<GenreDao.SongItem>(query.getCount());
            while (query.moveToNext()) {
                final GenreDao.SongItem e = new GenreDao.SongItem();
                // id, coinCost and preloaded are copied as ints directly into the item.
                e.id = query.getInt(cursorColumnIndexOrThrow);
                // Column t provides the title, and the two leaderboard columns are read as
                // strings.
                e.title = query.getString(cursorColumnIndexOrThrow2);
                e.leaderboardL = query.getString(cursorColumnIndexOrThrow3);
                e.leaderboardP = query.getString(cursorColumnIndexOrThrow4);
                e.coinCost = query.getInt(cursorColumnIndexOrThrow5);
                query.getInt(cursorColumnIndexOrThrow6);
                e.preloaded = query.getInt(cursorColumnIndexOrThrow7);
                query.getString(cursorColumnIndexOrThrow8);
                query.getInt(cursorColumnIndexOrThrow9);
                query.getString(cursorColumnIndexOrThrow10);
                query.getInt(cursorColumnIndexOrThrow11);
                query.getInt(cursorColumnIndexOrThrow12);
                query.getInt(cursorColumnIndexOrThrow13);
                query.getInt(cursorColumnIndexOrThrow14);
                query.getString(cursorColumnIndexOrThrow15);
                query.getString(cursorColumnIndexOrThrow16);
                // Column l is stored as text in e.l, distinct from the integer score_l fields.
                e.l = query.getString(cursorColumnIndexOrThrow17);
                // Four L scores are kept, overall plus easy, medium and hard; the P group that
                // follows has a fifth, infinity.
                e.scoreL = query.getInt(cursorColumnIndexOrThrow18);
                e.scoreLEasy = query.getInt(cursorColumnIndexOrThrow19);
                e.scoreLMedium = query.getInt(cursorColumnIndexOrThrow20);
                e.scoreLHard = query.getInt(cursorColumnIndexOrThrow21);
                e.scoreP = query.getInt(cursorColumnIndexOrThrow22);
                e.scorePEasy = query.getInt(cursorColumnIndexOrThrow23);
                e.scorePMedium = query.getInt(cursorColumnIndexOrThrow24);
                e.scorePHard = query.getInt(cursorColumnIndexOrThrow25);
                e.scorePInfinity = query.getInt(cursorColumnIndexOrThrow26);
                query.getInt(cursorColumnIndexOrThrow27);
                query.getInt(cursorColumnIndexOrThrow28);
                query.getInt(cursorColumnIndexOrThrow29);
                // artistName is read last, after which the item is added to the list.
                e.artistName = query.getString(cursorColumnIndexOrThrow30);
                list.add(e);
            }
            return list;
        } finally {
            // The finally block closes the cursor even when a read fails midway.
            query.close();
        }
    }
}
