/*
 * Manages a local test server across a test. before starts the script with port 0, waits up to 30
 * seconds for its first stdout line and takes the base URL from it. It then sets each endpoint
 * property to that URL and keeps the old values in previous. after puts those values back and
 * stops the process. recorded reads the server's _recorded listing over HTTP.
 */
package de.dorleto.android.wissen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the stand-in server (stubs/server/server.py) on a free port of 127.0.0.1 for a test and
 * points the app's three endpoints (portal, AR content, analytics) at it through the system
 * properties NetworkModule reads. Use it as a JUnit rule; it stops the server afterwards.
 */
public class StandInServer extends ExternalResource {

    /**
     * All three properties get the same URL, so one server answers every endpoint.
     */
    private static final String[] PROPERTIES = {"wissen.portal.url", "wissen.ar.url", "wissen.analytics.url"};

    /**
     * The value each property had before before() ran, in the same order as PROPERTIES.
     */
    private final String[] previous = new String[PROPERTIES.length];
    private Process process;
    private String url;

    @Override
    protected void before() throws Throwable {
        File script = new File(System.getProperty("user.dir"), "stubs/server/server.py");
        // The port the script picks is known only from its output; stderr goes straight to the
        // test's output.
        process = new ProcessBuilder("python3", script.getPath(), "--port", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            // readLine can block without limit, so it runs on its own thread and Future.get puts a
            // 30-second bound on the wait.
            Future<String> line = reader.submit(out::readLine);
            String first = line.get(30, TimeUnit.SECONDS);
            Matcher m = first == null ? null : Pattern.compile("listening on (http://127\\.0\\.0\\.1:\\d+/)").matcher(first);
            if (m == null || !m.find()) {
                throw new IOException("stand-in server did not start: " + first);
            }
            url = m.group(1);
        } catch (Exception e) {
            // ExternalResource does not call after() when before() throws, so the process is
            // stopped here before rethrowing.
            after();
            throw e;
        } finally {
            // Ends the reader executor whether or not a line arrived.
            reader.shutdownNow();
        }
        for (int i = 0; i < PROPERTIES.length; i++) {
            // setProperty returns the earlier value, or null if the property was unset.
            previous[i] = System.setProperty(PROPERTIES[i], url);
        }
    }

    @Override
    protected void after() {
        for (int i = 0; i < PROPERTIES.length; i++) {
            if (previous[i] != null) {
                System.setProperty(PROPERTIES[i], previous[i]);
            }
        }
        if (process != null) {
            // Asks the process to end, waits up to 10 seconds, and only then kills it.
            process.destroy();
            try {
                if (!process.waitFor(10, TimeUnit.SECONDS)) {
                    process.destroyForcibly();
                }
            } catch (InterruptedException e) {
                process.destroyForcibly();
                // Restores the interrupt flag that waitFor cleared.
                Thread.currentThread().interrupt();
            }
            // Clearing the field makes another after() call leave the process alone.
            process = null;
        }
    }

    /**
     * Base URL of the server, e.g. "http://127.0.0.1:40123/".
     */
    public String url() {
        return url;
    }

    /**
     * The requests the analytics endpoints received so far, oldest first; each has "method",
     * "path", "body" (the parsed JSON body, or null) and "time".
     */
    public List<JsonObject> recorded() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "_recorded").openConnection();
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // The top-level JSON must be an array; otherwise Gson's getAsJsonArray throws
            // IllegalStateException.
            JsonArray array = new JsonParser().parse(in).getAsJsonArray();
            List<JsonObject> requests = new ArrayList<>();
            for (JsonElement request : array) {
                requests.add(request.getAsJsonObject());
            }
            return requests;
        } finally {
            connection.disconnect();
        }
    }
}
