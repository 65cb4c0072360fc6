package com.minotra.puzzlewarriorfree;

/**
 * Traces entering and leaving the loaders. Messages carry their own > and < markers.
 */
class Debug {
    static void traceIn(String msg) {
        System.out.println(msg);
    }

    static void traceOut(String msg) {
        System.out.println(msg);
    }
}
