/*
 * Gives Robolectric's MediaMetadataRetriever and MediaPlayer shadows the real properties of a
 * video file by running ffprobe and ffmpeg as child processes. probe turns ffprobe's key=value
 * lines into an int[4] of width, height, duration in ms and rotation. Retriever registers those
 * values as metadata for its path and grabs frames with ffmpeg; Player registers the duration and
 * reports a displayed size. run is the process helper both use. getFrameAtTime reads the path
 * stored by setDataSource, so setDataSource must come first.
 */
package com.quanovex.videocrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The device's media decoder under Robolectric, whose own MediaMetadataRetriever and MediaPlayer
 * decode nothing: Debian's ffprobe reads the size, duration and rotation of the real file each is
 * handed, and ffmpeg takes the frames asked for.
 */
public class DeviceMedia {

    /** Width, height, duration (ms) and rotation (degrees clockwise) of the file's video. */
    static int[] probe(String path) {
        // Slots stay 0 when ffprobe prints no such key, as with rotation for a video without
        // rotation side data.
        int[] video = new int[4];
        for (String line : run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height:stream_side_data=rotation:format=duration", "-of", "default=nw=1", path).split("\n")) {
            String[] pair = line.split("=");
            // A line with no '=' gives 0. Duration arrives in seconds and is scaled to ms, so
            // 3.000000 becomes 3000; width, height and rotation are only rounded.
            int value = pair.length < 2 ? 0 : (int) Math.round(Double.parseDouble(pair[1]) * (pair[0].equals("duration") ? 1000 : 1));
            switch (pair[0]) {
                case "width": video[0] = value; break;
                case "height": video[1] = value; break;
                case "duration": video[2] = value; break;
                // Maps the reported angle into the clockwise degrees kept in slot 3: -90 gives
                // (360 + 90) % 360 = 90, 90 gives 270, and 0 stays 0.
                case "rotation": video[3] = (360 - value) % 360; break;
            }
        }
        return video;
    }

    /**
     * Runs a command to completion and returns its stdout and stderr merged, one '\n' after each
     * line. A non-zero exit throws IllegalStateException carrying that output, and I/O failures or
     * interruption are wrapped in one too.
     */
    static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                // All output is drained before waitFor, so a child that fills its pipe cannot
                // stall while waiting to exit.
                for (String line; (line = in.readLine()) != null; ) out.append(line).append('\n');
            }
            if (process.waitFor() != 0) throw new IllegalStateException(out.toString());
            return out.toString();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
            // Each value is keyed by this path, so the shadow's extractMetadata answers with what
            // ffprobe read from this exact file.
            int[] video = probe(path);
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(video[0]));
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(video[1]));
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(video[2]));
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(video[3]));
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            try {
                File png = File.createTempFile("frame", ".png");
                // Microseconds become seconds for -ss, e.g. 1500000 gives 1.5. -y is needed
                // because createTempFile has already made the file, and ffmpeg would otherwise
                // refuse to overwrite it.
                run("ffmpeg", "-v", "error", "-ss", String.valueOf(timeUs / 1e6), "-i", path, "-frames:v", "1", "-y", png.getPath());
                Bitmap frame = BitmapFactory.decodeFile(png.getPath());
                png.delete();
                return frame;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        /**
         * All zeros until setDataSource runs, so both size getters return 0 before then.
         */
        private int[] video = new int[4];

        @Implementation
        @Override
        protected void setDataSource(Context context, Uri uri) throws IOException {
            video = probe(uri.getPath());
            // Registers the probed length in ms with no preparation delay. ShadowMediaPlayer looks
            // up this info for the source when its own setDataSource runs, so it must be added
            // first.
            addMediaInfo(DataSource.toDataSource(context, uri), new MediaInfo(video[2], 0));
            super.setDataSource(context, uri);
        }

        @Implementation
        @Override
        protected int getVideoWidth() {
            // Gives the displayed size: at 90 or 270 degrees the stored width and height swap. A
            // 640x480 file rotated 90 reports width 480, while at 0 or 180 it reports 640.
            return video[3] % 180 == 0 ? video[0] : video[1];
        }

        @Implementation
        @Override
        protected int getVideoHeight() {
            return video[3] % 180 == 0 ? video[1] : video[0];
        }
    }
}
