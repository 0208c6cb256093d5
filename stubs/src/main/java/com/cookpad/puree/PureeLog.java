package com.cookpad.puree;

/**
 * Stand-in for Puree's log type (com.cookpad.puree, the batched log sender, which no registry
 * serves): a log class implements it and is turned into JSON with Gson when sent.
 */
public interface PureeLog {
}
