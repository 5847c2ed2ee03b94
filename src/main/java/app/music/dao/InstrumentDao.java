/*
 * Declares an empty interface with no methods, implemented by InstrumentDaoImpl.
 */
package app.music.dao;

public interface InstrumentDao {
}
