package uorb.spawnglider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in server in a folder through its loader, as the README's start command does, so the mod
 * runs with its mixins woven in; feeds it console lines and collects what it prints.
 */
final class ServerConsole implements AutoCloseable {
    private final Process process;
    private final Writer input;
    private final BufferedReader output;
    private final StringBuilder printed = new StringBuilder();

    ServerConsole(Path folder) throws IOException {
        // Runs a new JVM with this test's java binary and class path in the folder, so the config
        // file lands there; stderr is merged into the output.
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher")
                .directory(folder.toFile()).redirectErrorStream(true).start();
        input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    /** Starts the server in the folder, runs the lines, stops it and returns all it printed. */
    static String run(Path folder, String... lines) throws IOException, InterruptedException {
        try (ServerConsole console = new ServerConsole(folder)) {
            return console.send(lines).stop();
        }
    }

    /** The console lines of a double jump at x: press on the ground, release in the air, press again. */
    static String doubleJump(String name, int x) {
        // The move between the two presses puts the player in the air, so the second press comes
        // after an airborne tick.
        return String.join("\n", "input " + name + " jump", "tick", "move " + name + " " + x + " 101 0 air",
                "input " + name + " none", "tick", "input " + name + " jump", "tick");
    }

    ServerConsole send(String... lines) throws IOException {
        input.write(String.join("\n", lines) + "\n");
        input.flush();
        return this;
    }

    /** Reads until a printed line contains the text, so that the lines sent before it have run. */
    void await(String text) throws IOException {
        // Lines read while waiting are kept, so stop returns them as well.
        for (String line = output.readLine(); line != null; line = output.readLine()) {
            printed.append(line).append('\n');
            if (line.contains(text)) {
                return;
            }
        }
        throw new IOException("the server ended before printing " + text + ":\n" + printed);
    }

    String stop() throws IOException, InterruptedException {
        send("stop");
        input.close();
        // Reads to end of stream, which comes only when the process closes its output.
        for (String line = output.readLine(); line != null; line = output.readLine()) {
            printed.append(line).append('\n');
        }
        // Waits at most 60 seconds; close then kills the process if it is still running.
        process.waitFor(60, TimeUnit.SECONDS);
        return printed.toString();
    }

    @Override
    public void close() {
        process.destroyForcibly();
    }
}
