/*
 * Writes a JSON catalogue of numbered apps and ads into a fresh temporary directory, beside copies
 * of two example images. It then starts stubs/server/server.py on that catalogue and port 8765,
 * and collects each line the process prints into output. The constructor returns only after the
 * first printed line, and a daemon thread drains the rest. waitFor stands alone: it polls a
 * condition while running the Robolectric main looper.
 */
package photo.video.tool.editor.digitalclock;

import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the server stand-in, stubs/server/server.py, on the port that Globals names, with a
 * catalogue of apps "App 1" to "App n" and ads "Ad 1" to "Ad n", and keeps what it prints.
 */
public class ServerStandIn {

    /**
     * Synchronized because the reader thread appends while test code calls contains on it.
     */
    public final List<String> output = Collections.synchronizedList(new ArrayList<String>());
    private final Process process;

    public ServerStandIn(int apps, int ads) throws Exception {
        Path dir = Files.createTempDirectory("catalogue");
        for (String image : new String[]{"icon1.png", "banner1.png"}) {
            Files.copy(Paths.get("stubs/server/example", image), dir.resolve(image));
        }
        StringBuilder json = new StringBuilder("{\"apps\": [");
        // The i > 1 separator puts commas only between entries: apps = 2 gives [{..."App
        // 1"...},{..."App 2"...}], and apps = 0 leaves an empty array.
        for (int i = 1; i <= apps; i++) {
            json.append(i > 1 ? "," : "").append("{\"app_name\": \"App ").append(i)
                    .append("\", \"app_icon\": \"icon1.png\", \"app_url\": \"market://details?id=app").append(i).append("\"}");
        }
        json.append("], \"ads\": [");
        for (int i = 1; i <= ads; i++) {
            json.append(i > 1 ? "," : "").append("{\"ads_app_name\": \"Ad ").append(i)
                    .append("\", \"ads_description\": \"About ad ").append(i)
                    .append("\", \"ads_app_url\": \"market://details?id=ad").append(i)
                    .append("\", \"ads_banner\": \"banner1.png\", \"ads_app_image\": \"icon1.png\"}");
        }
        File catalogue = dir.resolve("catalogue.json").toFile();
        Files.write(catalogue.toPath(), json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        // Merging stderr into stdout means error messages also land in output.
        process = new ProcessBuilder("python3", "stubs/server/server.py", catalogue.getPath(), "8765")
                .redirectErrorStream(true).start();
        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // readLine blocks until the server prints its first line, or adds null if the stream ends
        // first, so tests start only after that output.
        output.add(reader.readLine());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.add(line);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        // As a daemon the reader cannot keep the JVM alive; once the process dies readLine returns
        // null or throws, ending the loop.
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() throws InterruptedException {
        process.destroy();
        // Waiting for exit means the port is released before the next test starts its own server.
        process.waitFor();
    }

    /**
     * Lets the main looper run, as Android's would, until the condition holds or 20 s pass.
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Idling before each check lets posted main-thread callbacks run; 1000 rounds of 20 ms
        // sleep give about 20 s, plus the time spent idling.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
