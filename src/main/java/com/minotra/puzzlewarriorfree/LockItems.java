/*
 * Records which cells of an 8-by-9 board are locked and by which side, with 0 meaning free.
 * addLock stores an owner value, unlockAllItems clears one owner's cells, returnPlayerSet and
 * returnEnemySet list the cells holding 1 and 2, and updateLock moves a lock one row down.
 */
package com.minotra.puzzlewarriorfree;

public class LockItems {
	static final int BLOCKS_IN_ROW = 8;
	static final int BLOCKS_IN_COL = 9;
	private static int iPlayerCnt = 0;
	private static int iEnemyCnt = 0;

	// / 0 = volne policko
	// / 1 = zamknute , hraci
	// / 2 = zamknute , nepriatel
	private int iBoard[][] = new int[BLOCKS_IN_ROW][BLOCKS_IN_COL];

	LockItems() {
		iPlayerCnt = 0;
		iEnemyCnt = 0;
		for (int i = 0; i < BLOCKS_IN_ROW; i++) {
			for (int j = 0; j < BLOCKS_IN_COL; j++) {
				iBoard[i][j] = 0;
			}
		}
	}

	/**
	 * x must be 0 to 7 and y 0 to 8, or the array access throws.
	 */
	void addLock(int x, int y, int player) {
		iBoard[x][y] = player;
		if (player == 0) {
			iPlayerCnt++;
		}
		if (player == 1) {
			iEnemyCnt++;
		}
	}

	boolean isLocked(int x, int y) {
		if (iBoard[x][y] != 0) {
			return true;
		}
		return false;
	}

	void unlockAllItems(int player) {
		for (int i = 0; i < BLOCKS_IN_ROW; i++) {
			for (int j = 0; j < BLOCKS_IN_COL; j++) {
				if (iBoard[i][j] == player) {
					iBoard[i][j] = 0;
				}
			}
		}
	}

	void unlockItem() {

	}

	/**
	 * Fills arr in x-then-y order, one row per matching cell, with x in column 0 and y in column
	 * 1; arr needs enough rows, and rows past the last match keep their old values.
	 */
	int[][] returnPlayerSet(int[][] arr) {
		int iArrayPos = 0;
		for (int i = 0; i < BLOCKS_IN_ROW; i++) {
			for (int j = 0; j < BLOCKS_IN_COL; j++) {
				if (iBoard[i][j] == 1) {
					arr[iArrayPos][0] = i;
					arr[iArrayPos][1] = j;
					iArrayPos++;
				}
			}
		}
		return arr;
	}

	int[][] returnEnemySet(int[][] arr) {
		int iArrayPos = 0;
		for (int i = 0; i < BLOCKS_IN_ROW; i++) {
			for (int j = 0; j < BLOCKS_IN_COL; j++) {
				if (iBoard[i][j] == 2) {
					arr[iArrayPos][0] = i;
					arr[iArrayPos][1] = j;
					iArrayPos++;
				}
			}
		}
		return arr;
	}

	// pri animacii ma ide kocka o riadok nizsie vzdy, takze sa iba posune
	// zamknuta pamat
	void updateLock(int x, int y) {
		if (isLocked(x, y)) {
			int iBackupValue = iBoard[x][y];
			// y must be at most 7: a lock at (2,3) moves to (2,4), overwriting it, and (2,3)
			// becomes free.
			iBoard[x][y + 1] = iBackupValue;
			iBoard[x][y] = 0;
		}
	}

}
