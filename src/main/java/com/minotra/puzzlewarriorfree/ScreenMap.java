/*
 * Runs the world-map screen: it draws 69 map points, lets the player move a selector between
 * unlocked points by keys or taps, and starts a battle, opens the shop or returns to the menu.
 * Progress (each point's visibility, each enemy level, the selected point and the highest index
 * reached) lives in static fields, so it outlives each ScreenMap instance and is saved per slot in
 * a record store. prepareGraphics installs per-resolution coordinates first. The constructor then
 * restores or resets the path and, after a win, reveals the beaten point's neighbours. The first
 * update loads resources and picks map or final mode, and keyPressed, paint and the touch handlers
 * act on that shared state.
 */
package com.minotra.puzzlewarriorfree;

import android.view.KeyEvent;

import inlogic.android.app.InlogicMidletActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * All map progress is static, while the instance only holds the canvas and the current mode, so a
 * fresh ScreenMap after a battle sees the state that the previous one left.
 */
public class ScreenMap implements IScreen
{
    /**
     * Bounces between 0 and 15 through updateArrowAnimation; paintTriangle shows frame
     * iArrowFrame>>2, so the arrow button cycles through frames 0 to 3 and back.
     */
    private static int iArrowFrame;
    /**
     * Subtracted from a point's coordinates so the selector sprite surrounds the point rather than
     * starting at its corner; prepareGraphics sets them per resolution.
     */
    static int SELECTOR_DIFF_X = 0;
    static int SELECTOR_DIFF_Y = 0;
    /**
     * Added to the top of the bottom bar to place the instruction image in paintMapInstruction, so
     * negative values lift it above the bar; BOTTOM_ARROWS_DIFF is the gap between that image and
     * the arrow sprites around it.
     */
    static int BOTTOM_ARROWS = 0;
    static int BOTTOM_ARROWS_DIFF = 0;
    static int MAP_X = 40;
    static int MAP_Y = 10;
    
    
    
    /**
     * When true and the up/down arrow sprite is loaded, paintMapInstruction draws the localized
     * "SELECT" text inside the bottom bar instead of the image with arrows; only prepareGraphics
     * sets it.
     */
    static boolean bFullScreenInstruction = false;
    
    /**
     * Shared buffer for the text handed to Resources.prepareText; update clears it with
     * setLength(0) before appending, so no text from an earlier screen stays in it.
     */
    static StringBuffer sb = new StringBuffer();
    
    /**
     * Active (x, y) pixel position of each map point, indexed like visiblePoints. prepareGraphics
     * swaps in one of the 69-entry tables below for a supported resolution; each of them lists the
     * same points in the same order, so point indices mean the same place at every size. Without a
     * match this zero-filled 70-entry array stays and every point sits at the origin.
     */
    private static int[][] iMapPointsCoord = new int[70][2];
    //176x220
    private static int iMapPointsCoord176x220[][] ={{20,166},{13,154},{24,149},
                                    {32,175},{44,183},{55,185},{81,188},
                                    {109,184},{67,180},{82,176},{97,179},
                                    {124,181},{135,171},{144,161},{149,154},
                                    {136,151},{125,155},{111,148},{92,141},
                                    {66,129},{53,134},{43,139},{20,136},{29,125},
                                    {36,131},{50,123},{43,107},{25,102},
                                    {29,85},{48,89},{41,75},{15,66},{1,56},{16,50},{39,59},{47,50},{61,49},{76,63},{98,72},
                                    {116,75},{135,86},{145,91},{145,106},{128,111},{128,124},{152,123},{136,133},
                                    {117,136},{96,134},{83,129},{159,85},{161,73},{162,57},{139,67},{76,48},{96,48},
                                    {118,49},{138,39},{148,31}, {159,16}, {61,34},
                                    {63,18},{79,18},{104,23},{129,24},{143,23},{95,12},
                                    {106,1},{117,14}};

    //320x240
    private static int iMapPointsCoord320x240[][] ={{92,174},{85,162},{96,157},
                                    {104,183},{116,191},{127,193},{153,196},
                                    {181,192},{139,188},{154,184},{169,187},
                                    {196,189},{207,179},{216,169},{221,162},
                                    {208,159},{197,163},{183,156},{164,149},
                                    {138,137},{125,142},{115,147},{92,144},{101,133},
                                    {108,139},{122,131},{115,115},{97,110},
                                    {101,93},{120,97},{113,83},{87,74},{73,64},{88,58},{111,67},{119,58},{133,57},{148,71},{170,80},
                                    {188,83},{207,94},{217,99},{217,114},{200,119},{200,132},{224,131},{208,141},
                                    {189,144},{168,142},{155,137},{231,93},{233,81},{234,65},{211,75},{148,56},{168,56},
                                    {190,57},{210,47},{220,39}, {231,24}, {133,42},
                                    {135,26},{151,26},{176,31},{201,32},{215,31},{167,20},
                                    {178,9},{189,22}};
    
    //240x320
    private static int iMapPointsCoord240x320[][] ={{24,243},{20,229},{35,212},
                                    {41,247},{56,256},{78,262},{115,266},
                                    {150,258},{95,253},{113,248},{131,253},
                                    {177,255},{184,240},{195,230},{209,224},
                                    {189,216},{172,220},{143,209},{117,200},
                                    {92,186},{77,189},{59,199},{29,193},{40,174},
                                    {52,189},{68,174},{59,155},{40,148},
                                    {36,129},{66,129},{53,112},{21,100},{8,89},{23,82},{53,94},{65,78},{81,78},{103,96},{131,107},
                                    {161,113},{178,123},{197,132},{196,158},{183,164},{173,174},{204,178},{183,191},
                                    {157,195},{132,194},{110,186},{218,125},{219,107},{226,91},{190,105},{103,76},{134,75},
                                    {163,76},{186,64},{202,52}, {213,33}, {86,54},
                                    {90,34},{116,35},{143,42},{173,42},{193,42},{130,25},
                                    {148,18},{162,30}};
    
    //240x348
    private static int iMapPointsCoord240x348[][] ={{24,275},{20,261},{35,244},
                                    {41,279},{56,288},{78,294},{115,298},
                                    {150,290},{95,285},{113,280},{131,285},
                                    {177,287},{184,272},{195,262},{209,256},
                                    {189,248},{172,252},{143,241},{117,232},
                                    {92,218},{77,221},{59,231},{29,225},{40,206},
                                    {52,221},{68,206},{59,187},{40,180},
                                    {36,161},{66,161},{53,144},{21,132},{8,121},{23,114},{53,126},{65,110},{81,110},{103,128},{131,139},
                                    {161,145},{178,155},{197,164},{196,190},{183,196},{173,206},{204,210},{183,223},
                                    {157,227},{132,226},{110,218},{218,157},{219,139},{226,123},{190,137},{103,108},{134,107},
                                    {163,108},{186,96},{202,84}, {213,65}, {86,86},
                                    {90,66},{116,67},{143,74},{173,74},{193,74},{130,57},
                                    {148,50},{162,62}};

    
      //240x400
    private static int iMapPointsCoord240x400[][] ={{24,275},{20,261},{35,244},
                                    {41,279},{56,288},{78,294},{115,298},
                                    {150,290},{95,285},{113,280},{131,285},
                                    {177,287},{184,272},{195,262},{209,256},
                                    {189,248},{172,252},{143,241},{117,232},
                                    {92,218},{77,221},{59,231},{29,225},{40,206},
                                    {52,221},{68,206},{59,187},{40,180},
                                    {36,161},{66,161},{53,144},{21,132},{8,121},{23,114},{53,126},{65,110},{81,110},{103,128},{131,139},
                                    {161,145},{178,155},{197,164},{196,190},{183,196},{173,206},{204,210},{183,223},
                                    {157,227},{132,226},{110,218},{218,157},{219,139},{226,123},{190,137},{103,108},{134,107},
                                    {163,108},{186,96},{202,84}, {213,65}, {86,86},
                                    {90,66},{116,67},{143,74},{173,74},{193,74},{130,57},
                                    {148,50},{162,62}};

    
    //320x480
    private static int iMapPointsCoord320x480[][] ={{37,356},{24,340},{44,327},
                                    {59,375},{78,387},{100,392},{147,400},
                                    {198,392},{125,383},{154,378},{176,383},
                                    {231,384},{245,362},{259,348},{275,338},
                                    {252,328},{229,338},{192,321},{158,308},
                                    {118,290},{92,300},{69,307},{35,303},{46,276},
                                    {66,284},{93,275},{79,248},{54,238},
                                    {45,208},{87,212},{74,187},{28,171},{6,149},{31,139},{71,158},{87,140},{110,138},{138,163},{174,181},
                                    {211,186},{243,205},{266,215},{264,243},{236,252},{227,276},{273,273},{248,293},
                                    {215,300},{175,296},{145,289},{295,204},{286,179},{296,148},{254,171},{148,136},{178,135},
                                    {214,134},{242,123},{269,102},{287,77}, {109,112},
                                    {117,80},{157,80},{193,88},{232,89},{256,88},{178,66},
                                    {195,55},{212,71}};
    
    //480x800
    private static int iMapPointsCoord480x800[][] ={{53,538},{34,512},{62,491},
                                    {83,558},{112,580},{150,590},{221,602},
                                    {300,586},{186,576},{229,566},{267,575},
                                    {345,579},{367,547},{395,525},{414,509},
                                    {379,494},{343,507},{294,487},{238,462},
                                    {180,436},{137,449},{107,462},{52,456},{72,420},
                                    {93,435},{133,418},{118,371},{82,358},
                                    {72,315},{132,323},{108,278},{37,258},{4,226},{44,210},{103,237},{127,211},{163,207},{200,245},{257,268},
                                    {323,282},{362,307},{397,323},{395,362},{362,377},{332,395},{403,424},{370,441},
                                    {328,452},{277,452},{229,436},{431,309},{432,271},{442,230},{377,260},{216,206},{270,202},
                                    {336,202},{375,181},{407,154},{436,118}, {163,164},
                                    {167,124},{232,123},{285,137},{340,133},{381,134},{265,101},
                                    {291,77},{313,102}};

    
    
    //480x640
    private static int iMapPointsCoord480x640[][] ={{48,496},{37,460},{65,441},
                                    {81,507},{110,530},{148,540},{219,552},
                                    {300,536},{187,524},{225,514},{258,526},
                                    {350,528},{368,497},{390,475},{410,460},
                                    {377,444},{345,457},{291,435},{236,413},
                                    {181,385},{152,393},{115,410},{50,411},{83,370},
                                    {103,388},{134,365},{118,322},{81,307},
                                    {72,262},{131,274},{110,232},{41,208},{8,176},{39,162},{104,186},{130,160},{164,159},{205,197},{268,226},
                                    {319,234},{361,258},{395,271},{393,319},{356,329},{343,366},{406,369},{370,391},
                                    {314,403},{261,397},{222,385},{433,263},{419,220},{444,177},{376,212},{213,153},{269,154},
                                    {327,153},{377,129},{406,103},{438,54}, {163,116},
                                    {168,72},{229,71},{285,86},{341,84},{380,84},{259,49},
                                    {293,32},{320,59}};

    //360x640
    private static int iMapPointsCoord360x640[][] ={{40,443},{25,420},{47,406},
                                    {63,458},{83,476},{111,483},{161,491},
                                    {224,480},{139,472},{166,463},{193,471},
                                    {263,471},{276,446},{293,434},{312,422},
                                    {285,409},{256,421},{217,402},{172,384},
                                    {133,367},{103,377},{83,386},{41,383},{58,353},
                                    {75,367},{101,350},{88,319},{53,308},
                                    {50,276},{98,280},{81,249},{30,230},{6,209},{34,197},{77,220},{99,197},{124,195},{157,226},{202,244},
                                    {242,252},{272,271},{298,281},{296,316},{263,326},{266,354},{306,351},{280,368},
                                    {237,380},{196,374},{166,366},{327,271},{332,243},{333,210},{281,240},{165,191},{209,191},
                                    {260,187},{287,170},{306,153}, {323,125}, {123,162},
                                    {128,131},{175,131},{213,140},{253,140},{283,140},{198,113},
                                    {219,89},{235,119}};

    
    //480x854
    private static int iMapPointsCoord480x854[][] ={{51,555},{33,526},{68,508},
                                    {86,581},{115,601},{151,610},{217,620},
                                    {300,609},{189,592},{223,583},{259,595},
                                    {352,597},{368,562},{388,543},{411,529},
                                    {376,513},{344,527},{292,505},{246,486},
                                    {178,455},{140,468},{107,484},{51,481},{83,431},
                                    {106,449},{140,433},{118,391},{76,376},
                                    {66,335},{132,341},{108,298},{40,275},{10,243},{44,229},{103,257},{129,230},{164,226},{208,267},{264,291},
                                    {327,304},{363,327},{397,341},{394,380},{356,402},{356,439},{408,436},{372,459},
                                    {321,472},{270,471},{224,455},{439,328},{442,292},{442,244},{384,286},{220,224},{279,223},
                                    {339,222},{379,196},{405,174},{432,129}, {164,187},
                                    {172,140},{232,140},{286,156},{346,154},{381,153},{264,119},
                                    {294,95},{314,123}};
    
    /**
     * Selector movement graph: row i holds the point reached from point i by left, up, right and
     * down (columns 0 to 3, the iDir values keyPressed passes to returnActualPoint), with -1 for
     * no move. Example: row 2 is {22,22,21,1}, so right from point 2 goes to point 21 and down to
     * point 1.
     */
    static final int [][] iArrowPossibilities = {{1,1,3,3},{2,2,0,0},{22,22,21,1},{0,0,4,4},
                                                {3,3,5,5},{4,8,8,6},{5,-1,7,-1},
                                                {10,10,11,6},{5,-1,9,-1},{8,-1,10,-1},
                                                {9,-1,7,-1},{7,12,12,-1},{16,13,13,11},
                                                {16,16,14,12},{15,15,13,13},{16,-1,14,-1},
                                                {17,15,13,12},{18,18,16,16},{19,19,17,17},
                                                {20,25,49,18},{21,-1,19,-1},{22,24,20,2},
                                                {-1,23,21,2},{-1,-1,-1,22},{-1,-1,-1,21},{26,26,19,19},
                                                {27,29,25,25},{28,28,26,26},{-1,30,-1,27},{30,30,-1,26},{31,31,29,28},{32,-1,-1,30},
                                                {-1,33,-1,31},{32,-1,34,-1},{33,35,35,36},{34,-1,36,36},{35,60,54,37},
                                                {36,36,38,38},{37,37,39,39},{38,38,53,40},{39,39,41,41},{40,40,50,42},
                                                {43,41,45,45},{44,42,42,44},{-1,43,-1,46},{46,42,-1,46},{47,44,45,47},{48,-1,46,-1},{49,-1,47,-1},{19,-1,48,-1},
                                                {41,51,-1,41},{53,52,-1,51},{53,-1,51,51},{39,-1,52,39},{36,-1,55,-1},{54,-1,56,-1},{55,-1,57,-1},
                                                {56,58,58,-1},{65,59,-1,57},{65,-1,-1,58},{-1,61,-1,36},{-1,62,62,60},
                                                {61,66,63,63},{62,-1,64,-1},{63,68,65,-1},{64,-1,59,58},{62,67,67,62},
                                                {66,-1,68,-1},{67,67,64,64}};
    
    /**
     * Enemy level per point. The value 1 also serves as "not yet generated": the constructor
     * resets every entry to 1, loadMap restores saved levels, and changeVisibility calls
     * generateLevel only for a point still at 1.
     */
    static int [] iEnemiesLevel = {1,1,1,1,1,1,1,1,1,1,
                                   1,1,1,1,1,1,1,1,1,1,
                                   1,1,1,1,1,1,1,1,1,1,
                                   1,1,1,1,1,1,1,1,1,1,
                                   1,1,1,1,1,1,1,1,1,1,
                                   1,1,1,1,1,1,1,1,1,1,
                                   1,1,1,1,1,1,1,1,1,1};
    
    /**
     * Per-point battle and path data. Columns 0 to 3 are the points revealed by changeVisibility
     * after the point is beaten (-1 for none). Column 4 goes to Resources.loadEnemy and 5 to
     * Resources.loadGameBackground, columns 9 and 6 are the second and third arguments of
     * Enemies.prepareEnemy, and 8 goes to BoardElements.setValueWithout. Example: row 0 reveals
     * points 3 and 1 and loads enemy 0 on background 8.
     */
    private static int [][] iPtsCharacteristic = {{3,1,-1,-1,0,8,6,1,3,1},
                                                {0,2,-1,-1,5,8,6,2,-1,1},
                                                {1,22,21,-1,16,6,6,4,-1,1},
                                                {4,0,-1,-1,5,8,6,2,-1,1},
                                                {5,3,-1,-1,9,8,6,2,-1,0},
                                                {8,6,4,-1,9,0,6,3,-1,0},
                                                {5,7,-1,-1,15,6,6,3,-1,0},
                                                {11,6,10,-1,4,1,6,5,-1,0},
                                                {9,5,-1,-1,2,1,6,3,-1,0},
                                                {10,8,-1,-1,17,1,6,4,-1,0},
                                                {7,9,-1,-1,5,1,6,5,-1,1},
                                                {12,7,-1,-1,13,0,6,6,-1,0},
                                                {13,16,11,-1,8,0,6,6,-1,1},
                                                {14,16,12,-1,7,0,6,6,-1,0},
                                                {15,13,-1,-1,8,8,6,6,-1,1},
                                                {16,14,-1,-1,7,6,6,6,-1,0},
                                                {17,15,13,12,18,1,6,6,-1,0},
                                                {18,16,-1,-1,15,1,6,6,-1,0},
                                                {19,17,-1,-1,3,1,6,7,-1,0},
                                                {20,25,49,18,8,1,6,7,-1,1},
                                                {21,19,-1,-1,17,1,6,4,-1,0},
                                                {2,24,20,-1,3,7,6,5,-1,0},
                                                {23,24,-1,-1,1,6,6,5,-1,0},
                                                {22,-1,-1,-1,1,6,6,6,-1,0},
                                                {22,21,-1,-1,1,7,6,6,-1,0},
                                                {19,26,-1,-1,13,6,6,7,-1,0},
                                                {25,27,29,-1,16,6,6,7,-1,1},
                                                {26,28,-1,-1,5,6,6,7,-1,1},
                                                {27,30,-1,-1,15,6,6,7,-1,0},
                                                {26,30,-1,-1,5,6,6,7,-1,1},
                                                {28,29,34,31,6,6,6,7,-1,0},{32,33,30,34,11,2,6,7,-1,0},
                                                {31,33,-1,-1,14,3,6,7,-1,0},
                                                {31,32,-1,-1,11,3,6,7,-1,0},
                                                {30,31,-1,35,13,9,6,7,-1,0},
                                                {34,36,-1,-1,16,9,6,7,-1,1},
                                                {35,60,54,37,19,9,6,7,-1,0},
                                                {36,38,-1,-1,21,9,6,7,-1,0},
                                                {37,39,-1,-1,3,9,6,7,-1,0},
                                                {38,40,53,-1,19,9,6,7,-1,0},
                                                {39,41,-1,-1,21,6,6,7,-1,0},{40,50,42,-1,6,8,6,7,-1,0},
                                                {41,42,45,-1,3,8,6,7,-1,0},
                                                {42,44,-1,-1,11,7,6,7,-1,0},
                                                {43,46,-1,-1,14,6,6,7,-1,0},
                                                {42,46,-1,-1,1,6,6,7,-1,0},{45,44,47,-1,4,6,6,7,-1,0},
                                                {46,48,-1,-1,6,6,6,7,-1,0},{47,49,-1,-1,3,6,6,7,-1,0},
                                                {48,19,-1,-1,7,6,6,7,-1,0},
                                                {41,51,-1,-1,14,8,6,7,-1,0},{50,52,-1,-1,16,6,6,7,-1,1},
                                                {51,53,-1,-1,11,6,6,7,-1,0},{52,39,-1,-1,13,6,6,7,-1,0},
                                                {36,55,-1,-1,16,9,6,7,-1,1},{54,56,-1,-1,5,9,6,7,-1,1},
                                                {55,57,-1,-1,13,9,6,7,-1,0},{56,58,-1,-1,19,9,6,7,-1,0},
                                                {57,59,65,-1,1,9,6,7,-1,0},{58,65,-1,-1,20,4,6,7,-1,0},
                                                {61,36,-1,-1,14,8,6,7,-1,0},{62,60,-1,-1,7,8,6,7,-1,0},
                                                {63,61,66,-1,6,8,6,7,-1,0},{64,62,-1,-1,8,8,6,7,-1,1},
                                                {65,63,68,-1,18,6,6,7,-1,0},{59,58,64,-1,1,6,6,7,-1,0},
                                                {62,67,-1,-1,12,7,6,7,-1,1},{66,68,-1,-1,10,5,6,7,-1,0},
                                                {67,64,-1,-1,12,7,6,7,-1,1}};
    
public static boolean bResumeGame = false;

/**
 * Result of the last changeVisibility call: slot 0 holds the point itself and slots 1 to 4 hold
 * its neighbours or -1; it is written and read with the map save.
 */
private static int [] iSelectorPosibilities = new int[5];
/**
 * Visibility per point: -1 means hidden and neither drawn nor selectable, 99 means reachable and
 * drawn with a frame from iReturnPoint, and 100 means beaten and drawn with frame 8. Only indices
 * 0 to 68 have coordinates, and the last slot is still saved and loaded.
 */
private static int [] visiblePoints = new int[70];

/**
 * Point under the selector: paint draws the selector there, keys and taps move it, and fire starts
 * the battle at this index.
 */
private static int iActualSelectedPoint = 0;
/**
 * Slot (1 to 4) of the last non -1 neighbour given to changeVisibility, or 0 when there was none;
 * it only travels through the save record.
 */
private static int iMaximalSelectedPoint = 0;

/**
 * Counts 0 to 7 in MODE_MAP updates; paint uses iSelectorFrame>>1, so each of the four selector
 * frames shows for two updates.
 */
private static int iSelectorFrame = 0;
/**
 * Point whose battle was started or just won; the fire key and the constructor copy
 * iActualSelectedPoint into it, and it is passed to ScreenGame and changeHole.
 */
private static int iArrIdx = 0;
/**
 * Step added to iArrowFrame each update; updateArrowAnimation flips its sign at both ends of the
 * range.
 */
public static int iArrowInc = 1;

/**
 * changeVisibility resets it to 0, so the first call to generateLevel after that returns exactly
 * the player's level and later calls may add one.
 */
public static int iLevelCounter = 0;

/**
 * Highest point index ever passed to changeHole; it never decreases and it selects the hole frame.
 */
static int iMaxUnlocked = 0;
/**
 * Hole sprite frame from 0 to 3; paint draws the hole only for frames 0 to 2, so frame 3 hides it.
 */
static int iActualHoleFrame = 0;
/**
 * Cycles 0 to 11 in MODE_MAP updates.
 */
static int iHoleAnimation = 0;

/**
 * Record store handle shared by canLoad, saveMap and loadMap; each of them opens it and closes it
 * within the same call.
 */
private static RecordStore rsobj_loadsave = null;

/**
 * The constructor sets it when the end conditions hold; the loading update reads it once to choose
 * MODE_FINAL and then clears it.
 */
private static boolean bFinalScreen = false;
/**
 * Countdown of the final animation, restarted at 24 when MODE_FINAL begins;
 * iFinalAnimationRealFrame = countdown/5 is the hole frame painted in that mode.
 */
private static int iFinalAnimationFrame = 20;
private static int iFinalAnimationRealFrame = 4;

/**
 * Top-left corner of the map image, centred horizontally by the loading update once the image size
 * is known.
 */
static int iMapX = 0;
static int iMapY = 0;

/**
 * X position of the hole sprite, right-aligned with the map image's right edge.
 */
static int iMapHoleX = 0;

int modeState;
int nextMode;
/**
 * mode starts at MODE_LOADING_RES, so the first update loads images before paint draws anything;
 * the other two values are the interactive map and the closing animation.
 */
final int MODE_LOADING_RES = 0;
final int MODE_MAP          = 1;
final int MODE_FINAL     = 2;

Canvas canvas;
int mode;

/**
 * newGame is not read here; whether a save exists decides between restoring and starting over.
 * bEnemyBeaten marks the previously selected point as won and reveals the points beyond it.
 */
ScreenMap(Canvas canvas,boolean newGame,boolean bEnemyBeaten)
{
    this.canvas = canvas;
    mode = MODE_LOADING_RES;

    // Resets every level to the placeholder 1 so that a slot without a save gets freshly generated
    // levels; loadMap overwrites these values when a save exists.
    for(int i=0;i<70;i++)
        {
            iEnemiesLevel[i] = 1;
        }
    if (canLoad(OnePlayer.getSlot()))
        {
            loadMap(OnePlayer.getSlot());
        }
    else
        {
            // With no save the path restarts at point 0, which is the only visible point and has
            // no revealed neighbours.
            iActualSelectedPoint = 0;
            iArrIdx = iActualSelectedPoint;
            iMaxUnlocked = 0;
            resetPath();
            changeVisibility(0,-1,-1,-1,-1);
        }
            // iActualSelectedPoint here comes from the save written when the battle began.
            // changeVisibility marks that point 99 and reveals its characteristic neighbours, and
            // the next line overrides it to 100 so it is drawn as beaten.
            if(bEnemyBeaten)
                {
                    iArrIdx = iActualSelectedPoint;
                    changeVisibility(iArrIdx,iPtsCharacteristic[iArrIdx][0],iPtsCharacteristic[iArrIdx][1],iPtsCharacteristic[iArrIdx][2],iPtsCharacteristic[iArrIdx][3]);
                    visiblePoints[iArrIdx] = 100;
                }
            // changeHole resets the frame itself and raises iMaxUnlocked when iArrIdx is higher,
            // so the hole frame follows the furthest point played.
            iActualHoleFrame = 0;
            changeHole(iArrIdx);
            // The final screen is scheduled only for points 59 and 67, only when both
            // OnePlayer.getSecondPoint values are non-zero, and only after a win.
            if((iArrIdx == 59)||(iArrIdx == 67))
                {
                    if((OnePlayer.getSecondPoint(0)!=0)&&(OnePlayer.getSecondPoint(1)!=0))
                        {
                            if (bEnemyBeaten)
                                {
                                    bFinalScreen = true;
                                }
                        }
                }

}

/**
 * Installs offsets and the coordinate table for an exact width and height match; any other size
 * keeps the previous values. Paint, the selector and the touch test all read the table chosen
 * here, so this runs before the map screen is drawn.
 */
public static void prepareGraphics(int w,int h)
{


    if ((w == 176)&&(h == 220))
        {
            SELECTOR_DIFF_X = 3;
            SELECTOR_DIFF_Y = 3;
            BOTTOM_ARROWS = 4;
            BOTTOM_ARROWS_DIFF = 10;
            MAP_X = 12;
            MAP_Y = 2;
            iMapPointsCoord = iMapPointsCoord176x220;
            
        }

    if ((w == 240)&&(h == 320))
        {
            SELECTOR_DIFF_X = 3;
            SELECTOR_DIFF_Y = 3;
            BOTTOM_ARROWS = 4;
            BOTTOM_ARROWS_DIFF = 10;
            MAP_X = 20;
            MAP_Y = 2;

            bFullScreenInstruction = true;
            
            iMapPointsCoord = iMapPointsCoord240x320;
        }
    
    if ((w == 240)&&(h == 348))
        {
            SELECTOR_DIFF_X = 3;
            SELECTOR_DIFF_Y = 3;
            BOTTOM_ARROWS = -40;
            BOTTOM_ARROWS_DIFF = 15;
            MAP_X = 20;
            MAP_Y = 2;

            bFullScreenInstruction = true;
            
            iMapPointsCoord = iMapPointsCoord240x348;
        }
    
    if ((w == 240)&&(h == 400))
        {
            SELECTOR_DIFF_X = 3;
            SELECTOR_DIFF_Y = 3;
            BOTTOM_ARROWS = -40;
            BOTTOM_ARROWS_DIFF = 15;
            MAP_X = 20;
            MAP_Y = 2;

            iMapPointsCoord = iMapPointsCoord240x400;
        }
    if ((w == 320)&&(h == 240))
        {
            SELECTOR_DIFF_X = 3;
            SELECTOR_DIFF_Y = 3;
            BOTTOM_ARROWS = 4;
            BOTTOM_ARROWS_DIFF = 10;
            MAP_X = 84;
            MAP_Y = 2;
            iMapPointsCoord = iMapPointsCoord320x240;
        }

    if ((w == 320)&&(h == 480))
        {
            SELECTOR_DIFF_X = 4;
            SELECTOR_DIFF_Y = 4;
            BOTTOM_ARROWS = -25;
            BOTTOM_ARROWS_DIFF = 20;
            MAP_X = 20;
            MAP_Y = 7;
            
            bFullScreenInstruction = true;
            
            iMapPointsCoord = iMapPointsCoord320x480;
            
        }
    
    if ((w == 360)&&(h == 640))
        {
            SELECTOR_DIFF_X = 4;
            SELECTOR_DIFF_Y = 4;
                        BOTTOM_ARROWS = -80;
                        BOTTOM_ARROWS_DIFF = 10;
            MAP_X = 30;
            MAP_Y = 7;
            
            bFullScreenInstruction = true;
            
            iMapPointsCoord = iMapPointsCoord360x640;
            
        }
    if ((w == 480)&&(h == 640))
        {
            SELECTOR_DIFF_X = 6;
            SELECTOR_DIFF_Y = 6;
            BOTTOM_ARROWS = 10;
            BOTTOM_ARROWS_DIFF = 10;
            bFullScreenInstruction = true;
            MAP_X = 40;
            MAP_Y = 10;
            
            iMapPointsCoord = iMapPointsCoord480x640;
        }
    if ((w == 480)&&(h == 800))
        {
            SELECTOR_DIFF_X = 6;
            SELECTOR_DIFF_Y = 6;
            BOTTOM_ARROWS = -80;
            BOTTOM_ARROWS_DIFF = 25;

            bFullScreenInstruction = true;
            MAP_X = 40;
            MAP_Y = 10;
            
            iMapPointsCoord = iMapPointsCoord480x800;
        }
    
   if ((w == 480)&&(h == 854))
        {
            SELECTOR_DIFF_X = 6;
            SELECTOR_DIFF_Y = 6;
                        BOTTOM_ARROWS = -90;
                        BOTTOM_ARROWS_DIFF = 30;

                        bFullScreenInstruction = true;
            MAP_X = 40;
            MAP_Y = 10;
            
            iMapPointsCoord = iMapPointsCoord480x854;
        }


}

/**
 * Raises iMaxUnlocked to idx when higher and maps it to a hole frame: above 50 gives 3 (hidden),
 * above 40 gives 2, above 30 gives 1, otherwise 0. Example: iMaxUnlocked 30 and idx 45 give
 * iMaxUnlocked 45 and frame 2.
 */
private void changeHole(int idx)
{
    iActualHoleFrame = 0;
    if (idx>iMaxUnlocked)
        {
            iMaxUnlocked = idx;
        }
    if (iMaxUnlocked>50)
        iActualHoleFrame = 3;
    else if (iMaxUnlocked>40)
        iActualHoleFrame = 2;
    else if (iMaxUnlocked>30)
        iActualHoleFrame = 1;
    else if (iMaxUnlocked>20)
        iActualHoleFrame = 0;
    
}

public int getActualMode()
{
    return mode;
}

public String getActualModeName()
{
    return "Screen map";
}

/**
 * Frees the map images before the battle's enemy and background are loaded in their place.
 */
private void release()
        {
            Resources.releaseMapResources();
        }

/**
 * Acts on the Keys flags rather than keyCode, and each of the fire, fn2 and fn1 blocks is tested
 * on its own. Fire loads the battle for the selected point in order: map resources are released,
 * enemy and background are loaded, enemy and player stats are prepared, the game screen is
 * installed, the board is set up, and map and player are saved.
 */
public void keyPressed(int keyCode) 
{
    switch (mode)
        {
        case MODE_MAP:
            
             if (Keys.key_fire)
                 {
                     X.soundManager.Play(X.SOUND_CLICK_ID, 1);
                     iArrIdx = iActualSelectedPoint;
                     release();
                     Resources.loadEnemy(iPtsCharacteristic[iArrIdx][4]);
                     
                     Resources.loadGameBackground(iPtsCharacteristic[iArrIdx][5]);

                     Enemies.prepareEnemy(iEnemiesLevel[iArrIdx], iPtsCharacteristic[iArrIdx][9], iPtsCharacteristic[iArrIdx][6]);
                     // Each side's base damage is derived from the other's level: the enemy's from
                     // OnePlayer.returnBaseAttackLevel with the enemy level, and the player's from
                     // Enemies.returnBaseAttackLevel with the player level.
                     Enemies.setPlayerBaseDamage(OnePlayer.returnBaseAttackLevel(3,iEnemiesLevel[iArrIdx]));
                     OnePlayer.setPlayerBaseDamage(Enemies.returnBaseAttackLevel(3,OnePlayer.getLevel()));
                     
                     MainCanvas.scrGame = new ScreenGame(this.canvas,iArrIdx);
                     MainCanvas.activeScreen = MainCanvas.scrGame;
                     MainCanvas.scrMap = null;
                     
                     // Board setup follows the ScreenGame construction, and column 8 of the
                     // point's row is passed to it first.
                     BoardElements.setValueWithout(iPtsCharacteristic[iArrIdx][8]);
                     BoardElements.prepareItems();
                     BoardElements.restartArrays();
                     OnePlayer.setPlayerMaxStats();
                     // This save stores iActualSelectedPoint, which the next ScreenMap reads back
                     // through loadMap to learn which point was just played.
                     saveMap(OnePlayer.getSlot());
                     state.savePlayer(OnePlayer.getSlot());
                     
                     InlogicMidletActivity.hideAdMob();
                 }
             
             // The shop replaces this screen; the ad is hidden only on screens narrower than 320
             // pixels.
             if (Keys.key_fn2)
                 {
                     Resources.releaseMapResources();
                     MainCanvas.scrShop = new ScreenShop(this.canvas);
                     MainCanvas.activeScreen = MainCanvas.scrShop;
                     MainCanvas.scrMap = null;
                     saveMap(OnePlayer.getSlot());
                     if(Defines.WIDTH<320)
                         InlogicMidletActivity.hideAdMob();
                 }
            
             // Going back to the menu saves the player and the map.
             if (Keys.key_fn1)
                 {
                     Resources.releaseMapResources();
                     //save before back
                     state.savePlayer(OnePlayer.getSlot());
                     MainCanvas.scrMenu = new ScreenMenu(this.canvas);
                     MainCanvas.activeScreen = MainCanvas.scrMenu;
                     MainCanvas.scrMap = null;
                     saveMap(OnePlayer.getSlot());

                     InlogicMidletActivity.showAdMob("ADMOB_AD_UNIT_ID", true,false);
                 }
             
             // Only one direction is handled per press, checked in the order right, left, up,
             // down; serviceRepaints forces the new selector position to be painted at once.
             if (Keys.key_right)
                 {
                     iActualSelectedPoint = returnActualPoint(2);
                 }
             else if (Keys.key_left)
                 {
                     iActualSelectedPoint = returnActualPoint(0);
                 }
             else if (Keys.key_up)
                 {
                     iActualSelectedPoint = returnActualPoint(1);
                 }
             else if (Keys.key_down)
                 {
                     iActualSelectedPoint = returnActualPoint(3);
                 }
             
             canvas.repaint();
             canvas.serviceRepaints();
            
            break;
            
        case MODE_FINAL:
            
             // In the final mode any key returns to the menu, saving player and map on the way.
             // Fire is cleared, so that its release does not enter the new menu's first row.
             Keys.key_fire = false;
             Resources.releaseMapResources();
             state.savePlayer(OnePlayer.getSlot());
             MainCanvas.scrMenu = new ScreenMenu(this.canvas);
             MainCanvas.activeScreen = MainCanvas.scrMenu;
             MainCanvas.scrMap = null;
             
             saveMap(OnePlayer.getSlot());
             
             InlogicMidletActivity.showAdMob("ADMOB_AD_UNIT_ID", true,false);
           break;
            
        }
}

/**
 * Looks up the neighbour in direction iDir (0 left, 1 up, 2 right, 3 down) and keeps the current
 * point when there is no edge or the target is hidden. Example: at point 0 the row is {1,1,3,3},
 * so left gives 1, but if visiblePoints[1] is -1 the selector stays at 0.
 */
public int returnActualPoint(int iDir)
{
    int iHlpVar;
    iHlpVar = iArrowPossibilities[iActualSelectedPoint][iDir];
    if (iHlpVar == -1)
        {
            iHlpVar = iActualSelectedPoint;
            
        }
    else
        {
            if (visiblePoints[iHlpVar] == -1)
                {
                    iHlpVar = iActualSelectedPoint;
                    
                }
        }
    
    return iHlpVar;
}

public void keyReleased(int keyCode) 
{
}

/**
 * One tick: it loads resources in MODE_LOADING_RES, animates the selector, arrow and hole in
 * MODE_MAP, and counts down the final animation in MODE_FINAL, requesting a repaint each time.
 */
public void update(long tick) 
{
    switch (mode)
        {
        case MODE_LOADING_RES: 
            Resources.loadMapResources();
            sb.setLength(0);
            sb.append(X.texts.getHashedString("GAME_DONE"));
            
            // The end-game text is prepared on every load so that MODE_FINAL can draw it with
            // drawLoadedString.
            Resources.prepareText(sb.toString());

            // bFinalScreen picks the mode and is then cleared, so a later ScreenMap starts in
            // MODE_MAP unless its constructor sets the flag again.
            if (bFinalScreen)
                {
                    iFinalAnimationFrame = 24;
                    iFinalAnimationRealFrame = 4;
                    mode = MODE_FINAL;
                }
            
            if (!bFinalScreen)
                {
                    mode = MODE_MAP;
                }
            
            bFinalScreen = false;
            
            // Centres the map image: with WIDTH 240 and a 200-pixel image, iMapX = (240-200)>>1 =
            // 20.
            iMapX = ((Defines.WIDTH-Resources.imgMap.getWidth())>>1);
            iMapY = 0;
            
            // Right-aligns the hole with the map: with the map at x 20 and 200 wide and a 50-pixel
            // hole sprite, iMapHoleX = 20+200-50 = 170.
            iMapHoleX = (((Defines.WIDTH-Resources.imgMap.getWidth())>>1)+Resources.imgMap.getWidth()-Resources.sprMapHole.getWidth());
            
            InlogicMidletActivity.showAdMob("ADMOB_AD_UNIT_ID", true,false);
            X.soundManager.Stop();
           
            canvas.repaint();
            break;   
            
        case MODE_MAP:
            // The counter wraps from 8 back to 0, keeping iSelectorFrame>>1 within 0 to 3.
            if (++iSelectorFrame > 7)
                    {
                        iSelectorFrame = 0;
                    } 
            updateArrowAnimation();
            updateHoleAnimation();
            canvas.repaint();
            break;
            
         case MODE_FINAL:
            finalAnimationUpdate();
            canvas.repaint();
            break;
        }

}

/**
 * Nothing is drawn while loading. The map mode draws the map, the hole, the selector, the visible
 * points, the bottom bar, the buttons and the instruction. The final mode draws the map, the hole
 * frame, the end text window and one button.
 */
public void paint(Graphics g) {
    switch (mode)
        {
        case MODE_LOADING_RES:
            break;
            
        case MODE_MAP:
            g.drawImage(Resources.imgMap, iMapX,iMapY,0);
            Resources.paintWideScreen(g);
            
            // Frame 3 means the hole is no longer shown.
            if((iActualHoleFrame<3)&&(iActualHoleFrame>=0))
                {
                    Resources.sprMapHole.setFrame(iActualHoleFrame);
                    Resources.sprMapHole.setPosition(iMapHoleX,0);
                    Resources.sprMapHole.paint(g);
                }
            
            // The selector is painted before the points, so the point sprites are drawn over it.
            Resources.sprMapSelector.setFrame(iSelectorFrame>>1);
            Resources.sprMapSelector.setPosition(iMapPointsCoord[iActualSelectedPoint][0]-SELECTOR_DIFF_X, iMapPointsCoord[iActualSelectedPoint][1]-SELECTOR_DIFF_Y);
            Resources.sprMapSelector.paint(g);
            // Covers indices 0 to 68, matching the 69 entries of each resolution table; hidden
            // points are skipped, and reachable points take a frame that compares the player's
            // level with the enemy's.
            for(int i=0;i<69;i++)
                {
                   if (visiblePoints[i]!=-1)
                       {
                           if (visiblePoints[i]==99)
                               Resources.sprMapPoints.setFrame(iReturnPoint(i));
                           if (visiblePoints[i] == 100)
                               Resources.sprMapPoints.setFrame(8);
                           Resources.sprMapPoints.setPosition(iMapPointsCoord[i][0], iMapPointsCoord[i][1]);
                           Resources.sprMapPoints.paint(g);
                       }
                }
            Resources.paintBottomBar(g,false);
            Resources.paintLeftButton(2,g);
            Resources.paintRightButton(4,g);
            paintMapInstruction(g);
            paintTexts(g);
            paintTriangle(g);
            break;
            
        case MODE_FINAL:
            g.drawImage(Resources.imgMap, iMapX,iMapY,0);
            Resources.paintWideScreen(g);
            
            // The hole appears once the countdown drops below 15: frame 2 for counts 14 to 10,
            // then 1, then 0.
            if(iFinalAnimationRealFrame<3)
                {
                    Resources.sprMapHole.setFrame(iFinalAnimationRealFrame);
                    Resources.sprMapHole.setPosition(iMapHoleX,0);
                    Resources.sprMapHole.paint(g);
                }
                    // The text window sits 5 pixels above the bottom bar; the text starts one font
                    // height below the window top and is centred as if it were iWindowW*6 wide.
                    Resources.paintWindow(Defines.HEIGHT-Resources.iWindowH-5-Resources.iBottomBarH, g);
                   Resources.drawLoadedString(g, ((Defines.WIDTH-Resources.iWindowW*6)>>1), Defines.HEIGHT-Resources.iWindowH-5-Resources.iBottomBarH+Fonts.iFontHeight);
            
            Resources.paintBottomBar(g,false);
            //left button
            Resources.paintLeftButton(1,g);
            
            break;
            
        }
     
}

/**
 * Counts down and clamps at 0, then divides by 5. Starting at 24, the first update gives 23/5 = 4
 * and 0 is reached after 24 updates.
 */
private static void finalAnimationUpdate()
{
    if (--iFinalAnimationFrame <= 0)
        iFinalAnimationFrame = 0;
    
    iFinalAnimationRealFrame = iFinalAnimationFrame/5;
}

private static void paintTexts(Graphics g)
{
   
}

/**
 * Draws the arrow button only when its sprite is loaded, in the bottom-right corner just above the
 * bottom bar with a 5-pixel right margin.
 */
private static void paintTriangle(Graphics g)
{
    if (Resources.sprArroButton!=null)
        {
            Resources.sprArroButton.setFrame(iArrowFrame>>2);
            Resources.sprArroButton.setPosition(Defines.WIDTH-Resources.iArroButtonW-5, Defines.HEIGHT-Resources.iBottomBarH-Resources.iArroButtonH);
            Resources.sprArroButton.paint(g);
        }
}

private void updateHoleAnimation()
{
    if (++iHoleAnimation>11)
        {
            iHoleAnimation = 0;
        }
}

/**
 * Starting from 0 with step 1, the frame climbs to 15, where the step becomes -1, then falls to 0,
 * where it becomes +1 again.
 */
private void updateArrowAnimation()
{
    iArrowFrame+=iArrowInc;
    if (iArrowFrame>14)
        {
            iArrowInc*=-1;
        }
    
    if (iArrowFrame == 0)
        iArrowInc*=-1;
}

public void onPause() {
}

public void onResume() {
}

private int getClickedMap(int pointerX, int pointerY)
{
   
   
    return -1;

}

/**
 * Taps on the soft buttons are turned into key presses: the matching fn flag is set, the other is
 * cleared and the key code is sent through the main canvas, so keyPressed handles taps and keys
 * alike. Any other tap is tested against the map points.
 */
public void pointerPressed(int x, int y)
{
     if (Resources.isInLeftButton(x, y))
        {
            Keys.key_fn2 = false;
            Keys.key_fn1 = true;
            MainCanvas.canvas.keyPressed(Keys.iLeftKey);
        }
     else if (Resources.isInRightButton(x, y))
        {
            Keys.key_fn1 = false;
            Keys.key_fn2 = true;
            MainCanvas.canvas.keyPressed(Keys.iRightKey);
        }
     else
        {
            runVirtualKeyboardInMap(x,y);
        }

}

/**
 * Selects the first visible point whose enlarged box contains the tap. A tap on no point inside
 * the bottom bar starts the battle as if fire had been pressed.
 */
public void runVirtualKeyboardInMap(int pX, int pY)
{
    int iLength = iMapPointsCoord.length;
        
        int iPointDiffX = 6;
        int iPointDiffY = 6;
        int iSizeW = Resources.sprMapPoints.getWidth()+iPointDiffX;
        int iSizeH = Resources.sprMapPoints.getHeight()+iPointDiffY;

    for (int idx = 0;idx<iLength;idx++)
        {
            // The box starts 3 pixels up and left of the point and spans the sprite size plus 6.
            // Example: point (20,166) with a 10x10 sprite accepts x 17..33 and y 163..179.
            int PointX = iMapPointsCoord[idx][0]-3;
            int PointY = iMapPointsCoord[idx][1]-3;
            
            if ((pX>=PointX)&&(pX<=PointX+iSizeW)&&(pY>=PointY)&&(pY<=PointY+iSizeH))
                {
                    // Hidden points are skipped instead of ending the search, so a visible point
                    // with an overlapping box later in the table can still match.
                    if(visiblePoints[idx] == -1)
                        continue;
                    
                    // The click sound plays only when the selection really changes.
                    if (iActualSelectedPoint != idx)
                        {
                            X.soundManager.Play(X.SOUND_CLICK_ID, 1);
                        }
                    
                    iActualSelectedPoint = idx;
                    return;
                }
        }
    
    //start game
    if (pY > Defines.HEIGHT - Resources.iBottomBarH)
        {
            // keyPressed is called directly with the fire flag set, taking the same path as the
            // fire key, including the start of the battle in MODE_MAP.
            Keys.key_fire = true;
            keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
        }
    
}

public void pointerReleased(int x, int y)
{
}

/**
 * Hides all 70 points; the constructor then calls changeVisibility to show point 0 again.
 */
public void resetPath()
{
    for (int i = 0;i<70;i++)
        {
            visiblePoints[i] = -1;
        }
}

/**
 * Frame for a reachable point: 4 when the player outranks the enemy there, 5 at equal level, 6
 * when the enemy is higher.
 */
public static int iReturnPoint(int idx)
{
    if(OnePlayer.getLevel()>iEnemiesLevel[idx])
        return 4;
    else if (OnePlayer.getLevel() == iEnemiesLevel[idx])
        return 5;
    else if (OnePlayer.getLevel() < iEnemiesLevel[idx])
        return 6;
    
    return 0;
}

/**
 * x centres the instruction image, using the image's height as its width, and y sits BOTTOM_ARROWS
 * below the top of the bottom bar. Without the full-screen flag the image and its arrows are
 * drawn; with the flag and the up/down sprite present, only centred "SELECT" text is drawn.
 */
public void paintMapInstruction(Graphics g)
{
    int x = (Defines.WIDTH-Resources.imgMenuSelect.getHeight())>>1;
    int y = Defines.HEIGHT-Resources.iBottomBarH+BOTTOM_ARROWS;

    if (!bFullScreenInstruction)
        {

            g.drawImage(Resources.imgMenuSelect, x,y, 0);

            // With the up/down sprite loaded, four arrows surround the image at BOTTOM_ARROWS_DIFF
            // distance; the right arrow is offset by iNameArrH and the vertical ones by
            // iNameArrUDH.
            if(Resources.sprNameArrowsUD != null)
                {
                    //left
                    Resources.sprNameArrows.setFrame(1);
                    Resources.sprNameArrows.setPosition(x - Resources.iNameArrW - BOTTOM_ARROWS_DIFF, y);
                    Resources.sprNameArrows.paint(g);
                    //right
                    Resources.sprNameArrows.setFrame(0);
                    Resources.sprNameArrows.setPosition((x + Resources.iNameArrH) + BOTTOM_ARROWS_DIFF, y);
                    Resources.sprNameArrows.paint(g);

                    //up
                    Resources.sprNameArrowsUD.setFrame(0);
                    Resources.sprNameArrowsUD.setPosition(x,y - Resources.iNameArrUDH - BOTTOM_ARROWS_DIFF);
                    Resources.sprNameArrowsUD.paint(g);
                    //down
                    Resources.sprNameArrowsUD.setFrame(1);
                    Resources.sprNameArrowsUD.setPosition(x,(y + Resources.iNameArrUDH) + BOTTOM_ARROWS_DIFF);
                    Resources.sprNameArrowsUD.paint(g);
                }

                // Without the up/down sprite only left and right arrows are drawn, 5 pixels from
                // the image.
                if (Resources.sprNameArrowsUD == null)
                    {
                        Resources.sprNameArrows.setFrame(1);
                        Resources.sprNameArrows.setPosition(x - Resources.iNameArrW - 5, y);
                        Resources.sprNameArrows.paint(g);
                        Resources.sprNameArrows.setFrame(0);
                        Resources.sprNameArrows.setPosition((x + Resources.iNameArrH) + 5, y);
                        Resources.sprNameArrows.paint(g);
                    }
                
        }

    if ((bFullScreenInstruction)&&(Resources.sprNameArrowsUD != null))
        {
            // Centres the text vertically in the bar: a 40-pixel bar and a 16-pixel font give
            // (40-16)>>1 = 12 pixels from the bar top.
            int fondDiff = ((Resources.iBottomBarH - Fonts.iFontHeight)>>1);
            String str  = X.texts.getHashedString("SELECT");
            Fonts.drawStr(str, ((Defines.WIDTH - Fonts.strWidth(str, 0))>>1), Defines.HEIGHT - Resources.iBottomBarH+fondDiff, 0, g);
        }

}

/**
 * Marks iActual reachable and each non -1 neighbour reachable, records them in
 * iSelectorPosibilities and gives each newly revealed neighbour a level. Beaten neighbours (100)
 * keep that state and their level. iLevelCounter is reset first so that generateLevel treats the
 * first new point as the first of this batch.
 */
public void changeVisibility(int iActual,int iN1,int iN2,int iN3,int iN4)
{
   iSelectorPosibilities[0] = -1;
   iSelectorPosibilities[1] = -1;
   iSelectorPosibilities[2] = -1;
   iSelectorPosibilities[3] = -1;
   iSelectorPosibilities[4] = -1;
   iMaximalSelectedPoint = 0;
   iLevelCounter = 0;
   
   visiblePoints[iActual] = 99;
   iSelectorPosibilities[0] = iActual;

   // Each neighbour is handled the same way; iMaximalSelectedPoint ends at the slot of the last
   // non -1 neighbour. Example: (5, 8, 6, 4, -1) leaves it at 3.
   if(iN1!=-1)
       {
          if (visiblePoints[iN1]!=100)
            {
                visiblePoints[iN1] = 99;
                if (iEnemiesLevel[iN1] == 1)
                    {
                        iEnemiesLevel[iN1] = generateLevel();
                    }
            }
         iMaximalSelectedPoint = 1;
         iSelectorPosibilities[1] = iN1;  
       }
   if(iN2!=-1)
       {
          if (visiblePoints[iN2]!=100)
            {
                visiblePoints[iN2] = 99;
                if (iEnemiesLevel[iN2] == 1)
                    {
                        iEnemiesLevel[iN2] = generateLevel();
                    }
            }
          
         iMaximalSelectedPoint = 2;
         iSelectorPosibilities[2] = iN2;  
       }
   if(iN3!=-1)
       {
          if (visiblePoints[iN3]!=100)
            {
                visiblePoints[iN3] = 99;
                if (iEnemiesLevel[iN3] == 1)
                    {
                        iEnemiesLevel[iN3] = generateLevel();
                    }
            }
          
         iMaximalSelectedPoint = 3;
         iSelectorPosibilities[3] = iN3;  
       }
   if(iN4!=-1)
       {
          if (visiblePoints[iN4]!=100)
            {
                visiblePoints[iN4] = 99;
                if (iEnemiesLevel[iN4] == 1)
                    {
                        iEnemiesLevel[iN4] = generateLevel();
                    }
            }
          
         iMaximalSelectedPoint = 4;
         iSelectorPosibilities[4] = iN4;  
       }
  // Points 59 and 67 always get the player's level plus one, capped at 40, replacing any generated
  // value. Example: level 12 gives 13, and level 40 gives 40.
  iEnemiesLevel[59] = ((OnePlayer.getLevel()+1)>40)?40:(OnePlayer.getLevel()+1);
  iEnemiesLevel[67] = ((OnePlayer.getLevel()+1)<=40)?(OnePlayer.getLevel()+1):40;
}

/**
 * Below player level 5 the enemy matches the player. From level 5 up, the first call after
 * changeVisibility's reset returns the player's level, and each later call returns level+1 when
 * Common.getRandomUInt(3) is below 2, otherwise the player's level.
 */
public static int generateLevel()
{
    int iEnemyLevel;
    if (OnePlayer.getLevel()<5)
        {
            iEnemyLevel = OnePlayer.getLevel();
        }
    else
        {
            
        
            if(iLevelCounter==0)
                {
                    iEnemyLevel = OnePlayer.getLevel();
                    iLevelCounter++;
                }
            else
                {
                    if(Common.getRandomUInt(3)<2)
                        {
                            iEnemyLevel = OnePlayer.getLevel()+1;
                        }
                    else
                        {
                            iEnemyLevel = OnePlayer.getLevel();
                        }
                }

            if(iEnemyLevel < 1)
                    iEnemyLevel = 1;
        }

    return iEnemyLevel;
}

/**
 * Reports whether slot iSlot (0 to 4, stored as SLOT1 to SLOT5) holds at least one record. The
 * store is opened without creating it, so a missing store throws and yields false; a slot outside
 * 0 to 4 leaves the handle null, and the resulting exception also yields false.
 */
public static boolean canLoad(int iSlot)
{
    boolean RetVal = false;

    try
    {
        if (iSlot == 0)
        {
            rsobj_loadsave = RecordStore.openRecordStore("SLOT1", false);
        }
        if (iSlot == 1)
        {
            rsobj_loadsave = RecordStore.openRecordStore("SLOT2", false);
        }
        if (iSlot == 2)
        {
            rsobj_loadsave = RecordStore.openRecordStore("SLOT3", false);
        }
        if (iSlot == 3)
        {
            rsobj_loadsave = RecordStore.openRecordStore("SLOT4", false);
        }
        if (iSlot == 4)
        {
            rsobj_loadsave = RecordStore.openRecordStore("SLOT5", false);
        }
        
        // Any record counts; the contents are not checked here, and loadMap reads only the first.
        RecordEnumeration recordEnumeration = rsobj_loadsave.enumerateRecords(null, null, false);

        if (recordEnumeration.numRecords() > 0)
        {
            RetVal = true;
        }
        else
        {
            RetVal = false;
        }


        // The handle is closed and nulled inside the try, so the finally block closes it only when
        // an exception left it open.
        rsobj_loadsave.closeRecordStore();

        rsobj_loadsave = null;



    }
    catch (Exception e)
    {
        RetVal = false;
    }
    finally
    {
        if (rsobj_loadsave != null)
        {
            try
            {
                rsobj_loadsave.closeRecordStore();
            }
            catch (Exception e) {}
        }
    }

    rsobj_loadsave = null;

    System.gc();

    return RetVal;
}
/**
 * Deletes the slot's store so the next save starts empty; a missing store or any other failure is
 * ignored.
 */
public static void deleteMap(int iSlot)
{
    String rstoreName = "";
    
    if (iSlot == 0)
        rstoreName = "SLOT1";
    if (iSlot == 1)
        rstoreName = "SLOT2";
    if (iSlot == 2)
        rstoreName = "SLOT3";
    if (iSlot == 3)
        rstoreName = "SLOT4";
    if (iSlot == 4)
        rstoreName = "SLOT5";
    
    try
    {
        RecordStore.deleteRecordStore(rstoreName);
    }
    catch (Exception e){}

}
/**
 * Replaces the slot's store with one record of the current map state. Deleting first keeps exactly
 * one record per store, the one loadMap reads. If writing fails the store is deleted again, so
 * canLoad reports no save rather than a partial one.
 */
public void saveMap(int iSlot)
{
    deleteMap(iSlot);

    try
    {
        if (iSlot == 0)
        {
            rsobj_loadsave = RecordStore.openRecordStore("SLOT1", true);
        }
        if (iSlot == 1)
            {
                rsobj_loadsave = RecordStore.openRecordStore("SLOT2", true);
            }
        if (iSlot == 2)
            {
                rsobj_loadsave = RecordStore.openRecordStore("SLOT3", true);
            }
        if (iSlot == 3)
            {
                rsobj_loadsave = RecordStore.openRecordStore("SLOT4", true);
            }
        if (iSlot == 4)
            {
                rsobj_loadsave = RecordStore.openRecordStore("SLOT5", true);
            }
        
        // Record layout, all big-endian ints: 70 pairs of visibility and enemy level, 5 selector
        // slots, then iActualSelectedPoint, iMaximalSelectedPoint, iArrIdx and iMaxUnlocked,
        // giving 149 ints or 596 bytes; loadMap reads in exactly this order.
        ByteArrayOutputStream array = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(array);
        for(int i=0;i<70;i++)
            {
                data.writeInt(visiblePoints[i]);
                data.writeInt(iEnemiesLevel[i]);
            }
        for(int i=0;i<5;i++)
            {
                data.writeInt(iSelectorPosibilities[i]);
            }
        data.writeInt(iActualSelectedPoint);
        data.writeInt(iMaximalSelectedPoint);
        
        data.writeInt(iArrIdx);
        data.writeInt(iMaxUnlocked);
        
        
        
        rsobj_loadsave.addRecord(array.toByteArray(), 0, array.toByteArray().length);
        
       rsobj_loadsave.closeRecordStore();
    }
    catch (Exception e)
    {
        deleteMap(iSlot);
        
    }
    finally
    {
        // The handle is still set after the close in the try, so this second close runs too, and
        // any exception it throws is swallowed by the empty catch.
        if (rsobj_loadsave != null)
        {
            try
            {
                rsobj_loadsave.closeRecordStore();
            }
            catch (Exception e) {}
        }
    }

}
/**
 * Restores the map state from the slot's first record in the order saveMap wrote it. Any failure
 * is silently ignored, leaving fields read before the failure with their new values and the rest
 * unchanged; the constructor calls this only after canLoad succeeds.
 */
public void loadMap(int iSlot)
{

    try
    {
        if (iSlot == 0)
            {
                rsobj_loadsave = RecordStore.openRecordStore("SLOT1", false);
            }
        if (iSlot == 1)
            {
                rsobj_loadsave = RecordStore.openRecordStore("SLOT2", false);
            }
        if (iSlot == 2)
            {
                rsobj_loadsave = RecordStore.openRecordStore("SLOT3", false);
            }
        if (iSlot == 3)
            {
                rsobj_loadsave = RecordStore.openRecordStore("SLOT4", false);
            }
        if (iSlot == 4)
            {
                rsobj_loadsave = RecordStore.openRecordStore("SLOT5", false);
            }
        
        // The enumeration's first record is taken as the save, which holds because saveMap always
        // leaves a single record.
        RecordEnumeration e = rsobj_loadsave.enumerateRecords(null, null, false);

        int i = e.nextRecordId();

        byte[] record = rsobj_loadsave.getRecord(i);

        DataInputStream data = new DataInputStream(new ByteArrayInputStream(record));
        
        for (int xx=0;xx<70;xx++)
            {            
                visiblePoints[xx] = data.readInt();
                iEnemiesLevel[xx] = data.readInt();
            }
        for (int xx=0;xx<5;xx++)
            {
                iSelectorPosibilities[xx] = data.readInt();
            }
        
        iActualSelectedPoint = data.readInt();
        iMaximalSelectedPoint = data.readInt();
        
        iArrIdx = data.readInt();
        iMaxUnlocked = data.readInt();
        
        rsobj_loadsave.closeRecordStore();
    }

    catch (Exception e)
    {
        
    }
    finally
    {
        if (rsobj_loadsave != null)
        {
            try
            {
                rsobj_loadsave.closeRecordStore();
            }
            catch (Exception e) {}
        }
    }

}

}
