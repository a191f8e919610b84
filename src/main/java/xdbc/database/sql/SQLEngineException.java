package xdbc.database.sql;

/**
 * Class SQLEngineException brings out all SQLEngine errors 
 */
public class SQLEngineException extends Exception {

  /**
   * The message is kept here and not passed to Exception. Example: getMessage() for "x" returns
   * "[SQL Engine API] x", and toString returns the same.
   */
  private String msg;

  /**
   * Constructor for creating
   */
  public SQLEngineException() {
    msg = "SQL Engine API error";
  }

  /**
   * @param msg String used for exception message
   */
  public SQLEngineException(String msg) {
    this.msg = msg;
  }
  public String toString()
  {
    return "[SQL Engine API] " + msg;
  }

  /**
   * Overiding method for getting exception message
   *
   * @return String message
   * @see Exception Class
   */
  public String getMessage() {
    return "[SQL Engine API] " + msg;
  }
}
