/*
 * Keeps the single player's combat state in static fields and turns it into sprite animation,
 * damage, healing, mana, shield, experience and level-ups. Each tick, update advances the
 * animation for the current status, moves the thrown sphere and, when it reaches the enemy, works
 * out damage and passes it to Enemies. paint then draws the player sprites, the sphere, the shield
 * and a rising text showing the life change. The iPlayerStats and iCharacteristic arrays are
 * shared by every formula. initCharacteristic must run before the maxima, skill costs and damage
 * formulas hold usable values.
 */
package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Graphics;

public class OnePlayer {
	
	
	static int iPosX;
	/**
	 * Screen layout anchors for the player sprite and its staff; prepareGraphics sets them and
	 * paint adds the animation offsets to them.
	 */
	static int PLAYER_POSITION_X=0;
	static int PLAYER_POSITION_Y=0;
	static int PLAYER_STAFF_X =0;
	static int PLAYER_STAFF_Y =0;
	
	/**
	 * Either PLAYER_READY or PLAYER_ACTION; attack and hit animations set PLAYER_ACTION and set
	 * PLAYER_READY again once they finish.
	 */
	private static int iActualState=0;
	
	static final int PLAYER_READY=0;
	static final int PLAYER_ACTION=1;
	

	
	
	
	//---------------------------------------------------------------------------------------------	
	static void prepareGraphics(int w,int h)
	{
		// Each branch matches one exact width and height pair. A size not listed keeps the earlier
		// values, which start at zero, so unlisted screens draw the player at the top-left corner.
		if((w==176)&&(h==220))
		{
			PLAYER_POSITION_X=35;
			PLAYER_POSITION_Y=12;
			PLAYER_STAFF_X=14;
			PLAYER_STAFF_Y=22;			
		}
		if((w==240)&&(h==320))
		{
			PLAYER_POSITION_X=45;
			PLAYER_POSITION_Y=12;
			PLAYER_STAFF_X=14;
			PLAYER_STAFF_Y=22;			
		}
		if((w==240)&&(h==400))
		{
			PLAYER_POSITION_X=45;
			PLAYER_POSITION_Y=67;
			PLAYER_STAFF_X=14;
			PLAYER_STAFF_Y=77;			
		}
		if((w==320)&&(h==240))
		{
			PLAYER_POSITION_X=108;
			PLAYER_POSITION_Y=12;
			PLAYER_STAFF_X=14;
			PLAYER_STAFF_Y=22;			
		}
		
		if((w==320)&&(h==480))
		{
			PLAYER_POSITION_X=60;
			PLAYER_POSITION_Y=30;
			PLAYER_STAFF_X=20;
			PLAYER_STAFF_Y=45;			
		}
		if((w==360)&&(h==640))
		{
			PLAYER_POSITION_X=70;
			PLAYER_POSITION_Y=70;
			PLAYER_STAFF_X=18;
			PLAYER_STAFF_Y=95;			
		}
		if((w==480)&&(h==640))
		{
			PLAYER_POSITION_X=100;
			PLAYER_POSITION_Y=50;
			PLAYER_STAFF_X=26;
			PLAYER_STAFF_Y=80;			
		}
		if((w==480)&&(h==800))
		{
			PLAYER_POSITION_X=100;
			PLAYER_POSITION_Y=70;
			PLAYER_STAFF_X=26;
			PLAYER_STAFF_Y=100;			
		}
		if((w==480)&&(h==854))
		{
			PLAYER_POSITION_X=100;
			PLAYER_POSITION_Y=70;
			PLAYER_STAFF_X=26;
			PLAYER_STAFF_Y=100;
		}
	}
	//---------------------------------------------------------------------------------------------
	static final int PLAYER_LIFE=0;
	/**
	 * Indices into iPlayerStats: 0 life, 1 mana, 2 skill points, 3 experience, 4 shield, 5 level
	 * points. Rows 0 to 3 of iCharacteristic use the same first four indices.
	 */
	static final int PLAYER_SHIELD=4;
	static final int PLAYER_MANA=1;
	static final int PLAYER_SKILL=2;
	static final int PLAYER_EXP=3;
	static final int PLAYER_LEVEL_POINTS=5;
	
	private static int iShieldFrame=0;
	static int iStaffX=0;
	static int iStaffY=0;
	
	/**
	 * Offset of the idle sphere from its start point; playerAttack moves it and setPlayerStatus
	 * clears it.
	 */
	static int iSphereX=0;
	static int iSphereY=0;
	
	/**
	 * Small shift applied to the player sprite while attacking (-2, 1) and cleared to zero in the
	 * other states.
	 */
	static int iPlayerOffsetX=0;
	static int iPlayerOffsetY=0;
	
	/**
	 * Per-class base and per-level step for max life and mana. The level-1 values are mage 26 life
	 * and 40 mana, warrior 40 life and 29 mana, assassin 33 life and 33 mana, worked through BASE
	 * + (3*L*D + L*L*D)/2 with L = 1.
	 */
	static final int BASE_LIFE_WAR=30;
	static final int BASE_LIFE_MAG=20;
	static final int BASE_LIFE_ASS=25;
	static final int DELTA_LIFE_WAR=5;
	static final int DELTA_LIFE_MAG=3;
	static final int DELTA_LIFE_ASS=4;
	static final int BASE_MANA_MAG=30;
	static final int BASE_MANA_WAR=20;
	static final int BASE_MANA_ASS=25;
	static final int DELTA_MANA_MAG=5;
	static final int DELTA_MANA_WAR=3;
	static final int DELTA_MANA_ASS=4;
	/**
	 * Pixel offset from the player position where the sphere is drawn, both at rest and in flight.
	 */
	static final int SPHERE_START_Y = 18;
	
	static final int SPHERE_START_X = 6;
	
	/**
	 * Percent of class base mana that a spell costs, indexed by skill level 0 to 3. Any skill
	 * level outside 0 to 3 would go past the end of these arrays in initSpellsCosts.
	 */
	static int[] iSpellIncreaseS={ 13, 23, 33, 33 };
	static int[] iSpellIncreaseL={ 33, 50, 66, 66 };
	/**
	 * Only entries 5 and 6 are ever filled, by initSpellsCosts. Other entries stay 0, so those
	 * skills cost no mana.
	 */
	static int[] iPlayerSkillsCost=new int[7];
	
	static int iMaxPlayerLife=0;
	static int iMaxPlayerMana=0;
	static int iPlayerMaxShield=1;	
	
	static int iPlayerLevel=1;	
	//Initialisation Values
	static int[] iPlayerStats=new int[7];
	//End Initialisation
	static int iPlayerSkills[]=new int[7];
	/**
	 * Per-skill level. Zero means the skill is disabled for useMagicMove, and the value also
	 * indexes the spell cost tables.
	 */
	static int iSkillLevel[]=new int[7];
	


	/**
	 * Chooses which animation routine update runs and which sprite set paint uses.
	 */
	static int actualPlayerStatus=0;
	static final int STATUS_FREE_STAND=0;
	static final int STATUS_ATTACKING=1;
	static final int STATUS_PLAYER_HIT=2;
	

	
	/**
	 * Animation counter for the player sprite. The drawn frame is this value shifted right by 2,
	 * so each sprite frame lasts four ticks.
	 */
	static int iActualFrame=0;
	static int iIncrement=1;
	
	/**
	 * Cycles 0 to 15 in every status; shifted right by 2 it picks one of four staff and
	 * idle-sphere frames.
	 */
	static int iStaffFrame=0;

	//---------------------------------------------------------------------------------------------	
	static int[][] iCharacteristic=new int[7][3];
	//---------------------------------------------------------------------------------------------		
	public static int[][] iBossesStatus=new int[][]{
		{ 67, 0 },
		{ 59, 0 }
	};
	
	/**
	 * Counter advanced by incrementBoss and read back by iGetBossCnt; nothing else here changes
	 * it.
	 */
	public static int iBossCnt=0;
	
	//---------------------------------------------------------------------------------------------		
	static boolean bAttackAndStole=false;
	/**
	 * Set with a repeat count by enableNextTurn; updateNextTurn counts it down and clears it.
	 */
	static boolean bEnableNextTurn=false;
	static int iRepeatingCnt=0;
	//---------------------------------------------------------------------------------------------
	static boolean bSpellsAreLocked=false;
	
	/**
	 * Text of the last life change and whether it is still shown; generateLifeDecrease sets both,
	 * and updateLifeDecrease or resetAfterScore hides the text.
	 */
	static String strLife="";
	static boolean bShowLife=false;
	private static int iPosTextY=200;
	
	private static int iDiffX=0;
	private static int iDiffY=0;

	/**
	 * Set by setPlayerBaseDamage; it is the base for healing in updatePlayerLife, not for the
	 * player's own attacks.
	 */
	private static int iEnemyDamage=0;
	
	StringBuffer sb=new StringBuffer();
	
	//---------------------------------------------------------------------------------------------
	static void paint(Graphics g,boolean bActive)
	{
		
		// Only the player sprite differs between the statuses: the attacking sprite is used while
		// attacking, and the hit sprite both at rest and when hit.
		if(actualPlayerStatus==STATUS_FREE_STAND)
		{
			Resources.sprPlayer=Resources.sprPlayerHit;
			Resources.sprHole=Resources.sprHole1;
			Resources.sprSphere=Resources.sprSphere1;
		}
		if(actualPlayerStatus==STATUS_ATTACKING)
		{
			Resources.sprPlayer=Resources.sprPlayerAttack;
			Resources.sprHole=Resources.sprHole1;
			Resources.sprSphere=Resources.sprSphere1;
		}
		if(actualPlayerStatus==STATUS_PLAYER_HIT)
		{
			Resources.sprPlayer=Resources.sprPlayerHit;
			Resources.sprHole=Resources.sprHole1;
			Resources.sprSphere=Resources.sprSphere1;
		}
		
		// Marks the player as active with a yellow ellipse arc of 330 degrees under the feet. Its
		// start angle advances through selectionAnimation, so the 30-degree gap turns around.
		if(bActive)
		{
			g.setColor(0xffff00);
			g.drawArc(
					PLAYER_POSITION_X-4,PLAYER_POSITION_Y+Resources.sprPlayer.getHeight()-6,
					Resources.sprPlayer.getWidth(),
					11,
					iStartAngle,330);
		}
		// The staff and player are positioned from the layout anchors plus the per-frame offsets
		// that the animation routines set.
		Resources.sprHole.setFrame(iStaffFrame>>2);
		Resources.sprHole.setPosition(PLAYER_POSITION_X+Resources.sprPlayer.getWidth()-PLAYER_STAFF_X+iStaffX,PLAYER_STAFF_Y+iStaffY);
		Resources.sprHole.paint(g);		
		Resources.sprPlayer.setFrame(iActualFrame>>2);
		
		Resources.sprPlayer.setPosition(PLAYER_POSITION_X+iPlayerOffsetX,PLAYER_POSITION_Y+iPlayerOffsetY);
		Resources.sprPlayer.paint(g);	
		
		// At rest the sphere follows iSphereX. Once thrown it is drawn at iAttackingX, using
		// frames 4 or 5 in flight and frame 6 or 7 while exploding.
		if(!bPlayerIsAttacking)
		{
			Resources.sprSphere.setFrame(iStaffFrame>>2);
			Resources.sprSphere.setPosition(PLAYER_POSITION_X+SPHERE_START_X+iSphereX,PLAYER_POSITION_Y+SPHERE_START_Y+iSphereY);
			Resources.sprSphere.paint(g);
		}
		if(bPlayerIsAttacking)
		{
			if(!bExplosionFrame)
			{
				Resources.sprSphere.setFrame(4+(iStaffFrame>>3));
				Resources.sprSphere.setPosition(PLAYER_POSITION_X+SPHERE_START_X+iAttackingX,PLAYER_POSITION_Y+SPHERE_START_Y+iSphereY);
				Resources.sprSphere.paint(g);
			}
			if(bExplosionFrame)
			{
				Resources.sprSphere.setFrame(iExplosionFrame);
				Resources.sprSphere.setPosition(PLAYER_POSITION_X+SPHERE_START_X+iAttackingX,PLAYER_POSITION_Y+SPHERE_START_Y+iSphereY);
				Resources.sprSphere.paint(g);				
			}
		}
		if(bShieldexist)
		{
			// iShieldFrame swings between 0 and 16, so dividing by 3 gives shield frames 0 to 5.
			Resources.sprShield.setFrame(iShieldFrame/3);
			Resources.sprShield.setPosition(PLAYER_POSITION_X+Resources.sprPlayer.getWidth()+5,PLAYER_POSITION_Y+10);
			Resources.sprShield.paint(g);
		}
		// Drawn last so the life-change text appears on top of the player.
		paintLifeDecrease(g);
	}
	
	//---------------------------------------------------------------------------------------------	
	static void setPlayerStatus(int status)
	{
		// Each status resets its own counters. FREE_STAND keeps iActualFrame and iIncrement, so
		// the idle loop carries on from wherever the previous animation stopped. ATTACKING starts
		// at frame 0, and HIT starts at frame 10.
		if(status==STATUS_FREE_STAND)
		{
			iPlayerOffsetX=0;
			iPlayerOffsetY=0;
			iSphereX=0;
			iSphereY=0;
			actualPlayerStatus=STATUS_FREE_STAND;
		}
		if(status==STATUS_ATTACKING)
		{
			iActualFrame=0;
			iIncrement=1;
			iPlayerOffsetX=-2;
			iPlayerOffsetY=1;			
			setState(PLAYER_ACTION);
			actualPlayerStatus=STATUS_ATTACKING;
		}
		if(status==STATUS_PLAYER_HIT)
		{
			iActualFrame=10;
			iIncrement=1;
			iPlayerOffsetX=0;
			iPlayerOffsetY=0;
			iSphereX=0;
			iSphereY=0;			
			setState(PLAYER_ACTION);
			actualPlayerStatus=STATUS_PLAYER_HIT;
		}
	}
	
	//---------------------------------------------------------------------------------------------
	static void setPlayerStats()
	{
		// Fills life and mana to their maxima and sets column 2 of every iCharacteristic row to 1.
		// That column feeds the strength and shield values used by the damage formulas.
		iPlayerStats[0]=iMaxPlayerLife;
		iPlayerStats[1]=iMaxPlayerMana;
		for(int i=0;i<7;i++)
		{
			iCharacteristic[i][2]=1;
		}		
	}
	
	//---------------------------------------------------------------------------------------------
	static void setPlayerMaxStats()
	{
		// Same refill as setPlayerStats, but column 2 is left alone and the spell costs are
		// recomputed for the current level.
		iPlayerStats[0]=iMaxPlayerLife;
		iPlayerStats[1]=iMaxPlayerMana;
		initSpellsCosts();
	}
	
	//---------------------------------------------------------------------------------------------	
	static void update()
	{
		// The status routines run first because playerAttack can switch the status and start the
		// throw that playerAttacking then moves in the same tick.
		if(actualPlayerStatus==STATUS_FREE_STAND)
		{
			playerStand();
		}
		if(actualPlayerStatus==STATUS_ATTACKING)
		{
			playerAttack();
		}
		if(actualPlayerStatus==STATUS_PLAYER_HIT)
		{
			playerHit();
		}
		playerAttacking();
		shieldAnimation();
		selectionAnimation();
		updateLifeDecrease();
	}
	
	//---------------------------------------------------------------------------------------------
	static void playerStand()
	{
		// iActualFrame bounces between 0 and 11. From 0 going up it reaches 11, reverses, and
		// comes back down to 0, so the frame index (value >> 2) stays within 0 to 2.
		iActualFrame+=iIncrement;
		if(iActualFrame>10)
		{
			iIncrement*=-1;
		}
		if(iActualFrame<1)
		{
			iIncrement*=-1;
		}
		// The post-increment compares the old value. At 15 the check passes and the counter is set
		// to 0 instead of 16, giving 0 to 15.
		if((iStaffFrame++)>14)
		{
			iStaffFrame=0;
		}
		if ((iActualFrame>>2)==0)
		{
			iStaffX=0;
			iStaffY=0;
		}
		if ((iActualFrame>>2)==1)
		{
			iStaffX=1;
			iStaffY=1;
		}
		if ((iActualFrame>>2)==2)
		{
			iStaffX=1;
			iStaffY=2;
		}
	}
	//---------------------------------------------------------------------------------------------
	static void playerAttack()
	{	
		// Runs from frame 0 to 7. Frames 0 to 3 pull the staff and sphere back, and frames 4 to 7
		// push the sphere forward to x 45, which becomes the launch point iAttackingX.
		iActualFrame+=iIncrement;
		if(iActualFrame>6)
		{
			iIncrement*=-1;
		}
		if(iActualFrame<1)
		{
			iIncrement*=-1;
		}
		if((iStaffFrame++)>14)
		{
			iStaffFrame=0;
		}
		if ((iActualFrame>>2)==0)
		{
			iStaffX=-8;
			iStaffY=-1;
			
			iSphereX=-15;
			iSphereY=-3;
		}
		if ((iActualFrame>>2)==1)
		{
			iStaffX=-6;
			iStaffY=0;
			
			iSphereX=45;
			iSphereY=1;
			iAttackingX=iSphereX;
			iAttackingY=iSphereY;
		}
		// On reaching frame 7, which takes 7 ticks from 0, the throw starts and the status returns
		// to standing. iIncrement has just turned negative, so the idle loop counts down from 7.
		if(iActualFrame>6)
		{			
			bPlayerIsAttacking=true;
			setPlayerStatus(STATUS_FREE_STAND);
		}
		
	}
	//---------------------------------------------------------------------------------------------
	static void playerHit()
	{		
		// Starts at 10 from setPlayerStatus and rises to 15, reversing when the frame passes 14.
		// It then falls back to 10, where the check below ends the hit, 10 ticks in all.
		iActualFrame+=iIncrement;
		if(iActualFrame>14)
		{
			iIncrement*=-1;
		}
		if(iActualFrame<1)
		{
			iIncrement*=-1;
		}
		if((iStaffFrame++)>14)
		{
			iStaffFrame=0;
		}
		if ((iActualFrame>>2)==0)
		{
			iStaffX=0;
			iStaffY=0;
		}
		if ((iActualFrame>>2)==1)
		{
			iStaffX=1;
			iStaffY=1;
		}
		if ((iActualFrame>>2)==2)
		{
			iStaffX=1;
			iStaffY=2;
		}
		if ((iActualFrame>>2)==3)
		{
			iStaffX=-2;
			iStaffY=-3;
		}
		// The iIncrement test stops the check firing on the first tick, when the counter is still
		// rising from 10 to 11. The sequence ends only on the way back down.
		if(iActualFrame==10 && iIncrement<0)
		{
			setState(PLAYER_READY);
			setPlayerStatus(STATUS_FREE_STAND);
		}
	}
	//---------------------------------------------------------------------------------------------
	static int iAttackingX=0;
	/**
	 * Position of the flying sphere relative to its start point; set to 45 at launch, moved 10 px
	 * per tick, and reset to 0 on impact.
	 */
	static int iAttackingY=0;
	/**
	 * Sphere frame used while exploding, 6 or 7, chosen by distance to the enemy in
	 * playerAttacking.
	 */
	private static int iExplosionFrame=0;
	private static boolean bExplosionFrame=false;
	
	/**
	 * True from the end of the attack animation until the sphere reaches the enemy; paint then
	 * draws the flying sphere instead of the idle one.
	 */
	static boolean bPlayerIsAttacking=false;
	
	/**
	 * The three distance checks run in order, so the nearer threshold overrides the farther one.
	 * Frame 6 shows within 30 px of the enemy edge and frame 7 within 20 px. At the edge the hit
	 * lands and the flight state is cleared.
	 */
	static void playerAttacking()
	{
		if(bPlayerIsAttacking)
		{
			iAttackingX+=10;
			if(iAttackingX>=Enemies.getEnemyX()-Resources.sprEnemy.getWidth()-30)
			{
				bExplosionFrame=true;
				iExplosionFrame=6;
			}
			if(iAttackingX>=Enemies.getEnemyX()-Resources.sprEnemy.getWidth()-20)
			{
				bExplosionFrame=true;
				iExplosionFrame=7;
			}
			if(iAttackingX>=Enemies.getEnemyX()-Resources.sprEnemy.getWidth())
			{
				iAttackingX=0;
				bPlayerIsAttacking=false;
				bExplosionFrame=false;
				setState(PLAYER_READY);
				// Damage formula. For example, level 1, AttackMultiplier 5, strength 1, enemy
				// level 1 and enemy shield 0 give base 10 and attack bonus (10>>1)*2 = 10. The
				// skill bonus 1*10/50 is 0, the level bonus 0 and the shield reduction 0, for 20
				// in total. A multiplier below 3 makes the attack bonus negative.
				int iBaseLevelDamage=(iPlayerLevel-1)*BASE_MULTIPLIER+BASE_DAMAGE;
				int iAttacksBnefit=(iBaseLevelDamage>>1)*(AttackMultiplier-3);
				int iSkillsBnefit=(iCharacteristic[2][2]*iBaseLevelDamage)/50;
				int iLevelsBenefit=((iPlayerLevel-Enemies.getLevel())*iBaseLevelDamage)/5;
				int iEnemyShield=(Enemies.getShieldSkill()*iBaseLevelDamage)/200;
				// iBerserk doubles the whole sum each time berserk is started, so the damage can
				// be 2x, 4x and so on.
				int attack=(iBaseLevelDamage+iAttacksBnefit+iSkillsBnefit+iLevelsBenefit-iEnemyShield)*iBerserk;
				Enemies.genrateBlood();
				Enemies.setEnemyStatus(Enemies.STATUS_HIT);
				Enemies.decreaseLife(attack);
				// Life steal is one-shot: the damage is handed to updatePlayerLife as a positive
				// count and the flag is cleared.
				if(bAttackAndStole)
				{
					updatePlayerLife(attack);
					bAttackAndStole=false;
				}
			}
		}
	}
	
	//---------------------------------------------------------------------------------------------
	static int returnBaseAttack(int cnt)
	{
		// Same damage formula as playerAttacking without the berserk factor. A count of 1 gives 0.
		// With the example inputs above, a count of 3 gives 10.
		if(cnt==1)
		{
			return 0;
		}
		else
		{
			int iBaseLevelDamage=(iPlayerLevel-1)*BASE_MULTIPLIER+BASE_DAMAGE;
			int iAttacksBnefit=(iBaseLevelDamage>>1)*(cnt-3);
			int iSkillsBnefit=(iCharacteristic[2][2]*iBaseLevelDamage)/50;
			int iLevelsBenefit=((iPlayerLevel-Enemies.getLevel())*iBaseLevelDamage)/5;
			int iEnemyShield=(Enemies.getShieldSkill()*iBaseLevelDamage)/200;
			return iBaseLevelDamage+iAttacksBnefit+iSkillsBnefit+iLevelsBenefit-iEnemyShield;
		}
	}
	/**
	 * Like returnBaseAttack, but for a given level and with no bonus for the level gap between
	 * player and enemy.
	 */
	static int returnBaseAttackLevel(int cnt,int level)
	{
		if(cnt==1)
		{
			return 0;
		}
		else
		{
			int iBaseLevelDamage=(level-1)*BASE_MULTIPLIER+BASE_DAMAGE;
			int iAttacksBnefit=(iBaseLevelDamage>>1)*(cnt-3);
			int iSkillsBnefit=(iCharacteristic[2][2]*iBaseLevelDamage)/50;
			int iEnemyShield=(Enemies.getShieldSkill()*iBaseLevelDamage)/200;
			return iBaseLevelDamage+iAttacksBnefit+iSkillsBnefit-iEnemyShield;
		}
	}
	//---------------------------------------------------------------------------------------------	
	static int getFirstPoint(int idx)
	{
		// iBossesStatus holds two values per boss index; these four accessors read and write them
		// directly, with no range check on idx.
		return iBossesStatus[idx][0];
	}

	//---------------------------------------------------------------------------------------------
	static int getSecondPoint(int idx)
	{
		return iBossesStatus[idx][1];
	}
	
	//---------------------------------------------------------------------------------------------
	static void setFirstPoint(int idx,int val)
	{
		iBossesStatus[idx][0]=val;
	}

	//---------------------------------------------------------------------------------------------
	static void setSecondPoint(int idx,int val)
	{
		iBossesStatus[idx][1]=val;
	}

	//---------------------------------------------------------------------------------------------
	static void incrementBoss()
	{
		iBossCnt++;
	}
	
	//---------------------------------------------------------------------------------------------
	static int iGetBossCnt()
	{
		return iBossCnt;
	}
	
	//---------------------------------------------------------------------------------------------	
	private static boolean bShieldexist=false;
	/**
	 * Step direction for the shield animation; shieldAnimation reverses it at the ends of its
	 * range.
	 */
	private static int iShieldInc=1;

	//---------------------------------------------------------------------------------------------
	static void shieldAnimation()
	{
		// Only runs while a shield exists. The frame goes up from 0 to 16, reverses, and turns
		// again on reaching 0.
		if(bShieldexist)
		{
			iShieldFrame+=iShieldInc;
			if(iShieldFrame>15)
			{
				iShieldInc*=-1;
			}
			if(iShieldFrame==0)
			{
				iShieldInc*=-1;
			}
		}
	}
	//---------------------------------------------------------------------------------------------	
	private static int iStartAngle=0;
	//---------------------------------------------------------------------------------------------			
	static void selectionAnimation()
	{
		// Turns the selection arc by 10 degrees per tick. A value above 360 wraps around, so 370
		// becomes 10.
		iStartAngle+=10;
		if(iStartAngle>360)
		{
			iStartAngle-=360;
		}
	}
	//---------------------------------------------------------------------------------------------	
	static int getPlayerPerc(int idx)
	{
		// Converts life or mana to a bar height in pixels. For example, life 13 of 26 is 50
		// percent, giving half of Resources.iBubleHeight. Any other index gives 0. A max of 0
		// throws ArithmeticException.
		int lifePerc=0;
		if(idx==PLAYER_LIFE)
		lifePerc=(iPlayerStats[idx]*100)/iMaxPlayerLife;
		if(idx==PLAYER_MANA)
		lifePerc=(iPlayerStats[idx]*100)/iMaxPlayerMana;
		return (Resources.iBubleHeight*lifePerc)/100;
	}
	//---------------------------------------------------------------------------------------------		
	static int returnLifePerc()
	{
		// Whole-number percentage of life left. Integer division rounds down, so 25 of 26 gives
		// 96.
		return (iPlayerStats[PLAYER_LIFE]*100)/iMaxPlayerLife;
	}	
	//---------------------------------------------------------------------------------------------	
	static void updatePlayerLife(int value)
	{
		
		//Player Lost Life
		int iAddLife=0;
		// A damage value of zero or less first shows the change, which is 0 while a shield is up.
		// The shield then absorbs the whole hit: it is removed, and the value is zeroed before it
		// could reach life.
		if(value<=0)
		{
			if(bShieldexist)
			{
				generateLifeDecrease(0);
			}
			if(!bShieldexist)
			{
				generateLifeDecrease(value);
			}
			//If shield exist decrease shield
			if(bShieldexist)
			{
				bShieldexist=false;
				iPlayerStats[PLAYER_SHIELD]=0;
				value=0;
			}
			//No another feature just decrease Life
			if(!bShieldexist)
			{
				// Without a shield, life is lowered by the damage and held at 0; isDead reports
				// true from then on.
				iPlayerStats[PLAYER_LIFE]+=value;
				if(iPlayerStats[PLAYER_LIFE]<=0)
				{
					iPlayerStats[PLAYER_LIFE]=0;
				}
			}
		}
		//Player Increase Life
		if(value>0)
		{
			// Healing is based on 80 percent of the enemy's damage. For example, enemy damage 20
			// gives 16; a count of 5 adds 2*16/20 = 1, and a life skill of 10 adds 10*16/250 = 0,
			// for 17. The full 17 is shown, but berserk 2 applies only 8.
			int iBaseLife=(iEnemyDamage*8)/10;
			int iAddLife0=iBaseLife+((value-3)*iBaseLife)/20;
			int iAddLife1=(iCharacteristic[0][1]*iBaseLife)/250;
			iAddLife=iAddLife0+iAddLife1;
			generateLifeDecrease(iAddLife);
			iAddLife/=iBerserk;
			iPlayerStats[PLAYER_LIFE]+=iAddLife;
			if(iPlayerStats[PLAYER_LIFE]>=iMaxPlayerLife)
			{
				iPlayerStats[PLAYER_LIFE]=iMaxPlayerLife;
			}
		}		
	}
	
	/**
	 * Same scheme as the life benefit, but based on max mana. For example, max 40, count 4 and
	 * mana skill 1 give 4 + 2 + 0 = 6, held at the max. The mana sound plays on every call with a
	 * non-negative count, even when mana is already full.
	 */
	static void updatePlayerMana(int value)
	{
		int iAddMana=0;
		if(value>=0)
		{
			int iAddMana0=iMaxPlayerMana/10+(iMaxPlayerMana*(value-3))/20;
			int iAddMana1=(iCharacteristic[1][1]*iMaxPlayerMana)/250;
			iAddMana=iAddMana0+iAddMana1;
			iPlayerStats[PLAYER_MANA]+=iAddMana;
			if(iPlayerStats[PLAYER_MANA]>=iMaxPlayerMana)
			{
				iPlayerStats[PLAYER_MANA]=iMaxPlayerMana;
			}
			X.soundManager.Play(X.SOUND_MANA_ID,1);
		}		
	}

	//---------------------------------------------------------------------------------------------
	static void updatePlayerShield(int value)
	{
		// Adds 10 plus 5 per item above 3, plus 0.4 per shield skill point. For example, a count
		// of 5 and skill 5 give 10 + 10 + 2 = 22. The shield turns on only when the total reaches
		// 100, and the sound plays then.
		int iAddShield=0;
		if(value>=0)
		{
			int iAddShield0=10+(100*(value-3))/20;
			int iAddShield1=(iCharacteristic[3][1]*100)/250;
			iAddShield=iAddShield0+iAddShield1;
			iPlayerStats[PLAYER_SHIELD]+=iAddShield;
			if(iPlayerStats[PLAYER_SHIELD]>=100)
			{
				iPlayerStats[PLAYER_SHIELD]=100;
				bShieldexist=true;
				X.soundManager.Play(X.SOUND_SHIELD_ID,1);
			}
		}		
	}
	//---------------------------------------------------------------------------------------------
	static boolean useMagicMove(int idx)
	{
		// Both checks must pass before mana is spent: enough mana, and a skill level above 0. On
		// failure, nothing changes.
		if(isPossibleToUseMagic(idx)&&isSkillEnabled(idx))
		{
			decreaseMana(idx);
			return true;
		}
		else
		{
			return false;
		}
	}
	//---------------------------------------------------------------------------------------------	
	static boolean isPossibleToUseMagic(int idx)
	{
		// Cost equal to the current mana is allowed, which leaves exactly 0.
		if((iPlayerStats[PLAYER_MANA]-returnCostForSkill(idx))>=0) return true;
		return false;
	}
	//---------------------------------------------------------------------------------------------
	static int returnCostForSkill(int idx)
	{
		return iPlayerSkillsCost[idx];
	}
	//---------------------------------------------------------------------------------------------
	static void decreaseMana(int idx)
	{
		iPlayerStats[PLAYER_MANA]-=returnCostForSkill(idx);
	}
	
	//---------------------------------------------------------------------------------------------	
	static void updatePlayerSkills(int value)
	{
		// Adds to the skill points and holds them at 0 when lowered too far; there is no upper
		// limit.
		iPlayerStats[PLAYER_SKILL]+=value;
		if(iPlayerStats[PLAYER_SKILL]<=0)
		{
			iPlayerStats[PLAYER_SKILL]=0;
		}
	}	
	
	//---------------------------------------------------------------------------------------------	
	static void updateLevelStats()
	{
		// Above 40 the level is held at 40 and no points are given. Reaching exactly 40 pins
		// experience to the final threshold. Otherwise distributePoint is called with 4, which
		// adds 2 level points after the per-class stat increments.
		iPlayerLevel++;
		
		if(iPlayerLevel>40){
			iPlayerLevel=40;
		}else{
		if(iPlayerLevel==40)
		{
			iPlayerStats[PLAYER_EXP]=iPlayerSkillTrashold[39];
		}
		distributePoint(PLAYER_LEVEL_POINTS-1);
	}
	}
	//---------------------------------------------------------------------------------------------	
	static void updatePlayerLevelPoints(int value)
	{
		// Adds to the level points with a floor of 0.
		iPlayerStats[PLAYER_LEVEL_POINTS]+=value;
		if(iPlayerStats[PLAYER_LEVEL_POINTS]<=0)
		{
			iPlayerStats[PLAYER_LEVEL_POINTS]=0;
		}
	}
	//---------------------------------------------------------------------------------------------
	static final int BASE_DAMAGE=10;
	static final int BASE_MULTIPLIER=3;
	
	
	/**
	 * Stores the enemy's damage so that later healing in updatePlayerLife can scale from it.
	 */
	static void setPlayerBaseDamage(int value)
	{
		iEnemyDamage=value;
	}
	
	
	//---------------------------------------------------------------------------------------------	
	private static int[] iPlayerSkillTrashold=new int[]{
			2000,	//1
			2000+1100,	//2
			2000+1100+1650,	//3
			2000+1100+1650+2200, //4
			2000+1100+1650+2200+2750, //5
			2000+1100+1650+2200+2750+3300, //6
			2000+1100+1650+2200+2750+3300+3850,	 //7
			2000+1100+1650+2200+2750+3300+3850+4400, //8
			2000+1100+1650+2200+2750+3300+3850+4400+4950, //9
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500, //10
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050, //11
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600, //12
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150, //13
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700, //14

			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250, //15
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800, //16
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350, //17
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900, //18
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450, //19
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000, //20
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550, //21
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100, //22
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650, //23
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200, //24

			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750, //25
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300, //26
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850, //27
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400, //28
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950, //29
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500, //30

			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500+17050, //31
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500+17050+17600, //32
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500+17050+17600+18150, //33
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500+17050+17600+18150+18700, //34
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500+17050+17600+18150+18700+19250, //35
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500+17050+17600+18150+18700+19250+19800, //36
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500+17050+17600+18150+18700+19250+19800+20350, //37
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500+17050+17600+18150+18700+19250+19800+20350+20900, //38
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500+17050+17600+18150+18700+19250+19800+20350+20900+21450, //39
			2000+1100+1650+2200+2750+3300+3850+4400+4950+5500+6050+6600+7150+7700+8250+8800+9350+9900+10450+11000+11550+12100+12650+13200+13750+14300+14850+15400+15950+16500+17050+17600+18150+18700+19250+19800+20350+20900+21450+22000, //40				
	};	
	
	static int getPlayerLvlPts()
	{
		return iPlayerStats[PLAYER_LEVEL_POINTS];
	}
	
	/**
	 * Holds the level at 40 as a side effect, then returns the experience needed for the current
	 * level. The table is cumulative: level 1 needs 2000, and each later level adds a step 550
	 * larger than the one before, starting at 1100, so level 2 needs 3100.
	 */
	static int returnActualSkillTreshold()
	{
		if(iPlayerLevel>40){
			iPlayerLevel=40;
		}
		return iPlayerSkillTrashold[iPlayerLevel-1];
	}
	
	//---------------------------------------------------------------------------------------------
	static void updatePlayerExp(int value)
	{
		// Experience counts within the current level: reaching the threshold subtracts it and
		// levels up once. For example, level 1 with 1900 plus 300 gives 2200 ≥ 2000, leaving 200
		// at level 2. Gains big enough for two levels still raise only one per call.
		if(iPlayerLevel>=40){
			iPlayerStats[PLAYER_EXP]=iPlayerSkillTrashold[39];
		}else{
		iPlayerStats[PLAYER_EXP]+=value;
		if(iPlayerSkillTrashold[iPlayerLevel-1]<=iPlayerStats[PLAYER_EXP])
		{
			iPlayerStats[PLAYER_EXP]-=iPlayerSkillTrashold[iPlayerLevel-1];
			updateLevelStats();
		}
		}
	}
	
	/**
	 * Same lookup as returnActualSkillTreshold, but without holding the level at 40.
	 */
	static int iReturnActualLevelExp()
	{
		return iPlayerSkillTrashold[iPlayerLevel-1];
	}
	
	static int getPlayerExp()
	{
		return iPlayerStats[PLAYER_EXP];
	}
	
	//---------------------------------------------------------------------------------------------
	static boolean isDead()
	{
		// Life is held at 0 by updatePlayerLife, so this test matches once the player has no life
		// left.
		if(iPlayerStats[PLAYER_LIFE]<=0) return true;
		else
		return false;
	}
	
	//---------------------------------------------------------------------------------------------
	private static int iPlayerType=0;
	/**
	 * iPlayerType is 0 mage, 1 warrior or 2 assassin, as the PLAYER_MAG, PLAYER_WARRIOR and
	 * PLAYER_ASSASIN constants show; it selects the formulas for max life, max mana and spell
	 * cost.
	 */
	private static int iPlayerStrength=0;
	
	/**
	 * Only stores the index; the maxima are recomputed later by initCharacteristic or the
	 * redistribute methods.
	 */
	static void createPlayerType(int idx)
	{
		iPlayerType=idx;
	}
	static int getPlayerType()
	{
		return iPlayerType;
	}
	static int getPlayerLf()
	{
		return iPlayerStats[PLAYER_LIFE];
	}
	static String getPlayerLife()
	{
		return Integer.toString(iPlayerStats[PLAYER_LIFE]);
	}

	static int getPlayerMn()
	{
		return iPlayerStats[PLAYER_MANA];
	}
	
	static String getPlayerMana()
	{
		return Integer.toString(iPlayerStats[PLAYER_MANA]);
	}
	
	
	/**
	 * Class base life for the current level, raised by the life skill percent. For example, a
	 * level-1 mage with life skill 10 gets 26 + 26*10/100 = 28. Any other type leaves the max
	 * unchanged.
	 */
	private static void redistributeLifePoint()
	{
		int iLifeValue=0;
		int iSkillAddValue=0;
		
		if(iPlayerType==0)
		{
			iLifeValue=BASE_LIFE_MAG+((iPlayerLevel*3*DELTA_LIFE_MAG+iPlayerLevel*DELTA_LIFE_MAG*iPlayerLevel)/2);
			iSkillAddValue=(iLifeValue*iCharacteristic[PLAYER_LIFE][1])/100;
			iMaxPlayerLife=iLifeValue+iSkillAddValue;
		}
		if(iPlayerType==1)
		{
			iLifeValue=BASE_LIFE_WAR+((iPlayerLevel*3*DELTA_LIFE_WAR+iPlayerLevel*DELTA_LIFE_WAR*iPlayerLevel)/2);
			iSkillAddValue=(iLifeValue*iCharacteristic[PLAYER_LIFE][1])/100;
			iMaxPlayerLife=iLifeValue+iSkillAddValue;
		}		
		if(iPlayerType==2)
		{
			iLifeValue=BASE_LIFE_ASS+((iPlayerLevel*3*DELTA_LIFE_ASS+iPlayerLevel*DELTA_LIFE_ASS*iPlayerLevel)/2);
			iSkillAddValue=(iLifeValue*iCharacteristic[PLAYER_LIFE][1])/100;
			iMaxPlayerLife=iLifeValue+iSkillAddValue;
		}
	}

	/**
	 * Same scheme for mana. For example, a level-2 mage gets 30 + (30 + 20)/2 = 55 before the mana
	 * skill percent is added.
	 */
	private static void redistributeManaPoint()
	{
		int iManaValue=0;
		int iSkillAddValue=0;
		
		if(iPlayerType==0)
		{
			iManaValue=BASE_MANA_MAG+((iPlayerLevel*3*DELTA_MANA_MAG+iPlayerLevel*DELTA_MANA_MAG*iPlayerLevel)/2);
			iSkillAddValue=(iManaValue*iCharacteristic[PLAYER_MANA][1])/100;
			iMaxPlayerMana=iManaValue+iSkillAddValue;
		}
		if(iPlayerType==1)
		{
			iManaValue=BASE_MANA_WAR+((iPlayerLevel*3*DELTA_MANA_WAR+iPlayerLevel*DELTA_MANA_WAR*iPlayerLevel)/2);
			iSkillAddValue=(iManaValue*iCharacteristic[PLAYER_MANA][1])/100;
			iMaxPlayerMana=iManaValue+iSkillAddValue;
		}		
		if(iPlayerType==2)
		{
			iManaValue=BASE_MANA_ASS+((iPlayerLevel*3*DELTA_MANA_ASS+iPlayerLevel*DELTA_MANA_ASS*iPlayerLevel)/2);
			iSkillAddValue=(iManaValue*iCharacteristic[PLAYER_MANA][1])/100;
			iMaxPlayerMana=iManaValue+iSkillAddValue;
		}
	}

	//---------------------------------------------------------------------------------------------
	static void updatePlayerSkill(int idx,int value)
	{
		// Rows 0 to 3 are held at 50 points and rows 4 and up at 100; there is no lower bound.
		// Raising life or mana recalculates that maximum. Raising row 2 or 3 copies the new value
		// into column 2, which the damage formulas read.
		if(idx<4)
		{
			iCharacteristic[idx][1]+=value;
			
			if(iCharacteristic[idx][1]>50)
			{
				iCharacteristic[idx][1]=50;
			}
		}
		if(idx>3)
		{
			iCharacteristic[idx][1]+=value;
			
			if(iCharacteristic[idx][1]>100)
			{
				iCharacteristic[idx][1]=100;
			}			
		}
		//Redistribute Max Life and Mana
		if(idx==PLAYER_LIFE)
		{
			redistributeLifePoint();
		}
		if(idx==PLAYER_MANA)
		{
			redistributeManaPoint();
		}
		if(idx==PLAYER_SKILL)
		{
			iCharacteristic[PLAYER_SKILL][2]=iCharacteristic[PLAYER_SKILL][1];
		}
		if(idx==3)
		{
			iCharacteristic[3][2]=iCharacteristic[3][1];
		}
	}
	
	/**
	 * Reads the point column, not the column-2 copy that returnPlayerStrength and
	 * returnShieldBenefit() return.
	 */
	static int getPlayerSkill(int idx)
	{
		return iCharacteristic[idx][1];
	}
	
	/**
	 * getState reads this back.
	 */
	static void setState(int state)
	{
		iActualState=state;
	}
	
	static int getState()
	{
		return iActualState;
	}
	
	static int getPlayerSkillPoints()
	{
		return iPlayerStats[PLAYER_SKILL];
	}
	
	static int getPlayerShield()
	{
		return iPlayerStats[PLAYER_SHIELD];
	}
	
	/**
	 * Preview of the life bonus for a match of the given count, based on max life. For example,
	 * max 40, count 4 and skill 1 give 4 + 2 + 0 = 6. A count of 1 gives 0.
	 */
	static int returnLifeBenefit(int cnt)
	{
		if(cnt==1)
		{
			return 0;
		}
		else
		{
			int lifeBenefitBase=(iMaxPlayerLife/10)+((iMaxPlayerLife*(cnt-3))/20);
			int lifeBenefitAdd=(iCharacteristic[0][1]*iMaxPlayerLife)/250;
			return lifeBenefitBase+lifeBenefitAdd;	
		}
	}
	
	/**
	 * Preview that matches updatePlayerShield. For example, a count of 5 and shield skill 5 give
	 * 10 + 25 + 2 = 37; a count of 1 gives 0.
	 */
	static int returnShieldBenefit(int cnt)
	{
		if(cnt==1)
		{
			return 0;
		}
		else
		{
			int shieldBenefitBase=(100*(cnt-3))/20;
			shieldBenefitBase=10+shieldBenefitBase;
			int shieldBenefitAdd=(iCharacteristic[3][1]*100)/250;
			return shieldBenefitBase+shieldBenefitAdd;	
		}
	}
	
	
	/**
	 * Preview that matches updatePlayerMana's formula, except that a count of 1 gives 0 here.
	 */
	static int returnManaBenefit(int cnt)
	{
		if(cnt==1)
		{
			return 0;
		}
		else
		{
			int manaBenefitBase=(iMaxPlayerMana/10)+((iMaxPlayerMana*(cnt-3))/20);
			int manaBenefitAdd=(iCharacteristic[1][1]*iMaxPlayerMana)/250;
			return manaBenefitBase+manaBenefitAdd;	
		}
	}	
	//---------------------------------------------------------------------------------------------	
	static int AttackMultiplier=1;
	
	/**
	 * Sets the count that playerAttacking uses in its attack bonus when the sphere hits.
	 */
	static void setPlayerNbAttack(int st)
	{
		AttackMultiplier=st;
	}
	//---------------------------------------------------------------------------------------------
	
	static void updateSkillLevel(int idx,int lvl)
	{
		// Plays a sound only when the level goes up, then recomputes spell costs, because the new
		// level indexes the cost tables.
		if(iSkillLevel[idx]<lvl)
		{
			X.soundManager.Play(X.SOUND_SHIELD_ID,1);
		}
		iSkillLevel[idx]=lvl;
		initSpellsCosts();
	}
	
	static int returnSkillLevel(int idx)
	{
		return iSkillLevel[idx];
	}
	
	static void lockSpells()
	{
		bSpellsAreLocked=true;
	}
	
	static void unlockSpells()
	{
		bSpellsAreLocked=false;
	}
	
	static boolean areSpellsLocked()
	{
		return bSpellsAreLocked;
	}	
	
	/**
	 * Type codes 1, 2 and 5 give true, and 3, 4 and 6 give false. Any other code, including the 0
	 * and 7 to 10 that initCharacteristic sets, falls through to true.
	 */
	static boolean isDescriptionNeeded(int idx)
	{
		boolean result=true;
		if(iCharacteristic[idx][0]==1)
		{
			result=true;
		}
		else
		if(iCharacteristic[idx][0]==2)
		{
			result=true;
		}
		else
		if(iCharacteristic[idx][0]==3)
		{
			result=false;
		}
		else
		if(iCharacteristic[idx][0]==4)
		{
			result=false;
		}
		else
		if(iCharacteristic[idx][0]==5)
		{
			result=true;
		}
		else
		if(iCharacteristic[idx][0]==6)
		{
			result=false;
		}
		return result;
	}
	
	/**
	 * A skill counts as enabled at any level other than 0.
	 */
	static boolean isSkillEnabled(int idx)
	{
		boolean result=true;
		if(iSkillLevel[idx]==0)
		{
			result=false;
		}
		return result;
	}	
	
	static int getLevel()
	{
		return iPlayerLevel;
	}

	//---------------------------------------------------------------------------------------------	
	private static int iTotalScore=0;
	
	/**
	 * Adds to the running total, which setScore can overwrite directly.
	 */
	static void updateScore(int value)
	{
		iTotalScore+=value;
	}

	static int getScore()
	{
		return iTotalScore;
	}
	
	static void setScore(int iScore)
	{
		iTotalScore=iScore;
	}
	
	/**
	 * Counter raised by updateLevel, set by setLevel and read by getActualPoint; it is separate
	 * from iPlayerLevel.
	 */
	private static int iActualLevel=0;
	
	static int getActualPoint()
	{
		return iActualLevel;
	}
	
	static void updateLevel()
	{
		iActualLevel++;
	}	
	
	static void setLevel(int value)
	{
		iActualLevel=value;
	}
	
	/**
	 * Returns the strength copy in column 2, which the damage formulas also read.
	 */
	static int returnPlayerStrength()
	{
		return iCharacteristic[2][2];
	}	
	
	static int returnPlayerMaxShield()
	{
		return iPlayerMaxShield;
	}		
	static int returnPlayerLife()
	{
		return iMaxPlayerLife;
	}
	static int returnPlayerMana()
	{
		return iMaxPlayerMana;
	}
	/**
	 * Same limits as updatePlayerSkill: below 50 for rows 0 to 3, and below 100 for higher rows.
	 */
	static boolean isPossibleAddPoint(int idx)
	{
		if((idx<4)&&(iCharacteristic[idx][1]<50)) return true;
		if((idx>3)&&(iCharacteristic[idx][1]<100)) return true;
		return false;
	}
	
	/**
	 * -1 until setSlot is called; getSlot returns it as stored.
	 */
	private static int iActualSlot=-1;
	
	/**
	 * Puts the shield straight at full strength and restarts its animation from frame 0 going up.
	 */
	static void createShield()
	{
		//---------------------------------------------------------------------------------------------
		//Add Shield
		//---------------------------------------------------------------------------------------------
		iPlayerStats[PLAYER_SHIELD]=100;
		// Resetting the frame and step makes the shield animation always start the same way.
		iShieldFrame=0;
		bShieldexist=true;
		iShieldInc=1;
		//---------------------------------------------------------------------------------------------	
	}
		
	/**
	 * Arms life steal for the next sphere hit only; playerAttacking clears it after healing.
	 */
	static void createAttackAndHeal()
	{
		//---------------------------------------------------------------------------------------------
		//Add Life Magnet
		//---------------------------------------------------------------------------------------------
		bAttackAndStole=true;
		//---------------------------------------------------------------------------------------------		
	}
	/**
	 * Damage multiplier and healing divisor; it starts at 1, doubles on each startBerserkMode, and
	 * goes back to 1 on stopBerserkMode.
	 */
	private static int iBerserk=1;

	/**
	 * Sets the flag with a count. updateNextTurn lowers the count once per call and clears the
	 * flag on the call after it reaches 0. With 2, the flag survives two updates and goes on the
	 * third.
	 */
	static void enableNextTurn(int iCntStep)
	{
		bEnableNextTurn=true;
		iRepeatingCnt=iCntStep;
	}
	
	static boolean isNextTurnEnabled()
	{
		return bEnableNextTurn;
	}	
	
	/**
	 * The zero check comes before the decrement, so the flag stays true for the update that brings
	 * the count to 0.
	 */
	static void updateNextTurn()
	{
		if(iRepeatingCnt==0)
		{
			bEnableNextTurn=false;
		}
		if(bEnableNextTurn)
		{
			iRepeatingCnt--;
		}
	}
	
	/**
	 * Clears the extra-turn counter and the pending life steal together.
	 */
	static void resetSpells()
	{
		iRepeatingCnt=0;
		bEnableNextTurn=false;
		bAttackAndStole=false;
	}
	
	/**
	 * Clears the skill points only.
	 */
	static void resetPlayer()
	{
		iPlayerStats[PLAYER_SKILL]=0;
	}
	/**
	 * Removes any shield and its strength so it does not carry over into the next level.
	 */
	static void resetPlayerNextLevel()
	{
		iPlayerStats[PLAYER_SHIELD]=0;
		bShieldexist=false;
	}
	
	
	static void setSlot(int iSlot)
	{
		iActualSlot=iSlot;
	}
	
	static int getSlot()
	{
		return iActualSlot;
	}
	
	/**
	 * Per-class stat growth on level-up: mage +1 life and +1 mana, warrior +1 strength and +1
	 * shield, assassin +1 life and +1 strength. Only the warrior and assassin update the column-2
	 * copies. Both maxima are then recomputed, and iNb - 2 level points are added.
	 */
	static void distributePoint(int iNb)
	{
		if((iPlayerType)==0)
		{
			iCharacteristic[0][1]=iCharacteristic[0][1]+1;
			iCharacteristic[1][1]=iCharacteristic[1][1]+1;
			iCharacteristic[2][1]=iCharacteristic[2][1]+0;
			iCharacteristic[3][1]=iCharacteristic[3][1]+0;
		}
		
		if(iPlayerType==1)
		{
			iCharacteristic[0][1]=iCharacteristic[0][1]+0;
			iCharacteristic[1][1]=iCharacteristic[1][1]+0;
			iCharacteristic[2][1]=iCharacteristic[2][1]+1;
			iCharacteristic[3][1]=iCharacteristic[3][1]+1;
			iCharacteristic[2][2]=iCharacteristic[2][1];
			iCharacteristic[3][2]=iCharacteristic[3][1];
		}		
		if(iPlayerType==2)
		{
			iCharacteristic[0][1]=iCharacteristic[0][1]+1;
			iCharacteristic[1][1]=iCharacteristic[1][1]+0;
			iCharacteristic[2][1]=iCharacteristic[2][1]+1;
			iCharacteristic[3][1]=iCharacteristic[3][1]+0;
			iCharacteristic[2][2]=iCharacteristic[2][1];
		}
		//Calculte Max
		redistributeLifePoint();
		redistributeManaPoint();
		
		iPlayerStats[PLAYER_LEVEL_POINTS]+=iNb-2;
	}
	

	/**
	 * Returns the shield copy in column 2, unlike the count-based returnShieldBenefit(int).
	 */
	static int returnShieldBenefit()
	{
		return iCharacteristic[3][2];
	}
	
	/**
	 * Draws the life-change text in white, 20 px right of the player anchor, at the height that
	 * updateLifeDecrease moves upward.
	 */
	static void paintLifeDecrease(Graphics g)
	{
		if(bShowLife)
		{
			g.setColor(0xffffff);
			g.drawString(strLife,PLAYER_POSITION_X+iDiffX+20,iPosTextY,0);
		}
	}
	
	/**
	 * A value of zero or less is shown as it stands, for example "-5" or "0". A positive value
	 * gets a plus sign, as "+ 5". While a shield exists the value is forced to 0, so no hit sound
	 * plays. The text starts 15 px above the bottom of the player sprite.
	 */
	static void generateLifeDecrease(int iLife)
	{
		if(bShieldexist) iLife=0;
		if(iLife<=0)
		{
			strLife=Integer.toString(iLife);
		}
		else
		{
			strLife="+ "+Integer.toString(iLife);
		}
		bShowLife=true;
		iPosTextY=PLAYER_POSITION_Y+Resources.sprPlayer.getHeight()+iDiffY-15;
		if(iLife<0)
		{
			X.soundManager.Play(X.SOUND_HIT_ID,1);
		}
		if(iLife>0)
		{
			X.soundManager.Play(X.SOUND_LIFE_ID,1);
		}
	}	
	static void resetAfterScore()
	{
		bShowLife=false;
	}	
	/**
	 * Moves the text up 2 px per tick and hides it once it is above y = -20.
	 */
	static void updateLifeDecrease()
	{
		if(bShowLife)
		{
			iPosTextY-=2;
			if(iPosTextY<-20)
			{
				bShowLife=false;
			}
		}
	}
	
	/**
	 * Values for iPlayerType: mage 0, warrior 1, assassin 2.
	 */
	static final int PLAYER_WARRIOR=1;
	static final int PLAYER_MAG=0;
	static final int PLAYER_ASSASIN=2;
	
	/**
	 * Spell costs are percentages of the class base mana without the skill bonus. For example, a
	 * level-1 mage has base 40, and skill level 1 in slot 5 costs 23*40/100 = 9. Warriors swap the
	 * small and large tables between slots 5 and 6.
	 */
	static void initSpellsCosts()
	{
		int iBaseMana=0;
		
		if(iPlayerType==0)
		{
			iBaseMana=BASE_MANA_MAG+((iPlayerLevel*3*DELTA_MANA_MAG+iPlayerLevel*DELTA_MANA_MAG*iPlayerLevel)/2);

			iPlayerSkillsCost[5]=(iSpellIncreaseS[iSkillLevel[5]]*iBaseMana)/100;
			iPlayerSkillsCost[6]=(iSpellIncreaseL[iSkillLevel[6]]*iBaseMana)/100;
		}
		if(iPlayerType==1)
		{
			iBaseMana=BASE_MANA_WAR+((iPlayerLevel*3*DELTA_MANA_WAR+iPlayerLevel*DELTA_MANA_WAR*iPlayerLevel)/2);

			iPlayerSkillsCost[5]=(iSpellIncreaseL[iSkillLevel[5]]*iBaseMana)/100;
			iPlayerSkillsCost[6]=(iSpellIncreaseS[iSkillLevel[6]]*iBaseMana)/100;
		}		
		if(iPlayerType==2)
		{
			iBaseMana=BASE_MANA_ASS+((iPlayerLevel*3*DELTA_MANA_ASS+iPlayerLevel*DELTA_MANA_ASS*iPlayerLevel)/2);

			iPlayerSkillsCost[5]=(iSpellIncreaseS[iSkillLevel[5]]*iBaseMana)/100;
			iPlayerSkillsCost[6]=(iSpellIncreaseL[iSkillLevel[6]]*iBaseMana)/100;
		}
	}
	
	/**
	 * Each call doubles the multiplier again, so two starts give 4.
	 */
	static void startBerserkMode()
	{
		iBerserk*=2;
	}
	
	static void stopBerserkMode()
	{
		iBerserk=1;
	}
	
	/**
	 * Returned by getName until setName replaces it.
	 */
	private static String strName="EMPTY";
	
	static void setName(String name)
	{
		strName=name;
	}
	
	static String getName()
	{
		return strName;
	}
	
	//---------------------------------------------------------------------------------------------		
	
	static void initCharacteristic(int iPlayerType)
	{
		// The parameter shadows the field: the class branch below uses the argument, and the
		// stored iPlayerType is not changed. The level goes back to 1 and all stats, skills and
		// skill levels are zeroed before the defaults are written.
		iPlayerLevel=1;
		for(int i=0;i<7;i++)
		{
			iPlayerStats[i]=0;
			iPlayerSkills[i]=0;
			iSkillLevel[i]=0;
			
			for(int j=0;j<3;j++)
			{
				iCharacteristic[i][j]=0;
			}
		}
		//Skill types of the four base skills
		iCharacteristic[0][0]=7;
		// Column 0 holds the type codes that isDescriptionNeeded tests; column 1 starts the four
		// base stats at 1 point, and column 2 starts their active copies at 1.
		iCharacteristic[1][0]=8;
		iCharacteristic[2][0]=9;
		iCharacteristic[3][0]=10;
		
		iCharacteristic[4][0]=0;	
		
		iCharacteristic[0][1]=1;
		iCharacteristic[1][1]=1;
		iCharacteristic[2][1]=1;
		iCharacteristic[3][1]=1;		
		iCharacteristic[4][1]=0;
		
		iCharacteristic[0][2]=1;
		iCharacteristic[1][2]=1;
		iCharacteristic[2][2]=1;
		iCharacteristic[3][2]=1;
		iCharacteristic[4][2]=0;
		
		//Magic Spells Skills and starting life and mana per player type
		if(iPlayerType==0)
		{
			// Each class gets its own type codes for rows 5 and 6 and its level-1 maxima. A type
			// other than 0, 1 or 2 leaves the maxima as they were.
			iCharacteristic[5][0]=4;
			iCharacteristic[6][0]=6;
			iMaxPlayerLife=BASE_LIFE_MAG+((iPlayerLevel*3*DELTA_LIFE_MAG+iPlayerLevel*DELTA_LIFE_MAG*iPlayerLevel)/2);
			iMaxPlayerMana=BASE_MANA_MAG+((iPlayerLevel*3*DELTA_MANA_MAG+iPlayerLevel*DELTA_MANA_MAG*iPlayerLevel)/2);
		}
		if(iPlayerType==1)
		{
			iCharacteristic[5][0]=3;
			iCharacteristic[6][0]=2;

			iMaxPlayerLife=BASE_LIFE_WAR+((iPlayerLevel*3*DELTA_LIFE_WAR+iPlayerLevel*DELTA_LIFE_WAR*iPlayerLevel)/2);
			iMaxPlayerMana=BASE_MANA_WAR+((iPlayerLevel*3*DELTA_MANA_WAR+iPlayerLevel*DELTA_MANA_WAR*iPlayerLevel)/2);
		}		
		if(iPlayerType==2)
		{
			iCharacteristic[5][0]=5;
			iCharacteristic[6][0]=1;
			iMaxPlayerLife=BASE_LIFE_ASS+((iPlayerLevel*3*DELTA_LIFE_ASS+iPlayerLevel*DELTA_LIFE_ASS*iPlayerLevel)/2);
			iMaxPlayerMana=BASE_MANA_ASS+((iPlayerLevel*3*DELTA_MANA_ASS+iPlayerLevel*DELTA_MANA_ASS*iPlayerLevel)/2);
		}
	}	
}
