package com.cookpad.puree;

import android.content.Context;

import com.cookpad.puree.outputs.PureeBufferedOutput;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Puree's PureeConfiguration (com.cookpad.puree, which no registry serves): which
 * outputs receive which log classes, and the Gson that turns logs into JSON.
 */
public class PureeConfiguration {
    private final Gson gson;
    private final Map<Class<?>, List<PureeBufferedOutput>> outputs;

    PureeConfiguration(Gson gson, Map<Class<?>, List<PureeBufferedOutput>> outputs) {
        this.gson = gson;
        this.outputs = outputs;
    }

    Gson getGson() {
        return gson;
    }

    Map<Class<?>, List<PureeBufferedOutput>> getOutputs() {
        return outputs;
    }

    public static class Builder {
        private final Gson gson = new Gson();
        private final Map<Class<?>, List<PureeBufferedOutput>> outputs =
                new HashMap<Class<?>, List<PureeBufferedOutput>>();

        /**
         * The library keeps its buffer in a database of this context; this stand-in keeps logs in
         * memory, so the context is not used.
         */
        public Builder(Context context) {
        }

        /** Logs of exactly this class go to the output. */
        public Builder register(Class<? extends PureeLog> logClass, PureeBufferedOutput output) {
            List<PureeBufferedOutput> list = outputs.get(logClass);
            if (list == null) {
                list = new ArrayList<PureeBufferedOutput>();
                outputs.put(logClass, list);
            }
            list.add(output);
            return this;
        }

        public PureeConfiguration build() {
            return new PureeConfiguration(gson, outputs);
        }
    }
}
