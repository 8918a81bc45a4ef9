/*
 * Supplies the five main-menu labels and turns the chosen index into a state change. Entries 0 to
 * 3 set nextScreen to 2 and nextState to the game (3), records (7), options (5) or help (6) state,
 * and entry 4 exits.
 */
package com.ixsara.fmywater;

import com.ixsara.core.AppControl;
import com.ixsara.core.GameConfig;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

import unnamed.MainMenuScreen;

public final class MainMenu extends MainMenuScreen {

     public MainMenu(SystemMidlet systemmidlet) {
        super(systemmidlet);
    }

    public final void initLabels() {
            labels=new String[5];
            labels[0]="Новая игра";
            labels[1]="Забег";
            labels[2]="Звук";
            labels[3]="Инфо";
            labels[4]="Выход";
    }

    public final void drawBackground(Graphics g) {
    }

    public final void activate(int command) {
        switch(command) {
            // A new game clears the existing game screen's game-over flag, world, scoreboard and
            // last score, so play restarts instead of reopening the previous end panel.
            case 0 : 
            	if (GameManager.gameScreen != null) {
            		GameScreen screen = GameManager.gameScreen;
            		screen.gameOver = false;
            		if (screen.world != null)
            			screen.world.reset();
            		if (screen.scoreBoard != null)
            			screen.scoreBoard.reset();
            		screen.lastScore = 0;
            	}
            	GameConfig.nextScreen=2;
                GameConfig.nextState=3;

                break;
            case 1 :
                GameConfig.nextScreen=2;
                // Records are reloaded before the switch so the list shows scores saved since the
                // last visit.
                GameManager.recordsScreen.loadRecords();
                GameConfig.nextState=7;
                break;
            case 2 :
                GameConfig.nextScreen=2;
                GameConfig.nextState=5;
                break;
            case 3 :
                GameConfig.nextScreen=2;
                GameConfig.nextState=6;
                break;
            case 4 :
                AppControl.exit();
                break;
        }
    }
}
