/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package app.music.dao;

public interface SongCacheMarker {
}
