/*
 * Marker interface with no members for values held in a Cache.
 */
package xdbc.utils.cache;

public interface ObjectInfo {
}
