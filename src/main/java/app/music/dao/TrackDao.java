/*
 * Declares an empty interface with no methods, implemented by TrackDaoImpl.
 */
package app.music.dao;

public interface TrackDao {
}
