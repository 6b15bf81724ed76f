// Stand-in for ffmpeg-kit's session (com.arthenica.ffmpegkit.AbstractSession): runs Debian's ffmpeg or
// ffprobe as a process, hands each output line to the LogCallback and keeps the return code.
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSession {
    private final List<String> command = new ArrayList<>();
    private final LogCallback logCallback;
    private volatile Process process;
    private volatile boolean cancelled;
    private ReturnCode returnCode;

    AbstractSession(String program, String[] arguments, LogCallback logCallback) {
        command.add(program);
        command.addAll(List.of(arguments));
        this.logCallback = logCallback;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /**
     * Runs the system ffmpeg or ffprobe as a separate child process, whereas ffmpeg-kit runs its
     * bundled native libraries inside the app's own process.
     */
    void run() {
        int code;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            if (cancelled) {
                process.destroy();
            }
            Reader in = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            for (int c = in.read(); ; c = in.read()) {
                if (c < 0 || c == '\n' || c == '\r') {
                    if (line.length() > 0) {
                        onLine(line.toString());
                        line.setLength(0);
                    }
                    if (c < 0) break;
                } else {
                    line.append((char) c);
                }
            }
            code = process.waitFor();
        } catch (IOException | InterruptedException e) {
            code = 1;
        }
        returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : code);
    }

    void onLine(String line) {
        if (logCallback != null) {
            logCallback.apply(new Log(line));
        }
    }

    void cancel() {
        cancelled = true;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }

    /** Runs the session on a background thread, then calls done there. */
    void runAsync(Runnable done) {
        Thread thread = new Thread(() -> {
            run();
            done.run();
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Splits a command line at spaces; single or double quotes keep a part whole and are dropped. */
    static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder arg = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0;
                else arg.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ' ') {
                if (arg.length() > 0) args.add(arg.toString());
                arg.setLength(0);
            } else {
                arg.append(c);
            }
        }
        if (arg.length() > 0) args.add(arg.toString());
        return args.toArray(new String[0]);
    }
}
