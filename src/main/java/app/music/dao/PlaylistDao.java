/*
 * Declares an empty interface with no methods, implemented by PlaylistDaoImpl.
 */
package app.music.dao;

public interface PlaylistDao {
}
