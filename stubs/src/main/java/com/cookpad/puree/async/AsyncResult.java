package com.cookpad.puree.async;

/**
 * Stand-in for Puree's AsyncResult (com.cookpad.puree, which no registry serves): a buffered
 * output reports through it whether the batch it was given has been delivered.
 */
public interface AsyncResult {
    void success();

    void fail();
}
