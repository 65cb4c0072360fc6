package com.minotra.puzzlewarriorfree;

/**
 * Helpers for the board's index lists, where -1979 marks an empty slot.
 */
class Arrays {
    static final int EMPTY = -1979;

    /**
     * Empties every slot.
     */
    static void resetIntsArray(int[] a) {
        for (int i = 0; i < a.length; i++) {
            a[i] = EMPTY;
        }
    }

    /**
     * Puts v into the first empty slot unless it is already there, so entries stay contiguous
     * from index 0. A full array is left as it is.
     */
    static void addUniqueIntToArray(int[] a, int v) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] == v) {
                return;
            }
            if (a[i] == EMPTY) {
                a[i] = v;
                return;
            }
        }
    }
}
