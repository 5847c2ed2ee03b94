package app.music.dao;

import b.s.i;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds no fields and exposes no methods, matching PlaceholderDao.
 */
public final class PlaceholderDaoImpl implements PlaceholderDao {

    public PlaceholderDaoImpl(i database) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
