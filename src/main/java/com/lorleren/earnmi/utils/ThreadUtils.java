package com.lorleren.earnmi.utils;

/**
 * Runs work off the main thread.
 */
public class ThreadUtils {

    public static Thread getThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Already started when returned; the caller must not start it again.
        thread.start();
        return thread;
    }
}
