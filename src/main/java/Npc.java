/*
 * Moves a chasing sprite one grid cell at a time toward a target cell on the board held by the
 * canvas. The canvas loop calls setTarget while the sprite is not idle, then calls update.
 * setTarget picks a direction from the board's wall codes and starts an animation. update steps
 * animStep through the chosen row of animTable. drawSprite, called from paint, draws the frame and
 * adds that cell's pixel offset to pixelX and pixelY, then recomputes gridX and gridY from them.
 * Reaching the target cell sets caught, which the canvas also uses as its in-game menu flag.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * NPC对象类
 * 
 * Npc代表游戏中的非玩家角色，负责：
 * 1. 敌人AI行为
 * 2. 寻路逻辑
 * 3. 与玩家的追逐逻辑
 * 4. 动画状态管理
 * 5. 碰撞检测和游戏结束判断
 * 
 * 使用简单的启发式搜索算法追踪玩家位置。
 */
public class Npc {
	
	/** 游戏画布引用 */
	GameCanvas game;
	
	/** 剩余移动步数 */
	public int stepsLeft;

	/**
	 * Current animation column index
	 */
	public byte animSet;

	/**
	 * Current animation cell index in animation column
	 */
	public byte animStep;

	/**
	 * Grid position in X and Y
	 */
	public int gridX;
	public int gridY = 5;
	
	/** 目标位置的 X 和 Y 坐标 */
	public int targetX;
	public int targetY;

	/**
	 * Pixel position in X and Y
	 */
	public int pixelX;
	public int pixelY;
	
	/** 是否处于空闲状态 */
	public boolean idle = true;

	
	/**
	 * True while a move animation is running; the move methods set it and update clears it when
	 * animStep wraps back to 0.
	 */
	public boolean animating;

	
	/**
	 * Set by update when the sprite's cell equals the target cell; the canvas also toggles it with
	 * soft-right and draws its in-game menu while it is true.
	 */
	public boolean caught;

	public int phase;

	public boolean active;

	/**
	 * Sprite frames for all animation cells
	 */
	public Image[] frames;

	public byte heading;
	
	public byte speed = 3;

	/**
	 * Array defining all animation cells in animation
	 * cell: animation frame id, pixelX offset, pixelY offset
	 */
	public byte[][][] animTable = { { { 1, 0, 0 }, { 2, 0, 7 },
			{ 3, 0, 7 }, { 1, 0, 7 }, { 4, 0, 8 }, { 5, 0, 0 } },// down

			{ { 6, 0, 0 }, { 7, -7, 0 }, { 8, -7, 0 }, { 6, -7, 0 },
					{ 9, -8, 0 }, { 10, 0, 0 } },// left

			{ { 11, 0, 0 }, { 12, 0, -7 }, { 13, 0, -7 }, { 11, 0, -7 },
					{ 14, 0, -8 }, { 15, 0, 0 } }, // up

			{ { 16, 0, 0 }, { 17, 7, 0 }, { 18, 7, 0 }, { 16, 7, 0 },
					{ 19, 8, 0 }, { 20, 8, 0 } } }; // right
	
	/**
	 * 构造函数
	 * 
	 * @param game 游戏画布实例
	 */
	public Npc(GameCanvas game) {
		this.game = game;
		// Two moves per turn: setTarget decrements this once per decision and sets idle when it
		// reaches zero, and the canvas does not call setTarget while idle is set.
		stepsLeft = 2;
		frames = new Image[21];
	}

	
	/**
	 * 设置追逐目标
	 * 
	 * 实现智能体追踪算法：
	 * 1. 计算当前位置与目标位置的相对关系
	 * 2. 选择移动方向（考虑墙壁碰撞）
	 * 3. 实现简单的避障逻辑
	 * 4. 控制移动步数限制
	 * 
	 * @param xpos 目标X坐标（玩家位置）
	 * @param ypos 目标Y坐标（玩家位置）
	 */
	public void setTarget(int xpos, int ypos) {
		targetX = xpos;
		targetY = ypos;
		// Directions are chosen only between animations, once update has wrapped animStep back to
		// 0, so a move in progress is not redirected.
		if (animStep == 0) {
			// calculate next movement
			if (stepsLeft == 0) {
				stepsLeft = 2;
			}
			
			// Horizontal distance is tried first. If the left move is blocked by wall code 5 in
			// this cell or 6 in the cell to the left, a vertical move toward the target is tried
			// instead.
			if (gridX > targetX && stepsLeft != 0) {
				// goto LEFT
				if (game.map.board[this.gridY][this.gridX] != 5
						&& game.map.board[this.gridY][this.gridX - 1] != 6) {
					moveLeft();
				} else {
					if (gridY > targetY) {
						if (game.map.board[this.gridY][this.gridX] != 3
								&& game.map.board[this.gridY - 1][this.gridX] != 4) {
							moveUp();
						}
					} else {
						if (gridY < targetY) {
							if (game.map.board[this.gridY + 1][this.gridX] != 3
									&& game.map.board[this.gridY][this.gridX] != 4) {
								moveDown();
							} 
						} 
					}
				}
				// The step is counted even when every direction was blocked and nothing moved.
				stepsLeft--;
			} else {
				if (gridX < targetX && stepsLeft != 0) {
					// goto RIGHT
					if (game.map.board[this.gridY][this.gridX + 1] != 5
							&& game.map.board[this.gridY][this.gridX] != 6) {
						moveRight();
					} else {
						if (gridY > targetY) {
							if (game.map.board[this.gridY][this.gridX] != 3
									&& game.map.board[this.gridY - 1][this.gridX] != 4) {
								moveUp();
							}
						} else {
							if (gridY < targetY) {
								if (game.map.board[this.gridY + 1][this.gridX] != 3
										&& game.map.board[this.gridY][this.gridX] != 4) {
									moveDown();
								}
							} 
						} 
					}
					stepsLeft--;
				} else {
					// Vertical moves are chosen only once the columns match. Up is blocked by code
					// 3 here or 4 in the cell above; down is blocked by 3 in the cell below or 4
					// here.
					if (gridX == targetX) {
						if (gridY > targetY && stepsLeft != 0) {
							// goto UP
							if (game.map.board[this.gridY][this.gridX] != 3
									&& game.map.board[this.gridY - 1][this.gridX] != 4) {
								moveUp();
							} else {
								if (gridX > targetX) {
									if (game.map.board[this.gridY][this.gridX] != 5
											&& game.map.board[this.gridY][this.gridX - 1] != 6) {
										moveLeft();
									}
								} else {
									if (gridX < targetX) {
										if (game.map.board[this.gridY][this.gridX + 1] != 5
												&& game.map.board[this.gridY][this.gridX] != 6) {
											moveRight();
										} 
									} 
								}
							}
							stepsLeft--;
						} else {
							if (gridY < targetY && stepsLeft != 0) {
								// goto DOWN
								if (game.map.board[this.gridY + 1][this.gridX] != 3
										&& game.map.board[this.gridY][this.gridX] != 4) {
									moveDown();
								} else {
									if (gridX > targetX) {
										if (game.map.board[this.gridY][this.gridX] != 5
												&& game.map.board[this.gridY][this.gridX - 1] != 6) {
											moveLeft();
										} 
									} else {
										if (gridX < targetX) {
											if (game.map.board[this.gridY][this.gridX + 1] != 5
													&& game.map.board[this.gridY][this.gridX] != 6) {
												moveRight();
											} 
										} 
									} 
								}
								stepsLeft--;
							} 
						}
					}
				}
			}
			if (stepsLeft == 0) {
				idle = true; // Not running
               
			}
		}
	}

	/**
	 * <p>Function:绘制动画</p>
	 * 
	 * @param g
	 */
	public void drawSprite(Graphics g) {
		// Each frame is drawn at the pixel position plus the current cell's offset, shifted by 32
		// and 56 to the board's screen origin.
		g.drawImage(frames[animTable[animSet][animStep][0]], pixelX
				+ animTable[animSet][animStep][1]+32, pixelY
				+ animTable[animSet][animStep][2]+56, 0);
		// Position advances here in paint, not in update: the current cell's offset is added once
		// per draw.
		pixelX += animTable[animSet][animStep][1]; // advance animation
		pixelY += animTable[animSet][animStep][2]; // advance animation
		// Grid cells are 29 pixels, which equals one full step: for the down row, cells 1 to 4 add
		// 7+7+7+8 = 29 to pixelY.
		gridX = pixelX/29;
		gridY = pixelY/29;
	}

	/** 
	 * 更新NPC状态
	 * <p>Function: update npc status</p>
	 */
	public void update() {
		if ( this.gridY == this.targetY && this.gridX == this.targetX ) {
			System.out.println("^^^^^^^");
			this.caught = true;
			this.game.player.direction = 4;
			this.game.player.moving = true;
			this.idle = true;
			this.game.player.canMove = false;
		}
		// action animation	
		if (animating) {
			// animStep runs from 0 to length-2 (4 for these six-cell rows), then wraps to 0, which
			// ends the animation.
			if (animStep < animTable[animSet].length - 2) {
				animStep++; // One step forward
			} else {
				animating = false;
				animStep = 0;
			}
		}
		// Once caught, the state changes when the canvas fade reaches breath 9. Restart (menuSel
		// 1) resets the game and replays the story; any other selection goes to the menu screen.
		if (this.caught && this.game.breath == 9) {
			if (this.game.menuSel == 1) {
				this.game.intro.resetGame();
				game.state = GameCanvas.STATE_STORY;
			} else {
				game.state = GameCanvas.STATE_STAGE;
				// gridY and targetY are made unequal so that the catch test above fails until
				// drawSprite recomputes gridY.
				gridY = 1;
				targetY = 2;
			}
		}
	}

	/**
	 * 停止移动
	 */
	public void halt() {
		// Clears the canvas movement flag; the sprite goes idle only when the player's pathStep is
		// 0.
		this.game.moving = false;	
		if (game.player.pathStep == 0) {
			idle = true;			
		}
	}

	/**
	 * NPC向上移动
	 */
	public void moveUp() {
		// Each move method only picks the animation row and starts it; the bounds here and in
		// moveDown keep gridY within 0..5, and an out-of-range move is ignored.
		if (gridY > 0) {
			animSet = 2;
			animating = true;
		}
	}

	/**
	 * NPC向下移动
	 */
	public void moveDown() {
		if (gridY < 5) {
			animSet = 0;
			animating = true;
		}
	}

	/**
	 * NPC向左移动
	 */
	public void moveLeft() {
		if (gridX > 0) {
			animSet = 1;
			animating = true;
		}
	}

	/**
	 * NPC向右移动
	 */
	public void moveRight() {

		// gridX is likewise kept within 0..5 by this check and the one in moveLeft.
		if (gridX < 5) {
			animSet = 3;
			animating = true;
		}
	}
	
}
