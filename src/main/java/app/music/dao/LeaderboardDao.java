/*
 * Declares an empty interface with no methods, implemented by LeaderboardDaoImpl.
 */
package app.music.dao;

public interface LeaderboardDao {
}
