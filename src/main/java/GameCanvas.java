import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏主画布类
 * 
 * 负责游戏的主要逻辑控制和界面绘制，包括：
 * 1. 画布管理和事件处理
 * 2. 游戏状态管理
 * 3. 用户输入处理
 * 4. 游戏循环控制
 * 5. 界面绘制和动画效果
 * 
 * 游戏包含多个状态：启动页面、菜单、游戏进行中等
 */
public class GameCanvas extends Canvas implements Runnable {

	/**
	 * Font variable, subtitles
	 * 字体变量，用于字幕显示
	 */
	Font font;

	/**
	 * 图片数组，用于各种动画图片
	 */
	Image[] images;

	/**
	 * Animation tick counter for the title screen
	 * 动画计时器，用于标题画面
	 */
	int tick = 0;

	/**
	 * Pause game when the canvas is hidden
	 * 游戏暂停状态，当画布被隐藏时暂停
	 */
	boolean pause = false;

	/**
	 * Game menu options array in game state
	 * 游戏中的菜单选项数组：返回游戏、重新开始、游戏设置、游戏帮助、返回主菜单（中文显示）
	 */
	String[] GameMenuList = { "返回游戏", "重新开始", "游戏设置", "游戏帮助",
			"返回主菜单", };

	/**
	 * Set when settings or help is opened from the in-game menu
	 * 从游戏菜单打开设置或帮助时置位
	 */
	boolean is_start = false;

	/**
	 * Animation frame index for the story screen
	 * 故事画面的动画帧索引
	 */
	public int  frame = 24;

	/**
	 * While true, the game state draws only the return-to-menu confirmation, and keys only confirm
	 * or cancel it.
	 */
	boolean EnsureBack = false;

	BoardView map;

	SaveManager saveManager;

	TestMidlet midlet;

	MusicPlayer sound;

	SplashScreen intro;

	MenuScreen stage;

	Player2 player;

	Npc npc;

	Thread thread;

	public ResourceLoader resourceLoader;

	/**
	 * While true, breath shrinks toward 0 each tick. While false, it grows back toward 10.
	 */
	public boolean moving;	

	public int state;// 0: intro 1:choose_stage 2: ingame 

	/**
	 * Horizontal draw position of the story sprite. It advances by 5 per tick until it equals 180.
	 */
	public int slideX;
	/**
	 * Current level
	 * 当前关卡
	 */
	public int level;
	/**
	 * Maximum unlocked level
	 * 已解锁的最大关卡
	 */
	public int maxLevel;
	/**
	 * Last level
	 * 上一关卡
	 */
	public int lastLevel;
	/**
	 * Currently selected menu item
	 * 当前选中的菜单项
	 */
	public int menuSel;

	/**
	 * Width of the fade bars drawn over the game screen
	 * 游戏画面遮罩条宽度，用于淡入淡出
	 */
	public int breath = 10;

	/**
	 * State: splash screen display
	 * 状态：启动画面显示
	 */
	static final int STATE_INTRO = 0;

	/**
	 * State: menu screen
	 * 状态：菜单界面
	 */
	static final int STATE_STAGE = 1;

	/**
	 * State: main gameplay
	 * 状态：主要游戏玩法
	 */
	static final int STATE_GAME = 2;

	/**
	 * State: unused
	 * 状态：未使用
	 */
	static final int STATE_RESERVED = 3;

	/**
	 * State: story transition sequence
	 * 状态：故事过渡序列
	 */
	static final int STATE_STORY = 4;

	/**
	 * State: sound selection screen shown at startup
	 * 状态：启动时的声音选择画面
	 */
	static final int STATE_SOUND_CHOICE = 5;

	/**
	 * State: unused
	 * 状态：未使用
	 */
	static final int STATE_UNUSED_6 = 6;

	/**
	 * State: timer-based title animation
	 * 状态：基于计时器的标题动画
	 */
	static final int STATE_TITLE = 7;

	/**
	 * Screen dimensions for rendering
	 * 渲染用的屏幕尺寸
	 */
	public static final int SCREEN_WIDTH = 240;
	public static final int SCREEN_HEIGHT = 320;

	/**
	 * Key event constants for custom handled functions
	 * 自定义处理功能的按键事件常量
	 */
	static final byte KEY_UP = -1;
	static final byte KEY_DOWN = -2;
	static final byte KEY_LEFT = -3;
	static final byte KEY_RIGHT = -4;
	static final byte KEY_FIRE = -5;
	static final byte KEY_SOFT_LEFT = -6;
	static final byte KEY_SOFT_RIGHT = -7;
	
	/**
	 * 游戏画布构造函数
	 * 
	 * 初始化游戏的所有核心组件，包括：
	 * 1. 字体设置和全屏模式
	 * 2. 游戏线程启动
	 * 3. 音乐播放器初始化
	 * 4. 资源加载器（地图数据、图片资源）
	 * 5. 游戏组件初始化（菜单、地图、玩家、NPC）
	 * 6. 存档读取和关卡信息设置
	 * 7. 图片资源加载（主角、NPC、界面图片）
	 * 
	 * @param midlet 米德勒特实例，用于平台交互
	 */
	public GameCanvas(TestMidlet midlet) {
		// The first state is the sound choice screen. Every resource below is loaded before the
		// thread starts, because run and paint use them from the first tick.
		this.midlet = midlet;
		this.font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		this.setFullScreenMode(true);
		thread = new Thread(this);
		sound = new MusicPlayer();

		resourceLoader = new ResourceLoader();
		stage = new MenuScreen(this);

		map = new BoardView(this);
		player = new Player2(this);
		npc = new Npc(this);
		state = STATE_SOUND_CHOICE;

		saveManager = new SaveManager(this);
		saveManager.load();
		// A level of 0 after loading means nothing was saved, so play starts at level 1.
		if (level == 0)
			level = 1;
		maxLevel = level;
		lastLevel = level;

		intro = new SplashScreen(this);
		intro.resetGame();

		resourceLoader.loadImages(player.images, "/player.c", 0, 35);
		resourceLoader.loadImages(npc.frames, "/npc.c", 0, 20);
		images = new Image[11];
		// images must hold 11 entries: 0..8 for the title animation, 9 and 10 for the sound choice
		// screen.
		resourceLoader.loadImages(images, "/kaiji.c", 0, images.length);
		//Start main thread
		thread.start();
	}

    /**
     * Draw title
     * 绘制标题
     */
	public void drawTitle(Graphics g)
	{
		//Background
		g.setColor(0x000000);
		g.fillRect(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);

		//Viewpoint
		g.clipRect(0,0,SCREEN_WIDTH+1,SCREEN_HEIGHT+1);
		
		//Logo
		g.drawImage(images[0],(SCREEN_WIDTH/2),(SCREEN_HEIGHT/2),3);
		
		//发光的标志：先循环3..5帧，之后依次定格为6..8帧
		int right=2;
		// tick advances every 100 ms. From tick 11 the right glyph cycles 3,4,5. The middle glyph
		// shows the next frame and the left glyph the one after, each wrapping 5 to 3. At tick 11:
		// right 5, middle 3, left 4.
		int middle=1;
		int left=6;
		int rightOffset=0;
		int middleOffset=0;
		int leftOffset=0;
		if (tick>10) {
			right=tick%3+3;
		}
		if (tick>13) {
			if (right==5) {
				middle=3;
			} else {
				middle=right+1;
			}
		}
		if (tick>15) {
			if (middle==5) {
				left=3;
			} else {
				left=middle+1;
			}
		}
		// The glyphs then freeze one by one: middle on 6 at tick 33, right on 7 at 41, left on 8
		// at 46.
		if (tick>32) {
			middle=6;
		}
		if (tick>40) {
			right=7;
		}
		if (tick>45) {
			left=8;
		}
		// Glyph centres sit 52 px apart around x=119. Anchor 3 is HCENTER|VCENTER.
		g.drawImage(images[left],67,(SCREEN_HEIGHT/2)+leftOffset,3);
		g.drawImage(images[middle],119,(SCREEN_HEIGHT/2)+middleOffset,3);
		g.drawImage(images[right],171,(SCREEN_HEIGHT/2)+rightOffset,3);
	}

	/**
	 * 游戏主要绘制方法
	 * 
	 * 根据当前游戏状态绘制相应的界面元素：
	 * 1. 启动页面
	 * 2. 菜单界面
	 * 3. 游戏进行中 - 地图、玩家、NPC、UI元素
	 * 4. 故事过渡 - 故事文本和背景
	 * 5. 声音选择画面
	 * 
	 * @param g 图形上下文
	 */
	protected synchronized void paint(Graphics g) {
		
		g.setFont(this.font);
		switch (state) {
		case (STATE_GAME): {
			
			// Returning here also skips the pause overlay at the end of paint.
			if (this.EnsureBack) {
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
				g.setColor(255, 255, 255);
				g.drawString("确认返回主菜单？",120,160 , Graphics.HCENTER | Graphics.TOP);
				g.drawString("否", 0, SCREEN_HEIGHT, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("是", SCREEN_WIDTH, SCREEN_HEIGHT, Graphics.BOTTOM | Graphics.RIGHT);
				return;
			}
			map.paint(g);
			// Draw player
			int x=32;
			// Board origin on screen. Npc.drawSprite adds the same 32,56.
			int y=56;
			npc.drawSprite(g);
			player.paint(g);

			// Draw menu
			g.setColor(241,218,25);
			g.drawString("菜单", 236, 316,  Graphics.BOTTOM | Graphics.RIGHT);
			if (npc.caught) {
				g.drawImage(stage.images[7], 88+x, 104+y, 3);
				
				//draw menu items
				g.setColor(0);
				for (int i = 0; i < GameMenuList.length; i++) {
					if (i == menuSel) {
						
						g.setColor( 255, 0, 0);
						
					}
					
					// Menu rows are 17 px apart. Only the row at menuSel is red.
					g.drawString(GameMenuList[i],  78 + x,  60 + y + i
							* 17, Graphics.HCENTER | Graphics.TOP);
					
					g.setColor(0);
				}
				
			}
           
			g.setColor(0x000000);
			// 24 bars spaced 10 px apart cover all 240 px. breath 10 blacks out the screen and
			// breath 0 clears it.
			for (int i = 0; i < 24; i++) {

				g.fillRect(i * 10, 0,  breath, SCREEN_HEIGHT);
				
			}
			
			
			break;
		}
		case (STATE_STORY): {

			g.setColor(0x000000);
			g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			g.setColor(0xffffff);
			
			g.setFont(this.font);
			if (level == 1) {
				// Anchor 17 is HCENTER|TOP.
				g.drawString("幽暗的城池中", 120, 80,
                     17);
				g.drawString("闪过一缕矫健", 120, 100,
		             17);
				g.drawString("的倩影,骑士的", 120, 120,
			             17);
				g.drawString("寒枪中透射出财", 120, 140,
			             17);
				g.drawString("宝的辉煌。让我们", 120, 160,
			             17);
				g.drawString("跟随这一抹倩影，去", 120, 180,
			             17);
				g.drawString("寻找那隐秘的财富，", 120, 200,
			             17);
				g.drawString("踏上一段神奇的寻", 120, 220,
			             17);
				g.drawString("宝历程！", 120, 240,
			             17);	
			}
			// frame cycles 24,25,26 in the story state.
			g.drawImage(stage.images[this.frame], slideX, 280, 0);
			break;
		}
		case (STATE_INTRO): {
			this.intro.paint(g);
			break;
		}
		case (STATE_STAGE): {
			this.stage.paint(g);
			break;
		}
		case (STATE_SOUND_CHOICE): {
			g.setColor(0x000000);
			g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			
			g.drawImage(this.stage.images[19], 120, 30, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(images[9], 120,
					SCREEN_HEIGHT-images[10].getHeight()-80, Graphics.TOP
							| Graphics.HCENTER);
			g.drawImage(images[10], 120,
					SCREEN_HEIGHT-images[10].getHeight(), Graphics.TOP
							| Graphics.HCENTER);
			
			break;
		}
		case (STATE_TITLE): {
			drawTitle( g );

			break;
	    }
		default:
			break;
		}
		//If paused draw hint for continuing
		if (pause)
			drawContinueHint(g);
	}

	/**
	 * 绘制继续游戏提示
	 * <p>Function:绘制继续游戏提示</p>
	 * @param g
	 */
	void drawContinueHint(Graphics g) {
		g.setColor(0x0,0,0);
		g.fillRect(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
		g.setColor(0xFFFFFF);
		g.drawString("按5键继续", 80, 160, 0);
	}

	public void run() {
		while (true) {
			{
				switch (state) {
				case STATE_GAME: {
					if (!pause) {
						player.update();
						// The level advances only on the tick breath reads exactly 9, which is
						// checked before breath is increased below.
						if (map.board[this.player.gridY][this.player.gridX] == 7) {
							this.moving = false;
							if (player.pathStep == 0) {
								npc.idle = true;
							}
							if (this.breath==9) {
							
							this.level++;
							if (level > maxLevel) {
								maxLevel = level;
							}
							state = STATE_STORY;
							}
						}
						
						if (!npc.idle) {
							npc.setTarget(player.gridX,player.gridY);
						}
						npc.update();
						if (this.moving&&breath>0) {
							breath--;
						}
						if (!this.moving&&breath<10) {
							breath++;
						}
					}
					break;
				}
				case STATE_TITLE: {
					// One tick is 100 ms, so the title runs about 6 seconds.
					if (!pause) {
						tick++;//暂停调试时将改行注释。
					}
					if (tick == 60) {
						// paint holds the same lock, so it never sees STATE_TITLE with images gone.
						synchronized (this) {
							state = STATE_STAGE;
							// The title images are released here, so STATE_TITLE and STATE_SOUND_CHOICE
							// must not be painted again.
							this.images=null;
						}
						sound.playBackground();
					}
			    }
				// There is no break above: the tick that leaves the title also runs stage.update.
				case STATE_STAGE: {
					this.stage.update();
					break;
				}
				case STATE_STORY:{
					if (frame < 26) {
	                    frame++;
	                } else {
	                    frame = 24;
	                }
					// The state switches only when slideX equals 180 exactly. slideX must start at
					// a value that reaches 180 in steps of 5.
					if (slideX < 190 && !pause) {
                        slideX+=5;
                    }
					
					if (slideX == 180) {
                        state = STATE_GAME;
                        sound.inGame = true;
                        if(sound.player == null) {
                        	sound.playBackground();
				        }
                        intro.resetGame();
                        
                    }
					
					break;				
				}			
				default:
					;
				}
			}

			this.repaint();
			
			{
				try {
					// Sets the loop rate for logic and repaints to about 10 ticks per second.
					Thread.sleep(100);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}

		}
	}

	/**
	 * Open promo site
	 * 打开网站的链接(在MIDlet里实现)
	 */
	public void openLink()
	{
		try {
			midlet.platformRequest("http://promo.example/go");
		} catch (ConnectionNotFoundException ex) {
			ex.printStackTrace();
		}
	}
	
//----------------------KEY HANDLER----------------------
	/**
	 * <p>Function:handle key activity </p>
	 *         
	 * @param keyCode
	 */
	protected void keyPressed(int keyCode) {
		if (pause) {
			// Resuming restarts the music for the menu or the game, matching the current state.
			if (keyCode ==KEY_NUM5 || keyCode == KEY_FIRE) {
				pause = false;
				if(state == STATE_STAGE){
					sound.inGame = false;
					sound.playBackground();
				}
				else if(state == STATE_GAME){
					sound.inGame = true;
					sound.playBackground();
				}				
			}
			return; // When pause, don't handle other keys.
		}
		switch (state) {
		case STATE_INTRO:
			break;
		case STATE_STAGE:
			// flashing is set before stage.keyPressed, so the stage sees it while handling this
			// key.
			if (keyCode == KEY_FIRE || keyCode == KEY_NUM5) {
				stage.flashing = true;
			}
			stage.keyPressed(keyCode);
			break;
		case STATE_GAME: {
			// Soft-right here leaves the confirmation. Soft-left below also clears it.
			if (this.EnsureBack) {
				if (keyCode == KEY_SOFT_RIGHT) {
					sound.stop();
					sound.inGame = false;
					this.moving = false;
					this.EnsureBack = false;
					stage.screen = 1;
					sound.playBackground();
					break;
				}
				// Soft-left cancels below; every other key is ignored here.
				if (keyCode != KEY_SOFT_LEFT) {
					break;
				}
			} else {
				if (keyCode == KEY_SOFT_RIGHT) {
					// npc.caught doubles as the in-game menu flag. Npc.update also sets it when
					// the NPC reaches the player.
					npc.caught = !npc.caught; // Toggle menu on / off
					System.out.println("************");
				}
			}
			if (keyCode == KEY_SOFT_LEFT) {
				this.EnsureBack = false;
				break;
			}
          
			// The player moves only while the menu is closed and the NPC is idle.
			if (!this.npc.caught && this.npc.idle) {
				player.keyPressed(keyCode); // handling key event in game
			}
			
			if (this.npc.caught) {
			
				// menuSel stays within 0..4.
				if (menuSel > 0 && (keyCode == KEY_UP || keyCode == KEY_NUM2))
					menuSel--;

				if (menuSel < GameMenuList.length - 1
						&& (keyCode == KEY_DOWN || keyCode == KEY_NUM8))
					menuSel++;

				if (keyCode == KEY_FIRE||keyCode == KEY_NUM5) {

					switch (menuSel) {
					case 0: {
						// Back to game
						this.npc.caught = false;
						
						break;
					}
					case 1: {
						// Restart
						npc.halt(); 
						break;
					}
					case 2: {
						// settings
						this.state = STATE_STAGE; 
						stage.screen = 3;
						is_start = true;
						stage.menuState = 2;
						break;
					}
					
					case 3: {
						// help
						this.state = STATE_STAGE;
						stage.screen = 2;
						is_start = true;
						stage.menuState = 2;
						break;
					}					
					case 4: {
						// to main menu
						this.EnsureBack = true;
						break;
					}

					}
				}
			}
			break;
		 }
		case STATE_SOUND_CHOICE:{
			// Soft-right starts the title with music off, soft-left with music on.
			if (keyCode == KEY_SOFT_RIGHT) {
				state=STATE_TITLE ;
				sound.musicOn = false;
				
			}
		
			if (keyCode == KEY_SOFT_LEFT) {
				state=STATE_TITLE ;
				sound.musicOn = true;
				sound.playSound();
			}
			break;
	    }
			
		default:
			;
		}
	}

	
	/**
	 * <p>Function:pause game and stop music when the canvas is hidden</p>
	 * 
	 */
	protected void hideNotify() {
		super.hideNotify();
		// Pausing here blocks all input except 5 or fire, and those resume the music.
		sound.stop();
		pause=true;
	}
}
