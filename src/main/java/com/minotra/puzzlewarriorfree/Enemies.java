/*
 * Runs the single opponent of a duel as static state: position, animation frame, life, mana,
 * shield and a flying attack. prepareEnemy must run before a fight to derive maxima and skills
 * from level and type and reset the counters. After that, update is called once per tick: it
 * advances the frame counter and lets the handler for the current status drive the animation,
 * which launches attacks and damages the player. paint then draws the sprite sheet chosen by that
 * status. The gain methods and their return* previews share one set of formulas, scaled by the
 * player's base damage, the enemy's skills and the berserk factor.
 */
package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Graphics;

public class Enemies {
	
	
	
	/**
	 * setEnemyIntelligence maps an index to these values, which differ from the index (index 1
	 * gives MAXIMUM, 2, and index 2 gives OFENSIVE, 5).
	 */
	final static int  ARTIFICIAL_INTELLIGENCE_MAXIMUM  = 2;
	final static int  ARTIFICIAL_INTELLIGENCE_RANDOM   = 0;
	final static int  ARTIFICIAL_INTELLIGENCE_ADAPTIVE = 3;
	final static int  ARTIFICIAL_INTELLIGENCE_DEFENSIVE = 4;
	final static int  ARTIFICIAL_INTELLIGENCE_OFENSIVE = 5;
	final static int  ARTIFICIAL_INTELLIGENCE_RANDOFENS = 1;
	final static int  ARTIFICIAL_INTELLIGENCE_BASIC     = 6;
	/**
	 * Holds one of the STATUS_* values and starts as STATUS_STANDING.
	 */
	private static int iActualEnemyStatus = 2;
	public static  int iSelectedAI = 0;
	/**
	 * Holds ENEMY_ACTION while attacking or hit; enemyStand sets it back to ENEMY_ACTION_DONE.
	 */
	private static int iActualEnemyState = 0;
	/**
	 * Extra offset added only to the main sprite position in paint.
	 */
	public  static int pressedX = 0;
    public  static int pressedY = 0;
	final static int ENEMY_ACTION_DONE = 0;
	final static int ENEMY_ACTION      = 1;
	final static int ENEMY_WAITING     = 2;
	/**
	 * Tick counter, not a sprite frame: paint shows frame iActualFrame>>2, so each image lasts
	 * four ticks, and iIncrement of +1 or -1 makes the counter swing back and forth.
	 */
	private static int iActualFrame  = 0;
	private static int iIncrement    = 1; 
	private static int iPosX         = 140;
	private static int iPosY         = 7;
	/**
	 * Offset from iPosX/iPosY for the current status, shared by sprite, arc, blood, text and
	 * sphere; standing and hit reset it to 0.
	 */
	private static int iDiffX = 0;
	private static int iDiffY = 0;
	private static int iSphereX = 0;
	private static int iSphereY = 0;
	private static int iSphereF = 0;
	private static int iMaxLife = 10;
	private static int iActualLife = 10;
	private static int iMaxMana    = 10;
	private static int iActualMana = 10;
	private static int iPlayerDamage = 0;
	private static int iActualShield = 0;
	private static int iMaxShield    = 100;
	private static boolean bShieldexist = false;
	private static boolean bEnemyAttacking = false;
	/**
	 * The shield frame swings between 0 and 16 and is drawn as iShieldFrame/3.
	 */
	private static int iShieldInc = -1;
	private static int iShieldFrame = 15;
	/**
	 * A multiplier of BASE_MULTIPLIER (3) adds no bonus; each step above or below it adds or
	 * removes half the base level damage.
	 */
	private static int iAttackMultiplier = 0;
	private static int iActualLevel = 1;
	private static int iCounter = 0;
	/**
	 * Y of the floating life-change text, which rises 2 pixels per tick.
	 */
	private static int iPosTextY = 200;
	static String strLife = "";
	static boolean bShowLife = false;
	final static int  STATUS_ATTACKING = 0;
	final static int  STATUS_HIT       = 1;
	final static int  STATUS_STANDING  = 2;
	private static int iStartAngle     = 0;
	/**
	 * X offset of the enemy projectile; it falls by iAttackIncrement each tick while
	 * bEnemyAttacking is set.
	 */
	private static int iActualAttackPosition = 0;
	private static int iActualAttackFrame    = 0;
	private static int iAttackIncrement      = 12;
	private static boolean bEarthquake = false;
	/**
	 * Stays at 999 until prepareEnemy sets it to 66% of the maximum mana.
	 */
	private static int iActualSpellCost = 999;
	private static int iManaSkill   = 0;
	private static int iLifeSkill   = 0;
	private static int iAttackSkill = 0;
	private static int iShieldSkill = 0;
	private static int iSkillCost   = 0;
	/**
	 * Doubled by each startBerserkMode call; damage to the player is multiplied by it and healing
	 * is divided by it.
	 */
	private static int iBerserk     = 1;
	private static int iHitCounter  = 0;
	private static int iEnemyType   = 0;
	/**
	 * First frame of the sphere animation: 4 at rest, 2 while the projectile offset is negative, 0
	 * after playerHit.
	 */
	private static int iBaseFrame   = 4;
	
	static final int ENEMY_WARRIOR = 0;
	static final int ENEMY_MAGICAN = 1;
	
	static final int BASE_WARRIOR_LIFE = 25;
	static final int BASE_WARRIOR_MANA = 20;
	static final int BASE_MAGICAN_LIFE = 15;
	static final int BASE_MAGICAN_MANA = 30;
	
	static final int DELTA_WARRIOR_LIFE = 5;
	static final int DELTA_WARRIOR_MANA = 3;
	static final int DELTA_MAGICAN_LIFE = 3;
	static final int DELTA_MAGICAN_MANA = 5;
	
	static final int BASE_DAMAGE     = 10;
	static final int BASE_MULTIPLIER = 3;
	static final int ENEMY_SPHERE_X  = 25;
	static final int ENEMY_SPHERE_Y  = 16;
	
	/**
	 * The frame steps before the status handlers run, so they see the new value; a handler may
	 * change status, and the later checks in this method then use the new status.
	 */
	static void update (){
		iActualFrame += iIncrement;
		if (iActualEnemyStatus == STATUS_STANDING){
			enemyStand();
		}
		if (iActualEnemyStatus == STATUS_ATTACKING){
			enemyAttack();
		}
		if (iActualEnemyStatus == STATUS_HIT) {
			enemyHit();
		}
		bitterMoveLeft();
		selectionAnimation ();
		shieldAnimation     ();
		updatePlayerAttack ();
		updateLifeDecrease ();
	}
	
	
	
	/**
	 * The counter goes one past iRealNbOfEnemySprite before it turns: with N=7 it runs 6,7,8,7,6
	 * and 1,0,1. For enemy type 3 the sphere's offset follows the shown image (0 gives (1,0), 1
	 * gives (0,0), 2 gives (0,1)); other images keep the last offset. iSphereF cycles 0..6.
	 */
	static void enemyStand (){
		// Reaching the top frame while in ENEMY_ACTION returns the enemy to ENEMY_ACTION_DONE.
		if (iActualFrame == Resources.iRealNbOfEnemySprite && getState() == ENEMY_ACTION){
			setState(ENEMY_ACTION_DONE);
		}
		if (iActualFrame > Resources.iRealNbOfEnemySprite){
			iIncrement *= -1;
		}
		if (iActualFrame < 1){
			iIncrement *= -1;
		}
		if (Resources.iEnemyType == 3){
			int num = iActualFrame>>2;
			if (++iSphereF > 6){
				iSphereF = 0;
			}
			if (num == 0){
				iSphereX = 1;
				iSphereY = 0;
			}
			if (num == 1){
				iSphereX = 0;
				iSphereY = 0;
			}
			if (num == 2){
				iSphereX = 0;
				iSphereY = 1;
			}	
		}
	}
	
	
	/**
	 * setEnemyStatus starts the counter at 0 going up. Frame 3 on the way up hits in melee; frame
	 * 5 on the way down fires the magic attack and returns the enemy to standing, so the swing
	 * back to 0 never happens.
	 */
	static void enemyAttack () {
		setState(ENEMY_ACTION);
		if (iActualFrame > Resources.iRealNbOfEnemySpriteMax){
			iIncrement *= -1;
		}
		if (iActualFrame < 1){
			iIncrement *= -1;
		}
		if (iActualFrame == 5) {
			if (iIncrement < 0 ){
				magicAttack ();
				if (Resources.iEnemyType == 2){
					bEarthquake = true;
				}
				iHitCounter = 0;
				setEnemyStatus(STATUS_STANDING);
			}
		}
		if (iActualFrame == 3) {
			meeleAttack ();
		}
		hitAttack ();
	}
	
	/**
	 * setEnemyStatus(STATUS_HIT) starts the counter at iRealNbOfEnemySprite going up. It rises
	 * past iRealNbOfEnemySpriteHit, turns, and returns to standing when it comes back down to
	 * iRealNbOfEnemySprite.
	 */
	static void enemyHit (){
		setState(ENEMY_ACTION);
		if (iActualFrame > Resources.iRealNbOfEnemySpriteHit){
			iIncrement *= -1;
		}
		if (iActualFrame < 1){
			iIncrement *= -1;
		}
		if (iActualFrame == Resources.iRealNbOfEnemySprite){
			if (iIncrement < 0){
				setEnemyStatus(STATUS_STANDING);
			}
		}
	}

	
	/**
	 * Standing keeps the current frame and direction, so the idle swing goes on from there.
	 * Attacking restarts at frame 0 with the start offset for that enemy type; type 3 also starts
	 * its projectile 22 pixels ahead at speed 15.
	 */
	static void setEnemyStatus (int status) {
		if (status == STATUS_STANDING) {
			iDiffX = 0;
			iDiffY = 0;
			iActualEnemyStatus = status;
		} else if (status == STATUS_HIT) {
			iDiffX = 0;
			iDiffY = 0;
			iIncrement = 1;
			iActualFrame = Resources.iRealNbOfEnemySprite;
			iActualEnemyStatus = status;
			genrateBlood  ();
			X.soundManager.Play(X.SOUND_HIT_ID,1);
		} else if (status == STATUS_ATTACKING) {
			iActualAttackPosition = 0;
			iAttackIncrement = 12;
			if (Resources.iEnemyType == 0) {
				iDiffX = -9;
				iDiffY = -1;
			}
			if (Resources.iEnemyType == 3) {
				iActualAttackPosition = 22;
				iAttackIncrement = 15;
				iDiffX = -7;
				iDiffY = 2;
			}
			if (Resources.iEnemyType == 1) {
				iDiffX = -56;
				iDiffY = -4;
			}
			if (Resources.iEnemyType == 2) {
				iDiffX = -2;
				iDiffY = -15;
			}
			if (Resources.iEnemyType == 4) {
				iDiffX = -15;
				iDiffY = -12;
			}
			iActualFrame = 0;
			iIncrement   = 1;
			iActualEnemyStatus = status;
		}
	}
	
	
	static int getEnemyStatus () {
		return  iActualEnemyStatus;
	}
	
	static boolean isDead() {
		return  iActualLife <= 0;
	}
	
	/**
	 * An active shield soaks up the whole hit, whatever its size, and is used up without showing
	 * any text. Otherwise life is cut, floored at 0, and the loss is shown.
	 */
	static void decreaseLife (int value) {
		if (bShieldexist) {
			iActualShield = 0;
			bShieldexist = false;
		} else {
			if (!bShieldexist) {
				iActualLife -= value;
				if (iActualLife <= 0) {
					iActualLife = 0;
				}
			}
			generateLifeDecrease(-value);
		}
	}
	
	/**
	 * Zero or negative amounts print as they are, e.g. "-5"; positive ones as "+ 5". The text
	 * starts 15 pixels above the sprite's bottom edge.
	 */
	static void generateLifeDecrease(int iLife){
		if (iLife <= 0) {
			strLife = Integer.toString(iLife);
		}
		if (iLife > 0) {
			strLife = "+ " + Integer.toString(iLife);
		}		
		bShowLife = true;
		iPosTextY = iPosY + iDiffY + Resources.sprEnemy.getHeight()-15;
	}
	
	/**
	 * The heal is 80% of the player's base damage, plus 5% of that for each point of value above
	 * 3, plus a skill share, divided by iBerserk. Example: damage 20, value 5, skill 2 gives base
	 * 16, 16+1+0=17. The shown text is the amount before capping at iMaxLife.
	 */
	static void setEnemyLife (int value) {
		int iBaseLife = iPlayerDamage*8/10;
		int iAddLife = iBaseLife + iBaseLife * (value-BASE_MULTIPLIER)/20 + iLifeSkill*iBaseLife/250;
		generateLifeDecrease(iAddLife/iBerserk);
		iActualLife += iAddLife/iBerserk;
		if (iActualLife >= iMaxLife) {
			iActualLife = iMaxLife;
		}
	}
	
	
	/**
	 * Example: iMaxMana 40, value 3, skill 0 gives 4+0+0=4, of which half (2) is added.
	 * returnManaBenefit reports the amount before halving.
	 */
	static void setEnemyMana (int value) {
		value = iMaxMana/10 + (iMaxMana * (value-BASE_MULTIPLIER)/20) + iManaSkill*iMaxMana/250;
		iActualMana += value>>1;
		if (iActualMana >= iMaxMana) {
			iActualMana = iMaxMana;
		}
	}
	
	/**
	 * Returns the empty part of the life bubble in pixels. Example: height 40, life 5 of 20 gives
	 * 25% and 40-10=30. The percent is cut to an integer first.
	 */
	static int getEnemyLifePerc () {
		int perc = (100*iActualLife)/iMaxLife;
		return ((Resources.iBubleHeight) - ((Resources.iBubleHeight*perc)/100));
	}
	
	static int returnManaPerc(){
		return 100*iActualMana/iMaxMana;
	}
	
	static int returnSkillCost(){
		return iSkillCost;
	}
	
	static String getEnemyMana (){
		return  Integer.toString(iActualMana);
	}
	
	
	static int  getEnemyMn () {
		return  iActualMana;
	}
	
	
	static void stoleShield (){
		bShieldexist = false;
		iActualShield = 0;
	}
	
	/**
	 * Subtracts the random amount from Common.getRandomUInt(iActualShield); bShieldexist is left
	 * unchanged.
	 */
	static void decreaseShield (){
		if (iActualShield != 0){
			iActualShield -= Common.getRandomUInt(iActualShield);
		}
	}
	
	/**
	 * Same empty-height result as getEnemyLifePerc, computed straight from mana without an integer
	 * percent step.
	 */
	static int getEnemyManaPerc () {
		int perc = iActualMana;
		return ((Resources.iBubleHeight) - ((Resources.iBubleHeight * perc)/iMaxMana));
	}
	
	static String getEnemyLife (){
		return  Integer.toString(iActualLife);
	}
	
	static int getEnemyLfe () {
		return iActualLife;
	}
	
	/**
	 * A hit enemy reuses the standing sheet. When bActive is set, two 330-degree arcs with a
	 * turning start angle mark the selection at the player's ground line. The projectile is drawn
	 * before the body so the body covers it, the shield sits at a fixed y of 25, and particles
	 * move once per paint.
	 */
	static void paint(Graphics g, boolean bActive){
		if (iActualEnemyStatus == STATUS_STANDING) {
			Resources.sprEnemy = Resources.sprEnemyStand;
		}
		if (iActualEnemyStatus == STATUS_HIT) {
			Resources.sprEnemy = Resources.sprEnemyStand;
		}
		if (iActualEnemyStatus == STATUS_ATTACKING) {
			Resources.sprEnemy = Resources.sprEnemyAttack;		
		}
		
		if (bActive) {
			g.setColor(255,0,0);
			g.drawArc(iPosX+iDiffX-3, OnePlayer.PLAYER_POSITION_Y + Resources.sprPlayer.getHeight()-6, Resources.sprEnemy.getWidth()-2, 11, iStartAngle, 330);
			g.drawArc(iPosX+iDiffX-4, OnePlayer.PLAYER_POSITION_Y + Resources.sprPlayer.getHeight()-6, Resources.sprEnemy.getWidth(), 11, iStartAngle, 330);
		}
		if (Resources.sprEnemy != null) {
			if (bEnemyAttacking){
				paintAttack      (g);
			}
			Resources.sprEnemy.setFrame(iActualFrame>>2);
			Resources.sprEnemy.setPosition (iPosX + iDiffX+pressedX, iPosY + iDiffY+pressedY);
			Resources.sprEnemy.paint(g);
			paintLifeDecrease(g);
			paintSphere      (g);
			if (bShieldexist) {
				Resources.sprEnemyShield.setFrame(iShieldFrame/3);
				Resources.sprEnemyShield.setPosition  (iPosX + iDiffX-15,25);
				Resources.sprEnemyShield.paint(g);
			}
			generateParticles(g);
		}
	}
	
	
	static void generateParticles (Graphics g){
		Particles.updateParticles ();
		Particles.paintParticles  (g);
	}
	
	/**
	 * Spawns 20 red particles at the enemy's body; each one's X direction follows the sign of its
	 * random speed.
	 */
	static void genrateBlood (){
		for (int i=0;i<20;i++) {
			int velocityX = Common.getRandomInt(10);
			int velocityY = Common.getRandomInt(3);
			int directionX = velocityX < 0 ? -1 : 1;
			int accelerationY = Common.getRandomInt(3)+1;
			Particles.createParticle(iPosX + iDiffX +20, iPosY + iDiffY + 30, iPosY + iDiffY + 50, velocityX, velocityY, directionX, accelerationY, Common.getRandomUInt(2)+1, 0xff0000);
		}
	}
	
	/**
	 * Example: base frame 4 and iSphereF 5 give frame 6. The sphere moves with the projectile
	 * offset.
	 */
	static void paintSphere (Graphics g){
		if (Resources.sprAttackOfEnemy1 != null){
			int iSphX = iPosX + iDiffX + ENEMY_SPHERE_X + iSphereX+iActualAttackPosition;
			int iSphY = iPosY + iDiffY + ENEMY_SPHERE_Y + iSphereY;
			Resources.sprAttackOfEnemy1.setFrame(iBaseFrame + (iSphereF>>1));
			Resources.sprAttackOfEnemy1.setPosition(iSphX, iSphY);
			Resources.sprAttackOfEnemy1.paint(g);
		}
	}
	
	static void paintAttack (Graphics g){
		if (Resources.sprAttackOfEnemy != null){
			Resources.sprAttackOfEnemy.setFrame(iActualAttackFrame);
			Resources.sprAttackOfEnemy.setPosition(iPosX + iDiffX + iActualAttackPosition, Resources.ENEMY_ATTACK_POS_Y);
			Resources.sprAttackOfEnemy.paint(g);
		}
	}
	
	/**
	 * Enemy types 0 and 3 launch the projectile that updatePlayerAttack moves.
	 */
	static void magicAttack () {
		if (Resources.iEnemyType == 0 || Resources.iEnemyType == 3){
			bEnemyAttacking = true;
		}
	}
	
    /**
     * Enemy types 1 and 4 damage the player at once, at frame 3.
     */
    static void meeleAttack () {
    	if (Resources.iEnemyType == 1 || Resources.iEnemyType == 4){
    		decreasePlayerLife ();
    		playerHit          ();
    	}
	}
	
    /**
     * For type 2 the body drops from -15 by 4 per tick: -11, -7, -3, 1. At 1 it snaps to 0, and
     * only the first contact of each attack does damage, guarded by iHitCounter. Later ticks still
     * call playerHit.
     */
    static void hitAttack () {
    	if (Resources.iEnemyType == 2){
    		iDiffY += 4;
    		if (iDiffY >= 0){
    			if (iHitCounter == 0){
    				iHitCounter++;
    		        decreasePlayerLife ();
    			}
    			playerHit    ();
    			iDiffY = 0;
    		}
    	}
	}

    
	/**
	 * Example with speed 12 from 0: -12 … -60 sets speed 6, frame 1 and hits; -66 hits again; -72
	 * passes -70, so the attack resets to 0 and deals its damage. Because of that reset, the later
	 * checks see 0 on the same tick.
	 */
	static void updatePlayerAttack () {
		if (bEnemyAttacking) {
			iActualAttackPosition -= iAttackIncrement;
			if (iActualAttackPosition < -70) {
				iAttackIncrement = 12;
				iActualAttackFrame = 0;
				iActualAttackPosition = 0;
				iBaseFrame = 4;
				bEnemyAttacking = false;
				decreasePlayerLife ();
			}
			if (iActualAttackPosition < -59) {
				iAttackIncrement = 6;
				iActualAttackFrame = 1;
				playerHit          ();
			}
			if (iActualAttackPosition < 0) {
				iBaseFrame = 2;
			}
		}
	}
	
	/**
	 * Counts down from 15 to 0, turns, climbs to 16, turns again.
	 */
	static void shieldAnimation () {
		if (bShieldexist) {
			iShieldFrame += iShieldInc;
			if (iShieldFrame > 15) {
				iShieldInc *= -1;
			}
			if (iShieldFrame == 0) {
				iShieldInc *= -1;
			}
		}
	}
	
	static void playerHit () {
		iBaseFrame = 0;
		OnePlayer.setPlayerStatus (2);
	}
	
	/**
	 * Example: enemy level 3, player level 2, multiplier 4, attack skill 3, player shield value 20
	 * gives base 16, +8 from the attack, +0 from skill, +3 from levels, -1 from shield = 26, then
	 * times iBerserk. A result of 0 or less becomes a zero update, but the device still vibrates.
	 */
	static void decreasePlayerLife (){
		int iBaseLevelDamage = BASE_DAMAGE + (iActualLevel-1)*3;
		int iAttacksBnefit   = (iBaseLevelDamage>>1)*(iAttackMultiplier-BASE_MULTIPLIER);
		int iSkillsBnefit    = (iBaseLevelDamage*iAttackSkill)/50;
		int iLevelsBenefit   = iBaseLevelDamage*(getLevel()-OnePlayer.getLevel())/5;
		int iPlayerShield    = iBaseLevelDamage*OnePlayer.iCharacteristic[3][1]/200;
		int attack = iBaseLevelDamage + iAttacksBnefit + iSkillsBnefit + iLevelsBenefit - iPlayerShield;
		attack*=iBerserk;
		MainCanvas.vibrate(100);
		if (attack <= 0) {
			OnePlayer.updatePlayerLife(0);
		} else {
			OnePlayer.updatePlayerLife (-attack);
		}	
	}
	
	
	/**
	 * Same damage formula without berserk or floor; count 0 gives 0, and the result can be
	 * negative.
	 */
	static int returnBaseAttack(int cnt){
		if (cnt == BASE_MULTIPLIER-3){
			return 0;
		}
		int iBaseLevelDamage = BASE_DAMAGE + (iActualLevel-1)*3;
		int iAttacksBnefit   = (iBaseLevelDamage>>1)*(cnt-BASE_MULTIPLIER);
		int iSkillsBnefit    = (iBaseLevelDamage*iAttackSkill)/50;
		int iLevelsBenefit   = iBaseLevelDamage*(getLevel()-OnePlayer.getLevel())/5;
		int iPlayerShield    = iBaseLevelDamage*OnePlayer.iCharacteristic[3][1]/200;
		return iBaseLevelDamage + iAttacksBnefit + iSkillsBnefit + iLevelsBenefit - iPlayerShield;
	}
	
	/**
	 * Like returnBaseAttack, but uses level idx in place of the enemy's level.
	 */
	static int returnBaseAttackLevel(int cnt, int idx){
		if (cnt == BASE_MULTIPLIER-3){
			return 0;
		}
		int iBaseLevelDamage = BASE_DAMAGE + (idx-1)*3;
		int iAttacksBnefit   = (iBaseLevelDamage>>1)*(cnt-BASE_MULTIPLIER);
		int iSkillsBnefit    = (iBaseLevelDamage*iAttackSkill)/50;
		int iLevelsBenefit   = iBaseLevelDamage*(idx-OnePlayer.getLevel())/5;
		int iPlayerShield    = iBaseLevelDamage*OnePlayer.iCharacteristic[3][1]/200;
		return iBaseLevelDamage + iAttacksBnefit + iSkillsBnefit + iLevelsBenefit - iPlayerShield;
	}
	
	
	/**
	 * Shield gain preview matching addEnemyShield: count 3 with skill 4 gives 0+10+1=11. A count
	 * of 1 gives 0.
	 */
	static int returnShieldBenefit(int cnt){
		if (cnt == 1){
			return 0;
		}
		return (cnt-BASE_MULTIPLIER)*100/20 + 10 + iShieldSkill*100/250;
	}
	
	
	/**
	 * Heal preview matching setEnemyLife, before the berserk division.
	 */
	static int returnLifeBenefit(int cnt){
		if (cnt == 1){
			return 0;
		}
		int iBaseLife = iPlayerDamage*8/10;
		return iBaseLife + iBaseLife * (cnt-BASE_MULTIPLIER)/20 + iLifeSkill*iBaseLife/250;
	}
	
	
	static int returnManaBenefit(int cnt){
		if (cnt == 1){
			return 0;
		}
		return iMaxMana/10 + iMaxMana*(cnt-BASE_MULTIPLIER)/20 + iManaSkill*iMaxMana/250;
	}
	
	
	
	
	static int getEnemyX (){
		return iPosX;
	}
	
	static int getEnemyY (){
		return iPosY;
	}
	
	/**
	 * Returns true while life is below maximum.
	 */
	static boolean fullHealth () {
		return iActualLife < iMaxLife;
	}
	
	/**
	 * Negative values are ignored. Gains add up until they reach 100, which caps the shield, turns
	 * it on and plays the sound; this happens on every such call, including when the shield is
	 * already full.
	 */
	static void addEnemyShield (int value){
		if (value >= 0) {
			value = (value-BASE_MULTIPLIER)*100/20 + 10 + iShieldSkill*100/250;
			iActualShield += value;
			if (iActualShield >= 100) {
				bShieldexist = true;
				iActualShield = 100;
				X.soundManager.Play(X.SOUND_SHIELD_ID,1);
			}
		}
	}
	
	static int getMaximumLife (){
		return iMaxLife;
	}
	
	static int returnLifePerc () {
		return (100*iActualLife)/iMaxLife;
	}

	static int getEnemyShield (){
		return iActualShield;
	}
	
	static void setState (int state){
		iActualEnemyState = state;
	}
	
	static int getState () {
		return iActualEnemyState;
	}
	
	static void setEnemyAttackMultiplier(int iMultiplier) {
		iAttackMultiplier = iMultiplier;
	}
	
	static int getLevel () {
		return iActualLevel;
	}
	
	static void updateLifeDecrease () { 
		if (bShowLife) {
			iPosTextY -= 2;
			if (iPosTextY < -20) {
				bShowLife = false;
			}
		}
	}
	
	static void paintLifeDecrease (Graphics g){
		if (bShowLife) {
			g.setColor(0xffffff);
			g.drawString(strLife, iPosX + iDiffX + 20, iPosTextY, 0);
		}
	}
	
	/**
	 * Adds 10 degrees per tick; 360 stays and 370 wraps to 10.
	 */
	static void selectionAnimation () {
		iStartAngle += 10;
		if (iStartAngle > 360){
			iStartAngle -= 360;
		}
	}

	/**
	 * Set when a type-2 attack ends; stays set until endEarthQuake is called.
	 */
	static boolean isEarthQuake (){
		return bEarthquake;
	}

	static void endEarthQuake (){
		bEarthquake = false;
	}
	
	/**
	 * Type 4 slides 2 pixels further left each attacking tick, beyond its -15 start offset.
	 */
	static void bitterMoveLeft (){
		if (iActualEnemyStatus == STATUS_ATTACKING &&  Resources.iEnemyType == 4){
			iDiffX -= 2;
		}
	}

	public static boolean bCanEnemyUseSpell () {
		return iActualSpellCost <= iActualMana;
	}

	public static void decreaseMana () {
		iActualMana -= iActualSpellCost;
		if (iActualMana <= 0) {
			iActualMana = 0;
		}
	}
	
	/**
	 * Skills and maxima must be set before life and mana are filled to them. Example: max mana 60
	 * gives a spell cost of 39. iSkillCost always uses the magician mana curve: level 2 gives 55,
	 * then 27.
	 */
	static void prepareEnemy (int iLevel, int iType, int iAI) {	
		resetEnemy ();
		setEnemyIntelligence(iAI);
		initStats (iLevel, iType);
		iActualLife  = iMaxLife;
		iActualMana  = iMaxMana;
		iActualFrame = 0;
		iIncrement   = 1;
		iActualLevel = iLevel;
		iActualShield = 0;
		iMaxShield    = 100;
		iShieldInc    = -1;
		iShieldFrame  = 15;
		bShieldexist  = false;
		iPosX         = Resources.iEnemyPosX;
		iPosY         = Resources.iEnemyPosY;
		iActualSpellCost = iMaxMana*66/100;
		int iManaInc = (iLevel*3*DELTA_MAGICAN_MANA + iLevel*DELTA_MAGICAN_MANA*iLevel)/2+BASE_MAGICAN_MANA; 
		iSkillCost = iManaInc*50/100;
		setEnemyStatus (STATUS_STANDING);
	}
	
	public static int getShieldSkill () {
		return iShieldSkill;
	}
	
	/**
	 * Example, warrior level 2: base life (30+20)/2+25=50, life skill 2, extra 1, maximum 51. Any
	 * other type keeps the old maxima and skills but is still stored. Animation reads
	 * Resources.iEnemyType, not this field.
	 */
	public static void initStats (int level, int type){
		int iBaseLife = 0;
		int iBaseMana = 0;
		int iAddLife  = 0;
		int iAddMana  = 0;
		if (type == ENEMY_WARRIOR) {
			iLifeSkill   = level*50/40;
			iManaSkill   = level*20/40;
			iAttackSkill = level*50/40;
			iShieldSkill = level*40/40;
			iBaseLife = (level*3*DELTA_WARRIOR_LIFE + level*DELTA_WARRIOR_LIFE*level)/2 + 25;
			iBaseMana = (level*3*DELTA_WARRIOR_MANA + level*DELTA_WARRIOR_MANA*level)/2 + 20;
			iAddLife  = iLifeSkill*iBaseLife/100;
			iAddMana  = iManaSkill*iBaseMana/100;
			iMaxLife  = iBaseLife+iAddLife;
			iMaxMana  = iBaseMana+iAddMana;
		} else if (type == ENEMY_MAGICAN) {
			iLifeSkill   = level*50/40;
			iManaSkill   = level*50/40;
			iAttackSkill = level*20/40;
			iShieldSkill = level*40/40;
			iBaseLife = (level*3*DELTA_MAGICAN_LIFE+ level*DELTA_MAGICAN_LIFE*level)/2 + BASE_MAGICAN_LIFE;
			iBaseMana = (level*3*DELTA_MAGICAN_MANA+ level*DELTA_MAGICAN_MANA*level)/2+ BASE_MAGICAN_MANA;
			iAddLife  = iLifeSkill*iBaseLife/100;
			iAddMana  = iManaSkill*iBaseMana/100;
			iMaxLife  = iBaseLife+iAddLife;
			iMaxMana  = iBaseMana+iAddMana;
		}
		iEnemyType = type;
	}
	
	/**
	 * Indexes with no mapping fall back to RANDOM.
	 */
	static void setEnemyIntelligence(int idxAi){
		iSelectedAI = ARTIFICIAL_INTELLIGENCE_RANDOM;
		if (idxAi == 0) {
			iSelectedAI = ARTIFICIAL_INTELLIGENCE_RANDOM;
		}
		if (idxAi == 1){
			iSelectedAI = ARTIFICIAL_INTELLIGENCE_MAXIMUM;
		}
		if (idxAi == 2){
			iSelectedAI = ARTIFICIAL_INTELLIGENCE_OFENSIVE;
		}
		if (idxAi == 3){
			iSelectedAI = ARTIFICIAL_INTELLIGENCE_ADAPTIVE;
		}
		if (idxAi == 6){
			iSelectedAI = ARTIFICIAL_INTELLIGENCE_BASIC;
		}
	}
	
	/**
	 * Base for the life gain in setEnemyLife and returnLifeBenefit.
	 */
	static void setPlayerBaseDamage(int value){
		iPlayerDamage = value;
	}
	
	static void resetEnemy (){
		bShowLife = false;
		Particles.initParticles();
	}
	
	/**
	 * Each call doubles the factor again; stopBerserkMode resets it to 1.
	 */
	static void startBerserkMode (){
		iBerserk *= 2;
	}
	
	static void stopBerserkMode (){
		iBerserk = 1;
	}
	
	static int getType () {
		return iEnemyType;
	}
}
