/*
 * Reads a raw resource as text line by line, ending every line with '\n', so a missing final
 * newline is added, and returns null if reading fails. The reader is closed in finally, and errors
 * from closing it are ignored.
 */
package com.example.darshan.cartoonphotoeditor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader {
    public static String readTextFileFromRawResource(final Context context,
                                                     final int resourceId) {
        final InputStream inputStream = context.getResources()
                .openRawResource(resourceId);
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));

        String nextLine;
        final StringBuilder body = new StringBuilder();

        try {
            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine);
                body.append('\n');
            }
        } catch (final IOException e) {
            // The finally block still closes the reader before null is returned.
            return null;
        } finally {
            try {
                bufferedReader.close();
            } catch (final IOException e) {
            }
        }
        return body.toString();
    }

}
