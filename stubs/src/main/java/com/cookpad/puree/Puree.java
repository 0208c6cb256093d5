package com.cookpad.puree;

import com.cookpad.puree.outputs.PureeBufferedOutput;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Puree's entry point (com.cookpad.puree, the batched log sender, which no registry
 * serves): initialize registers the outputs, send turns a log into JSON and hands it to the
 * outputs registered for its class, flush makes every output send now. Outputs work on one
 * background thread. Initializing again replaces the previous configuration.
 */
public final class Puree {
    private static PureeConfiguration configuration;
    private static ScheduledExecutorService executor;

    private Puree() {
    }

    public static synchronized void initialize(PureeConfiguration conf) {
        if (executor != null) {
            executor.shutdownNow();
        }
        configuration = conf;
        executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "puree");
                thread.setDaemon(true);
                return thread;
            }
        });
        for (PureeBufferedOutput output : allOutputs(conf)) {
            output.initialize(executor);
        }
    }

    public static void send(PureeLog log) {
        PureeConfiguration conf;
        synchronized (Puree.class) {
            conf = configuration;
        }
        if (conf == null) {
            throw new IllegalStateException("Puree is not initialized");
        }
        List<PureeBufferedOutput> outputs = conf.getOutputs().get(log.getClass());
        if (outputs == null) {
            return;
        }
        JsonObject json = conf.getGson().toJsonTree(log).getAsJsonObject();
        for (PureeBufferedOutput output : outputs) {
            output.receive(json);
        }
    }

    public static void flush() {
        PureeConfiguration conf;
        synchronized (Puree.class) {
            conf = configuration;
        }
        if (conf == null) {
            return;
        }
        for (PureeBufferedOutput output : allOutputs(conf)) {
            output.flush();
        }
    }

    private static Set<PureeBufferedOutput> allOutputs(PureeConfiguration conf) {
        Set<PureeBufferedOutput> all = new LinkedHashSet<PureeBufferedOutput>();
        for (List<PureeBufferedOutput> outputs : conf.getOutputs().values()) {
            all.addAll(outputs);
        }
        return Collections.unmodifiableSet(all);
    }
}
