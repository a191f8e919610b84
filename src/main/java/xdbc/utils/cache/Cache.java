/*
 * Contract for a cache that maps string names to ObjectInfo entries.
 */
package xdbc.utils.cache;

/**
 * <p>Generic cache interface.</p>
 */

public interface Cache {

    public ObjectInfo get(String name);

    public void set(String name, ObjectInfo objInfo);
    
    public void remove(String name);

    public void clear();


}
