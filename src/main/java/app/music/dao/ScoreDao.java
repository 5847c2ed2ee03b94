/*
 * Declares an empty interface with no methods, implemented by ScoreDaoImpl.
 */
package app.music.dao;

public interface ScoreDao {
}
