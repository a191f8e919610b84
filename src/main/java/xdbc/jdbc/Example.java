package xdbc.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * Runs SQL through one of the drivers as a host program would: loads the driver class, connects
 * to the URL through DriverManager, runs each SQL argument and prints the rows of a query or the
 * update count of any other statement.
 * <p>
 * Usage: java -cp ... xdbc.jdbc.Example &lt;driverClass&gt; &lt;url&gt; &lt;sql&gt;...
 */
public class Example {
    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("Usage: java -cp ... xdbc.jdbc.Example <driverClass> <url> <sql>...");
            System.exit(2);
        }
        Class.forName(args[0]);
        try (Connection connection = DriverManager.getConnection(args[1]);
                Statement statement = connection.createStatement()) {
            for (int i = 2; i < args.length; i++) {
                if (statement.execute(args[i])) {
                    ResultSet resultSet = statement.getResultSet();
                    ResultSetMetaData metaData = resultSet.getMetaData();
                    StringBuilder line = new StringBuilder();
                    for (int c = 1; c <= metaData.getColumnCount(); c++)
                        line.append(c > 1 ? "\t" : "").append(metaData.getColumnName(c));
                    System.out.println(line);
                    while (resultSet.next()) {
                        line.setLength(0);
                        for (int c = 1; c <= metaData.getColumnCount(); c++)
                            line.append(c > 1 ? "\t" : "").append(resultSet.getObject(c));
                        System.out.println(line);
                    }
                    resultSet.close();
                } else {
                    System.out.println(statement.getUpdateCount() + " row(s)");
                }
            }
        }
    }
}
