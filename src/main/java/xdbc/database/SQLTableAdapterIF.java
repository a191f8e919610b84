package xdbc.database;

/**
 * Marks the adapter a driver gives between its store tables and the engine's SQL tables.
 */
public interface SQLTableAdapterIF
{
}
