package ir.lorvira.driver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Starts the back-end stand-in (stubs/server) once per JVM, unless one already answers at the app's server URL
 * setting (127.0.0.1:6868 by default), and talks to its own test routes (offers, pushes, failures, reset).
 */
public final class StandInServer {
    public static final String URL = System.getProperty("lorvira.server.url", "http://127.0.0.1:6868");
    static final int PORT = Integer.parseInt(URL.substring(URL.lastIndexOf(':') + 1));
    private static Process process;

    private StandInServer() {
    }

    public static synchronized void start() throws Exception {
        if (!answers()) {
            ProcessBuilder builder = new ProcessBuilder("node", "stubs/server/server.js").inheritIO();
            builder.environment().put("PORT", String.valueOf(PORT));
            process = builder.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            for (int i = 0; i < 100 && !answers(); i++) {
                Thread.sleep(100);
            }
        }
        post("/test/reset", "{}");
    }

    /** Stops the stand-in started here, for the cases where the server is gone. */
    public static synchronized void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor();
            process = null;
        }
    }

    static boolean answers() {
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** POSTs a JSON body to one of the stand-in's routes and returns the reply body. */
    public static String post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(URL + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    /** The stand-in's drivers (with their bound sockets) and travels, read where a wait cannot throw. */
    public static JsonObject state() {
        try (InputStream in = new URL(URL + "/test/state").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
