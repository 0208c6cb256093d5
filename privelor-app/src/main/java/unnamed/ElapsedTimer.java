/*
 * Keeps a running flag, a start time and an accumulated total in wall-clock milliseconds, which
 * getDuration converts to seconds.
 */
package unnamed;

/**
 * Measures the time elapsed between start/resume and pause, in seconds.
 */
public final class ElapsedTimer {

    /** For converting milliseconds to seconds. */
    public static final long CONST_TO_SECONDS = 1000L;
    private long startTime;
    private long accumulatedTime;

    private boolean running;

    private long now() {
        return System.currentTimeMillis();
    }

    public void start() {
        running = true;
        startTime = now();
    }

    /**
     * Leaves the running flag as is, so a running timer keeps running from the new start time.
     */
    public void reset() {
        accumulatedTime = 0;
        startTime = now();
    }

    public void resume() {
        if (!running) {
            start();
        }
    }

    public void pause() {
        if (running) {
            running = false;
            // Only closed intervals are added, so time since the last start counts only once pause
            // runs.
            accumulatedTime += now() - startTime;
        }
    }

    public long finish() {
        pause();
        return getDuration();
    }

    public long getDuration() {
        // Reading the duration of a running timer stops it, via finish; the division truncates, so
        // 2500 accumulated milliseconds report as 2.
        return running ? finish() : accumulatedTime / CONST_TO_SECONDS;
    }

}
