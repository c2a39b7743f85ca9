/*
 * Wraps an HTTP connection so that a failed response can be turned into a readable message, and
 * closing the wrapper disconnects the connection. readError returns null for any 2xx status. For
 * any other status it builds a line naming the URL and status code, then appends each line of the
 * error body when there is one.
 */
package app.lottie;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.Logger;

public final class ResponseErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public ResponseErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override public void close() {
        connection.disconnect();
    }

    public String readError() {
        boolean successful;
        try {
            // Integer division keeps only the hundreds digit, so 204 / 100 = 2 counts as success
            // while 404 / 100 = 4 does not.
            successful = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            // A response code that cannot be read counts as a failure
            successful = false;
        }
        if (successful) {
            return null;
        }
        try {
            StringBuilder responseAndError = new StringBuilder();
            responseAndError.append("Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n");
            // A response without an error body, such as a redirect, has only the status line.
            if (connection.getErrorStream() == null) {
                return responseAndError.toString();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    responseAndError.append(line).append('\n');
                }
            } finally {
                try {
                    reader.close();
                } catch (Exception ignored) {}
            }
            return responseAndError.toString();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            // If reading the status or the error body throws here, the exception message is
            // returned in place of the built text, so any part of the body already read is
            // dropped.
            return e.getMessage();
        }
    }
}
