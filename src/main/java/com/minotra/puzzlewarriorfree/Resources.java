/*
 * Holds every loaded image and sprite of the game as shared static fields, together with the frame
 * sizes and screen positions measured from them, so any screen can draw with them without passing
 * objects around. Each screen has a load method that fills its fields and, for most screens, a
 * release method that sets them back to null and calls System.gc. prepareGraphics picks the enemy
 * position tables and button insets for the display size, and loadEnemy reads those tables, so it
 * must run first. The paint helpers tile sprite frames using widths measured at load time, so the
 * matching load method must already have run. paintMenu records the menu rectangle that the touch
 * hit tests later read, and the text and digit-font helpers draw scrolled window text and numbers
 * cut from a strip image.
 */
package com.minotra.puzzlewarriorfree;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * All members are static, so there is a single copy of this state for the whole program, and a
 * load or release call affects every screen that reads the same fields.
 */
public class Resources {

    /**
     * Filled only by loadGameResources, and only when the bottom game bar image loads, so both
     * stay 0 if that image is missing.
     */
    public static int iBottomGameBarW = 0;
    public static int iBottomGameBarH = 0;
    /**
     * Measured from sprItem1 alone in loadGameResources, and used as the item cell size.
     */
    public static int iItemW = 0;
    public static int iItemH = 0;
    
    /**
     * loadEnemy stores one of these kinds in iEnemyType to tell which attack sprites it filled in:
     * MAGIC uses sprAttackOfEnemy and MAGIC2 uses sprAttackOfEnemy1.
     */
    static final int  ENEMY_MAGIC  = 0;
    static final int  ENEMY_MEELE  = 1;
    static final int  ENEMY_HITER  = 2;
    static final int  ENEMY_MAGIC2 = 3;
    static final int  ENEMY_BITTER = 4;
    
    public static final int itmFrames1 = 4;
    public static final int itmFrames2 = 3;
    public static final int itmFrames3 = 4;
    public static final int itmFrames4 = 4;
    public static final int itmFrames5 = 4;
    public static final int itmFrames6 = 3;
    
    /**
     * Sizes taken from a Sprite are the size of one frame, not of the whole strip, because MIDP
     * Sprite.getWidth and getHeight report the current frame; sizes taken from an Image cover the
     * whole picture.
     */
    public static int iAttackIconW = 0;
    public static int iAttackIconH = 0;
    public static int iBoardSelectorFrame = 0;
    public static int iBoardSelectorW = 0;
    public static int iBoardSelectorH = 0;
    public static int iBottomBarW = 0;
    public static int iBottomBarH = 0;
    /**
     * Set in loadSoundResources so that the bar is centred horizontally and sits on the bottom
     * edge of the screen; paintBottomBar draws at this point.
     */
    static int iBottomBarX = 0;
    static int iBottomBarY = 0;
    public static int iCharackterBackW = 0;
    public static int iCharackterBackH = 0;
    public static int iExplosionW = 0;
    public static int iExplosionH = 0;
    public static int iFacebookW = 0;
    public static int iFacebookH = 0;
    public static int iFacebookX = 0;
    public static int iFacebookY = 0;
    public static int iGMGW = 0;
    public static int iGMGH = 0;
    public static int iGMGX = 0;
    public static int iGMGY = 0;
    public static int iIconsW = 0;
    public static int iIconsH = 0;
    public static int iLvlNumbersW = 0;
    public static int iLvlNumbersH = 0;
    public static int iNameArrW = 0;
    public static int iNameArrH = 0;
    public static int iNameArrUDW = 0;
    public static int iNameArrUDH = 0;
    public static int iOptionsIconW = 0;
    public static int iOptionsIconH = 0;
    public static int iOrnamentW = 0;
    public static int iOrnamentH = 0;
    public static int iPlayerW = 0;
    public static int iPlayerH = 0;
    public static int iPlusW = 0;
    public static int iPlusH = 0;
    public static int iRotationW = 0;
    public static int iRotationH = 0;
    public static int iScoreW = 0;
    public static int iScoreH = 0;
    public static int iSoundsW = 0;
    public static int iSoundsH = 0;
    public static int iSpellWindowW = 0;
    public static int iSpellWindowH = 0;
    
    public static String strText1 = null;
    public static String strText2 = null;
    
    /**
     * Each image is null until its screen's load method runs, and the release methods set it back
     * to null so its memory can be reclaimed.
     */
    public static Image imgBackground     = null;
    public static Image imgGameBackground = null;
    public static Image imgGameWood       = null;
    public static Image imgGameOver       = null;
    public static Image imgShopSelector   = null;
    public static Image imgCharackterBack = null;
    public static Image imgRotation       = null;
    public static Image imgRightScr       = null;
    public static Image imgLeftScr        = null;
    public static Image imgMenuSelect     = null;
    public static Image imgBar            = null;  
    public static Image imgMap            = null;
    public static Image imgLegend         = null;
    public static Image imgOrnament       = null;
    public static Image imgBottomBar      = null;
    public static Image imgLockItem       = null;
    public static Image imgBottomGameBar  = null;
    
    public static Image imgScore        = null;
    public static Image imgFacebook     = null;
    public static Image imgGMG          = null;
    public static Image imgUpperBar     = null;
    public static Image imgSideBar      = null;

    public static Image imgFontNumb     = null;
    
    /**
     * Each sprite is null until created by a load method; the paint helpers that use sprWindow,
     * sprMenuItem, sprIcons and sprMenuTop do not check for null, so they need their load method
     * to have run first.
     */
    public static Sprite sprSelector           = null;    
    public static Sprite sprPlayer             = null;
    public static Sprite sprPlayer1            = null;
    public static Sprite sprPlayer2            = null;
    public static Sprite sprPlayer3            = null;
    public static Sprite sprPl1                = null;
    public static Sprite sprPl2                = null;
    public static Sprite sprPl3                = null;
    public static Sprite sprEnemy              = null;
    public static Sprite sprEnemyAttack        = null;
    public static Sprite sprEnemyStand         = null;
    public static Sprite sprAttackOfEnemy      = null;
    public static Sprite sprAttackOfEnemy1      = null;
    public static Sprite sprHole               = null;
    public static Sprite sprHole1              = null;
    public static Sprite sprWindow             = null;
    public static Sprite sprSpellWindow        = null;
    public static Sprite sprMenuTop            = null;      
    public static Sprite sprAttackIcons        = null;
    public static Sprite sprShadowedIcons      = null;
    public static Sprite sprShopSelector       = null;
    public static Sprite sprExplosion          = null;
    public static Sprite sprBoardSelector      = null;
    public static Sprite sprSphere             = null;
    public static Sprite sprSphere1            = null;
    public static Sprite sprPlus               = null;
    public static Sprite sprHighlighted        = null;
    public static Sprite sprItem               = null;   
    public static Sprite sprItem1              = null;
    public static Sprite sprItem2              = null;
    public static Sprite sprItem3              = null;
    public static Sprite sprItem4              = null;
    public static Sprite sprItem5              = null;
    public static Sprite sprItem6              = null;  
    public static Sprite sprSounds             = null;
    public static Sprite sprOptionsIcon        = null;
    public static Sprite sprTimer              = null;
    public static Sprite sprNameArrows         = null;
    public static Sprite sprNameArrowsUD       = null;
    public static Sprite sprMenuItem              = null;
    public static Sprite sprSelectorMenuItem      = null;
    public static Sprite sprLvlNumbers            = null;
    public static Sprite sprMapPoints             = null;
    public static Sprite sprMapSelector           = null;
    public static Sprite sprMapHole               = null;
    public static Sprite sprArroButton            = null;
    public static Sprite sprIcons                 = null;
    public static Sprite sprEnemyShield           = null;
    public static Sprite sprShield                = null;
    public static Sprite sprPlayerAttack          = null;
    public static Sprite sprPlayerStand           = null;
    public static Sprite sprPlayerHit             = null;
    public static Sprite sprPlayerPreview         = null;
    
    /**
     * loadMenuResources loads these two images and reads iBubleWidth and iBubleHeight from the
     * left one.
     */
    public static Image imgHitPointLeft               = null;
    public static Image imgHitPointRight              = null;
        
    /**
     * Bitmap digit-font state, written by createBitmapFont and read by drawFont; drawFont needs
     * createBitmapFont to have run first.
     */
    public static         String  sActiveFontCharMap;
    public static         int     iLengthOfAlphabet   = 0;
    public static         int     iStepX              = 0;
    public static         int     iCharHeight         = 0;
    public static         int     iStepX2             = 0;
    public static         int     iCharsInLine        = 0;   
    
    /**
     * Matches the exact width and height against a fixed list of nine display sizes. When nothing
     * matches, every field keeps its earlier value, which at start-up is the 22-entry zero arrays
     * and zero insets. Each branch points iEnemyPosXArr and iEnemyPosYArr at one of the static
     * tables instead of copying it, so the enemy positions come from that table. For example, a
     * 240x320 display gets the 240x320 tables, ENEMY_ATTACK_POS_Y 15, BUTTON_X 6 and BUTTON_Y 4.
     */
    public static void prepareGraphics(int iW, int iH){
    	
        if((iW == 176) && (iH == 220)){
            iEnemyPosXArr = iEnemyPosXArr176x220;
            iEnemyPosYArr = iEnemyPosYArr176x220;
            ENEMY_ATTACK_POS_Y = 15;  
            BUTTON_X = 4;
            BUTTON_Y = 3;
        }
        
        if((iW == 240) && (iH == 320)){
            iEnemyPosXArr = iEnemyPosXArr240x320;
            iEnemyPosYArr = iEnemyPosYArr240x320;
            ENEMY_ATTACK_POS_Y = 15;  
            BUTTON_X = 6;
            BUTTON_Y = 4;
            
        }
        
        if((iW == 240) && (iH == 400)){
            iEnemyPosXArr = iEnemyPosXArr240x400;
            iEnemyPosYArr = iEnemyPosYArr240x400;
            ENEMY_ATTACK_POS_Y = 15;  
            BUTTON_X = 5;
            BUTTON_Y = 4;
        }
        
        if((iW == 320) && (iH == 240)){
            iEnemyPosXArr = iEnemyPosXArr320x240;
            iEnemyPosYArr = iEnemyPosYArr320x240;
            ENEMY_ATTACK_POS_Y = 15;  
            // On the landscape 320x240 layout the buttons are pushed 70 pixels in from each side
            // edge, unlike the small insets that every portrait size uses.
            BUTTON_X = 70;
            BUTTON_Y = 3;
        }
        
        if((iW == 320) && (iH == 480)){
            iEnemyPosXArr = iEnemyPosXArr320x480;
            iEnemyPosYArr = iEnemyPosYArr320x480;
            ENEMY_ATTACK_POS_Y = 50;  
            BUTTON_X = 6;
            BUTTON_Y = 5;
        }   
        
         if((iW == 360) && (iH == 640)){
            iEnemyPosXArr = iEnemyPosXArr360x640;
            iEnemyPosYArr = iEnemyPosYArr360x640;
            ENEMY_ATTACK_POS_Y = 70;  
            BUTTON_X = 12;
            BUTTON_Y = 6;
            
        }
        
         if((iW == 480) && (iH == 640)){
            iEnemyPosXArr = iEnemyPosXArr480x640;
            iEnemyPosYArr = iEnemyPosYArr480x640;
            ENEMY_ATTACK_POS_Y = 50;  
            BUTTON_X = 12;
            BUTTON_Y = 8;
            
        }
        
          if((iW == 480) && (iH == 800)){
            iEnemyPosXArr = iEnemyPosXArr480x800;
            iEnemyPosYArr = iEnemyPosYArr480x800;
            ENEMY_ATTACK_POS_Y = 100;  
            BUTTON_X = 12;
            BUTTON_Y = 8;
        }
          
          if((iW == 480) && (iH == 854)){
            iEnemyPosXArr = iEnemyPosXArr480x854;
            iEnemyPosYArr = iEnemyPosYArr480x854;
            ENEMY_ATTACK_POS_Y = 100;  
            BUTTON_X = 12;
            BUTTON_Y = 8;
        }
        
        
    }
    
    /**
     * Only index 0, 1 or 2 loads anything: it replaces the attack sprite (2 frames) and the hit
     * sprite (4 frames) with that character's set. Any other value leaves both sprites as they
     * were. loadMenuResources calls this for any index other than -1.
     */
    public static void loadPlayer(int index){
                    
            if(index == 0){
                sprPlayerAttack  = Common.createSprite("/player_attack_1.png", 2, 1);
                sprPlayerHit     = Common.createSprite("/player_hit_1.png"   , 4, 1);
            }
            
             if(index == 1){
                sprPlayerAttack  = Common.createSprite("/player_attack_2.png", 2, 1);
                sprPlayerHit     = Common.createSprite("/player_hit_2.png"   , 4, 1);
            }
            
             if(index == 2){
                sprPlayerAttack  = Common.createSprite("/player_attack_3.png", 2, 1);
                sprPlayerHit     = Common.createSprite("/player_hit_3.png"   , 4, 1);
            }
        
    }
    
    /**
     * Loads the character preview screen: the second menu header image, the character back panel
     * and its size, and three 4-frame hit strips plus three 2-frame figures, one per character.
     */
    public static void loadPreview(){
        
            imgMenuBackground1 = Common.createImage("/menuUP2.png");
            imgCharackterBack = Common.createImage("/charBack.png");
            iCharackterBackW  = imgCharackterBack.getWidth();
            iCharackterBackH  = imgCharackterBack.getHeight();
            
            sprPlayer1 = Common.createSprite("/player_hit_1.png", 4, 1);
            sprPlayer2 = Common.createSprite("/player_hit_2.png", 4, 1);
            sprPlayer3 = Common.createSprite("/player_hit_3.png", 4, 1);
            
            sprPl1     = Common.createSprite("/postava1.png", 2, 1);
            sprPl2     = Common.createSprite("/postava2.png", 2, 1);
            sprPl3     = Common.createSprite("/postava3.png", 2, 1);
            
            // The hit strip holds four frames side by side, so shifting the full image width right
            // by 2 gives the width of one frame; a 160-pixel strip gives iPlayerW 40. The height
            // is that of the single row.
            iPlayerW  =  Common.createImage("/player_hit_1.png").getWidth() >> 2;
            iPlayerH  =  Common.createImage("/player_hit_1.png").getHeight();
    }
    
    /**
     * If the image fails to load, the null check keeps the earlier iRotationW and iRotationH
     * instead of throwing.
     */
    public static void loadRotation(){
        
        imgRotation = Common.createImage("/rot.png");
        if(imgRotation != null){
            iRotationW = imgRotation.getWidth();
            iRotationH = imgRotation.getHeight();
        }
        
    }
    
    /**
     * Maps 0, 1 and 2 to the preview figures sprPl1, sprPl2 and sprPl3. Any other index returns
     * null, and so does a call made before loadPreview, because the fields are still null then.
     */
    public static Sprite returnSprite(int index){
                Sprite sprite = null;
                
                if(index == 0){
                        sprite = sprPl1;
                }
                
                if(index == 1){
                      sprite = sprPl2;
                }
        
                if(index == 2){
                        sprite = sprPl3;
                }
                
                
        return sprite;
    }
    
    /**
     * Drops only the three hit-strip previews; sprPl1 to sprPl3 and the character back image stay
     * loaded.
     */
    public static void releasePreview(){
        sprPlayer1 = null;
        sprPlayer2 = null;
        sprPlayer3 = null;
        
        System.gc();
    }
    /**
     * Size of the hit-point images, read from imgHitPointLeft in loadMenuResources.
     */
    public static int iBubleWidth = 0;
    public static int iBubleHeight = 0;
    
    /**
     * Start as 22 zeros and are replaced by one of the tables below in prepareGraphics. loadEnemy
     * reads entry index for enemies 0 to 21.
     */
    static int[] iEnemyPosXArr = new int[22];
    static int[] iEnemyPosYArr = new int[22];
    
    /**
     * Entry i holds the screen position of enemy i for that display size; the X and Y tables of
     * each size are read with the same index.
     */
    static int[] iEnemyPosXArr176x220 = {100, 110, 100, 104, 105, 109, 104, 101, 101,  87, 110,  95, 108, 108,  95, 106, 105, 100, 101, 101, 110, 100};
    static int[] iEnemyPosYArr176x220 = { 15, 12,  24,  28,  25,   7,  25,  13,  13,  23,  16,  10,  14,  25,  10,  33,   8,  24,  13,  13,  15,  25};
    
    static int[] iEnemyPosXArr320x240 = {172, 182, 172, 176, 177, 181, 176, 173, 173, 159, 182, 167, 190, 190, 177, 178, 177, 172, 173, 173, 182, 172};
    static int[] iEnemyPosYArr320x240 = { 15, 12,  24,  28,  25,   7,  25,  13,  13,  23,  16,  10,  14,  25,  10,  33,   8,  24,  13,  13,  15,  25};
    
    static int[] iEnemyPosXArr240x320 = {145, 140, 135, 140, 135, 135, 135, 145, 145, 130, 140, 135, 140, 140, 135, 140, 135, 135, 137, 137, 140, 135};
    static int[] iEnemyPosYArr240x320 = { 35,  15, 35 , 30 ,  25,  12,  30,  15,  15,  40,  10,  15,  10,  35,  15,  50,  12,  35,  15,  15,  10,  30};
    
    static int[] iEnemyPosXArr240x400 = {145, 140, 135, 140, 135, 135, 135, 145, 145, 130, 140, 135, 140, 140, 135, 140, 135, 135, 137, 137, 140, 135};
    static int[] iEnemyPosYArr240x400 = { 95,  75, 95 , 90 ,  85,  72,  90,  75,  75, 100,  67,  75,  67,  95,  75, 110,  72,  95,  75,  75,  67,  90};
    
    static int[] iEnemyPosXArr320x480 = {176, 182, 159, 171, 172, 183, 160, 170, 178, 155, 179, 160, 175, 182, 160, 162, 183, 159, 170, 173, 179, 160};
    static int[] iEnemyPosYArr320x480 = { 45,  29,  67,  62,  53,  34,  60,  34,  39,  65,  17,  34,  29,  62,  34,  77,  38,  67,  29,  28,  17,  60};
    
    static int[] iEnemyPosXArr360x640 = {197, 211, 195, 199, 195, 195, 190, 203, 211, 190, 207, 190, 210, 210, 190, 192, 205, 195, 203, 203, 207, 190};
    static int[] iEnemyPosYArr360x640 = { 87,  67, 113, 103,  97,  70, 102,  73,  77, 110,  56,  72,  77, 110,  72, 119,  72, 113,  73,  73,  56, 102};
    
    static int[] iEnemyPosXArr480x640 = {272, 272, 245, 256, 261, 268, 244, 261, 267, 222, 272, 244, 264, 264, 244, 248, 269, 245, 264, 247, 272, 244};
    static int[] iEnemyPosYArr480x640 = { 84,  59, 113, 106, 94,   59, 101,  65,  72, 110,  52,  67,  62, 107,  67, 123,  62, 113,  61,  61,  52, 101};
    
    static int[] iEnemyPosXArr480x800 = {272, 272, 245, 256, 261, 268, 244, 261, 267, 222, 272, 244, 264, 264, 244, 228, 269, 245, 264, 247, 272, 244};
    static int[] iEnemyPosYArr480x800 = { 84,  64, 118, 111, 99,   64, 106,  70,  77, 115,  57,  72,  67, 112,  72, 128,  67, 118,  66,  66,  57, 106}
    ;
    static int[] iEnemyPosXArr480x854 = {272, 272, 245, 256, 261, 268, 244, 261, 267, 222, 272, 244, 264, 264, 244, 248, 269, 245, 264, 247, 272, 244};
    static int[] iEnemyPosYArr480x854 = { 104,  79, 133, 126, 114,   79, 121,  85,  92, 130,  72,  87,  82, 127,  87, 143,  82, 133,  81,  81,  72, 121};
    
    
    /**
     * Pixel insets of the bottom corner buttons from the side edge and the bottom edge, used by
     * paintLeftButton and paintRightButton and set by prepareGraphics.
     */
    public static int BUTTON_X = 0;
    public static int BUTTON_Y = 0;
    
    public static int ENEMY_ATTACK_POS_Y = 0;
    /**
     * Per-enemy counts set by loadEnemy: the first is 6 or 10, the hit value 10 or 14, and the max
     * value 5, except for enemy 15, which uses 10.
     */
    public static int iRealNbOfEnemySprite = 0;
    public static int iRealNbOfEnemySpriteHit = 0;
    public static int iRealNbOfEnemySpriteMax = 0;
    public static int iEnemyPosX = 0;
    public static int iEnemyPosY = 0;
    public static int iEnemyType = 0;
    
    /**
     * Loads enemy index 0 to 21: its position from the tables chosen by prepareGraphics, its three
     * counts, its kind, its stand and attack sprite strips and, for ranged kinds, a projectile
     * sprite. Each index matches one independent if, so an index outside 0..21 changes nothing and
     * the previous enemy stays loaded. The method returns true in every case.
     */
    public static boolean loadEnemy(int index){
        
            if(index == 0){
                iEnemyPosX = iEnemyPosXArr[index];
                iEnemyPosY = iEnemyPosYArr[index];
                iRealNbOfEnemySprite = 6;
                iRealNbOfEnemySpriteHit = 10;
                iRealNbOfEnemySpriteMax = 5;
                iEnemyType = ENEMY_MEELE;
                
                sprEnemyStand     = Common.createSprite("/enemy_bug_stand.png", 3, 1);
                sprEnemyAttack    = Common.createSprite("/enemy_bug_attack.png", 2, 1);
                // Melee enemies clear both projectile sprites, so a projectile loaded for an
                // earlier ranged enemy is not left in place.
                sprAttackOfEnemy  = null;
                sprAttackOfEnemy1 = null;
            }
            
            if(index == 1){
                iEnemyPosX = iEnemyPosXArr[index];
                iEnemyPosY = iEnemyPosYArr[index];
                iRealNbOfEnemySprite = 6;
                iRealNbOfEnemySpriteHit = 10;
                iRealNbOfEnemySpriteMax = 5;
                iEnemyType = ENEMY_MEELE;
                 
                sprEnemyStand     = Common.createSprite("/enemy_skeleton_stand.png", 3, 1);
                sprEnemyAttack    = Common.createSprite("/enemy_skeleton_attack.png", 2, 1);
                sprAttackOfEnemy  = null;
                sprAttackOfEnemy1 = null;
            }
            
            if(index == 2){
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 10;
                 iRealNbOfEnemySpriteHit = 14;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_frog_stand.png", 4, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_frog_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
            
            if(index == 3){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_hyena_stand.png", 3, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_hyena_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
            
            if(index == 4){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_gargoil_stand.png", 3, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_gargoil_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
            
              if(index == 5){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 10;
                 iRealNbOfEnemySpriteHit = 14;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_glutinous_stand.png", 4, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_glutinous_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
            
            if(index == 6){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_spider_stand.png", 3, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_spider_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
            
            if(index == 7){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_orc_stand.png", 3, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_orc_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
            
              if(index == 8){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 10;
                 iRealNbOfEnemySpriteHit = 14;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MAGIC;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_mudman_stand.png", 4, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_mudman_attack.png", 2, 1);
                 // A MAGIC enemy gets its projectile in sprAttackOfEnemy as a 2-frame strip.
                 sprAttackOfEnemy  = Common.createSprite("/mud_attack.png", 2, 1);
                 sprAttackOfEnemy1 = null;
            }
            
             if(index == 9){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_snake_stand.png", 3, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_snake_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
             
            if(index == 10){
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 10;
                 iRealNbOfEnemySpriteHit = 14;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MAGIC;
                 
                 sprEnemyStand     = Common.createSprite("/n_boss_pohupkava_zasah.png", 4, 1);
                 sprEnemyAttack    = Common.createSprite("/n_boss_utok.png", 2, 1);
                 sprAttackOfEnemy  = Common.createSprite("/n_boss_utok_ohniva_gula.png", 2, 1);
                 sprAttackOfEnemy1 = null;
            }
            
            if(index == 11){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_HITER;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_golem_stand.png", 3, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_golem_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
            }
            
            if(index == 12){
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 10;
                 iRealNbOfEnemySpriteHit = 14;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MAGIC2;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_wizard_stand.png", 4, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_wizard_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 // The MAGIC2 kind uses sprAttackOfEnemy1, an 8-frame strip, and clears
                 // sprAttackOfEnemy instead.
                 sprAttackOfEnemy1 = Common.createSprite("/sphere_4.png", 8, 1);
            }
     
            if(index == 13){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_worm_stand.png", 3, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_worm_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
     
            if(index == 14){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_HITER;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_golem2_stand.png", 3, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_golem2_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
            }
     
            if(index == 15){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 10;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_caterpillar_stand.png", 3, 1);
                 // This enemy has a 3-frame attack strip where the others have 2, and a max count
                 // of 10 where the others have 5.
                 sprEnemyAttack    = Common.createSprite("/enemy_caterpillar_attack.png", 3, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
     
            if(index == 16){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 14;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_hornet_stand.png", 4, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_hornet_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
     
            if(index == 17){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 10;
                 iRealNbOfEnemySpriteHit = 14;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_frog2_stand.png", 4, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_frog2_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
     
            if(index == 18){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_orc2_stand.png", 3, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_orc2_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
            
              if(index == 19){
             
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 10;
                 iRealNbOfEnemySpriteHit = 14;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_wood_stand.png", 4, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_wood_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
     
              if(index == 20){
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 10;
                 iRealNbOfEnemySpriteHit = 14;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MAGIC;
                 
                 sprEnemyStand     = Common.createSprite("/n_boss_pohupkava_zasah2.png", 4, 1);
                 sprEnemyAttack    = Common.createSprite("/n_boss_utok2.png", 2, 1);
                 sprAttackOfEnemy  = Common.createSprite("/n_boss_utok_ohniva_gula2.png", 2, 1);
                 sprAttackOfEnemy1 = null;
            }
     
             if(index == 21){
                 iEnemyPosX = iEnemyPosXArr[index];
                 iEnemyPosY = iEnemyPosYArr[index];
                 iRealNbOfEnemySprite = 6;
                 iRealNbOfEnemySpriteHit = 10;
                 iRealNbOfEnemySpriteMax = 5;
                 iEnemyType = ENEMY_MEELE;
                 
                 sprEnemyStand     = Common.createSprite("/enemy_spider2_stand.png", 3, 1);
                 sprEnemyAttack    = Common.createSprite("/enemy_spider2_attack.png", 2, 1);
                 sprAttackOfEnemy  = null;
                 sprAttackOfEnemy1 = null;
            }
        
        return true;
    }
    
    /**
     * Loads the splash background and the sound-choice sprite, plus the bottom bar, ornament,
     * board selector and attack icons that later screens also use. The splash path is
     * MainCanvas.strPrefixResSplash followed by "s.png", loaded through Common.createSplash. The
     * console prints show screen size and bar position at load time. paintBottomBar and the left
     * and right button hit tests need the bottom bar measured here, so this must run before them.
     */
    public static void loadSoundResources(){
        System.out.println("Defines.HEIGHT: "+Defines.HEIGHT);
        System.out.println("Defines.WIDTH: "+Defines.WIDTH);
        
        System.out.println("iBottomBarY: "+iBottomBarY);
        // Drops the old splash reference before the new image is created, so the previous splash
        // can be reclaimed while the new one loads.
        imgBackground = null;
        imgBackground = Common.createSplash(MainCanvas.strPrefixResSplash+"s.png");
        
        sprSounds = Common.createSprite("/snd.png", 2, 1);
        iSoundsW  = sprSounds.getWidth();
        iSoundsH  = sprSounds.getHeight();
        
        imgOrnament    = Common.createImage("/ornament.png");
        iOrnamentW = imgOrnament.getWidth();
        iOrnamentH = imgOrnament.getHeight();
        
        imgBottomBar    = Common.createImage("/bottomBar.png");
        iBottomBarW = imgBottomBar.getWidth();
        iBottomBarH = imgBottomBar.getHeight();
        
        
        sprBoardSelector = Common.createSprite("/selector.png", 4, 1);
        iBoardSelectorW = sprBoardSelector.getWidth();
        iBoardSelectorH = sprBoardSelector.getHeight();
        
        System.out.println("vypocet Defines.HEIGHT: "+Defines.HEIGHT);
        // Centres the bar horizontally and puts its top exactly one bar height above the bottom
        // edge. With WIDTH 240, HEIGHT 320 and a 200x40 bar, the bar sits at (20, 280).
        iBottomBarX    = (Defines.WIDTH  - iBottomBarW) >> 1;
        iBottomBarY    = (Defines.HEIGHT - iBottomBarH);
        
        
        
        // An 11-frame icon strip; loadGameResources creates it again.
        sprAttackIcons   = Common.createSprite("/hracia_kuzla.png", 11, 1); 
        iAttackIconW     = sprAttackIcons.getWidth();
        iAttackIconH     = sprAttackIcons.getHeight();
    }
    
    /**
     * Releases only the splash and the sound sprite; the bottom bar, ornament, selector and attack
     * icons loaded with them stay in memory.
     */
    public static void releaseSoundResources(){
       imgBackground    = null;
       sprSounds        = null; 
       iSoundsW         = 0;
       iSoundsH         = 0;
        
        System.gc();
    }
    
    public static void paintWideScreen(Graphics g){
       
    }
    
    /**
     * Loads the game-over picture only when buff is true; otherwise imgGameOver keeps whatever it
     * held.
     */
    public static void loadGameOver(boolean buff){
        if(buff)
            imgGameOver = Common.createOther("/game_over.png");
    }
    
    /**
     * Loads the shop selectors, the three character hit strips, the scroll arrows, the plus and
     * spell-level sprites with their frame sizes, and ends with createBitmapFont so that drawFont
     * can draw numbers on the shop screen.
     */
    public static void loadShopResources(){
        Debug.traceIn("> Resources.loadShopResources()");
        sprShopSelector = Common.createSprite("/shop_selector.png", 4, 1);
        sprHighlighted  = Common.createSprite("/shop_highlited.png", 2, 1);
        
        sprPlayer1   = Common.createSprite("/player_hit_1.png", 4, 1);
        sprPlayer2   = Common.createSprite("/player_hit_2.png", 4, 1);
        sprPlayer3   = Common.createSprite("/player_hit_3.png", 4, 1);
        
        imgShopSelector = Common.createImage("/shop_selector.png");
        imgLeftScr = Common.createImage("/left.png");
        imgRightScr = Common.createImage("/right.png");
        
        sprPlus   = Common.createSprite("/plus.png", 2, 1);
        iPlusW    = sprPlus.getWidth();
        iPlusH    = sprPlus.getHeight();
        
        sprLvlNumbers  = Common.createSprite("/spell_level.png", 3, 1);
        iLvlNumbersW   = sprLvlNumbers.getWidth();
        iLvlNumbersH   = sprLvlNumbers.getHeight();
        createBitmapFont();
        Debug.traceOut("< Resources.loadShopResources()");
    }
    
    /**
     * imgLeftScr, imgRightScr and the digit-font image are not cleared here and stay loaded.
     */
    public static void releaseShopResources(){
        Debug.traceIn("> Resources.releaseShopResources()");
        sprShopSelector = null;
        sprHighlighted  = null;
        sprPlayer1      = null;
        sprPlayer2      = null;
        sprPlayer3      = null;   
        sprPlus         = null; 
        sprLvlNumbers   = null; 
        
        imgShopSelector = null;
        System.gc();
        Debug.traceOut("< Resources.releaseShopResources()");
    }
    
    /**
     * Draws a horizontal frame from the three frames of sprSpellWindow: left cap, width middle
     * tiles, then right cap, each iSpellWindowW wide, so the frame is (width + 2) tiles wide. With
     * x 5, iSpellWindowW 10 and width 3, the caps land at 5 and 45 and the middle tiles at 15, 25
     * and 35. A width of 0 draws the two caps touching. If loadGameResources has not run, the null
     * check makes it draw nothing.
     */
    public static void paintSpellWindow(int x, int y, int width, Graphics g){
        if(sprSpellWindow != null){
            sprSpellWindow.setFrame(0);
            sprSpellWindow.setPosition(x, y);
            sprSpellWindow.paint(g);
            
            for (int i = 0; i < width; i++) {
                sprSpellWindow.setFrame(1);
                sprSpellWindow.setPosition(((i + 1) * iSpellWindowW) + x, y);
		sprSpellWindow.paint(g);                
            } //end for cycle
            
            sprSpellWindow.setFrame(2);
            sprSpellWindow.setPosition((iSpellWindowW * (width + 1)) + x, y);
            sprSpellWindow.paint(g);
            
        } //end if sprSpellWindow != null
    }
    
    /**
     * Draws an 8-tile window (cap, six middle tiles, cap) from sprWindow, centred horizontally at
     * the given y. It resets the clip to the full screen first so that an earlier clip cannot cut
     * the window off. With WIDTH 240 and iWindowW 20 the window is 160 wide and starts at x 40.
     * sprWindow comes from loadMenuResources and is not null-checked.
     */
    public static void  paintWindow(int windowY, Graphics g){
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        
        int iPosWindowX = (Defines.WIDTH - (iWindowW * 8)) >> 1;
        
        sprWindow.setFrame(0);
        sprWindow.setPosition(iPosWindowX, windowY);
        sprWindow.paint(g);
        
        for (int i = 0; i < 6; i++) {
            sprWindow.setFrame(1);
            sprWindow.setPosition(((i + 1) * iWindowW) + iPosWindowX, windowY);
            sprWindow.paint(g);
        } //end for cycle
        
        sprWindow.setFrame(2);
        sprWindow.setPosition((iWindowW * 7) + iPosWindowX, windowY);
        sprWindow.paint(g);
    }
    
    /**
     * Loads everything the board screen draws, including the item sprites with the lock overlay,
     * shields, selectors, spell icons and bars, records the frame sizes the paint code relies on,
     * and finishes with createBitmapFont for the score digits.
     */
    public static void loadGameResources(){
         Debug.traceIn("> Resources.loadGameResources()");
         imgGameBackground = Common.createOther("/hracia_plocha.png");    
         
         sprExplosion = Common.createSprite("/explosion.png", 3, 1);
         iExplosionW = sprExplosion.getWidth();
         iExplosionH = sprExplosion.getHeight();
         
         sprSpellWindow = Common.createSprite("/window_frame.png", 3, 1);
         iSpellWindowW  = sprSpellWindow.getWidth();
         iSpellWindowH  = sprSpellWindow.getHeight();
         
         sprTimer = Common.createSprite("/hracie_hodiny_malo_casu.png", 2, 1);
         
         sprHole1    = Common.createSprite("/hole_1_1.png", 4, 1);
         sprSphere1  = Common.createSprite("/sphere.png", 8, 1);
         
        
         sprItem1 = Common.createSprite("/k_zivot.png", 4, 1);
         sprItem2 = Common.createSprite("/k_shield.png", 4, 1); 
         sprItem3 = Common.createSprite("/k_utok.png", 4, 1); 
         sprItem4 = Common.createSprite("/k_mana.png", 4, 1); 
         sprItem5 = Common.createSprite("/k_knizka.png", 4, 1);
         sprItem6 = Common.createSprite("/k_experience.png", 4, 1);
         imgLockItem = Common.createImage("/lock_item.png");
         // iItemW and iItemH come from sprItem1 only, and the other item sprites are drawn in
         // cells of that size.
         iItemW = sprItem1.getWidth();
         iItemH = sprItem1.getHeight();
         
        
         sprShield = Common.createSprite("/shield.png", 6, 1);
         sprEnemyShield = Common.createSprite("/enemy_shield.png", 6, 1);
         sprSelector     = Common.createSprite("/hracia_selektor.png", 4, 1);
     
         sprAttackIcons   = Common.createSprite("/hracia_kuzla.png", 11, 1);  
         sprShadowedIcons = Common.createSprite("/spells.png", 7, 1); 
         iAttackIconW     = sprAttackIcons.getWidth();
         iAttackIconH     = sprAttackIcons.getHeight();
         imgBar            = Common.createImage("/bar.png");
         
         // Common.createOther may give null here, so the size fields are only updated when the
         // image is present.
         imgBottomGameBar = Common.createOther("/game_bottom_bar.png");
         if(imgBottomGameBar != null){
         iBottomGameBarW  = imgBottomGameBar.getWidth();
         iBottomGameBarH  = imgBottomGameBar.getHeight();
         }
         
         createBitmapFont();
         Debug.traceOut("< Resources.loadGameResources()");
    }
    
    /**
     * Clears the board background, lock image, timer, explosion, hole, sphere, the six item
     * sprites and both shields. The spell window, selector, icon strips, bar images and font set
     * by loadGameResources stay loaded.
     */
    public static void releaseGameResources(){
        Debug.traceIn("> Resources.releaseGameResources()");
        imgGameBackground = null;
        imgLockItem = null;
        sprTimer       = null;
        sprExplosion   = null;
        sprHole1       = null;
        sprSphere1     = null;
        sprItem1  = null;
        sprItem2  = null; 
        sprItem3  = null; 
        sprItem4  = null; 
        sprItem5  = null;
        sprItem6  = null;    
        sprShield = null;
        sprEnemyShield = null;
        System.gc();
        Debug.traceOut("< Resources.releaseGameResources()");
    }
    
    
    /**
     * Level 0 to 9 loads background_1 to background_10, that is, level + 1. Any other level leaves
     * imgGameWood unchanged.
     */
    public static void loadGameBackground(int level){
        if(level == 0)
            imgGameWood = Common.createImage("/background_1.png");
            
        if(level == 1)
            imgGameWood = Common.createImage("/background_2.png");
        
        if(level == 2)
            imgGameWood = Common.createImage("/background_3.png");
        
        if(level == 3)
            imgGameWood = Common.createImage("/background_4.png");
        
        if(level == 4)
            imgGameWood = Common.createImage("/background_5.png");
        
        if(level == 5)
            imgGameWood = Common.createImage("/background_6.png");
        
        if(level == 6)
            imgGameWood = Common.createImage("/background_7.png");
        
        if(level == 7)
            imgGameWood = Common.createImage("/background_8.png");
        
        if(level == 8)
            imgGameWood = Common.createImage("/background_9.png");
        
        if(level == 9)
            imgGameWood = Common.createImage("/background_10.png");
        
    }
    
    /**
     * Loads the map picture and its legend, the 3-frame hole, the 9-frame points and the 4-frame
     * selector; releaseMapResources clears the same five fields.
     */
    public static void loadMapResources(){
        imgMap        = Common.createOther("/map.png");
        imgLegend     = Common.createImage("/map_legend.png");
        
        sprMapHole    = Common.createOtherSprite("/map_hole.png", 3, 1);
        sprMapPoints  = Common.createSprite("/map_points.png", 9, 1);
        sprMapSelector = Common.createSprite("/map_selector.png", 4, 1);
        
    }
    
    public static void releaseMapResources(){
        imgMap = null;
        imgLegend = null;
        sprMapHole = null;
        sprMapPoints = null;
        sprMapSelector = null;
        System.gc();
    }
    
    /**
     * Clears the whole screen to black, then centres the splash if there is one. When the image is
     * larger than the screen the offsets go negative and it is cropped evenly: a 260-wide image on
     * a 240-wide screen is drawn at x -10.
     */
    public static void paintBackground(Graphics g){
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        g.setColor(0x000000);
        g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
        if(imgBackground != null){
            int iLeft = (Defines.WIDTH - imgBackground.getWidth()) / 2;
            int iTop  = (Defines.HEIGHT - imgBackground.getHeight()) / 2;
            g.drawImage(imgBackground, iLeft, iTop, Graphics.TOP | Graphics.LEFT);
        }
        
    }
    
    /**
     * The two stacked menu background halves, with the top-left point iMiddle, iTop that
     * loadMenuResources computes so that the pair is centred on screen.
     */
    static Image imgMenuBackground1 = null;
    static Image imgMenuBackground2 = null;
    static int iMenuBackgroundW = 0;
    static int iMenuBackgroundH = 0;
    static int iTop  = 0;
    static int iMiddle = 0;
    
    

    /**
     * Draws the upper half at iTop and the lower half directly beneath it, offset by
     * iMenuBackgroundH, the height of the upper image. Anchor 0 counts as TOP | LEFT in MIDP. A
     * half that is null is skipped, leaving black behind.
     */
    public static void paintMenuBackground(Graphics g){
        g.setColor(0x000000);
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
        if(imgMenuBackground1 != null)
            g.drawImage(imgMenuBackground1, iMiddle, iTop,  0);
        if(imgMenuBackground2 != null)
            g.drawImage(imgMenuBackground2, iMiddle, iTop + iMenuBackgroundH,  0);
    }

    public static int iMenuItemW = 0;
    public static int iMenuItemH = 0;
    public static int iSelectorW = 0;
    public static int iSelectorH = 0;
    /**
     * Left edge of the 8-tile menu row, centred horizontally by loadMenuResources. paintMenuItem
     * draws there, and paintMenu copies it into iMenuPosXx for hit tests.
     */
    static  int iPosX = 0;
    public static int iMenuTopW = 0;
    public static int iMenuTopH = 0;
    public static int iWindowW  = 0;
    public static int iWindowH  = 0;
    
    public static int iArroButtonW  = 0;
    public static int iArroButtonH  = 0;
    
    /**
     * Index -1 means no character is chosen: it loads the first menu header and no player sprites.
     * Any other index loads that character through loadPlayer and uses the second header. It then
     * loads every menu sprite and image and computes the layout positions the menu paint methods
     * and hit tests use.
     */
    public static void loadMenuResources(int index){
        
            if(index != -1){
                loadPlayer(index);
            }
                
                
            if(index == -1){        
                    imgMenuBackground1 = Common.createImage("/menuUP1.png");
            }
            
            if(index != -1){
                    imgMenuBackground1 = Common.createImage("/menuUP2.png");
            }
        
        imgMenuBackground2 = Common.createImage("/menuDown.png");
        // Both menu background images are read without null checks here, so a missing file makes
        // this method throw.
        iMenuBackgroundW = imgMenuBackground1.getWidth();
        iMenuBackgroundH = imgMenuBackground1.getHeight();
        sprMenuTop = Common.createSprite("/menuTop.png", 2, 1);
        iMenuTopW = sprMenuTop.getWidth();
        iMenuTopH = sprMenuTop.getHeight();
        sprWindow  = Common.createOtherSprite("/window.png", 3, 1);
        iWindowW   = sprWindow.getWidth();
        iWindowH   = sprWindow.getHeight();
        
        // Centres the two stacked halves vertically: with HEIGHT 320 and halves of 150 and 130,
        // iTop is (320 - 280) / 2 = 20.
        iTop = (Defines.HEIGHT - (imgMenuBackground1.getHeight() + imgMenuBackground2.getHeight())) >> 1;
        iMiddle = (Defines.WIDTH - imgMenuBackground1.getWidth()) >> 1;

        
        sprNameArrowsUD = Common.createSprite("/menu_arrows_UD.png", 2, 1);
        if(sprNameArrowsUD != null){
            iNameArrUDW = sprNameArrowsUD.getWidth();
            iNameArrUDH = sprNameArrowsUD.getHeight();
        }
        
        
        
        sprMenuItem         = Common.createSprite("/menuItm.png", 3, 1);
        iMenuItemW          = sprMenuItem.getWidth();
        iMenuItemH          = sprMenuItem.getHeight();
        sprSelectorMenuItem = Common.createSprite("/selected.png", 3, 1);
        iSelectorW = sprSelectorMenuItem.getWidth();
        iSelectorH = sprSelectorMenuItem.getHeight();
        sprArroButton        = Common.createSprite("/arrow_button.png", 4, 1);
        iArroButtonW         = sprArroButton.getWidth();
        iArroButtonH         = sprArroButton.getHeight();
        
        imgMenuSelect = Common.createImage("/menu_selection.png");
        imgCharackterBack = Common.createImage("/charBack.png");
        iCharackterBackW  = imgCharackterBack.getWidth();
        iCharackterBackH  = imgCharackterBack.getHeight();
        

        sprIcons         = Common.createSprite("/icons.png", 6, 1);
        iIconsW          = sprIcons.getWidth();
        iIconsH          = sprIcons.getHeight();
        
         sprOptionsIcon   = Common.createSprite("/options_icons.png", 4, 1);
         iOptionsIconW    = sprOptionsIcon.getWidth();
         iOptionsIconH    = sprOptionsIcon.getHeight();
        
        
        imgScore      = Common.createImage("/hracia_level.png");
        iScoreW       = imgScore.getWidth();
        iScoreH       = imgScore.getHeight();
        
        sprNameArrows = Common.createSprite("/menu_arrows.png", 2, 1);
        iNameArrW     = sprNameArrows.getWidth();
        iNameArrH     = sprNameArrows.getHeight();
        
        imgHitPointLeft   = Common.createImage("/hit_point_left.png");
        imgHitPointRight  = Common.createImage("/hit_point_right.png");
        
        
        // Centres a row of eight menu tiles: with WIDTH 240 and 25-pixel tiles the row is 200 wide
        // and starts at x 20.
        iPosX = (Defines.WIDTH  - (iMenuItemW * 8)) >> 1;
        
        iBubleWidth  = imgHitPointLeft.getWidth();
        iBubleHeight = imgHitPointLeft.getHeight();
        
        imgFacebook = Common.createImage("/facebook.png");
        iFacebookW  = imgFacebook.getWidth();
        iFacebookH  = imgFacebook.getHeight();
        
        imgGMG = Common.createImage("/moregames.png");
        iGMGW  = imgGMG.getWidth();
        iGMGH  = imgGMG.getHeight();
        
        // Puts one image 2 pixels in from the bottom-left corner and the other 2 pixels in from
        // the bottom-right corner, both resting on the bottom edge.
        iGMGX        = 2;
        iGMGY        = Defines.HEIGHT - iGMGH;
        iFacebookX   = Defines.WIDTH - iFacebookW - 2;
        iFacebookY   = Defines.HEIGHT - iFacebookH;
        
    }
    
    /**
     * Draws one 8-tile menu row at iPosX: frame 0 as the left cap, frame 1 six times, and frame 2
     * as the right cap, which sits at iPosX + 7 tiles. When selected, the matching frame of the
     * selector sprite is painted over each tile right after it, so the highlight covers the base
     * tile.
     */
    public static void paintMenuItem(Graphics g, int y, boolean selected){
        sprMenuItem.setFrame(0);
        sprMenuItem.setPosition(iPosX, y);
        sprMenuItem.paint(g);
        
        if(selected){
            sprSelectorMenuItem.setFrame(0);
            sprSelectorMenuItem.setPosition(iPosX, y);
            sprSelectorMenuItem.paint(g);
        }
        
        for (int i = 0; i < 6; i++) {
           sprMenuItem.setFrame(1);
           sprMenuItem.setPosition(iPosX + ((i + 1) * iMenuItemW), y);
           sprMenuItem.paint(g);
           
           if(selected){
               sprSelectorMenuItem.setFrame(1);
               sprSelectorMenuItem.setPosition(iPosX  + ((i + 1) * iMenuItemW), y);
               sprSelectorMenuItem.paint(g);
           }
            
        } //end for cycle
        
        sprMenuItem.setFrame(2);
        sprMenuItem.setPosition(iPosX    + (iMenuItemW * 7), y);
        sprMenuItem.paint(g);
        
        if(selected){
            sprSelectorMenuItem.setFrame(2);
            sprSelectorMenuItem.setPosition(iPosX  + (iMenuItemW * 7), y);
            sprSelectorMenuItem.paint(g);
        }
        
    }
    
    /**
     * The rectangle of the last menu drawn; paintMenu writes it on every call, and isInMenu and
     * iReturnSelectedItemMenu test touches against it.
     */
    public static int iMenuPosXx  = 0;
    public static int iMenuPosYy  = 0;
    public static int iMenuWidth  = 0;
    public static int iMenuHeight = 0;
    
    /**
     * Records the menu rectangle, then stacks count rows iMenuItemH apart starting at y,
     * highlighting only row actual. An actual outside 0..count-1 highlights nothing. Frame 0 of
     * sprMenuTop is drawn just above the first row and frame 1 just below the last. The caps are
     * centred with their own width, not aligned to iPosX. The method returns true in every case.
     */
    public static boolean paintMenu(Graphics g, int count, int y, int actual){
        int iMenuTopX = (Defines.WIDTH - iMenuTopW) >> 1;
        iMenuPosXx = iPosX;
        iMenuPosYy = y;
        iMenuWidth = iMenuItemW * 8;
        iMenuHeight = iMenuItemH * count;
        for (int j = 0; j < count; j += 1) {
            if(j == actual)
                paintMenuItem(g, y + (iMenuItemH * j), true);
            
            if(j != actual)
                paintMenuItem(g, y + (iMenuItemH * j), false);
        } //end for cycle
        
        sprMenuTop.setFrame(0);
        sprMenuTop.setPosition(iMenuTopX, y - sprMenuTop.getHeight());
        sprMenuTop.paint(g);
        
        sprMenuTop.setFrame(1);
        sprMenuTop.setPosition(iMenuTopX, (iMenuItemH * count) + y);
        sprMenuTop.paint(g);
        
        
        return true;
    }
    
    /**
     * movement selects the frame of sprIcons. The button sits BUTTON_X from the left edge, with
     * its bottom BUTTON_Y above the bottom of the screen.
     */
    public static void paintLeftButton(int movement, Graphics g){
        sprIcons.setFrame(movement);
        sprIcons.setPosition(BUTTON_X, (Defines.HEIGHT - iIconsH) - BUTTON_Y);
        sprIcons.paint(g);
    }
    
    /**
     * The mirror of paintLeftButton: the icon's right edge sits BUTTON_X in from the right side of
     * the screen.
     */
    public static void paintRightButton(int movement, Graphics g){
        sprIcons.setFrame(movement);
        sprIcons.setPosition(Defines.WIDTH - iIconsW - BUTTON_X, (Defines.HEIGHT - iIconsH) - BUTTON_Y);
        sprIcons.paint(g);
    }
    
    /**
     * The ornament is centred horizontally and placed 2 pixels below the top of the bar; both
     * images come from loadSoundResources.
     */
    public static void paintBottomBar(Graphics g, boolean drawOrnament){
        g.drawImage(imgBottomBar, iBottomBarX, iBottomBarY, 0);
        if(drawOrnament){
            g.drawImage(imgOrnament, (Defines.WIDTH - iOrnamentW) >> 1, iBottomBarY + 2, 0);
        }
    }
    
    public static StringBuffer stringBuffer = new StringBuffer();
    /**
     * textVec holds the result of the last prepareText call, and iTextStartLine is the first entry
     * of it that drawLoadedString shows; the scroll methods move it.
     */
    public static Vector textVec = null;
    public static int iTextStartLine = 0;
    
    /**
     * Resets scrolling to the top and stores the result of X.cFont.preprocessText in textVec. It
     * passes the width of six window tiles, which matches the six middle tiles paintWindow draws
     * between its caps.
     */
    public static void  prepareText(String text){
        X.cFont.reset();
        textVec = null;
        iTextStartLine = 0;
        
        int width = iWindowW * 6;
        textVec = X.cFont.preprocessText(text, width);
    }
    
    
    /**
     * The entry count minus 2; it is negative when textVec holds fewer than two entries. textVec
     * is null before the first prepareText call, so calling this earlier throws
     * NullPointerException.
     */
    public static int returnTextHeight(){
        return  textVec.size() - 2;
    }
    
    public static void scrollUp(){
        iTextStartLine--;
        
        if(iTextStartLine < 0)
            iTextStartLine = 0;
    }
    
    /**
     * Visible lines are the window height minus two font heights, divided by the font height, and
     * the last start line is returnTextHeight minus that, but not below 0. With iWindowH 100, font
     * height 12 and 12 entries: (100 - 24) / 12 = 6 visible lines, 10 - 6 = 4, so iTextStartLine
     * stops at 4. Text shorter than the window cannot scroll.
     */
    public static void scrollDown(){
        int LnScreen = (iWindowH - (Fonts.iFontHeight << 1)) / Fonts.iFontHeight;
    	
        int LineTexts = returnTextHeight() - LnScreen;
    	
    	if(LineTexts < 0)
    		LineTexts = 0;
    	
    	iTextStartLine++;
        if(iTextStartLine > LineTexts)
        	iTextStartLine = LineTexts;
    }
    

    /**
     * Draws nothing for an empty textVec. It sets bCentering on X.cFont only for this call and
     * clears it afterwards, so later draws see it false. The box it passes (six tiles wide, window
     * height minus two font heights) matches the one scrollDown uses.
     */
    public static void drawLoadedString(Graphics g, final int TextX,final int TextY){
        if (textVec.size() >= 1) {
            X.cFont.bCentering = true;
            X.cFont.drawLineSeparatedText(textVec, iTextStartLine, TextX, TextY,iWindowW * 6, iWindowH - (Fonts.iFontHeight << 1), g);
            X.cFont.bCentering = false;
        }	
    }

    /**
     * The digit image is a grid of 11 cells across, one per character of "0123456789/", with four
     * rows stacked, and drawFont picks a row with its color argument. A 220x64 image gives iStepX
     * 20, iCharHeight 16 and iStepX2 10.
     */
    static final void createBitmapFont(){
                imgFontNumb               = Common.createImage("/img_numbers.png");
                sActiveFontCharMap        = "0123456789/";
                iLengthOfAlphabet         = sActiveFontCharMap.length();
                iCharsInLine              = 11; 
                iStepX                    = imgFontNumb.getWidth()/iCharsInLine; 
                iCharHeight               = imgFontNumb.getHeight()/4;
                iStepX2                   = iStepX >> 1;
    }
        
    // color selects one of the four stacked rows of digits in the font image
    public static void drawFont(int posX, int posY, String str, int chG, int color, Graphics targetGraphics) 
    {
        // For each character it finds its cell in the map, clips to one cell at the pen position
        // and draws the whole image shifted so that only that cell shows. For '3' with color 1,
        // iStepX 20 and iCharHeight 16, the image is drawn at (pen - 60, posY - 16). The pen then
        // moves iStepX + chG. A character missing from the map gives index -1, which moves the
        // image one cell to the right, so no part of it falls inside the clip and the slot stays
        // blank. The clip is left on the last cell, so later drawing has to set its own clip.
        int iStrLen    = str.length();
        int iOfsX      = posX;
        int iIncX      = iStepX + chG;
        int actualColor = color*iCharHeight; 

        for (int i=0; i<iStrLen; i++) {
            char c = str.charAt(i);
            int idx = sActiveFontCharMap.indexOf(c);
            int ix = idx%iCharsInLine; 
            int iy = idx/iCharsInLine;

            targetGraphics.setClip(iOfsX, posY, iStepX, iCharHeight);
            targetGraphics.drawImage(imgFontNumb, 
            				iOfsX - iStepX*ix, 
            				posY - iCharHeight*iy - actualColor, Graphics.TOP | Graphics.LEFT  );   
            iOfsX +=  iIncX;
        }
        
    }
    
    /**
     * -1 means no menu row is remembered; restartPointer puts it back to -1.
     */
    public static int iPreviousSelectedItem = -1; 
    
    public static void restartPointer(){
        iPreviousSelectedItem = -1;
    }
    
    /**
     * Strict comparisons, so a touch exactly on the menu's border counts as outside. It tests
     * against the rectangle of the most recent paintMenu call.
     */
    public static boolean isInMenu(int dX, int dY){
        return (dX > iMenuPosXx  && dX < (iMenuPosXx + iMenuWidth) && dY > (iMenuPosYy) && dY < (iMenuPosYy + iMenuHeight)); 
    }
    
    /**
     * Returns the row under the point, or -1 outside the menu. The row is the offset from the top
     * divided by the row height: with the top at 100, rows 30 high and dY 165, (165 - 100) / 30 =
     * 2. Edges are excluded, as in isInMenu.
     */
    public static int iReturnSelectedItemMenu(int dX, int dY){
        int iSelectedItem = -1;
        
        if (dX > iMenuPosXx  && dX < (iMenuPosXx + iMenuWidth)) {
            if (dY > (iMenuPosYy) && dY < (iMenuPosYy + iMenuHeight)) {
                iSelectedItem = (dY - iMenuPosYy) / iMenuItemH;
            }
        }
        
        return iSelectedItem;
    }
    
    public static boolean enterMenuItem(int iSelected){
        return true;
    }
    
    /**
     * Hit zone for the left button: the left three-sevenths of the width and the band of the
     * bottom-bar height at the bottom of the screen. Integer division means that with WIDTH 240 it
     * is 240 / 7 = 34, times 3 = 102, so x must be below 102. iBottomBarH must have been set by
     * loadSoundResources first.
     */
    public static boolean isInLeftButton(int x, int y){
        int iRight = ((Defines.WIDTH / 7) * 3);
        return ((x < iRight) && (y >  (Defines.HEIGHT - iBottomBarH))); 
    }
    
    /**
     * The same zone mirrored: with WIDTH 240 this needs x above 138. Touches in the middle strip,
     * 102 to 138, match neither button.
     */
    public static boolean isInRightButton(int x, int y){
        int iRight = ((Defines.WIDTH / 7) * 3);
        return ((x > (Defines.WIDTH - iRight)) && (y >  (Defines.HEIGHT - iBottomBarH))); 
    }    
}
