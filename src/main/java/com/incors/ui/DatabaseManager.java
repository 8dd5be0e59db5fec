/*
 * Keeps one shared JDBC connection and statement in static fields, opened lazily when
 * getConnection or getStatement finds them null. connect first calls close, then loads a driver
 * class by reflection, opens the connection through DriverManager, records its metadata and
 * creates the statement; connectVerbose does the same but prints the metadata. Failures are
 * printed rather than thrown, so after a failed connect the fields stay null and the getters
 * return null. close resets both fields in its finally block, which is what lets the next getter
 * call trigger a fresh connect.
 */
package com.incors.ui;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class DatabaseManager {

    private static Connection connection = null;
    private static Statement statement = null;
    /**
     * Only appended to here, so it gathers the URL, driver name and version of every successful
     * connect across reconnects.
     */
    private static StringBuffer log = new StringBuffer();

    public static Connection getConnection() {
        // Both fields are checked because a connect can open the connection and then fail in
        // createStatement, leaving a connection without a statement; that state makes the next
        // call reconnect.
        if (connection == null || statement == null) {
            DatabaseManager.connect();
        } // end if
        return connection;
    } // end method getConnection


    public static Statement getStatement() {
        // Checks only the statement, since a non-null statement is only ever set after its
        // connection was opened in the same connect call.
        if (statement == null) {
            DatabaseManager.connect();
        } // end if
        return statement;
    } // end method getStatement


    public static void connect() {

        String url = xorDecode("");
        // Closing first releases any earlier pair, so repeated connect calls replace the old
        // connection rather than leaking it.
        close();
        try {
        	// Creating an instance of the loaded class runs the driver's static setup, which under
        	// the JDBC convention registers it with DriverManager before getConnection looks it
        	// up.
        	Class.forName(xorDecode("")).newInstance();
            connection = DriverManager.getConnection(url);
            DatabaseMetaData dmd = connection.getMetaData();
            log.append(xorDecode("").concat(String.valueOf(dmd.getURL())));
            log.append(xorDecode("").concat(String.valueOf(dmd.getDriverName())));
            log.append(xorDecode("").concat(String.valueOf(dmd.getDriverVersion())));
            log.append("\n");
            statement = connection.createStatement();
        } catch (SQLException se) {
            System.out.println(xorDecode(""));
            // Walks the chain through getNextException so that every chained failure is printed,
            // each followed by a blank line.
            while (se != null) {
                System.out.println(xorDecode("").concat(String.valueOf(se.getSQLState()))
                        );
                System.out.println(xorDecode("").concat(String.valueOf(se.getMessage()))
                        );
                System.out.println(xorDecode("").concat(String.valueOf(se.getErrorCode()))
                        );
                se = se.getNextException();
                System.out.println("");
            } // end while
        } catch (Exception e) {
            System.out.println(xorDecode(""));
            e.printStackTrace();
        } // end try
    } // end method connect


    public static void connectVerbose() {

        String url = xorDecode("");
        String driver = xorDecode("");
        close();
        try {
            // Only loads the class here, relying on the driver's static initializer to register
            // it.
            Class.forName(driver);
            connection = DriverManager.getConnection(url);
            DatabaseMetaData dmd = connection.getMetaData();
            System.out.println(xorDecode("").concat(String.valueOf(dmd.getURL()))
                    );
            System.out.println(xorDecode("").concat(String.valueOf(dmd.getDriverName()))
                    );
            System.out.println(xorDecode("").concat(String.valueOf(dmd.getDriverVersion()))
                    );
            System.out.println("");
            statement = connection.createStatement();
        } catch (SQLException se) {
            System.out.println(xorDecode(""));
            while (se != null) {
                System.out.println(xorDecode("").concat(String.valueOf(se.getSQLState()))
                        );
                System.out.println(xorDecode("").concat(String.valueOf(se.getMessage()))
                        );
                System.out.println(xorDecode("").concat(String.valueOf(se.getErrorCode()))
                        );
                se = se.getNextException();
                System.out.println("");
            } // end while
        } catch (Exception e) {
            System.out.println(xorDecode(""));
            e.printStackTrace();
        } // end try
    } // end method connectVerbose


    public static void close() {

        try {
            if (statement != null)
                statement.close();
            // If closing the statement throws, the connection close is skipped, yet finally still
            // clears both references.
            if (connection != null)
                connection.close();
        } catch (SQLException se) {
            System.out.println(xorDecode(""));
            while (se != null) {
                System.out.println(xorDecode("").concat(String.valueOf(se.getSQLState()))
                        );
                System.out.println(xorDecode("").concat(String.valueOf(se.getMessage()))
                        );
                System.out.println(xorDecode("").concat(String.valueOf(se.getErrorCode()))
                        );
                se = se.getNextException();
                System.out.println("");
            } // end while
        } catch (Exception e) {
            System.out.println(xorDecode(""));
            e.printStackTrace();
        } finally {
            // Clearing in finally means even a failed close leaves both fields null, so getters
            // will reconnect instead of reusing a half-closed pair.
            statement = null;
            connection = null;
        } // end try
    } // end method close

    // XORs each character with a repeating five-value key
    private static String xorDecode(String str) {
        char[] result = str.toCharArray();
        int keySize = 5;
        int length = result.length;
        int idx = 0;
        while (idx < length) {
            // The key index cycles every five characters, so a ten-character input uses each key
            // value twice; applying the method twice returns the input.
            result[idx] ^= switch (idx % keySize) {
                case 0 -> 106;
                case 1 -> 50;
                case 2 -> 52;
                case 3 -> 54;
                default -> 16;
            };
            idx++;
        }
        return new String(result);
    }

} // end class DatabaseManager
