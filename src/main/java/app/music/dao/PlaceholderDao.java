/*
 * An empty interface with no methods; PlaceholderDaoImpl implements it.
 */
package app.music.dao;

public interface PlaceholderDao {
}
