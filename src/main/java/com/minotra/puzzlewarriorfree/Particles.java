package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Graphics;

/**
 * Small square particles, such as the blood that flies when the enemy is hit. They move once per
 * paint and end on their ground line or when their time is up.
 */
class Particles {
    static final int MAX_PARTICLES = 64;
    /**
     * A particle that never falls to its ground line ends after this many updates.
     */
    static final int LIFE_TIME = 30;

    static int[] iaX = new int[MAX_PARTICLES];
    static int[] iaY = new int[MAX_PARTICLES];
    static int[] iaYLimit = new int[MAX_PARTICLES];
    static int[] iaVX = new int[MAX_PARTICLES];
    static int[] iaVY = new int[MAX_PARTICLES];
    static int[] iaDirX = new int[MAX_PARTICLES];
    static int[] iaAccY = new int[MAX_PARTICLES];
    static int[] iaSize = new int[MAX_PARTICLES];
    static int[] iaColor = new int[MAX_PARTICLES];
    /**
     * Updates left to live; 0 marks a free slot.
     */
    static int[] iaLife = new int[MAX_PARTICLES];
    static int iNext = 0;

    static void initParticles() {
        for (int i = 0; i < MAX_PARTICLES; i++) {
            iaLife[i] = 0;
        }
    }

    /**
     * Starts a particle at (x, y) with velocity (vx, vy); accY is added to vy on every update, and
     * dirX, the sign of vx, slows vx by one every fourth update. When all slots are taken, the
     * oldest is reused.
     */
    static void createParticle(int x, int y, int yLimit, int vx, int vy, int dirX, int accY, int size, int color) {
        int i = iNext;
        iNext = (iNext + 1) % MAX_PARTICLES;
        iaX[i] = x;
        iaY[i] = y;
        iaYLimit[i] = yLimit;
        iaVX[i] = vx;
        iaVY[i] = vy;
        iaDirX[i] = dirX;
        iaAccY[i] = accY;
        iaSize[i] = size;
        iaColor[i] = color;
        iaLife[i] = LIFE_TIME;
    }

    static void updateParticles() {
        for (int i = 0; i < MAX_PARTICLES; i++) {
            if (iaLife[i] > 0) {
                iaX[i] += iaVX[i];
                iaY[i] += iaVY[i];
                iaVY[i] += iaAccY[i];
                if ((iaLife[i] & 3) == 0 && iaVX[i] != 0) {
                    iaVX[i] -= iaDirX[i];
                }
                iaLife[i]--;
                if (iaY[i] >= iaYLimit[i]) {
                    iaLife[i] = 0;
                }
            }
        }
    }

    static void paintParticles(Graphics g) {
        for (int i = 0; i < MAX_PARTICLES; i++) {
            if (iaLife[i] > 0) {
                g.setColor(iaColor[i]);
                g.fillRect(iaX[i], iaY[i], iaSize[i], iaSize[i]);
            }
        }
    }
}
