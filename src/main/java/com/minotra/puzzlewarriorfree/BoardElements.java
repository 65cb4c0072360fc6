/*
 * Holds the whole state of an 8-column, 9-row match-three board in static fields and drives it one
 * update at a time. A swap of two neighbouring cells is animated and then checked for lines of
 * three or more. Matched cells are queued, exploded and removed, the cells above slide down one
 * row per animation step, hidden row 0 is refilled at random, and settled columns are checked
 * again for new lines. update() advances this shared state, paint() draws it, and iActualStatus
 * tells callers whether the board is busy. The enemy searches every swap that would form a line,
 * scores the candidates, and plays its pick by starting a checked swap through switchItems. Spell
 * helpers remove or change cells directly and skip the line check once.
 */
package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Graphics;

public class BoardElements {

	/**
	 * Pixel size of one board cell horizontally and vertically; each ITEM_n_DIFF_X is an x offset
	 * added when drawing a sprite of type n. prepareGraphics overwrites all of them for the screen
	 * sizes it knows.
	 */
	static int GRID_SIZE_X = 19, GRID_SIZE_Y = 18;
	static int ITEM_0_DIFF_X = 2, ITEM_1_DIFF_X = 2, ITEM_2_DIFF_X = 1, ITEM_3_DIFF_X = 2, ITEM_4_DIFF_X = 2, ITEM_5_DIFF_X = 2;
	/**
	 * Pixels added per update to a swap offset and to the fall offset. Both start at 0, and
	 * prepareGraphics sets them for known screen sizes.
	 */
	static int ITEM_SPEED, ITEM_SPEED_FALL;
	/**
	 * BLOCKS_IN_COL is the number of rows in a column (9) and BLOCKS_IN_ROW the number of columns
	 * (8), which is why board arrays are sized [BLOCKS_IN_ROW][BLOCKS_IN_COL].
	 */
	static final int BLOCKS_IN_COL = 9;
	static final int BLOCKS_IN_ROW = 8;
	static final int FIRST_LINE = 1;
	/**
	 * READY is set when a swap animation ends or a fall settles, COUNTING while a swap or enemy
	 * move is being set up, WAITING when a settled fall made no new line, and BUSY while a swap or
	 * fall animates.
	 */
	static final int STATUS_READY = 0;
	static final int STATUS_COUNTING = 1;
	static final int STATUS_WAITING = 2;
	static final int STATUS_BUSY = 3;
	
	/**
	 * Direction codes stored with swaps; EnemyEliminate and the enemy move entries use the same
	 * numbering.
	 */
	static final int DIRECTION_LEFT = 0;
	static final int DIRECTION_UP = 1;
	static final int DIRECTION_RIGHT = 2;
	static final int DIRECTION_DOWN = 3;
	
	static long T1, T2;
	static int iEnemyPossibilities;
	
	/**
	 * Set by updateBoard whenever a column holds an empty cell, and cleared by fallCalculation
	 * only after a fall step that moves no cell.
	 */
	private static boolean bAnimatedFall;//AUTOMATICALLY COUNTS IF FALL IS NEEDED AFTER EVERY change BTW
	/**
	 * Lengths of the matching runs left, right, up and down of the cell that checkSets is testing,
	 * not counting that cell.
	 */
	private static byte byteLPart, byteRPart, byteUPart, byteDPart;
	/**
	 * Whether each of the four directions is still being extended by checkSets; a direction closes
	 * at the first mismatch or at the board edge.
	 */
	private static boolean bV1 = true, bV2 = true, bH1 = true, bH2 = true;
	/**
	 * Copies a fixed table of cell sizes, sprite offsets and animation speeds for each supported
	 * resolution. Every branch sets the same ten fields, and a size matching no branch leaves them
	 * at their previous values. Several branches hold identical numbers, so each one can be tuned
	 * without touching the others.
	 */
	public static void prepareGraphics(final int width, final int height) {
		if (width == 176 && height == 220) {
			BoardElements.GRID_SIZE_X = 19; 
			BoardElements.GRID_SIZE_Y = 18;
			BoardElements.ITEM_0_DIFF_X = 2;
			BoardElements.ITEM_1_DIFF_X = 2;
			BoardElements.ITEM_2_DIFF_X = 1;
			BoardElements.ITEM_3_DIFF_X = 2;
			BoardElements.ITEM_4_DIFF_X = 2;
			BoardElements.ITEM_5_DIFF_X = 2;
			BoardElements.ITEM_SPEED = 3;
			BoardElements.ITEM_SPEED_FALL = 7;
			
		}
			
		if (width == 240 && height == 320) {
			BoardElements.GRID_SIZE_X = 27;
			BoardElements.GRID_SIZE_Y = 25;
			BoardElements.ITEM_0_DIFF_X = 2;
			BoardElements.ITEM_1_DIFF_X = 1;
			BoardElements.ITEM_2_DIFF_X = 0;
			BoardElements.ITEM_3_DIFF_X = 2;
			BoardElements.ITEM_4_DIFF_X = 2;
			BoardElements.ITEM_5_DIFF_X = 2;
			BoardElements.ITEM_SPEED = 3;
			BoardElements.ITEM_SPEED_FALL = 7;							
		}
		
		if (width == 240 && height == 400) {
			BoardElements.GRID_SIZE_X = 27;
			BoardElements.GRID_SIZE_Y = 25;
			BoardElements.ITEM_0_DIFF_X = 2;
			BoardElements.ITEM_1_DIFF_X = 1;
			BoardElements.ITEM_2_DIFF_X = 0;
			BoardElements.ITEM_3_DIFF_X = 2;
			BoardElements.ITEM_4_DIFF_X = 2;
			BoardElements.ITEM_5_DIFF_X = 2;
			BoardElements.ITEM_SPEED = 3;
			BoardElements.ITEM_SPEED_FALL = 7;							
		}
		
		if (width == 320 && height == 240) {
			BoardElements.GRID_SIZE_X = 20;
			BoardElements.GRID_SIZE_Y = 20;
			BoardElements.ITEM_0_DIFF_X = 2;
			BoardElements.ITEM_1_DIFF_X = 2;
			BoardElements.ITEM_2_DIFF_X = 1;
			BoardElements.ITEM_3_DIFF_X = 2;
			BoardElements.ITEM_4_DIFF_X = 2;
			BoardElements.ITEM_5_DIFF_X = 2;
			BoardElements.ITEM_SPEED = 3;
			BoardElements.ITEM_SPEED_FALL = 7;							
		}
		
		if (width == 320 && height == 480) {
			BoardElements.GRID_SIZE_X = 36;
			BoardElements.GRID_SIZE_Y = 36;
			BoardElements.ITEM_0_DIFF_X = 0;
			BoardElements.ITEM_1_DIFF_X = 0;
			BoardElements.ITEM_2_DIFF_X = 0;
			BoardElements.ITEM_3_DIFF_X = 2;
			BoardElements.ITEM_4_DIFF_X = -1;
			BoardElements.ITEM_5_DIFF_X = -2;
			BoardElements.ITEM_SPEED = 5;
			BoardElements.ITEM_SPEED_FALL = 10;		
		}
		
		if (width == 360 && height == 640) {
			BoardElements.GRID_SIZE_X = 40; 
			BoardElements.GRID_SIZE_Y = 40;
			BoardElements.ITEM_0_DIFF_X = 0;
			BoardElements.ITEM_1_DIFF_X = 0;
			BoardElements.ITEM_2_DIFF_X = 0;
			BoardElements.ITEM_3_DIFF_X = 2;
			BoardElements.ITEM_4_DIFF_X = -1;
			BoardElements.ITEM_5_DIFF_X = -4;
			BoardElements.ITEM_SPEED = 8;
			BoardElements.ITEM_SPEED_FALL = 10;		
		}

		if (width == 480 && height == 640) {
			BoardElements.GRID_SIZE_X = 54;
			BoardElements.GRID_SIZE_Y = 54;
			BoardElements.ITEM_0_DIFF_X = 2;
			BoardElements.ITEM_1_DIFF_X = 1;
			BoardElements.ITEM_2_DIFF_X = 0;
			BoardElements.ITEM_3_DIFF_X = 2;
			BoardElements.ITEM_4_DIFF_X = 3;
			BoardElements.ITEM_5_DIFF_X = -4;
			BoardElements.ITEM_SPEED = 8;
			BoardElements.ITEM_SPEED_FALL = 10;		
		}
		
		if (width == 480 && height == 800) {
			BoardElements.GRID_SIZE_X = 54;
			BoardElements.GRID_SIZE_Y = 54;
			BoardElements.ITEM_0_DIFF_X = 2;
			BoardElements.ITEM_1_DIFF_X = 1;
			BoardElements.ITEM_2_DIFF_X = 0;
			BoardElements.ITEM_3_DIFF_X = 2;
			BoardElements.ITEM_4_DIFF_X = 3;
			BoardElements.ITEM_5_DIFF_X = -4;
			BoardElements.ITEM_SPEED = 8;
			BoardElements.ITEM_SPEED_FALL = 10;		
		}

		if (width == 480 && height == 854) {// 480x854
			BoardElements.GRID_SIZE_X = 54;
			BoardElements.GRID_SIZE_Y = 54;
			BoardElements.ITEM_0_DIFF_X = 2;
			BoardElements.ITEM_1_DIFF_X = 1;
			BoardElements.ITEM_2_DIFF_X = 0;
			BoardElements.ITEM_3_DIFF_X = 2;
			BoardElements.ITEM_4_DIFF_X = 3;
			BoardElements.ITEM_5_DIFF_X = -4;
			BoardElements.ITEM_SPEED = 8;
			BoardElements.ITEM_SPEED_FALL = 10;		
		}
	}
	
	/**
	 * enemyAI runs only while this flag is set, and enemyAI clears it through canNotTurn once it
	 * has chosen a move.
	 */
	static void canTurn() {
		bCanTurn = true;
	}
	
	static void canNotTurn() {
		bCanTurn = false;
	}
	
	/**
	 * Counts calls while a message is shown and hides it when the count reaches 12, so a message
	 * lasts 12 updates after showMessage resets the counter.
	 */
	static void updateMessage() {
		if(bShowMessage) {
			++iMessageCont;
			if(iMessageCont >= 12)
				bShowMessage = false;
		}
	}
	
	/**
	 * Looks up the display text through X.texts, uses the enemy colour while ScreenGame.bEnemyTurn
	 * is set, centres the text across the screen, and centres it vertically over a height of
	 * BOARD_SELECTOR_H times BLOCKS_IN_ROW starting at BLOCK_SHIFT_Y. The counter restarts, so a
	 * new message replaces a shown one for a full 12 updates.
	 */
	static void showMessage(String str) {
		strMessage = X.texts.getHashedString(str);
		
		if(ScreenGame.bEnemyTurn) iColorMessage = 1;
		else iColorMessage = 0; 
			
		iMessagePosX = (Defines.WIDTH - Fonts.strWidth(strMessage, 1)) >> 1;
		iMessagePosY = ((ScreenGame.BOARD_SELECTOR_H * BLOCKS_IN_ROW - Fonts.iFontHeight2) >> 1) + Defines.BLOCK_SHIFT_Y;
		
		bShowMessage = true; iMessageCont = 0;
	}
	
	static void paintMessage(Graphics g) {
		if (bShowMessage) {
			if (iColorMessage == 0) g.setColor(11352);
			if (iColorMessage == 1) g.setColor(8454144);
			// The font height cancels out, so iFramePos is always (h + 4 - h) >> 1 = 2. The band
			// therefore starts at iMessagePosY and is 4 pixels taller than the font.
			int iFramePos =((Fonts.iFontHeight2 + 4 - Fonts.iFontHeight2) >> 1);
			g.setClip(0, iMessagePosY - iFramePos + 2, Defines.WIDTH, Fonts.iFontHeight2 + 4);
			g.fillRect(0, iMessagePosY - iFramePos + 2, Defines.WIDTH, Fonts.iFontHeight2 + 4);
			Fonts.drawStr(strMessage, iMessagePosX, iMessagePosY, 1, g);
		}
	}
	
	static int iVerticalSize, iHorizontalSize; //ACTUAL SIZE OF DETECTED SETS (USED FOR SCORE CALCULATION AND MARKING)
	/**
	 * Indexed [column][row]: 8 columns (BLOCKS_IN_ROW) by 9 rows (BLOCKS_IN_COL). Row 0 is the
	 * hidden spawn row, and Arrays.EMPTY (-1979) marks an empty cell.
	 */
	static int[][] gameBoard = new int[BLOCKS_IN_ROW][BLOCKS_IN_COL]; //GAME BOARD
	/**
	 * Number of rows the cell at [column][row] still has to fall; 0 means it is at rest. paint
	 * draws nonzero cells iFallingPos pixels lower.
	 */
	static int[][] blockCoord = new int[BLOCKS_IN_ROW][BLOCKS_IN_COL]; //FOR CHECKING IF ITEM ON BOARD IS MOVING OR NOT
	/**
	 * A single [x, y, unused] entry that checkPossibilities passes to markSet to test one cell at
	 * a time.
	 */
	static int[][] hlpArrayItems = new int[1][3]; //HELPING ARRAY
	
	// STORAGE FOR BEST MOVE VALUES ON BOARD
	static int[][] iEnemyAIPossibilities = new int[100][20];
	
	//COMBOS FOUND IN EACH COLUMN (COUNT, ITEMS, TYPE, POSITION)
	static int[][] iComboInCol = new int[BLOCKS_IN_ROW][4];
	
	//PLACE FOR COMBO	
	static int[] checkingLines = new int[BLOCKS_IN_ROW]; //CONTAINING FIRST EMPTY Y COORDINATE OF EACH COLUMN FOR MARKING SETS
	/**
	 * Queue of encoded positions (x * 9 + y) to delete, ended by the first Arrays.EMPTY slot.
	 */
	static int[] prepareForExplosion = new int[64]; //CONTAINING ITEMS THAT WILL BE DELETED
	
	/**
	 * Positions, stored as x * 9 + y, of the cells that matched above or below (vertical) and left
	 * or right (horizontal) of the tested cell. markSet clears both before each test.
	 */
	static int[] vertical = new int[BLOCKS_IN_ROW];
	static int[] horizontal = new int[BLOCKS_IN_ROW];
	/**
	 * Per-type count of removed cells, indexed by item type; deleteItems grants an extra turn when
	 * a type reaches 4 here.
	 */
	static int[] deletedItems = new int[6];
	
	/**
	 * Cells of each type that generate may still hand out; initCounts adds to it and generate
	 * takes from it.
	 */
	static int[] iBoardElementCount = new int[6];
	/**
	 * Next free entry of iEnemyAIPossibilities, and after a search the number of entries filled.
	 */
	static int iEnemyAIPossArrIdx = 0;
	
	/**
	 * Distance from the tested cell that checkSets examines next; it grows by one per call while
	 * any direction is open.
	 */
	static int iStep; 		//STEP FOR MARKING SETS
	
	//DRAWING ON SCREEN AND SYSTEM LOGIC VARIABLES
	static int iActualStatus = STATUS_READY;
	static int iGenerateWithout = -1; 	//VALUE THAT SHOULD NOT BE GENERATED WHEN CREATING SOMETHING IN FIRST LINE
	/**
	 * iItemFrame runs from 0 to iItemMaxFrame inclusive, and paint shows sprite frame iItemFrame
	 * >> 2 on the selected cell.
	 */
	static int iItemFrame, iItemMaxFrame; 
	
	//SWITCHING ITEMS VARIABLES
	static int iSwitchingPosX1, iSwitchingPosY1, iSwitchingPosX2, iSwitchingPosY2, iSwitchingStep = 0; //HELPING COORDINATES FOR ANIMATING SWITCHING
	/**
	 * Set from the two cells' coordinates in switchItems; switchingAnimation uses it to pick which
	 * offsets move and with which sign.
	 */
	static int iSwitchingDir = -1; //DIRECTION WHEN SWITCHING ITEMS
	/**
	 * Arrays.EMPTY matches no board cell, so no cell is treated as swapping before the first swap.
	 */
	static int iItem1X = Arrays.EMPTY,iItem1Y= Arrays.EMPTY,iItem2X=Arrays.EMPTY,iItem2Y=Arrays.EMPTY; //VARIABLES FOR ANIMATING SWTICHING ITEMS
	/**
	 * True from switchItems until switchingAnimation finishes the swap; while set, paint draws the
	 * two swapping cells at their offsets and switchItems ignores new swaps.
	 */
	static boolean bIsSwitching = false; //FOR CHECKING IF ITEMS R ON MOVE
	/**
	 * bCheck is raised when a swap animation ends so checkSwitching tests the swap; bCheckIsNeed
	 * is false for an undo swap, so an undo is never tested and undone again.
	 */
	static boolean bCheck = false, bCheckIsNeed = true;
	/**
	 * Board position of the most recently locked cell, or -1 before any lock; fallCalculation
	 * moves iLockY down along with the cell.
	 */
	static int iLockX = -1, iLockY = -1;
	
	//VARIABLES WHICH STORES COORDINATES OF 2 NEIBH ITEMS WHICH ARE GOING TO BE CHANGED
	static int[][] itmCoord = new int[2][3];
	
	//FALLING ITEMS VARIABLES AND SPECIFIC COMBOS CHECK
	static int[][] iExplosionArray = new int[64][3];
	/**
	 * iComboCount counts, per type, the deleteItems rounds that removed that type; iItemsCount
	 * counts that type's cells only during its first round. initComboCounter zeroes both when a
	 * player swap forms a line.
	 */
	static int[] iComboCount = new int[6];
	static int[] iItemsCount = new int[6];
	static int iCounterCombo = 0;
	static boolean bFindCombo = true;
	/**
	 * Largest match size seen by EnemyFindPossibilitiesAI and the index of the entry holding it;
	 * ties move to the later entry because the test is <=.
	 */
	static int iMaximumValue = 0;
	static int iMaximumValuePos = 0;
	/**
	 * iAllPossibilities is the number of recorded enemy moves; iSelectedValue is the index of the
	 * move the enemy will play.
	 */
	static int iAllPossibilities = 0;
	static int iSelectedValue = 0;
	/**
	 * Updates counted since the enemy chose a move; eliminateBlock reports true once this passes
	 * 10 and then restarts it.
	 */
	static int iAIisWaiting = 0;
	static boolean bStartCounting = false;
	/**
	 * bTurnAgain is set by deleteItems when a type reaches 4 removed cells, and only while
	 * iTurnCounter is 0, which restart zeroes.
	 */
	static boolean bTurnAgain = false;
	static int iTurnCounter = 0;
	static int iFirstFall = 0;
	/**
	 * Pixel offset added to every falling cell; it grows by ITEM_SPEED_FALL each update and
	 * returns to 0 each time the cells move down one row.
	 */
	static int iFallingPos = 0;
	static int iExplosionFrame = 0;
	private static int iSelectedX, iSelectedY; //FOR SELECTING AND DISPLAYING AN ITEM AS FOCUSED
	/**
	 * One past the highest slot used so far in iExplosionArray, so explosion loops skip the
	 * untouched tail.
	 */
	static int iMaxPosInArr = 0;
	/**
	 * When false, the next settled fall skips the line check once; the spell helpers clear it and
	 * fallCalculation sets it back.
	 */
	static boolean bCheckPossibilities = true;
	/**
	 * True while a lock placed by lockItem is active; isItemLocked reports it.
	 */
	static boolean bLockItem = false;
	
	/**
	 * Number of deleteItems rounds since checkSwitching last zeroed it.
	 */
	static int iExplosionRuns = 0;
	
	//MAGIC VARIABLES
	static boolean bMagic = false;
	/**
	 * bMagic set with bForce clear means the enemy casts a spell; bForce set with bMagic clear
	 * means it plays a swap; bMagiMove and bEliminate test these pairs.
	 */
	static boolean bForce = false;

	/**
	 * Lock bookkeeping: prepareItems replaces it, fallCalculation reports moved cells to it,
	 * lockItem registers new locks, and unlockItem reads it back.
	 */
	static LockItems lItm;
	
	/**
	 * Text, colour choice (0 player, 1 enemy), shown-update count and position of the banner
	 * managed by showMessage, updateMessage and paintMessage.
	 */
	static String strMessage;
	static int iColorMessage;
	static int iMessageCont;
	static int iMessagePosX, iMessagePosY;
	static boolean bShowMessage = false;
	
	static boolean bCanTurn = true;
	/**
	 * Gate for enemy spells; while it is false basicAI turns a planned spell into a swap.
	 */
	static boolean bEnemyCanUseSpell = true;
	
	/**
	 * Deals the 72 board cells round robin over the six types, adding 12 to each. A full
	 * prepareItems fill draws exactly 72 cells from these counts, so they are back at 0 afterwards
	 * and the next call starts fresh.
	 */
	private static void initCounts() {
		int i = 0;
		int itemsLeft = BLOCKS_IN_ROW * BLOCKS_IN_COL;

		while (itemsLeft > 0) {
			++iBoardElementCount[i];
			++i;
			if (i > 5) 
				i = 0;
			--itemsLeft;
		}
	}
	
	public BoardElements() {}
	
	/**
	 * Fills every cell, hidden row 0 included, through generate, so a fresh board holds 12 cells
	 * of each type in random order; then frees every explosion slot. The new LockItems replaces
	 * any earlier lock records.
	 */
	static void prepareItems() { //PREPARE  GAME BOARD AFTER STARTING STATE
		lItm = new LockItems();
		initCounts();

		for (int i = 0; i < BLOCKS_IN_ROW; i++) {
			for (int j = 0; j < BLOCKS_IN_COL; j++) {
				gameBoard[i][j] = generate(); 
			}
		}

		//PREPARE EXPLOSION ARRAY
		for (int i = 0; i < 64; i++) {
			// A slot counts as free when its x is empty; its frame counter is reset whenever the
			// slot is filled or freed.
			iExplosionArray[i][0] = Arrays.EMPTY; iExplosionArray[i][1] = Arrays.EMPTY;
		}
	}
	
	/**
	 * Draws random types until one with stock left comes up, then takes one from that type's
	 * stock. At least one type must have a nonzero count, or the loop cannot end.
	 */
	static final int generate() {
		int value;

		do {
			value = Common.getRandomUInt(6);
		} while (iBoardElementCount[value] == 0);
		
		--iBoardElementCount[value];
		return value;
	}
	
	/**
	 * Returns checkingLines to its cleared state so that updateBoard can record new lowest empty
	 * rows.
	 */
	static void restartArrays() {
		Arrays.resetIntsArray(checkingLines);
	}
	
	static void initComboCounter() {
		for (int x = 0; x < 6; x++) {
			iItemsCount[x] = 0;
			iComboCount[x] = 0;
		}
	}
	
	/**
	 * Clears the swap, fall and check flags and the turn and round counters; the board contents
	 * and animation offsets are left as they are.
	 */
	static void restart() {
		bIsSwitching = false; 
		bAnimatedFall = false;
		bIsSwitching = false;
		bCheck = false;
		bCheckIsNeed = true;
		
		iTurnCounter = 0;
		iExplosionRuns = 0;
	}
	
	/**
	 * Draws each non-empty cell with the sprite for its type; a value above 9 is a locked cell,
	 * drawn as its type minus 10 with the lock image on top. Each row is drawn one cell higher
	 * than its index, so row 0 lands above BLOCK_SHIFT_Y where the clip hides it. With GRID_SIZE_Y
	 * 18, row 1 is drawn at BLOCK_SHIFT_Y and row 0 at BLOCK_SHIFT_Y - 18.
	 */
	static void paint(Graphics g) {
		int dspX = 0;//BOARD ITEMS (SAVKES)	
		g.setClip(0, Defines.BLOCK_SHIFT_Y, Defines.WIDTH, Defines.HEIGHT - Defines.BLOCK_SHIFT_Y);
		
		for (int i = 0; i < BLOCKS_IN_ROW; i++) {
			for (int j = 0; j < BLOCKS_IN_COL; j++) {
				
				boolean bIsLocked = false;
				int iBoardValue = gameBoard[i][j];
				
				if (iBoardValue > 9) {
					iBoardValue = iBoardValue - 10;
					bIsLocked = true;
				}
				if (iBoardValue == 0) {
					Resources.sprItem = Resources.sprItem1;
					 dspX = ITEM_0_DIFF_X;
				}
				if (iBoardValue == 1) {
					Resources.sprItem = Resources.sprItem2;
					 dspX = ITEM_1_DIFF_X;
				}
				if (iBoardValue == 2) {
					Resources.sprItem = Resources.sprItem3;
					 dspX = ITEM_2_DIFF_X;
				}
				if (iBoardValue == 3) {
					Resources.sprItem = Resources.sprItem4;
					 dspX = ITEM_3_DIFF_X;
				}
				if (iBoardValue == 4) {
					Resources.sprItem = Resources.sprItem5;
					 dspX = ITEM_4_DIFF_X;	
				}
				if (iBoardValue == 5) {
					Resources.sprItem = Resources.sprItem6;
					 dspX = ITEM_5_DIFF_X;
				}
				
				// The empty marker matches none of the type tests above, so no sprite is chosen
				// for it, and this check keeps it from being drawn.
				if (gameBoard[i][j] != Arrays.EMPTY) {
					
						// Only the selected cell animates, and only while it is not falling; its
						// frame changes every four updates.
						if (i == iSelectedX && j == iSelectedY && blockCoord[i][j]==0) Resources.sprItem.setFrame(iItemFrame >>2);
						else Resources.sprItem.setFrame(0);
						
					// A falling cell is drawn iFallingPos pixels below its row, so it slides
					// smoothly toward the next row before fallCalculation moves it there.
					if(blockCoord[i][j] != 0)
						Resources.sprItem.setPosition((Defines.BLOCK_SHIFT_X + i * (GRID_SIZE_X)) + dspX, (Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y) + iFallingPos - GRID_SIZE_Y * 1);
					if (blockCoord[i][j] == 0) {
						if (!bIsSwitching) Resources.sprItem.setPosition((Defines.BLOCK_SHIFT_X + i * (GRID_SIZE_X)) + dspX, (Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y) - GRID_SIZE_Y * 1 );
						// During a swap, the two swapping cells get their offsets added and every
						// other cell is drawn at rest.
						if (bIsSwitching) {
							if ((iItem1X != i || iItem1Y != j) && (iItem2X != i || iItem2Y != j))
								Resources.sprItem.setPosition((Defines.BLOCK_SHIFT_X + i * (GRID_SIZE_X)) + dspX, (Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y) - GRID_SIZE_Y * 1);
							if (iItem1X == i && iItem1Y == j) 
								Resources.sprItem.setPosition((Defines.BLOCK_SHIFT_X + i * (GRID_SIZE_X)) + dspX + iSwitchingPosX1, (Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y) - GRID_SIZE_Y * 1 + iSwitchingPosY1);
							if (iItem2X == i && iItem2Y == j) 
								Resources.sprItem.setPosition((Defines.BLOCK_SHIFT_X + i * (GRID_SIZE_X)) + dspX + iSwitchingPosX2, (Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y) - GRID_SIZE_Y * 1 + iSwitchingPosY2);
						}
					}
					Resources.sprItem.paint(g);
					
					// The lock image follows the same position rules as the sprite, shifted 1
					// pixel left and 1 pixel down.
					if(bIsLocked) {
						if(blockCoord[i][j] != 0)
							g.drawImage(Resources.imgLockItem, (Defines.BLOCK_SHIFT_X + i * (GRID_SIZE_X)) + dspX - 1, (Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y) + iFallingPos - GRID_SIZE_Y * 1 + 1 , 0);

						if (blockCoord[i][j] == 0) {
							if (!bIsSwitching) g.drawImage(Resources.imgLockItem, (Defines.BLOCK_SHIFT_X + i * (GRID_SIZE_X)) + dspX - 1, (Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y) - GRID_SIZE_Y * 1 + 1 , 0);
							if (bIsSwitching) {
								if ((iItem1X != i || iItem1Y != j) && (iItem2X != i || iItem2Y != j))
									g.drawImage(Resources.imgLockItem, (Defines.BLOCK_SHIFT_X + i * (GRID_SIZE_X)) + dspX - 1, (Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y) - GRID_SIZE_Y * 1 + 1, 0);
								if (iItem1X == i && iItem1Y == j) 
									g.drawImage(Resources.imgLockItem, (Defines.BLOCK_SHIFT_X + i * (GRID_SIZE_X)) + dspX + iSwitchingPosX1 - 1, (Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y) - GRID_SIZE_Y * 1 + iSwitchingPosY1 + 1, 0);
								if (iItem2X == i && iItem2Y == j) 
									g.drawImage(Resources.imgLockItem, (Defines.BLOCK_SHIFT_X + i * (GRID_SIZE_X)) + dspX + iSwitchingPosX2 - 1, (Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y) - GRID_SIZE_Y * 1 + iSwitchingPosY2 + 1, 0);
							}
						}
					}
				}
			}
		}
		// Explosions are drawn inside the board clip, and the clip is then reset to the full
		// screen for later drawing.
		paintExplosion(g);
		g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
	}
	
	static void setValueWithout(int value) {
		iGenerateWithout = value;
	}
	 
	/**
	 * Puts a new explosion in the first free slot with frame counter 0. A free slot must exist
	 * among the 64, because the scan stops only at an empty one.
	 */
	static void addToExplosionArray(int posX, int posY) {
		int iCnt = 0;
		
		while (iExplosionArray[iCnt][0] != Arrays.EMPTY) { iCnt++; }
		
		iExplosionArray[iCnt][0] = posX;
		iExplosionArray[iCnt][1] = posY;
		iExplosionArray[iCnt][2] = 0;
		// iMaxPosInArr only grows, so the paint and animation loops cover every slot used so far.
		if (iMaxPosInArr <= iCnt) iMaxPosInArr = iCnt + 1;
	}
	
	/**
	 * Each active slot shows frame counter / 3, so counters 0 to 2, 3 to 5 and 6 to 7 give frames
	 * 0, 1 and 2. Nothing is drawn while the explosion sprite is not loaded.
	 */
	static void paintExplosion(Graphics g) {
		if (Resources.sprExplosion != null) {
			for (int i = 0; i < iMaxPosInArr; i++) {
				if (iExplosionArray[i][0] != Arrays.EMPTY) {
					Resources.sprExplosion.setFrame(iExplosionArray[i][2] / 3);
					Resources.sprExplosion.setPosition((Defines.BLOCK_SHIFT_X + iExplosionArray[i][0] * GRID_SIZE_X), (Defines.BLOCK_SHIFT_Y + iExplosionArray[i][1] * GRID_SIZE_Y) - GRID_SIZE_Y * 1);
					Resources.sprExplosion.paint(g);
				}
			}
		
		}
	}
	/**
	 * Order matters: the swap step runs first, so a finished swap sets bCheck and checkSwitching
	 * tests it in the same update. A fall started by checkSwitching begins moving on the next
	 * update.
	 */
	static void update() {
		if (bIsSwitching) switchingAnimation();
		if (bAnimatedFall) fallCalculation();
	
		 runExplosionAnimation();
		 checkSwitching(itmCoord); //CHECKS IF OPERATION ON BOARD WAS FINISHED SUCCED OR IF BOARD NEED TO BE RESTORED TO ITS PREVIOUS STATE		
		 runItemAnimation();
		 
		 updateCounter();
	}
	
	/**
	 * Each update advances every active counter, and a slot is freed when its counter reaches 8,
	 * so an explosion is shown for counters 0 to 7.
	 */
	static void runExplosionAnimation() {
		for (int i=0; i < iMaxPosInArr; i++) {
			if (iExplosionArray[i][0] != Arrays.EMPTY) { 
				if (++iExplosionArray[i][2] > 7) {
					iExplosionArray[i][0] = Arrays.EMPTY;
					iExplosionArray[i][1] = Arrays.EMPTY;
					iExplosionArray[i][2] = 0;
				}
			}		
		}
	}

	/**
	 * Counts from 0 up to iItemMaxFrame inclusive and then back to 0, because the old value is
	 * compared before the increment. With iItemMaxFrame 12, the selected sprite shows frames 0 to
	 * 3.
	 */
	static void runItemAnimation() {
		if ((iItemFrame++) >= iItemMaxFrame)
			iItemFrame = 0;
	}
	
	/**
	 * Restarts the move list at index 0 and marks the first 30 entries as unused.
	 */
	static void resetEnemyArrays() {
		iEnemyAIPossArrIdx = 0;
		for (int i=0; i<30; i++) {
			iEnemyAIPossibilities[i][0] = Arrays.EMPTY;		
		}
	}
	
	/**
	 * Finds vertical runs of three or more equal cells by comparing each row from 7 down to 1 with
	 * the row above it, so row 0 takes part and row 8 does not. iItmInCol counts equal pairs, one
	 * less than the number of cells. For rows 5, 4 and 3 equal: at j = 3 the run breaks with 2
	 * pairs, so [1] gains 2, [2] is gameBoard[i][4], and [3] is 3 + 2 = 5, the run's lowest row.
	 * Returns true if any column has a run.
	 */
	static boolean findColumnCombo() {
		int iNbOfCombo = 0;
		int iItmInCol = 0;
		boolean bEvaluateIsNeeded = false; 
		
		for (int i = 0; i < BLOCKS_IN_ROW; i++) {
			iComboInCol[i][0] = 0;
			iComboInCol[i][1] = 0;
			iComboInCol[i][2] = 0;
			iComboInCol[i][3] = 0;
			
			for (int j = BLOCKS_IN_COL - 2; j >= 1; j--) {				
			
				if (gameBoard[i][j] == gameBoard[i][j-1]) { 
					iItmInCol++;
				} else {
					if(iItmInCol >= 2) {
						iNbOfCombo++; iComboInCol[i][1] += iItmInCol; iComboInCol[i][2] = gameBoard[i][j + 1]; iComboInCol[i][3] = j + iItmInCol;
						bEvaluateIsNeeded = true;
					}
					iItmInCol = 0;
				}
			} 
			// A run still open at row 0 is recorded after the loop; its lowest row equals the pair
			// count, so rows 2, 1 and 0 give 2.
			if (iItmInCol >= 2) {
				iNbOfCombo++;
				iComboInCol[i][1] += iItmInCol;
				iComboInCol[i][2] = gameBoard[i][1];
				iComboInCol[i][3] = iItmInCol;
				bEvaluateIsNeeded = true;
			}
		
			iComboInCol[i][0] = iNbOfCombo;
			iNbOfCombo = 0;
			iItmInCol = 0;
		}
		return bEvaluateIsNeeded;
	}
	
	/**
	 * Turns a cell and a direction code into the coordinate pair that switchItems expects, each
	 * with its current value, and starts a checked swap. The neighbour in that direction must lie
	 * on the board.
	 */
	static void EnemyEliminate(int x, int y, int direction) {
		int[][] cordintates = new int[2][3];
		cordintates[0][0] = x;
		cordintates[0][1] = y;
		cordintates[0][2] = gameBoard[cordintates[0][0]][cordintates[0][1]];
		// 0 - left
		if (direction == 0) {
			cordintates[1][0] = x - 1;
			cordintates[1][1] = y;
		}
		if (direction == 2) {
			// 2 - right
			cordintates[1][0] = x + 1;
			cordintates[1][1] = y;
		}
		if (direction == 1) {
			// 1 - up
			cordintates[1][0] = x;
			cordintates[1][1] = y - 1;
		}
		if (direction == 3) {
			cordintates[1][0] = x;
			cordintates[1][1] = y + 1;
		}
		cordintates[1][2] = gameBoard[cordintates[1][0]][cordintates[1][1]];
		switchItems(cordintates, true);
	}

	static boolean isItemLocked() {
		return bLockItem;
	}
	
	/**
	 * Slots left at Arrays.EMPTY by returnPlayerSet are skipped, and only cells still locked are
	 * unlocked.
	 */
	static void unlockItem() {
		// The buffer has room for every board cell, and each slot starts empty so returnPlayerSet
		// can fill just some of them.
		int[][] hlp = new int[LockItems.BLOCKS_IN_ROW * LockItems.BLOCKS_IN_COL][2];
		
		for (int i=0; i < hlp.length; i++) {
			hlp[i][0] = Arrays.EMPTY;
			hlp[i][1] = Arrays.EMPTY;
		}
		lItm.returnPlayerSet(hlp);

		for (int i=hlp.length - 1; i >= 0; i--) {
			if(hlp[i][0] != Arrays.EMPTY && hlp[i][1] != Arrays.EMPTY) { 
				if(gameBoard[hlp[i][0]][hlp[i][1]] > 9) {
					gameBoard[hlp[i][0]][hlp[i][1]] -= 10;
				}
			}
		}
	}
	
	/**
	 * Counts cells equal to val starting at (x, y) and stepping by (incX, incY), within columns 0
	 * to 7 and rows 1 to 8. Called with deep 1, it returns the number of matching cells in a row,
	 * or -1 when the first cell is off the board or different. For two matches then a mismatch:
	 * the innermost call returns -1, the second returns 2, and the first keeps 2.
	 */
	static int riadok(int deep, int val, int x, int y, int incX, int incY) {
		int i = -1;     
		int dpth = deep;   
				
		if (x >= 0 && x <= 7 && y >= 1 && y <= 8) { //vyhybka hranicia pola
			if (val == gameBoard[x][y]) {
				int  depth = riadok(dpth + 1, val, x + incX, y + incY, incX, incY);
				if (depth > deep) dpth =  depth; else dpth = deep;
				i = dpth;
			}
		}
		return i;
	}
	
	/**
	 * Selects a cell for the focus animation and restarts it. The frame limit depends on the
	 * cell's type: 8 for types 1 and 5 and 12 for types 0, 2, 3 and 4; a locked value above 9
	 * keeps the previous limit. Passing -1, -1 clears the selection without reading the board.
	 */
	static void setPositionedFrame (int x, int y) {
		iSelectedX = x;
		iSelectedY = y;
		iItemFrame = 0;  
		
		if (x != -1 || y != -1) {
			int itm = gameBoard[x][y];
			if (itm == 0) iItemMaxFrame = 12;
			if (itm == 1) iItemMaxFrame = 8;
			if (itm == 2) iItemMaxFrame = 12;
			if (itm == 3) iItemMaxFrame = 12;
			if (itm == 4) iItemMaxFrame = 12;
			if (itm == 5) iItemMaxFrame = 8;
		}
	}
		
	/**
	 * coord holds two neighbouring cells as [x, y, value]. Every call first clears the explosion
	 * queue, checkingLines and the combo counter, but a new swap is set up only when none is
	 * running. check false marks an undo swap that checkSwitching will not test.
	 */
	static void switchItems(final int coord[][], final boolean check) {
		setActualStatus(STATUS_COUNTING);
		Arrays.resetIntsArray(prepareForExplosion);
		restartArrays();
		iCounterCombo = 0;
		
		if (!bIsSwitching) {
			iItem1X = coord[0][0]; iItem1Y = coord[0][1];
			iItem2X = coord[1][0]; iItem2Y = coord[1][1];
			
			// The two cells are neighbours, so only one of these four tests matches.
			if (iItem1X < iItem2X) iSwitchingDir = DIRECTION_RIGHT; 
			if (iItem1X > iItem2X) iSwitchingDir = DIRECTION_LEFT;
			
			if (iItem1Y < iItem2Y) iSwitchingDir = DIRECTION_DOWN;
			if (iItem1Y > iItem2Y) iSwitchingDir = DIRECTION_UP;
			
			// The cells are copied into itmCoord because update passes that shared copy to
			// checkSwitching once the animation ends.
			for (int i = 0; i < 2; i++) {
				itmCoord[i][0] = coord[i][0];
				itmCoord[i][1] = coord[i][1];
				itmCoord[i][2] = coord[i][2];
			}
			bCheckIsNeed = check;
			bCheck = false;
			bIsSwitching = true;
			setActualStatus(STATUS_BUSY);
		}
	}
	
	/**
	 * Runs once per finished checked swap. The stored values are exchanged first so each position
	 * carries the item now standing on it; then both positions are tested with markSet. A line
	 * leads to deletion and a fall; no line starts the reverse swap with check false, which puts
	 * the items back and is not tested again.
	 */
	static void checkSwitching(final int[][] coord) {	//CHECK IF SET IS FORMED
		if (bCheck && bCheckIsNeed) {
			bCheck = false;
			
			//BACKUP VALUE, FOR CASE THAT SWITCHING IS NOT ALOWED (DOES NOT CREATE SET)
			int nb = coord[0][2]; coord[0][2] = coord[1][2]; coord[1][2] = nb;
			// Both calls run even when the first finds a line, so the matched cells of both
			// positions are queued.
			boolean b1 = markSet(coord,0,coord[0][2]), b2 = markSet(coord,1,coord[1][2]); //CHECKING FOR SETS

			if (b1 || b2) {//IF ITS TRUE, SET IS FORMED (b1 and b2 was updated by markSet method)
				initComboCounter();
				// Counters restart for the new chain, and iFallingPos is zeroed so falling cells
				// start from their own rows.
				iExplosionRuns = 0;
				deleteItems(true);
				iFallingPos = 0;
				updateBoard();	//UPDATING BOARD FOR STARTING FALL
			} else {//IF BOTH FALSE, SET IS NOT FORMED
				//EXECUTING ANOTHER SWITCHING FOR GETTING BOARD TO ITS ORIGINAL STATE
				switchItems(coord, false);
			}
		}
	}
	
	/**
	 * Moves the two cells toward each other by ITEM_SPEED pixels per update and exchanges their
	 * board values once the step reaches GRID_SIZE_X. At 176x220 (speed 3, size 19), the offsets
	 * run 3, 6, ..., 18, and on the seventh update the step reaches 21, so the values swap, the
	 * step resets to 0 and bCheck is set. Vertical swaps use the same horizontal cell size as
	 * their limit.
	 */
	static void switchingAnimation() {
		if ((iSwitchingStep += ITEM_SPEED) >= GRID_SIZE_X) {
			iSwitchingStep = 0;
			int backup = gameBoard[iItem1X][iItem1Y]; 
			gameBoard[iItem1X][iItem1Y] = gameBoard[iItem2X][iItem2Y]; gameBoard[iItem2X][iItem2Y] = backup;
			bCheck = true; bIsSwitching = false;
			setActualStatus(STATUS_READY);
		}
		// Offsets are set after the reset, so the update that completes the swap draws both cells
		// at rest in their new cells.
		if (iSwitchingDir == DIRECTION_RIGHT){ iSwitchingPosX1 = iSwitchingStep; iSwitchingPosX2 = -iSwitchingStep; }
		if (iSwitchingDir == DIRECTION_LEFT){ iSwitchingPosX1 = -iSwitchingStep; iSwitchingPosX2 = iSwitchingStep; }
		if (iSwitchingDir == DIRECTION_UP) { iSwitchingPosY1 = -iSwitchingStep; iSwitchingPosY2 = iSwitchingStep; }
		if (iSwitchingDir == DIRECTION_DOWN){ iSwitchingPosY1 = iSwitchingStep; iSwitchingPosY2 = -iSwitchingStep; }
	}
	
	/**
	 * Removes every queued position up to the first Arrays.EMPTY slot, starts an explosion at each, and
	 * clears the queue as it goes. The item type is read before the cell is emptied.
	 */
	static void deleteItems(boolean bCheckStreak) {
		int posInArr = 0;
		int[] itmExtCnt = new int[6];
		
		while (prepareForExplosion[posInArr] != Arrays.EMPTY) {
			
			// Positions are stored as x * 9 + y, so 32 gives x 3 and y 5.
			int x = prepareForExplosion[posInArr] / BLOCKS_IN_COL;
			int y = prepareForExplosion[posInArr] % BLOCKS_IN_COL;
			int iItemType = gameBoard[x][y];

			deletedItems[gameBoard[x][y]]++;
			
			// The extra-turn check runs only for player swaps (bCheckStreak) and only while
			// iTurnCounter is 0, so it fires at most once until that counter is zeroed again.
			if(iTurnCounter == 0) {
				if(bCheckStreak) {
					if (deletedItems[gameBoard[x][y]] >= 4) {
						bTurnAgain = true; ++iTurnCounter;
					}
				}
			} 
			
			gameBoard[x][y] = Arrays.EMPTY;
			addToExplosionArray(x, y);
			prepareForExplosion[posInArr] = Arrays.EMPTY;
			// itmExtCnt marks which types appeared in this round, so iComboCount below rises once
			// per type per round, however many of its cells were removed. iItemsCount rises per
			// cell only while that type's round count is still 0.
			posInArr++; itmExtCnt[iItemType] = 1; 
			if(iComboCount[iItemType] == 0) iItemsCount[iItemType]++;
		}
		
		for(int i=0; i<6; i++) {
			if(itmExtCnt[i] == 1) {
				iComboCount[i]++;
			}
		}
		// Each round vibrates, plays an explosion sound at a random offset from
		// SOUND_EXPLOSION1_ID, and counts the round.
		MainCanvas.vibrate(50);
		X.soundManager.Play(X.SOUND_EXPLOSION1_ID + Common.getRandomUInt(3), 1);
		iExplosionRuns++;
	}
	
	static final void changingStats() {
		
	}
	
	/**
	 * For each column, scanning bottom-up, a filled cell gets the number of empty cells below it,
	 * which is how many rows it still has to fall. For example, empties at rows 7 and 5 give row 6
	 * a value of 1 and rows 0 to 4 a value of 2. checkingLines keeps the lowest empty row of each
	 * column, so it must start at Arrays.EMPTY.
	 */
	static final void updateBoard() {
		int iBlockDelta = 0; //BLOCK WITH FALLING ANIMATION (DELTA OF MOVEMENT)

		for (int i = 0; i < BLOCKS_IN_ROW; i++) {
			iBlockDelta = 0;
			
			for (int j = BLOCKS_IN_COL - 1; j >= 0; j--) {
				if (gameBoard[i][j] != Arrays.EMPTY) {
					blockCoord[i][j] = iBlockDelta;	
				} else { 
					if (checkingLines[i] == Arrays.EMPTY) checkingLines[i] = j; //IF ITS EMPTY, MAKING FALL ANIMATION (SAVED Y COORDINATES)
					iBlockDelta++;
					// Any empty cell, hidden row 0 included, starts or continues a fall and marks
					// the board busy.
					bAnimatedFall = true;
					setActualStatus(STATUS_BUSY);
				}
			}
		}
	}
	
	/**
	 * Each update adds ITEM_SPEED_FALL to the slide offset; when the offset reaches GRID_SIZE_Y,
	 * every cell still due to fall moves down one row in both gameBoard and blockCoord. With 7 and
	 * 18, the offsets are 7 and 14, and at 21 the cells move, so one row takes three updates.
	 */
	static final void fallCalculation() { //CALC FIELDS WHICH WILL FALL
		int iCnt = 0;
		
		iFallingPos += ITEM_SPEED_FALL; //SPEED OF FALLING ITEMS	
		if (iFallingPos >= GRID_SIZE_Y) { //DIMENSION OF ITEM, NEEDED FOR SETTING MAX POSITION WHEN ANIMATION ON VERTICALS ENDS
			iFallingPos = 0;

			//CONTINUE IN FALL ANIMATION
			for (int i = BLOCKS_IN_ROW - 1; i >= 0; i--) {
				for (int j = BLOCKS_IN_COL - 1; j >= 0; j--) {
					
					if (blockCoord[i][j] != 0) {
						lItm.updateLock(i, j);							
						blockCoord[i][j]--;
						blockCoord[i][j+1] = blockCoord[i][j];
						gameBoard[i][j+1] = gameBoard[i][j];
						gameBoard[i][j] = Arrays.EMPTY;
						blockCoord[i][j] = 0;
						
						if (i == iLockX && j == iLockY) iLockY++; //LOCKED ITEM MOVED ONE ROW DOWN
						iCnt++;
					}
				}
			}
			
			// A step that moves nothing means the fall is over. The line check then runs on the
			// rows saved in checkingLines, and any deletion it makes restarts the fall through the
			// updateBoard call below.
			if (iCnt == 0) { //DIDNT FIND SINGLE ITEM TO FALL DOWN (EVERYTHING ENDS UP)
				bAnimatedFall = false; //cos ked sa rozhodlo padat tak niekde musia byt volne pozicie a potom sa vzdy najde riadok
				setActualStatus(STATUS_READY);
				
				//EVERYTHING IS DROPPED DOWN, NOW WE CAN SAFELY CHECK IF NEW COMBO WASNT CREATED
				if (bCheckPossibilities) checkPossibilities(checkingLines);
				bCheckPossibilities = true; //RETURN DEFAULT SET OF PROCESS
			}
			
			// Refilling row 0 and recomputing the counts after every step lets new items drop in
			// behind the falling ones until the columns are full.
			generateFirstLine(); //GENERATE NEW ITEMS TO FIRST LINE (chaos creature :))
			updateBoard();	//UPDATING BOARD AFTER FALL END, (SET ALL COORDINATES TO 0)
		}
	}
	
	/**
	 * Tests each cell from the lowest emptied row of each column up to row 1 with markSet, queuing
	 * every line found. Any line leads to a deletion round with no extra-turn check; otherwise the
	 * status becomes WAITING, replacing the READY that fallCalculation set just before.
	 * checkingLines is cleared at the end so the following updateBoard records only the new gaps.
	 */
	static final void checkPossibilities(int[] arr) { 
		boolean destroy = false;

		//RUN THROUGH LINES WHICH NEEDS CHECKING
		for (int i = 0; i < BLOCKS_IN_ROW; i++) { 
			// Each column is rechecked from its lowest emptied row up to row 1. Columns with no
			// empty cell hold Arrays.EMPTY, so their loop does not run.
			for (int j = arr[i]; j >= 1; j--) {
				hlpArrayItems[0][0] = i; hlpArrayItems[0][1] = j;
				if(markSet(hlpArrayItems, 0, gameBoard[i][j])) destroy = true;	
			}
		}
		
		if (destroy) callComboString(); 
		if (destroy) deleteItems(false); //DESTROYING ALL CHECKED ITEMS
		if (!destroy) setActualStatus(STATUS_WAITING);
		
		Arrays.resetIntsArray(checkingLines);
	}
	
	/**
	 * Fills only the empty cells of hidden row 0 with random types; unlike generate, it ignores
	 * iBoardElementCount.
	 */
	static final void generateFirstLine() {
		for (int i = BLOCKS_IN_ROW - 1; i >= 0; i--) {
			if (gameBoard[i][0] == Arrays.EMPTY) {
				gameBoard[i][0] = Common.getRandomUInt(6);
			}
		}
	}
	
	static void callComboString() { 
	}

	
	static final void setActualStatus(final int status) {
		iActualStatus = status;
	}
	
	static final int getActualStatus() {
		return iActualStatus;
	}
	
	/**
	 * Runs once per setting of bFindCombo and clears the flag at the end.
	 */
	static final void findCombo() {
		if(bFindCombo) {
			int iValue = -1;
			
		for (int i = 0; i < BLOCKS_IN_ROW; i++) {
			int iNbcombo = 0;
			byte byteComboCnt = 0;

			for (int j = BLOCKS_IN_COL - 1; j > 0; j--) {
				if (iValue == gameBoard[i][j]) iValue = gameBoard[i][j];
				if (iValue != gameBoard[i][j]) {
					iNbcombo = 0;
					iValue = gameBoard[i][j];
				}
				if (iValue == gameBoard[i][j - 1]) iNbcombo++;
				if (iNbcombo > 1) byteComboCnt++;				
			}
		}
		bFindCombo = false; 
        }
	}
	
	/**
	 * Tests the position in row value of arr for lines of cells equal to valueItm through it. All
	 * per-test state lives in shared fields, so it is reset first; then checkSets repeats until
	 * every direction has closed. Returns true when the vertical or horizontal line, counting the
	 * cell itself, is 3 or longer; the matched positions are already queued in prepareForExplosion
	 * by then.
	 */
	static boolean markSet(final int[][] arr, final int value, final int valueItm) {
		
		bV1 = true; bV2 = true; bH1 = true; bH2 = true;
		byteLPart = 0; byteRPart = 0; byteUPart = 0; byteDPart = 0;
		iVerticalSize = 0; iHorizontalSize = 0; iStep = 0;
		Arrays.resetIntsArray(vertical);
		Arrays.resetIntsArray(horizontal);
		while(checkSets(arr, value, valueItm)) { }
		return (iVerticalSize >= 3 || iHorizontalSize >= 3) ? true : false;
	}

	// POSITIONS ARE ENCODED AS x * 9 + y
	static boolean checkSets(final int[][] arr, final int value, final int itemValue) {
		// Extends each open direction by one more cell per call and returns true while any
		// direction stays open. Rows stop at 1 and 8, so row 0 never joins a line, and columns
		// stop at 0 and 7. At (3, 5) with equal cells only at (3, 4) and (3, 3), the up part
		// becomes 2, the vertical size 3, and positions 32, 31 and 30 are queued. Values are
		// compared raw, so a locked cell, stored as type plus 10, never matches an unlocked one.
		boolean flag = false;
		
		if(bV1 || bV2 || bH1 || bH2) ++iStep;
		
		if (arr[value][1] - iStep >= 1 && bV1) {
			if (gameBoard[arr[value][0]][arr[value][1] - iStep] == itemValue) {
				byteUPart++;
				Arrays.addUniqueIntToArray(vertical, arr[value][0] * BLOCKS_IN_ROW + arr[value][0] + (arr[value][1] - iStep)); //vertical
			} else bV1 = false; 
		} else bV1 = false;
		
		if (arr[value][1] + iStep <= 8 && bV2) {
			if (gameBoard[arr[value][0]][arr[value][1] + iStep] == itemValue) {
				byteDPart++;	
				Arrays.addUniqueIntToArray(vertical, arr[value][0] * BLOCKS_IN_ROW + arr[value][0] + (arr[value][1] + iStep)); //vertical
			} else bV2 = false;
		} else bV2 = false;
		
		if (arr[value][0] - iStep >= 0 && bH1) {
			if (gameBoard[arr[value][0] - iStep][arr[value][1]] == itemValue) {
				byteLPart++;	
				Arrays.addUniqueIntToArray(horizontal,(arr[value][0] - iStep) * BLOCKS_IN_ROW + (arr[value][0] - iStep) + arr[value][1]); //horizontal
				
			} else bH1 = false;
		} else bH1 = false;
		
		if (arr[value][0] + iStep <= 7 && bH2) {
			if (gameBoard[arr[value][0] + iStep][arr[value][1]] == itemValue) {
				byteRPart++;
				Arrays.addUniqueIntToArray(horizontal, (arr[value][0] + iStep) * BLOCKS_IN_ROW + (arr[value][0] + iStep) + arr[value][1]); //horizontal
			} else bH2 = false;
		} else bH2 = false;
		
		if((!bV1 && !bV2 && !bH1 && !bH2)) {
			
			iVerticalSize = byteUPart + byteDPart + 1;
			iHorizontalSize = byteLPart + byteRPart + 1;
			
			// The tested cell's own position, x * 9 + y.
			int point = ((arr[value][0] * BLOCKS_IN_ROW) + arr[value][0]) + arr[value][1];

			if (iVerticalSize >= 3) { //COMBO IN A VERTICAL
				//ADD POINT TO ARRAY
				Arrays.addUniqueIntToArray(prepareForExplosion, point);
				//ADD ALL POINTS TO ARRAY
				for (int i = 0; i < iVerticalSize; i++) { if(vertical[i] >= 0) Arrays.addUniqueIntToArray(prepareForExplosion, vertical[i]); }
			}
			
			if (iHorizontalSize >= 3) { //COMBO IN A HORIZONTAL
				//ADD POINT TO ARRAY
				Arrays.addUniqueIntToArray(prepareForExplosion, point);
				//ADD ALL POINTS TO ARRAY
				for (int i = 0; i < iHorizontalSize; i++) { if(horizontal[i] >= 0) Arrays.addUniqueIntToArray(prepareForExplosion, horizontal[i]); }
			}
		} else flag = true;
		return flag;
	}
	
	/**
	 * Runs only when the enemy may move and the board is READY. It rebuilds the move list for all
	 * six types and, if no swap would form a line, regenerates the whole board and searches again
	 * until some move exists. It then blocks further enemy turns and chooses a move.
	 */
	static void enemyAI() {
		if(bCanTurn && iActualStatus == STATUS_READY) {
			int[] iValues = new int[6];

			int lastPoint = 0;
			iMaximumValue = 0;
			iMaximumValuePos = 0;
			iSelectedValue = 0;
			iAllPossibilities = 0;

			do {
				resetEnemyArrays();
				System.out.println("cyklus");
				for (int i=0; i<6; i++) {
					EnemyFindPossibilitiesAI(i);
					iValues[i] = iEnemyAIPossArrIdx - lastPoint;
					lastPoint = iEnemyAIPossArrIdx;
				}
				System.out.println("test 1");
				if(lastPoint == 0) {
					prepareItems();
				}
				System.out.println("test 2");
			} while(lastPoint == 0);

			System.out.println("test 3");
			canNotTurn();
			System.out.println("test 4");
			applicateEnemyAI();
			System.out.println("test 5");
		}	
	}
	
	/**
	 * Defaults to a plain swap, marks the board COUNTING, and lets the selected strategy choose:
	 * basicAI also sets the spell flags, while the adaptive strategy keeps the swap default. The
	 * chosen cell is shown through the enemy selector, and the wait counter starts; eliminateBlock
	 * reports when it has run long enough.
	 */
	static void applicateEnemyAI() {
		System.out.println("ai 1");
		bMagic = false;	bForce = true;

		System.out.println("ai 2");
		setActualStatus(STATUS_COUNTING);

		System.out.println("ai 3");
		if(Enemies.iSelectedAI == Enemies.ARTIFICIAL_INTELLIGENCE_BASIC) basicAI();
		if(Enemies.iSelectedAI == Enemies.ARTIFICIAL_INTELLIGENCE_ADAPTIVE) {
			iSelectedValue = evaluateWeight();
		}

		System.out.println("ai 4");
		ScreenGame.iEnemySelectorX = iEnemyAIPossibilities[iSelectedValue][2];
		ScreenGame.iEnemySelectorY = iEnemyAIPossibilities[iSelectedValue][3];

		System.out.println("ai 5");
		bStartCounting = true;
		System.out.println("ai 6");
	}

	/**
	 * Hides the selector and plays the chosen entry as a swap from its x and y in its direction;
	 * an entry marked empty is skipped.
	 */
	static void removeEnemyBlockFromBoard() {
		if(iEnemyAIPossibilities[iSelectedValue][0] != Arrays.EMPTY) {
			ScreenGame.iEnemySelectorX = -1;
			ScreenGame.iEnemySelectorY = -1;

			EnemyEliminate(iEnemyAIPossibilities[iSelectedValue][2], iEnemyAIPossibilities[iSelectedValue][3], iEnemyAIPossibilities[iSelectedValue][1]);
		}
	}
	
	static void updateCounter() {
		if(bStartCounting) ++iAIisWaiting;
	}
	
	/**
	 * Scores six outcomes (life, shield, attack, mana, skills and exp, matching item types 0 to 5)
	 * from both sides' stats and the moves on offer, then plays the longest-match move of the
	 * top-scoring type. It also decides between a swap and a spell through bMagic and bForce.
	 * iAIarr holds, for each type, the number of moves and the longest match.
	 */
	static boolean basicAI() {
		System.out.println("basic 1");
		int[][] iAIarr = new int[6][2];
		int[] iItemsAiCnt = new int[6];
		System.out.println("basic 2");
		for(int i=0; i<6; i++) iItemsAiCnt[i] = 0;
		System.out.println("basic 3");
		for(int i=0; i<iAllPossibilities; i++) {
			int idxPos = iEnemyAIPossibilities[i][0];
			iAIarr[idxPos][0]++;
			
			if(iAIarr[idxPos][1] <= iEnemyAIPossibilities[i][4])
				iAIarr[idxPos][1] = iEnemyAIPossibilities[i][4];
		}
		System.out.println("basic 4");
		
		int iMax = iEnemyAIPossibilities[iMaximumValuePos][4];
		int iMaxX = 0;
		int iMaxPos = 0;
		System.out.println("basic 5");
		int enemyMana = Enemies.getEnemyMn();
		int enemyLife = Enemies.getEnemyLfe();
		int enemyLifePerc = Enemies.returnLifePerc();
		int enemyManaPerc = Enemies.returnManaPerc();
		int enemyActualShield = Enemies.getEnemyShield();
		System.out.println("basic 6");
		// The attack and shield estimates use the longest attack or shield match plus one, the
		// moved cell.
		int enemyBaseAttack = Enemies.returnBaseAttack(iAIarr[2][1] + 1);
		int enemyShieldBenefit = Enemies.returnShieldBenefit(iAIarr[1][1] + 1);
		System.out.println("basic 7");
		System.out.println("basic 7.1");
		int playerLife = OnePlayer.getPlayerLf();
		System.out.println("basic 7.2");
		System.out.println("basic 7.3");
		int playerActualShield = OnePlayer.getPlayerShield();
		System.out.println("basic 8");
		int playerBaseAttack = OnePlayer.returnBaseAttack(iAIarr[2][1] + 1);
		System.out.println("basic 9");
		int iAttack = 4, iShield = 3, iLife = 2, iMana = 1;
		int iSkills=0,iExp=0, iMagic = 0;
		boolean bLooserAI = false;
		System.out.println("basic 10");
		// Bonuses of 100 mark urgent cases: an attack that could finish the player, a shield that
		// would fill up, a heal when the enemy could be finished, or mana at or below the skill
		// cost.
		if(playerLife <= enemyBaseAttack && playerActualShield < 100)  iAttack += 100;
		if(enemyLife <= playerBaseAttack && enemyActualShield < 100 && (enemyActualShield + enemyShieldBenefit) >= 100) iShield += 100;
		if(enemyLife <= playerBaseAttack && (enemyActualShield + enemyShieldBenefit) < 100) iLife += 100;
		if(enemyMana <= Enemies.returnSkillCost()) iMana += 100;
		if(playerActualShield >= 100) iAttack += 50;
		if(enemyActualShield < 100 && (enemyActualShield + enemyShieldBenefit) >= 100) iShield += 50;
		System.out.println("basic 11");
		for(int i=0; i<iAllPossibilities; i++) {
			iItemsAiCnt[iEnemyAIPossibilities[i][0]]++;
		}
		System.out.println("basic 12");
		bMagic = false; bForce = false;
		if(iMax > 2) {
			if(iItemsAiCnt[2] != 0) iAttack += 25; // more possibilities
			// CHECK which of all values reached to the maximum
			for(int i=0; i<6; i++) {
				if(iMax == iAIarr[i][1]) {
					if(i == 0 && enemyLifePerc < 80) iLife += 25; // repair
					if(i == 1) iShield += 25;
					if(i == 2) iAttack += 10;
					if(i == 3 && enemyManaPerc < 80) iMana += 25; // Refil
				}
			} 
		}
		System.out.println("basic 13");
		// Imagine states
		if(enemyManaPerc < 50) iMana += 15; //zly mane <50
		if(enemyLifePerc < 50) iLife += 30; //zly life <50
				
		// The number of attack cells on rows 1 to 8 decides below between a spell and a swap when
		// all weights are low.
		int nbOfAttack = isPossibleTakeAttack();
		System.out.println("basic 14");
		// low live -> repare when possible 
		if(iItemsAiCnt[0] != 0) {
			iLife += 5;
			if(enemyLifePerc < 90) iLife += 15;
		}
		System.out.println("basic 15");
		// Magic problem
		if(iItemsAiCnt[2] == 0 && Enemies.bCanEnemyUseSpell()) { // Spell is availalbe
			if(playerLife <= enemyBaseAttack) { // enemy attack can kill the player
				if(playerActualShield >= 100) iMagic += 0; // player has full shield
				else iMagic += 90;
			}
		}
		System.out.println("basic 16");
		int iRandom = Common.getRandomUInt(100);
		
		// The OR chain gives each level the largest threshold whose bracket contains it: below 5
		// uses 60, 5 to 9 uses 40, 10 to 19 uses 15, 20 to 29 uses 5, 30 to 39 uses 1, and from 40
		// on the weak mode is never chosen. In weak mode the weights become small random values,
		// with attack randomised only below level 5.
		if ((Enemies.getLevel() < 5 && iRandom <= 60) || (Enemies.getLevel() < 10 && iRandom <=40) || (Enemies.getLevel() < 20 && iRandom <= 15) || (Enemies.getLevel() < 30 && iRandom <= 5) || (Enemies.getLevel() < 40 && iRandom <= 1)) {
			if(Enemies.getLevel() < 5) iAttack = Common.getRandomUInt(10);
			iShield = Common.getRandomUInt(10);
			iLife = Common.getRandomUInt(10);
			iMana = Common.getRandomUInt(10);
			bLooserAI = true;
		}
		System.out.println("basic 17");
		if(!bLooserAI) {
			if(iItemsAiCnt[1] != 0) iShield += 15;
			if(iItemsAiCnt[2] != 0) iAttack += 15;
			if(iItemsAiCnt[3] != 0) iMana += 5;
			if(iItemsAiCnt[4] != 0) iSkills += 5;
			if(iItemsAiCnt[5] != 0) iExp += 5;	
		} else {
			if(iItemsAiCnt[1] != 0) iShield += 5;
			if(iItemsAiCnt[2] != 0) iAttack += 5;
			if(iItemsAiCnt[3] != 0) iMana += 5;
			if(iItemsAiCnt[4] != 0) iSkills += 5;
			if(iItemsAiCnt[5] != 0) iExp += 5;
		}
		System.out.println("basic 18");
		int iMaxWeight = -1;
		int iMaxType = -1;
		
		// Each test uses <=, so a tie goes to the type checked later in the order life, mana,
		// attack, shield, skills, exp; attack 19 and shield 19 pick shield.
		if(iMaxWeight <= iLife) {
			iMaxWeight = iLife;	iMaxType = 0;
		}
		if(iMaxWeight <= iMana) {
			iMaxWeight = iMana;	iMaxType = 3;
		}
		if(iMaxWeight <= iAttack) {
			iMaxWeight = iAttack; iMaxType = 2;
		}
		if(iMaxWeight <= iShield) {
			iMaxWeight = iShield; iMaxType = 1;
		}
		if(iMaxWeight <= iSkills) {
			iMaxWeight = iSkills; iMaxType = 4;
		}
		if(iMaxWeight <= iExp) {
			iMaxWeight = iExp; iMaxType = 5;
		}
		System.out.println("basic 19");
		// Among moves of the chosen type, the longest match wins, with later entries winning ties;
		// if no move of that type exists, iMaxPos stays 0 and the first recorded move is played.
		for(int i=0; i<iAllPossibilities; i++) {
			if(iEnemyAIPossibilities[i][0] == iMaxType) {
				if(iMaxX <= iEnemyAIPossibilities[i][4]) {
					iMaxX = iEnemyAIPossibilities[i][4];
					iMaxPos = i;
				}
			}
		}
		System.out.println("basic 20");
		/*	0- Life
		 * 	1- Shield
		 * 	2- Attack
		 * 	3- Mana
		 * 	4- Skills
		 * 	5- Exp
		 */
		
		if(iAttack <= 4 && iLife <=15 && iShield <=50 && iMana <= 20) {
			if(nbOfAttack != 0) {
				bMagic = true;	bForce = false;
			}
			if(nbOfAttack == 0) {
				bMagic = false;	bForce = true;
			}
		} else {
			bMagic = false;	bForce = true;
		}
		
		if(iMagic > iMaxWeight) { bMagic = true; bForce = false; }
		
		if(bMagic && Enemies.getLevel() < 5) { bMagic = false; bForce = true; }	
			
		if(Enemies.bCanEnemyUseSpell() == false) { bMagic = false; bForce = true; }
		
		if(enemyUseSpell() == false) { bMagic = false; bForce = true; }
		
		System.out.println("basic 21");
		iSelectedValue = iMaxPos;
		return true;
	}

	/**
	 * True only for a swap decision: bMagic clear and bForce set.
	 */
	static boolean bEliminate() {
		return (!bMagic && bForce) ? true : false;
	}
	
	static boolean bMagiMove() {
		return (bMagic && !bForce) ? true : false;
	}
	
	static void setMagicOnFalse() {
		bMagic = false; bForce = false;
	}
	
	/**
	 * Returns true once, after more than 10 updates have passed since the move was chosen, and
	 * then stops and resets the counter.
	 */
	static boolean eliminateBlock() {
		boolean z = false;
		if(iAIisWaiting > 10) {
			iAIisWaiting = 0;
			bStartCounting = false;
			z = true;
		}
		return z;
	}
	
	static boolean enemyUseSpell() { 
		return bEnemyCanUseSpell; 
	}
	
	static void enemyCantUseSpell() { 
		bEnemyCanUseSpell = false; 
	}
	
	static void enemyCanUseSpell() { 
		bEnemyCanUseSpell = true; 
	}
	

	/**
	 * Scores each recorded move and returns the index of the highest, with later entries winning
	 * ties. A move gets 5 if it matches more than two other cells, else 2, plus a weight for its
	 * type set from both sides' life percentages and the player's magic moves. It then estimates
	 * the span of the resulting lines to reward moves that form lines on both axes.
	 */
	static int evaluateWeight() {
		/* 0- Life
		 * 1- Shield
		 * 2- Attack
		 * 3- Mana
		 * 4- Skills
		 * 5- Exp
		 */
		byte iLife = 1, iMana = 1, iAttack = 1, iShield =1, iSkill = 0, iLevel = 0;
		int iPossibilities[][] = new int[iAllPossibilities][2];
		int iX1 = 0,	iX2 = 0,	iY1 = 0,	iY2 = 0;
		int iEnemyPerc = Enemies.returnLifePerc(), iPlayerPerc = OnePlayer.returnLifePerc(), iMax = 0, iSelectedValue = 0;
		boolean bComboFinded = findColumnCombo();

		// WEIGHTS BY LIFE PERCENTAGE
		if(iEnemyPerc < 50) iLife = 3;
		if(iPlayerPerc < 101) iAttack = iShield = 2;
		if(iPlayerPerc < 50) iAttack += 2;
		// Above 75 percent enemy life, life moves get no type bonus.
		if(iEnemyPerc > 75) iLife = 0;
		// Know player skills
		for(int i=2; i<7; i++) {
			if(i==2 && OnePlayer.useMagicMove(i)) iMana++;
			if(i==3 && OnePlayer.useMagicMove(i)) iAttack += 5;
			if(i==4 && OnePlayer.useMagicMove(i)) iMana++;
			if(i==5 && OnePlayer.useMagicMove(i)) iMana++;
			if(i==6 && OnePlayer.useMagicMove(i)) iMana++;
		}
		// calculate value for each combination
		for(int i=0; i<iAllPossibilities; i++) {
			iPossibilities[i][0] = i;
			
			if(iEnemyAIPossibilities[i][4] > 2) iPossibilities[i][1] += 5; // Combo more than 3
			else iPossibilities[i][1] += 2;
			
			// Add item weight to combo
			// Life
			if(iEnemyAIPossibilities[i][0] == 0) iPossibilities[i][1] += iLife;
			// Shield
			if(iEnemyAIPossibilities[i][0] == 1) iPossibilities[i][1] += iShield;
			// Attack
			if(iEnemyAIPossibilities[i][0] == 2) iPossibilities[i][1] += iAttack;
			// Mana
			if(iEnemyAIPossibilities[i][0] == 3) iPossibilities[i][1] += iMana;
			// Skill
			if(iEnemyAIPossibilities[i][0] == 4) iPossibilities[i][1] += iSkill;
			// Score
			if(iEnemyAIPossibilities[i][0] == 5) iPossibilities[i][1] += iLevel;
			
			// Index 5 holds the right run and 6 the left; -1 from riadok, meaning no match, counts
			// as 0.
			int iL = iEnemyAIPossibilities[i][6], iR = iEnemyAIPossibilities[i][5], iU = iEnemyAIPossibilities[i][7], iD=iEnemyAIPossibilities[i][8];
			if(iL == -1) iL = 0;
			if(iR == -1) iR = 0;
			if(iU == -1) iU = 0;
			if(iD == -1) iD = 0;
			
			int iHorizontalSum = iL + iR;
			int iVerticalSum = iU + iD;
			
			// Warning It search like combo not exactly where possibilities is !!!
			/*
			 * For example if Horizontal combo is on x and y, 
			 * possible move is on x+-1 y+-1
			 */
			if(iHorizontalSum < 2) { iL = 0; iR = 0; }
			if(iVerticalSum < 2) { iU = 0; iD = 0; }
			// The target is the neighbour in the move's direction, and the line spans iX1 to iX2
			// and iY1 to iY2 around it. Moving right from (2, 4) with left 0 and right 2 gives iX1
			// 3 and iX2 5.
			if(iEnemyAIPossibilities[i][1] == 0) { iX1 = Math.abs(iEnemyAIPossibilities[i][2]-1-iL); iX2 = Math.abs(iEnemyAIPossibilities[i][2]-1+iR); iY1 = Math.abs(iEnemyAIPossibilities[i][3]-iU); iY2 = Math.abs(iEnemyAIPossibilities[i][3]+iD); }
			if(iEnemyAIPossibilities[i][1] == 1) { iX1 = Math.abs(iEnemyAIPossibilities[i][2]-iL); iX2 = Math.abs(iEnemyAIPossibilities[i][2]+iR); iY1 = Math.abs(iEnemyAIPossibilities[i][3]-1-iU); iY2 = Math.abs(iEnemyAIPossibilities[i][3]-1+iD); }
			if(iEnemyAIPossibilities[i][1] == 2) { iX1 = Math.abs(iEnemyAIPossibilities[i][2]+1-iL); iX2 = Math.abs(iEnemyAIPossibilities[i][2]+1+iR); iY1 = Math.abs(iEnemyAIPossibilities[i][3]-iU); iY2 = Math.abs(iEnemyAIPossibilities[i][3]+iD); }
			if(iEnemyAIPossibilities[i][1] == 3) { iX1 = Math.abs(iEnemyAIPossibilities[i][2]-iL); iX2 = Math.abs(iEnemyAIPossibilities[i][2]+iR); iY1 = Math.abs(iEnemyAIPossibilities[i][3]+1-iU); iY2 = Math.abs(iEnemyAIPossibilities[i][3]+1+iD); }

			// More combo in one shoot Width
			if(iX1 != iX2 && iY1 != iY2) {
				iPossibilities[i][1] += 5;
			}
			
			// More combo in one shoot Heigh
			if(iX1 != iX2 && iY1 == iY2) {
				iPossibilities[i][1]++;
			}
			
			// EXPERIMENTAL
			if(bComboFinded) {
				for(int j=0; j<8; j++) {
					if(iComboInCol[j][0] != 0) {
						if(j >= iX1 && j <= iX2) {
							if(iComboInCol[j][3] < iY1) {
								int iWeight = 0;
								
								if(iComboInCol[j][2] == 0) iWeight = 2;
								if(iComboInCol[j][2] == 1) iWeight = 3;
								if(iComboInCol[j][2] == 2) iWeight = 3;
								if(iComboInCol[j][2] == 3) iWeight = 2;
								if(iComboInCol[j][2] == 4) iWeight = 1;
								if(iComboInCol[j][2] == 5) iWeight = 1;
								
								iPossibilities[i][1] = iComboInCol[j][1] * iWeight;
							}
						}
					}
				}
			}	
			if(iMax <= iPossibilities[i][1]) {
				iMax = iPossibilities[i][1];
				iSelectedValue = i;
			}
		}
		return iSelectedValue;
	}
	
	/**
	 * Records every swap of a findItem cell with a differing neighbour that completes a line. Each
	 * entry holds type, direction (the DIRECTION_ codes), x, y, the number of other matched cells,
	 * then the right, left, up and down run lengths; the run on the moved cell's own side is 0.
	 */
	static void EnemyFindPossibilitiesAI(int findItem) {
		int iLSet = 0, iRSet = 0, iUSet = 0, iDSet = 0, iMax = 0;
        
		for (int i = BLOCKS_IN_ROW - 1; i >= 0; i--) {	//PREPROCHADZA RPDE HORE KOLONY
           	for (int j = BLOCKS_IN_COL - 1; j >= 1; j--) {
           		final int findingItem = findItem;
           		            		
                if (gameBoard[i][j] == findingItem) {                	
                	// Moving right puts the item at (i + 1, j); runs are counted from that target
                	// to the right, up and down, leaving out the side it came from.
                	if (i < 7 && gameBoard[i][j] != gameBoard[i + 1][j]) { //MOVE TO THE RIGHT
                		iRSet = riadok(1, findingItem, i + 2, j, 1, 0);
                		iLSet = 0;
  	   	                iUSet = riadok(1, findingItem, i + 1, j - 1, 0, -1);
    	                iDSet = riadok(1, findingItem, i + 1, j + 1, 0, 1);
                		iMax = 0;
       	           	
        	           	// With matches both above and below the target, the vertical line already
        	           	// holds at least 3 counting the moved item, so both runs count; otherwise
        	           	// a run needs 2 cells of its own. Up 1 and down 1 give 2; up 1 alone gives
        	           	// 0, so no entry is recorded.
        	           	if (iUSet >= 1 && iDSet >= 1) {//CI JE STLPEC PLNY
        	            	iMax = iUSet + iDSet;
        	            	if(iRSet > 1) iMax += iRSet;
        	            } else {
            	            if (iRSet > 1) iMax += iRSet;
            	            if (iUSet > 1) iMax += iUSet;
            	            if (iDSet > 1) iMax += iDSet;                    		
                		}
       	      
                		if (iMax != 0) {
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][0] = findingItem;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][1] = 2;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][2] = i;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][3] = j;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][4] = iMax;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][5] = iRSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][6] = iLSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][7] = iUSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][8] = iDSet;
                			if (iMaximumValue <= iMax) {iMaximumValue = iMax; iMaximumValuePos = iEnemyAIPossArrIdx;}
                			iAllPossibilities = iEnemyAIPossArrIdx + 1;
                			iEnemyAIPossArrIdx ++;
                		}
                	}
                	
                	// Moving left mirrors the right case, with the target at (i - 1, j).
                	if (i > 0 && gameBoard[i][j] != gameBoard[i - 1][j]) { //MOVE TO THE LEFT
                		iLSet = riadok(1, findingItem, i - 2, j, -1, 0);
                		iRSet = 0;
                		iUSet = riadok(1, findingItem, i - 1, j - 1, 0, -1);
                		iDSet = riadok(1, findingItem, i - 1, j + 1, 0, 1);
                		iMax = 0;
                		
                		if (iUSet >= 1 && iDSet >= 1) {
                			iMax = iUSet + iDSet;
                			if(iLSet > 1) iMax += iLSet;
                		} else {
                			if (iLSet > 1) iMax += iLSet;
                			if (iUSet > 1) iMax += iUSet;
                			if (iDSet > 1) iMax += iDSet;
                		}
                		
                		if (iMax >= 1) {
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][0] = findingItem;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][1] = 0;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][2] = i;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][3] = j;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][4] = iMax;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][5] = iRSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][6] = iLSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][7] = iUSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][8] = iDSet;
                			if (iMaximumValue <= iMax) {iMaximumValue = iMax; iMaximumValuePos = iEnemyAIPossArrIdx;}
                			iAllPossibilities = iEnemyAIPossArrIdx + 1;
                			iEnemyAIPossArrIdx ++;
                		}
                	}
                	
                	// Moving down targets (i, j + 1); the left and right runs form the crossing
                	// line, and the down run continues the column.
                	if (j < 8 && gameBoard[i][j] != gameBoard[i][j + 1]) { //MOVE DOWN
                		iLSet = riadok(1, findingItem, i - 1, j + 1, -1, 0);
                		iRSet = riadok(1, findingItem, i + 1, j + 1, 1, 0);
                		iDSet = riadok(1, findingItem, i, j + 2, 0, 1);
                		iUSet = 0;
                		iMax = 0;
                		
                		if (iLSet >= 1 && iRSet >= 1) {
                			iMax = iLSet + iRSet;
                			if(iDSet > 1) iMax += iDSet;
                		} else {
                			if (iLSet > 1) iMax += iLSet;
                			if (iRSet > 1) iMax += iRSet;
                			if (iDSet > 1) iMax += iDSet;
                		}
                		
                		if (iMax != 0) {
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][0] = findingItem;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][1] = 3;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][2] = i;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][3] = j;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][4] = iMax;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][5] = iRSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][6] = iLSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][7] = iUSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][8] = iDSet;
                			if (iMaximumValue <= iMax) {iMaximumValue = iMax; iMaximumValuePos = iEnemyAIPossArrIdx;}
                			iAllPossibilities = iEnemyAIPossArrIdx + 1;
                			iEnemyAIPossArrIdx ++;
                		}
                	}
                	
                	// Moving up needs j > 1, so the target stays in rows 1 to 7 and never enters
                	// hidden row 0.
                	if (j > 1 && gameBoard[i][j] != gameBoard[i][j - 1]) { //MOVE UP
                		iLSet = riadok(1, findingItem, i - 1, j - 1, -1, 0);
                		iRSet = riadok(1, findingItem, i + 1, j - 1, 1, 0);
                		iUSet = riadok(1, findingItem, i, j - 2, 0, -1);
                		iDSet = 0;
                		iMax = 0;
                		
                		if (iLSet >= 1 && iRSet >= 1) {
                			iMax = iLSet + iRSet;
                			if(iUSet > 1) iMax += iUSet;
                		} else {
                			if (iLSet > 1) iMax += iLSet;
                			if (iRSet > 1) iMax += iRSet;
                			if (iUSet > 1) iMax += iUSet;
                		}
                		
                		if (iMax != 0) {
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][0] = findingItem;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][1] = 1;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][2] = i;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][3] = j;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][4] = iMax;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][5] = iRSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][6] = iLSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][7] = iUSet;
                			iEnemyAIPossibilities[iEnemyAIPossArrIdx][8] = iDSet;
                			if (iMaximumValue <= iMax) {iMaximumValue = iMax; iMaximumValuePos = iEnemyAIPossArrIdx;}
                			iAllPossibilities = iEnemyAIPossArrIdx + 1;
                			iEnemyAIPossArrIdx ++;
                		}
                	}
               }
            }
        }
	}

	/**
	 * Empties rows 1 to 8 of one column, leaving hidden row 0, and starts the fall with the line
	 * check skipped once.
	 */
	static void deleteCol(int col) {
		for(int i=1 ;i<BLOCKS_IN_COL; ++i) {
			gameBoard[col][i] = Arrays.EMPTY;
		}
		bCheckPossibilities = false;
		updateBoard();
	}
	
	/**
	 * Advances a cell to the next type, wrapping 5 back to 0.
	 */
	static void changeItem(int x,int y) {
		int item = gameBoard[x][y];
		++item;
		if(item > 5) item = 0;
		gameBoard[x][y] = item;
	}
	
	/**
	 * Empties one row across all 8 columns and starts the fall with the line check skipped once.
	 */
	static void deleteRow(int row) {
		for(int i=0 ;i<BLOCKS_IN_ROW; ++i) {
			gameBoard[i][row] = Arrays.EMPTY;
		}
		bCheckPossibilities = false;
		updateBoard();
	}
	
	/**
	 * Empties one cell and starts the fall with the line check skipped once.
	 */
	static void deleteItem(int x, int y) {
		gameBoard[x][y] = Arrays.EMPTY;
		bCheckPossibilities = false;
		updateBoard();
	}
	
	/**
	 * Removes every attack cell stored as type 2 in rows 1 to 8 and returns how many were removed;
	 * locked attack cells, stored as 12, stay.
	 */
	static int deleteAllAttack() {
		int countOfAttack = 0;
		for(int i= BLOCKS_IN_ROW-1 ;i >= 0; --i) {
			for(int j = BLOCKS_IN_COL - 1;j >= 1; --j) {
				if(gameBoard[i][j] == 2) {
					gameBoard[i][j] = Arrays.EMPTY;
					countOfAttack++;
				}
			}
		}
		bCheckPossibilities = false;
		updateBoard();
		return countOfAttack;
	}
	
	/**
	 * Counts the cells deleteAllAttack would remove without changing the board.
	 */
	static int isPossibleTakeAttack() {
		int countOfAttack = 0;
		for(int i= BLOCKS_IN_ROW-1 ;i >= 0; --i) {
			for(int j = BLOCKS_IN_COL - 1;j >= 1; --j) {
				if(gameBoard[i][j] == 2) {
					countOfAttack++;
				}
			}
		}
		return countOfAttack;
	}
	
	/**
	 * Empties cnt random filled cells in columns 0 to 7 and rows 1 to 8 (row is getRandomUInt(8) +
	 * 1, so hidden row 0 is never picked), redrawing a position whenever it lands on an empty
	 * cell. cnt must lie between 0 and the number of filled cells there, or the loop cannot
	 * finish.
	 */
	static void destroyRand(int cnt) {
		int x = Common.getRandomUInt(8);
		int y = Common.getRandomUInt(8)+1;
		
		while(cnt != 0) {
			if(gameBoard[x][y] != Arrays.EMPTY) {
				gameBoard[x][y] = Arrays.EMPTY;
				--cnt;
			}
			x = Common.getRandomUInt(8);
			y = Common.getRandomUInt(8) + 1;
		}
		bCheckPossibilities = false;
		updateBoard();
	}
	
	/**
	 * Toggles a lock: a locked cell loses its 10 and clears bLockItem, while an unlocked cell
	 * gains 10, becomes the tracked lock position, and is registered with LockItems.
	 */
	static void lockItem(int x, int y) {
		int itm = gameBoard[x][y];
		
		if(itm > 9) {
			bLockItem = false;
			gameBoard[x][y] -= 10;			
		} else {			
			if(itm < 9) { 
				gameBoard[x][y] += 10;
				iLockX = x; iLockY = y;
				lItm.addLock(x, y, 1);
				bLockItem = true;
			}
		}
	}
}
