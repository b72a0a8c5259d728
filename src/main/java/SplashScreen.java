/*
 * Runs a timed logo sequence, then puts the shared game state back to its start values, either for
 * the stage screen or for one of thirty levels. The constructor loads the four logo images, and
 * paint, called once per frame, advances a frame counter and chooses which logos to draw from it.
 * Once the counter passes 45, paint switches game.state to STATE_STAGE and calls resetGame, which
 * writes straight into fields of game.player, game.npc, game.map, game.stage and game.sound. For
 * STATE_GAME, resetGame builds the level's 6x6 board from a table keyed by game.level and sets the
 * player and NPC start pixels, from which the player's grid cell is derived.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen {
    /**
     * The canvas whose fields this class reads and overwrites; it is held for the life of the
     * splash so resetGame can reach its parts.
     */
    GameCanvas game;
    
    /**
     * Counts paint calls, starting at 0 and capped at 46; paint advances it before drawing, so the
     * very first paint already shows frame 1.
     */
    public int frame;
    /**
     * A slot stays null when its image fails to load, and resetGame sets the whole array to null
     * in STATE_STAGE.
     */
    public Image[] images; // 存储图片数组
    
    /**
     * The order sets what each frame range shows: index 0 first, then 1 and 2 together, then 3.
     * Each name gets a leading slash when loaded, so it is looked up from the root of the
     * application's resources.
     */
    public String[] imageNames = { "logo0.png","logo1.png","logo2.png","logo3.png"};

    /**
     * All logos are loaded up front so paint only has to draw; game.resourceLoader and game.stage
     * are used here, so both must already exist on the canvas when this runs.
     */
    public SplashScreen(GameCanvas theGame) {
        this.game = theGame;
        // Sized from imageNames, so adding a name grows the array, but paint only ever reads
        // indexes 0 to 3.
        images = new Image[imageNames.length]; // 初始化图片数组
        
        // ====== 开场动画 ======
        // 加载所有图片到数组
        for (int i = 0; i < imageNames.length; i++) {
            // A failed load is printed and skipped, so the loop goes on to the next name and the
            // failed slot stays null.
            try {
            	images[i] = Image.createImage("/" + imageNames[i]);  // 将所有开场动画用的图片全部加载到内存中
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        // 载入菜单资源
        game.resourceLoader.loadImages(game.stage.images, "/menu.c", 0, 35);
    }

    /**
     * Each call clears the area to white, then draws by frame range: frames 1 to 15 show image 0,
     * 16 to 30 images 1 and 2, and 31 to 45 image 3, so each stage lasts 15 paints. From the 46th
     * call on, nothing is drawn over the white fill and control passes to the stage state.
     */
    public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        // The point (88, 104) used below is the middle of this 176x208 rectangle, so the centred
        // logos sit in its centre.
        g.fillRect(0, 0, 176, 208);
        
        // The cap holds frame at 46 once reached, so every later call takes the last branch and
        // never indexes images again, which matters because resetGame sets images to null.
        if (frame < 46) {
            frame++;  // 推进动画帧
        }
        
        if(frame <= 15) {  // 显示第一张图片
        	// HCENTER | VCENTER places the middle of the image on the given point.
        	g.drawImage(images[0], 88, 104, Graphics.HCENTER | Graphics.VCENTER);
        } else if(frame <= 30){
        	// Anchor 0 counts as TOP | LEFT in MIDP, so this image's top-left corner is at (20,
        	// 20); it is drawn first, so image 2 covers it wherever the two overlap.
        	g.drawImage(images[1], 20, 20, 0);
            g.drawImage(images[2], 88, 104, Graphics.HCENTER | Graphics.VCENTER);
        } else if(frame <= 45){
        	g.drawImage(images[3], 88, 104, Graphics.HCENTER | Graphics.VCENTER);
        } else {
        	// The state has to be set before resetGame, whose switches read game.state; in this
        	// order, the call always takes the STATE_STAGE branch.
        	game.state = GameCanvas.STATE_STAGE;
            // This runs on every paint after frame 45, not only once, for as long as this paint
            // keeps being called.
            resetGame();
        }
    }

    /**
     * Puts scroll, player, NPC and map back to start values, then acts on game.state. State 1
     * resets stage progress and frees the splash images. State 2 loads the grid and start
     * positions for game.level. Any other state, or a level outside 1 to 30, leaves board null and
     * the pixel positions as they were.
     */
    public void resetGame() {
        // 重置所有游戏参数
        game.slideX = 0;
        // breath returns to 10 in every state, before the state switch runs.
        game.breath = 10;
        game.moving = true;
        
        // 角色与NPC状态
        game.player.pathStep = 0;     // 路径步数
        game.npc.phase = 0;           // 当前阶段
        game.player.direction = 0;    // 方向
        game.player.moving = false;   // 移动状态
        // The player is left stopped (moving false) but free to move.
        game.player.canMove = true;   // 是否可移动
        // The NPC is made active and not caught even in STATE_STAGE, where no NPC position is set.
        game.npc.active = true;       // NPC激活状态
        game.npc.caught = false;
        
        // 重置地图状态
        game.map.offsetX = 0;
        // Offsets and scroll values all go to 0 whatever the state, so the map is unscrolled after
        // this call.
        game.map.offsetY = 0;
        game.map.scrollX = 0;
        game.map.scrollY = 0;
        game.map.tick = 0;            // 计时器
        // Cleared first, so in state 2 an unknown level ends with board null rather than keeping
        // the previous level's grid.
        game.map.board = null;        // 释放当前地图资源
        
        // Only STATE_STAGE and STATE_GAME have cases here; any other state skips this switch and
        // the next, leaving just the resets above and the grid calculation at the end.
        switch (game.state) {
            case GameCanvas.STATE_STAGE:
                // Dropping the array lets the logo images be reclaimed once nothing else refers to
                // them; the constructor is the only place that fills it.
                images = null;     // 释放图片资源
                
                // These stage values are reset only on the STATE_STAGE path, so entering a level
                // keeps whatever stage values were already set.
                game.stage.progress = 0;
                game.stage.world = 1;
                game.stage.area = 1;
                
                // Only the flag changes here; this method itself starts and stops no sound.
                game.sound.inGame = false;
                
                break;
                
            // game.level is read as it stands; this method never changes it, so a caller must set
            // it before entering this state.
            case GameCanvas.STATE_GAME:
                // 更新声音播放状态
                game.sound.inGame = true; 
                
                // Each case builds a fresh 6x6 table indexed board[row][column], with values from
                // 1 to 7. A new level needs a case here and a matching case in the start-position
                // switch below.
                switch(game.level){
                    case 1:
                        // Rows are listed top to bottom and each inner array is one row of six
                        // columns; for example, board[2][5] here is 7.
                        game.map.board = new int[][] {
                            {1, 4, 1, 2, 1, 4},
                            {2, 1, 2, 1, 2, 1},
                            {1, 2, 1, 2, 1, 7},
                            {2, 6, 2, 1, 6, 1},
                            {1, 3, 1, 2, 1, 2},
                            {3, 6, 3, 1, 2, 2}
                        };
                        // Every case needs its break; without it, the next level's table would
                        // overwrite this one.
                        break;
                    case 2:
                        game.map.board = new int[][] {
                            {1, 2, 1, 2, 1, 5},
                            {2, 1, 3, 1, 2, 1},
                            {1, 2, 3, 6, 1, 4},
                            {2, 1, 2, 3, 2, 5},
                            {1, 3, 3, 2, 1, 2},
                            {7, 1, 2, 1, 3, 1}
                        };
                        break;
                        
                    case 3:
                        game.map.board = new int[][] {
                            {1, 4, 1, 2, 7, 2},
                            {2, 1, 6, 1, 3, 1},
                            {1, 3, 5, 5, 1, 3},
                            {3, 1, 4, 5, 3, 5},
                            {1, 2, 1, 2, 1, 5},
                            {6, 1, 5, 3, 3, 1}
                        };
                        break;
                        
                    case 4:
                        game.map.board = new int[][] {
                            {1, 2, 1, 6, 1, 4},
                            {2, 1, 2, 4, 6, 1},
                            {1, 5, 1, 5, 5, 5},
                            {3, 5, 4, 1, 5, 1},
                            {1, 2, 6, 6, 4, 3},
                            {3, 1, 5, 3, 7, 1}
                        };
                        break;
                        
                    case 5:
                        game.map.board = new int[][] {
                            {4, 2, 1, 2, 1, 2},
                            {2, 4, 2, 1, 2, 4},
                            {1, 4, 1, 4, 1, 5},
                            {2, 1, 4, 1, 3, 1},
                            {7, 2, 6, 3, 1, 2},
                            {2, 1, 2, 1, 2, 1}
                        };
                        break;
                        
                    case 6:
                        game.map.board = new int[][] {
                        	{1, 2, 5, 7, 1, 2},
                            {4, 4, 2, 3, 6, 1},
                            {1, 6, 1, 2, 1, 3},
                            {2, 1, 2, 1, 4, 1},
                            {1, 5, 5, 2, 1, 2},
                            {2, 6, 3, 1, 2, 1}
                        };
                        break;
                        
                    case 7:
                        game.map.board = new int[][] {
                        	{1, 4, 1, 5, 7, 2},
                            {2, 1, 3, 1, 4, 1},
                            {1, 2, 3, 5, 5, 4},
                            {2, 1, 2, 1, 6, 1},
                            {1, 6, 4, 5, 3, 2},
                            {2, 1, 5, 1, 6, 1}
                        };
                        break;
                        
                    case 8:
                        // Same table as level 24, and the start positions below match as well, so
                        // the two levels begin from identical setups. Each case builds its own
                        // array, so editing one leaves the other as it is.
                        game.map.board = new int[][] {
                        	{7, 2, 1, 4, 1, 2},
                            {2, 1, 2, 1, 3, 1},
                            {1, 2, 4, 4, 5, 3},
                            {4, 1, 6, 6, 3, 1},
                            {1, 5, 1, 2, 1, 5},
                            {2, 1, 5, 5, 3, 3}
                        };
                        break;
                        
                    case 9:
                        game.map.board = new int[][] {
                        	{1, 5, 1, 5, 4, 7},
                            {2, 3, 5, 1, 5, 1},
                            {1, 2, 1, 2, 2, 4},
                            {2, 1, 3, 3, 4, 1},
                            {1, 5, 1, 3, 1, 5},
                            {3, 1, 2, 1, 2, 3}
                        };
                        break;
                        
                    case 10:
                        game.map.board = new int[][] {
                        	{4, 2, 1, 2, 1, 1},
                            {6, 1, 4, 1, 6, 1},
                            {6, 4, 1, 6, 1, 5},
                            {2, 1, 6, 3, 3, 1},
                            {1, 4, 3, 5, 1, 2},
                            {2, 1, 3, 7, 5, 5}
                        };
                        break;
                        
                    case 11:
                        // The bottom row is the same as level 10's; the other rows differ.
                        game.map.board = new int[][] {
                        	{1, 2, 1, 2, 1, 2},
                            {3, 5, 4, 1, 6, 1},
                            {6, 4, 1, 4, 5, 5},
                            {2, 1, 4, 5, 3, 1},
                            {1, 4, 1, 5, 1, 2},
                            {2, 1, 3, 7, 5, 5}
                        };
                        break;
                        
                    case 12:
                        game.map.board = new int[][] {
                        	{1, 2, 1, 4, 1, 7},
                            {2, 1, 6, 1, 3, 1},
                            {1, 5, 6, 3, 1, 2},
                            {2, 1, 6, 6, 3, 1},
                            {1, 6, 3, 2, 3, 2},
                            {3, 1, 2, 1, 3, 1}
                        };
                        break;
                        
                    case 13:
                        game.map.board = new int[][] {
                        	{1, 5, 1, 7, 1, 2},
                            {2, 1, 4, 5, 6, 1},
                            {1, 6, 1, 4, 1, 4},
                            {2, 6, 6, 1, 2, 1},
                            {1, 6, 6, 4, 1, 4},
                            {2, 1, 2, 1, 2, 1}
                        };
                        break;
                        
                    case 14:
                        game.map.board = new int[][] {
                        	{1, 5, 1, 2, 1, 2},
                            {4, 3, 2, 1, 2, 1},
                            {1, 3, 5, 4, 5, 2},
                            {3, 5, 6, 1, 5, 5},
                            {1, 5, 1, 4, 1, 2},
                            {7, 3, 2, 1, 3, 1}
                        };
                        break;
                        
                    case 15:
                        game.map.board = new int[][] {
                        	{1, 4, 1, 2, 1, 2},
                            {3, 1, 2, 6, 3, 1},
                            {6, 3, 5, 2, 1, 5},
                            {2, 1, 5, 6, 3, 5},
                            {1, 4, 1, 3, 4, 5},
                            {7, 6, 6, 1, 5, 1}
                        };
                        break;
                        
                    case 16:
                        game.map.board = new int[][] {
                        	{1, 6, 4, 2, 1, 2},
                            {7, 3, 5, 5, 2, 1},
                            {1, 5, 1, 2, 1, 3},
                            {6, 1, 6, 1, 2, 1},
                            {1, 6, 6, 3, 1, 2},
                            {6, 1, 3, 1, 3, 1}
                        };
                        break;
                        
                    case 17:
                        game.map.board = new int[][] {
                        	{1, 2, 1, 2, 1, 2},
                            {3, 6, 6, 1, 5, 1},
                            {1, 2, 3, 4, 5, 5},
                            {3, 1, 3, 5, 5, 5},
                            {6, 2, 1, 2, 1, 4},
                            {6, 3, 2, 7, 2, 1}
                        };
                        break;
                        
                    case 18:
                        game.map.board = new int[][] {
                        	{7, 2, 1, 4, 1, 5},
                            {4, 5, 4, 4, 5, 5},
                            {4, 2, 1, 2, 1, 2},
                            {4, 1, 5, 1, 4, 1},
                            {1, 5, 3, 5, 1, 5},
                            {2, 3, 3, 3, 2, 1}
                        };
                        break;
                        
                    case 19:
                        game.map.board = new int[][] {
                        	{1, 2, 1, 2, 1, 2},
                            {4, 5, 5, 1, 2, 1},
                            {1, 6, 4, 4, 1, 2},
                            {6, 1, 5, 4, 4, 5},
                            {1, 6, 4, 4, 1, 4},
                            {2, 1, 7, 1, 3, 1}
                        };
                        break;
                        
                    case 20:
                        game.map.board = new int[][] {
                        	{1, 7, 4, 4, 1, 5},
                            {2, 1, 5, 1, 4, 5},
                            {1, 6, 1, 4, 1, 2},
                            {3, 4, 5, 1, 5, 5},
                            {1, 5, 3, 2, 1, 2},
                            {2, 1, 2, 1, 3, 5}
                        };
                        break;
                        
                    case 21:
                        // The top three rows match level 20's; rows 3 to 5 differ.
                        game.map.board = new int[][] {
                        	{1, 7, 4, 4, 1, 5},
                            {2, 1, 5, 1, 4, 5},
                            {1, 6, 1, 4, 1, 2},
                            {3, 6, 4, 1, 5, 5},
                            {6, 3, 1, 2, 4, 2},
                            {2, 1, 2, 1, 6, 1}
                        };
                        break;
                        
                    case 22:
                        game.map.board = new int[][] {
                        	{1, 5, 1, 2, 1, 7},
                            {2, 1, 3, 4, 5, 3},
                            {1, 3, 3, 4, 4, 5},
                            {4, 3, 4, 1, 4, 5},
                            {1, 3, 5, 3, 1, 5},
                            {6, 1, 3, 1, 5, 1}
                        };
                        break;
                        
                    case 23:
                        game.map.board = new int[][] {
                        	{1, 2, 1, 4, 1, 7},
                            {3, 1, 4, 1, 5, 3},
                            {3, 4, 6, 4, 1, 2},
                            {2, 6, 4, 1, 2, 1},
                            {6, 6, 1, 2, 1, 2},
                            {2, 1, 3, 1, 6, 1}
                        };
                        break;
                        
                    case 24:
                        // Identical to level 8's table; see that case.
                        game.map.board = new int[][] {
                        	{7, 2, 1, 4, 1, 2},
                            {2, 1, 2, 1, 3, 1},
                            {1, 2, 4, 4, 5, 3},
                            {4, 1, 6, 6, 3, 1},
                            {1, 5, 1, 2, 1, 5},
                            {2, 1, 5, 5, 3, 3}
                        };
                        break;
                        
                    case 25:
                        game.map.board = new int[][] {
                        	{1, 2, 1, 2, 1, 5},
                            {3, 4, 2, 1, 5, 1},
                            {1, 5, 1, 3, 4, 5},
                            {2, 4, 6, 1, 5, 1},
                            {1, 5, 6, 3, 1, 2},
                            {2, 1, 3, 7, 5, 1}
                        };
                        break;
                        
                    case 26:
                        game.map.board = new int[][] {
                        	{1, 4, 1, 4, 1, 4},
                            {3, 1, 5, 1, 6, 1},
                            {6, 4, 5, 4, 4, 2},
                            {2, 6, 4, 4, 5, 1},
                            {1, 5, 5, 5, 1, 5},
                            {7, 5, 2, 1, 2, 1}
                        };
                        break;
                        
                    case 27:
                        game.map.board = new int[][] {
                        	{1, 2, 1, 2, 1, 2},
                            {4, 1, 3, 6, 4, 5},
                            {1, 3, 6, 6, 4, 2},
                            {2, 1, 3, 5, 5, 5},
                            {1, 6, 3, 4, 1, 5},
                            {3, 1, 6, 1, 1, 7}
                        };
                        break;
                        
                    case 28:
                        game.map.board = new int[][] {
                        	{1, 6, 1, 7, 4, 2},
                            {2, 6, 4, 1, 6, 1},
                            {6, 4, 1, 5, 4, 2},
                            {2, 1, 4, 1, 4, 1},
                            {1, 6, 6, 4, 1, 4},
                            {2, 3, 2, 1, 2, 1}
                        };
                        break;
                        
                    case 29:
                        game.map.board = new int[][] {
                        	{1, 2, 4, 2, 1, 2},
                            {6, 4, 4, 4, 5, 5},
                            {1, 5, 1, 4, 1, 2},
                            {6, 1, 4, 6, 3, 1},
                            {1, 2, 1, 6, 6, 4},
                            {3, 1, 6, 3, 2, 7}
                        };
                        break;
                        
                    case 30:
                        game.map.board = new int[][] {
                        	{1, 2, 1, 5, 1, 5},
                            {7, 5, 3, 6, 3, 1},
                            {1, 6, 1, 6, 2, 3},
                            {6, 6, 3, 6, 4, 5},
                            {6, 3, 1, 3, 1, 5},
                            {2, 1, 2, 1, 3, 1}
                        };
                        break;
                }
                break;
        }
        
        // Start positions are set only in state 2. In other states the player keeps its old pixel
        // values, and the grid cell below is worked out from them.
        switch (game.state) {
            case GameCanvas.STATE_GAME:
            	 // 按关卡设置角色与NPC的初始位置
                switch(game.level){
                    case 1:
                    	// 87 - 29 = 58, which is gridX 2; together with pixelY 116 the player
                    	// starts at gridX 2, gridY 4.
                    	game.player.pixelX = 87 - 29;
                        game.player.pixelY = 116;
                        // 87 + 29 + 29 = 145, the last of the six cells (145 / 29 = 5). The NPC
                        // gets only pixel values in this method, never grid values.
                        game.npc.pixelX = 87 + 29 + 29;
                        game.npc.pixelY = 0;
                        break;
                    case 2:
                        // 145 and 29 put the level 2 player at gridX 5, gridY 1.
                        game.player.pixelX = 145;
                        game.player.pixelY = 29;
                        game.npc.pixelX = 87;
                        // 174 - 29 - 29 = 116, which is grid row 4.
                        game.npc.pixelY = 174 - 29 - 29;
                        break;
                    case 3:
                    	// The level 3 player starts on the left edge, at gridX 0, gridY 1.
                    	game.player.pixelX = 0;
                        game.player.pixelY = 29;
                        game.npc.pixelX = 29 + 29;
                        game.npc.pixelY = 0;
                        break;
                    case 4:
                    	game.player.pixelX = 0;
                        game.player.pixelY = 58;
                        game.npc.pixelX = 116;
                        game.npc.pixelY = 145;
                        break; 
                    case 5:
                    	game.player.pixelX = 87;
                        game.player.pixelY = 87;
                        game.npc.pixelX = 87;
                        game.npc.pixelY = 145;
                        break;
                    case 6:
                    	game.player.pixelX = 29;
                        game.player.pixelY = 116;
                        game.npc.pixelX = 145;
                        game.npc.pixelY = 145;
                        break;
                    case 7:
                    	game.player.pixelX = 87;
                        game.player.pixelY = 87;
                        game.npc.pixelX = 116;
                        game.npc.pixelY = 116;
                        break;
                    case 8:
                    	// Same start pixels as level 24.
                    	game.player.pixelX = 145;
                        game.player.pixelY = 58;
                        game.npc.pixelX = 87;
                        game.npc.pixelY = 145;
                        break;
                    case 9:
                    	game.player.pixelX = 0;
                        game.player.pixelY = 87;
                        game.npc.pixelX = 116;
                        game.npc.pixelY = 0;
                        break;
                    case 10:
                    	game.player.pixelX = 145;
                        game.player.pixelY = 0;
                        game.npc.pixelX = 116;
                        game.npc.pixelY = 145;
                        break;
                    case 11:
                    	game.player.pixelX = 87;
                        game.player.pixelY = 116;
                        game.npc.pixelX = 58;
                        game.npc.pixelY = 87;
                        break;
                    case 12:
                    	game.player.pixelX = 0;
                        game.player.pixelY = 0;
                        game.npc.pixelX = 145;
                        game.npc.pixelY = 116;
                        break;
                    case 13:
                    	game.player.pixelX = 116;
                        game.player.pixelY = 29;
                        game.npc.pixelX = 29;
                        game.npc.pixelY = 29;
                        break;
                    case 14:
                    	game.player.pixelX = 29;
                        game.player.pixelY = 87;
                        game.npc.pixelX = 116;
                        game.npc.pixelY = 145;
                        break;
                    case 15:
                    	game.player.pixelX = 145;
                        game.player.pixelY = 116;
                        game.npc.pixelX = 0;
                        game.npc.pixelY = 145;
                        break;
                    case 16:
                    	game.player.pixelX = 145;
                        game.player.pixelY = 0;
                        game.npc.pixelX = 0;
                        game.npc.pixelY = 0;
                        break;
                    case 17:
                    	game.player.pixelX = 0;
                        game.player.pixelY = 0;
                        game.npc.pixelX = 58;
                        game.npc.pixelY = 145;
                        break;
                    case 18:
                    	game.player.pixelX = 29;
                        game.player.pixelY = 145;
                        game.npc.pixelX = 29;
                        game.npc.pixelY = 0;
                        break;
                    case 19:
                    	game.player.pixelX = 29;
                        game.player.pixelY = 29;
                        game.npc.pixelX = 58;
                        game.npc.pixelY = 145;
                        break;
                    case 20:
                    	game.player.pixelX = 29;
                        game.player.pixelY = 58;
                        game.npc.pixelX = 87;
                        game.npc.pixelY = 0;
                        break;
                    case 21:
                    	game.player.pixelX = 87;
                        game.player.pixelY = 58;
                        game.npc.pixelX = 58;
                        game.npc.pixelY = 0;
                        break;
                    case 22:
                    	game.player.pixelX = 0;
                        game.player.pixelY = 58;
                        game.npc.pixelX = 29;
                        game.npc.pixelY = 0;
                        break;
                    case 23:
                    	game.player.pixelX = 116;
                        game.player.pixelY = 58;
                        game.npc.pixelX = 87;
                        game.npc.pixelY = 0;
                        break;
                    case 24:
                    	// Same start pixels as level 8.
                    	game.player.pixelX = 145;
                        game.player.pixelY = 58;
                        game.npc.pixelX = 87;
                        game.npc.pixelY = 145;
                        break;
                    case 25:
                    	game.player.pixelX = 87;
                        game.player.pixelY = 145;
                        game.npc.pixelX = 0;
                        game.npc.pixelY = 116;
                        break;
                    case 26:
                    	game.player.pixelX = 58;
                        game.player.pixelY = 116;
                        game.npc.pixelX = 116;
                        game.npc.pixelY = 145;
                        break;
                    case 27:
                    	game.player.pixelX = 58;
                        game.player.pixelY = 87;
                        game.npc.pixelX = 116;
                        game.npc.pixelY = 145;
                        break;
                    case 28:
                    	game.player.pixelX = 29;
                        game.player.pixelY = 87;
                        game.npc.pixelX = 145;
                        game.npc.pixelY = 145;
                        break;
                    case 29:
                    	game.player.pixelX = 0;
                        game.player.pixelY = 58;
                        game.npc.pixelX = 0;
                        game.npc.pixelY = 0;
                        break;
                    case 30:
                    	game.player.pixelX = 116;
                        game.player.pixelY = 29;
                        game.npc.pixelX = 116;
                        game.npc.pixelY = 58;
                        break;
                }
                break;
        }
        
        // 由像素坐标换算网格坐标（每格29像素）
        game.player.gridX = game.player.pixelX / 29;
        // Level 1's pixelY of 116 gives gridY 116 / 29 = 4.
        game.player.gridY = game.player.pixelY / 29;
    }
}
