/*
 * Declares an empty interface with no methods, implemented by SequenceDaoImpl.
 */
package app.music.dao;

public interface SequenceDao {
}
