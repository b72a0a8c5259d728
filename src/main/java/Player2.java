/*
 * Moves and draws the player piece on the 6×6 grid and plays the contact effects with the game's
 * npc. keyPressed checks wall values in game.map.board, starts a step and counts it in the HUD.
 * update then advances pathStep through routes[direction], while paint adds each step's offset to
 * pixelX and pixelY and recomputes the grid cell. canMove blocks new moves until a step finishes.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Player2 {
 GameCanvas game;
 public int pixelX;
 public int pixelY;
 public int gridX;
 public int gridY;
 public byte direction;
 public byte pathStep;
 public byte walkFrame = 0;
 public byte bumpFrame = 0;
 public byte walkTimer;
 public byte bumpTimer;
 public boolean moving;
 public boolean collided;
 public boolean bumping;
 public boolean canMove = true;
 public Image images[];
 public int walkFrames[] = {
  29, 30, 31
 };
 public int bumpFrames[] = {
  29, 30, 32
 };
 static final byte KEY_UP = -1;
 static final byte KEY_DOWN = -2;
 static final byte KEY_LEFT = -3;
 static final byte KEY_RIGHT = -4;
 static final byte KEY_FIRE = -5;
 static final byte KEY_SOFT_LEFT = -6;
 static final byte KEY_SOFT_RIGHT = -7;
 // per direction: steps of {image index, dx, dy}
 public int routes[][][] = {
  {
   {1, 0, 0}, {2, 0, 7}, {3, 0, 7}, {1, 0, 7}, {4, 0, 8}, {5, 0, 0}
  }, {
   {6, 0, 0}, {7, -7, 0}, {8, -7, 0}, {6, -7, 0}, {9, -8, 0}, {10, 0, 0}
  }, {
   {11, 0, 0}, {12, 0, -7}, {13, 0, -7}, {11, 0, -7}, {14, 0, -8}, {15, 0, 0}
  }, {
   {16, 0, 0}, {17, 7, 0}, {18, 7, 0}, {16, 7, 0}, {19, 8, 0}, {20, 8, 0}
  }, {
   {21, 0, 0}, {22, 0, 0}, {23, 0, 0}, {24, 0, 0}
  }, {
   {25, 0, 0}, {26, 0, 0}, {27, 0, 0}, {28, 0, 0}
  }, {
   {29, 0, 0}, {30, 0, 0}, {31, 0, 0}, {32, 0, 0}
  }, {
   {33, 0, 0}, {34, 0, 0}, {35, 0, 0}, {36, 0, 0}
  }
 };

 public Player2(GameCanvas gamecanvas) {
  game = gamecanvas;
  images = new Image[36];
 }

 public void paint(Graphics g) {
  int offsetX = 32;
  int offsetY = 56;
  // Position changes here rather than in update, so each paint call applies the current step's
  // offset once. Over steps 0 to 4 a move adds 0 + 7 + 7 + 7 + 8 = 29 pixels, one cell, and the
  // grid cell then follows by integer division, so pixelY 58 gives row 2.
  g.drawImage(images[routes[direction][pathStep][0]], pixelX + routes[direction][pathStep][1] + offsetX, pixelY + routes[direction][pathStep][2] + offsetY, 0);
  pixelX += routes[direction][pathStep][1];
  pixelY += routes[direction][pathStep][2];
  gridX = pixelX / 29;
  gridY = pixelY / 29;
  try
  {
   if (collided)
    g.drawImage(game.stage.images[walkFrames[walkFrame]], pixelX - 3 + offsetX, pixelY + offsetY, 0);
   if (bumping)
    g.drawImage(game.stage.images[bumpFrames[bumpFrame]], game.npc.pixelX - 3 + offsetX, game.npc.pixelY + offsetY, 0);
  }
  catch (Exception e) {
   System.out.println((new StringBuffer()).append("@@@").append(bumpFrame).toString());
  }
 }

 public void update() {
  // collided starts whenever the npc is in one of the four cells directly beside the player.
  if (gridX == game.npc.gridX && (gridY + 1 == game.npc.gridY || gridY - 1 == game.npc.gridY) || gridY == game.npc.gridY && (gridX + 1 == game.npc.gridX || gridX - 1 == game.npc.gridX))
   collided = true;
  // Both effects show frames 0, 1 and 2, hold the last frame until their timer passes 10, and
  // reset after eleven updates.
  if (collided) {
   walkFrame++;
   walkTimer++;
   if (walkFrame > 2) {
    walkFrame = 2;
    if (walkTimer > 10) {
     collided = false;
     walkFrame = 0;
     walkTimer = 0;
    }
   }
  }
  if (bumping) {
   bumpFrame++;
   bumpTimer++;
   if (bumpFrame > 2) {
    bumpFrame = 2;
    if (bumpTimer > 10) {
     bumping = false;
     bumpFrame = 0;
     bumpTimer = 0;
    }
   }
  }
  // pathStep advances only while it is below length - 2, so a move shows steps 0 to 4; it then
  // resets to 0, re-enables keys and clears game.npc.idle.
  if (moving)
   if (pathStep < routes[direction].length - 2) {
    pathStep++;
   } else {
    moving = false;
    game.npc.idle = false;
    pathStep = 0;
    canMove = true;
   }
 }

 // board values: 3/4 block the top/bottom edge of a cell, 5/6 the left/right edge
 public void keyPressed(int keyCode) {
  if (canMove)
  {
   switch (keyCode) {
   case Canvas.KEY_NUM4:
   case KEY_LEFT:
    direction = 1;
    // Moving left needs no 5 in the current cell and no 6 in the cell to its left; moving right
    // checks the mirror case.
    if (gridX > 0 && game.map.board[gridY][gridX] != 5)
     if (game.map.board[gridY][gridX - 1] != 6) {
      moveLeft();
     }
    break;

   case Canvas.KEY_NUM6:
   case KEY_RIGHT:
    direction = 3;
    if (gridX < 5)
     if (game.map.board[gridY][gridX + 1] != 5)
      if (game.map.board[gridY][gridX] != 6) {
       moveRight();
      }
    break;
   case Canvas.KEY_NUM2:
   case KEY_UP:
    direction = 2;
    // The empty statements leave moveUp only for when the current cell is not 3 and the cell above
    // is not 4. Moving down mirrors this, needing the cell below not to be 3 and the current cell
    // not to be 4.
    if (gridY > 0)
     if (game.map.board[gridY][gridX] == 3);
    else if (game.map.board[gridY - 1][gridX] == 4);
    else
     moveUp();
    break;
   case Canvas.KEY_NUM8:
   case KEY_DOWN:
    direction = 0;
    if (gridY < 5)
     if (game.map.board[gridY + 1][gridX] == 3);
    else if (game.map.board[gridY][gridX] == 4);
    else
     moveDown();
    break;

   case Canvas.KEY_NUM5:
   case KEY_FIRE:
    attack();
    break;
   default:
    break;
   }
  }
 }

 /**
  * Each move method repeats the edge check, so a direct call at the border does nothing.
  */
 public void moveUp() {
  if (gridY > 0) {
   moving = true;
   canMove = false;
   tickCounters();
  }
 }

 public void moveDown() {
  if (gridY < 5) {
   moving = true;
   canMove = false;
   tickCounters();
  }
 }

 public void moveLeft() {
  if (gridX > 0) {
   moving = true;
   canMove = false;
   tickCounters();
  }
 }

 public void moveRight() {
  if (gridX < 5) {
   moving = true;
   canMove = false;
   tickCounters();
  }
 }

 /**
  * Fire counts as a move too, and it starts the bump effect drawn at the npc's position.
  */
 public void attack()
            {
        bumping = true;
        game.npc.idle = false;
        tickCounters();
    }

 // increments the five-digit move counter shown in the HUD
 public void tickCounters() {
  // Carries ripple upward from hudDigit5, so digits 0,0,0,9,9 become 0,0,1,0,0, and hudDigit1
  // takes the last carry.
  game.map.hudDigit5++;
  if (game.map.hudDigit5 > 9) {
   game.map.hudDigit4++;
   game.map.hudDigit5 = 0;
  }
  if (game.map.hudDigit4 > 9) {
   game.map.hudDigit3++;
   game.map.hudDigit4 = 0;
  }
  if (game.map.hudDigit3 > 9) {
   game.map.hudDigit2++;
   game.map.hudDigit3 = 0;
  }
  if (game.map.hudDigit2 > 9) {
   game.map.hudDigit1++;
   game.map.hudDigit2 = 0;
  }
 }
}
