package com.cookpad.puree.outputs;

import com.cookpad.puree.async.AsyncResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Puree's PureeBufferedOutput (com.cookpad.puree, which no registry serves). Logs
 * are kept in memory (the library keeps them in SQLite) and handed to emit in batches of at most
 * logsPerRequest, every flushIntervalMillis and on flush(). One batch is in flight at a time; a
 * delivered batch is removed, a failed one is tried again on the next flush and dropped after
 * maxRetryCount failures in a row.
 */
public abstract class PureeBufferedOutput {
    private final List<JsonObject> buffer = new ArrayList<JsonObject>();
    private OutputConfiguration conf;
    private ScheduledExecutorService executor;
    private boolean emitting;
    private int failures;

    public abstract String type();

    public OutputConfiguration configure(OutputConfiguration conf) {
        return conf;
    }

    public abstract void emit(JsonArray jsonArray, AsyncResult result);

    /** Called by Puree once, when the output is registered. */
    public synchronized void initialize(ScheduledExecutorService executor) {
        this.conf = configure(new OutputConfiguration());
        this.executor = executor;
        long interval = conf.getFlushIntervalMillis();
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                flushSync();
            }
        }, interval, interval, TimeUnit.MILLISECONDS);
    }

    /** Called by Puree for every log sent to this output. */
    public synchronized void receive(JsonObject log) {
        buffer.add(log);
    }

    /** Sends the buffered logs now, on Puree's thread. */
    public void flush() {
        ScheduledExecutorService executor;
        synchronized (this) {
            executor = this.executor;
        }
        if (executor != null && !executor.isShutdown()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    flushSync();
                }
            });
        }
    }

    private void flushSync() {
        final int count;
        JsonArray batch = new JsonArray();
        synchronized (this) {
            if (emitting || buffer.isEmpty()) {
                return;
            }
            count = Math.min(buffer.size(), conf.getLogsPerRequest());
            for (int i = 0; i < count; i++) {
                batch.add(buffer.get(i));
            }
            emitting = true;
        }
        emit(batch, new AsyncResult() {
            private boolean done;

            @Override
            public void success() {
                synchronized (PureeBufferedOutput.this) {
                    if (done) {
                        return;
                    }
                    done = true;
                    buffer.subList(0, count).clear();
                    failures = 0;
                    emitting = false;
                }
            }

            @Override
            public void fail() {
                synchronized (PureeBufferedOutput.this) {
                    if (done) {
                        return;
                    }
                    done = true;
                    failures++;
                    if (failures > conf.getMaxRetryCount()) {
                        buffer.subList(0, count).clear();
                        failures = 0;
                    }
                    emitting = false;
                }
            }
        });
    }
}
