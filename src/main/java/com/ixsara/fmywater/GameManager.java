/*
 * Routes drawing and input for the whole program to one screen, chosen by GameConfig.nextState,
 * through a single lazily created instance. While nextState is -1, each render call advances
 * loadStep, paints a black frame with a red progress bar and a loading label, and builds one group
 * of screens, so construction is spread over several frames. Step 10 switches to state 0. States 0
 * to 7 select the sound prompt, intro, menu, game, pause, options, help and records screens, and
 * those screens change state by writing GameConfig.nextState. Presses reach every screen, while
 * releases reach only the game screen.
 */
package com.ixsara.fmywater;

import com.ixsara.core.GameConfig;
import com.ixsara.core.ScreenController;
import com.ixsara.core.SystemMidlet;

import javax.microedition.lcdui.Graphics;

import unnamed.HelpScreen;
import unnamed.LevelData;
import unnamed.OptionsScreen;
import unnamed.PauseScreen;
import unnamed.RecordStore;
import unnamed.SoundPromptScreen;

public final class GameManager extends ScreenController {
    // Game Screens
        private static OptionsScreen optionsScreen = null;
        private static MainMenu menu = null;
        private static HelpScreen helpScreen = null;
        public static GameScreen gameScreen = null;
        public static RecordsScreen recordsScreen = null;
        private static SoundPromptScreen soundPromptScreen = null;
        private static SoundPromptScreen introScreen = null;
        public static RecordStore recordStore = null;
        public static LevelData levelData = null;
        private static PauseScreen pauseScreen = null;

    /**
     * Store name handed to the RecordStore built at load step 2; saved scores and the records list
     * both go through that store.
     */
    private String recordStoreName = "frunrun";
    private static GameManager instance;
    /**
     * Counts render calls during loading; it is incremented before drawing, so the first loading
     * frame is step 1.
     */
    private int loadStep = 0;

    private GameManager(SystemMidlet sm){
            super(sm);
        }

        /**
         * Only the first call creates the instance, so a midlet passed on a later call is ignored.
         */
        public static GameManager getInstance(SystemMidlet sm){
            if(instance == null)
                instance = new GameManager(sm);
            return instance;
        }

    public final void render(Graphics g) {

        switch(GameConfig.nextState){
            case -1 :
                loadStep++;
                g.setColor(0);
                g.fillRect(0,0,GameConfig.screenWidth,GameConfig.screenHeight);
                g.setColor(0xff0000);
                // The bar grows by screenWidth/20 per step with integer division: at the default
                // width of 240 that is 12 pixels a step, or 120 pixels by step 10.
                g.fillRect(0,GameConfig.screenHeight-5, loadStep * (GameConfig.screenWidth/20), 5);
                g.setColor(0xffffff);
                // Steps 8 and 9 have no case, so those two frames show only the bar, with no
                // label, before loading ends.
                switch(loadStep){
                    case 1:
                        g.drawString("Загрузка...", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
                        // Order matters: levelData must exist before SoundPromptScreen here and
                        // OptionsScreen at step 7, and recordStore (step 2) before RecordsScreen
                        // (step 3).
                        levelData = new LevelData();
                        introScreen = new SoundPromptScreen(midlet, levelData);
                        break;
                    case 2:
                        g.drawString("Загрузка..", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
                        recordStore = new RecordStore(recordStoreName);
                        soundPromptScreen = new SoundPromptScreen(midlet, levelData);
                        break;
                    case 3 :
                        g.drawString("Загрузка", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
                        recordsScreen = new RecordsScreen(midlet, recordStore);
                        break;
                    case 4 :
                        g.drawString("Загрузка...", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
                        menu=new MainMenu(midlet);
                        break;
                    case 5 :
                        g.drawString("Загрузка.", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
                        gameScreen=new GameScreen(midlet);
                        // The menu, game background and pipe images are cached here while the
                        // loading screen is still showing.
                        ImageCache.preload(new String[]{"/images/mainmenu.png", "/images/gamerunbg.png", "/images/pipes.png"});
                        break;
                    case 6 :
                        g.drawString("Загрузка.", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
                        helpScreen = new HelpScreen(midlet);
                        break;
                    case 7 :
                        g.drawString("Загрузка..", 10, GameConfig.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
                        optionsScreen=new OptionsScreen(midlet, levelData);
                        pauseScreen=new PauseScreen(midlet);
                        break;
                    case 10 :
                        // Step 10 runs garbage collection once all screens exist and enters state
                        // 0. It also resets loadStep, so a later return to -1 would replay the
                        // sequence from step 1.
                        System.gc();
                        GameConfig.nextState=0;
                        loadStep = 0;
                        break;
                }
                break;
            // Menu-like states draw the cached background first, when there is one, and let the
            // screen paint over it; states 3 and 4 paint without it.
            case 0 :
                if(ImageCache.background!=null)
                    g.drawImage(ImageCache.background, 0, 0, 0);
                // State 0 uses the prompt built at step 2, and state 1 uses the one built at step
                // 1.
                soundPromptScreen.paint(g);
                break;
            case 1 :
                if (ImageCache.background != null)
                    g.drawImage(ImageCache.background,0, 0, 0);
                introScreen.paint(g);
                break;
            case 2 :
                if(ImageCache.background!=null)
                    g.drawImage(ImageCache.background,0, 0, 0);
                menu.paint(g);
                break;
            case 3 :
                gameScreen.render(g);
                break;
            case 4 :
                pauseScreen.paint(g);
                break;
            case 5 :
                if(ImageCache.background!=null)
                    g.drawImage(ImageCache.background,0, 0, 0);
                optionsScreen.paint(g);
                break;
            case 6 :
                if(ImageCache.background!=null)
                    g.drawImage(ImageCache.background,0, 0, 0);
                helpScreen.paint(g);
                break;
                case 7 :
                if (ImageCache.background != null)
                    g.drawImage(ImageCache.background,0, 0, 0);
                recordsScreen.paint(g);
                break;
        }

    }

    /**
     * Any state outside 0 to 7, including loading at -1, drops the key; the result is false
     * whichever screen handled it.
     */
    public final boolean handleKey(int key){
        switch(GameConfig.nextState){
            case 0 :
                soundPromptScreen.handleKey(key);
                break;
            case 1 :
                introScreen.handleKey(key);
                break;
            case 2 :
                menu.handleKey(key);
                break;
            case 3 :
                gameScreen.handleKey(key);
                break;
            case 4 :
                pauseScreen.handleKey(key);
                break;
            case 5 :
                optionsScreen.handleKey(key);
                break;
            case 6 :
                helpScreen.handleKey(key);
                break;
            case 7 :
                recordsScreen.handleKey(key);
                break;
        }
        return false;
    }

    /**
     * Only the game screen reacts to key release, since steering goes back to 0 on release.
     */
    public final boolean handleKeyRelease(int key){
        switch(GameConfig.nextState){
            case 3 :
                gameScreen.handleKeyRelease(key);
                break;
        }
        return false;
    }

    /**
     * Same routing as handleKey, but the result is always true.
     */
    public final boolean handleTouch(int x, int y){
        switch(GameConfig.nextState){
            case 0 :
                soundPromptScreen.handleTouch(x, y);
                break;
            case 1 :
                introScreen.handleTouch(x, y);
                break;
            case 2 :
                menu.handleTouch(x, y);
                break;
            case 3 :
                gameScreen.handleTouch(x, y);
                break;
            case 4 :
                pauseScreen.handleTouch(x, y);
                break;
            case 5 :
                optionsScreen.handleTouch(x, y);
                break;
            case 6 :
                helpScreen.handleTouch(x, y);
                break;
            case 7:
                recordsScreen.handleTouch(x, y);
                break;
        }
        return true;
    }

    /**
     * Touch releases, like key releases, go only to the game screen, where they end steering.
     */
    public final boolean handleRelease(int x, int y){
        switch(GameConfig.nextState){
            case 3 :
                gameScreen.handleRelease(x, y);
                break;
        }
        return true;
    }




}
