/*
 * Draws the 6×6 play field: a checkered ground from tileLayout, wall and goal pieces chosen by the
 * values in board, a border built from uiImages, and a bottom strip with the level number and a
 * five-digit counter. The constructor loads every image once. paint reads board, the hudDigit
 * fields and game.level on every call, so other code changes the picture only by writing those
 * fields.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BoardView {
GameCanvas game;
public Image tileImages[];

public Image uiImages[];

/**
 * Loaded into uiImages in this order, and paint addresses them by position: indices 0 to 9 (a0 to
 * a9) are what the hudDigit values select, and 10 to 16 are the border and HUD pieces.
 */
public String uiImageNames[] = {"a0.png","a1.png","a2.png","a3.png","a4.png","a5.png","a6.png","a7.png","a8.png","a9.png","b1.png","b2.png","b3.png","b4.png","b5.png","b6.png","b7.png","b8.png","chengbao.png"};

public String tileImageNames[] = {"1.png","2.png","3.png","4.png","5.png"};

/**
 * Indexed [row][col]. paint reads rows and columns 0 to 5, so this must hold at least 6 rows of 6
 * before paint runs.
 */
public int board[][];

public int coordinates[] = {
12, 199, 16, 199, 20, 199, 24, 199, 28, 199, 32, 199, 36, 199, 40, 199, 44,
199, 12, 194, 16, 194, 20, 194, 24, 194, 28, 194, 32, 194, 36, 194, 40,
194, 44, 194, 16, 189, 20, 189, 24, 189, 28, 189, 32, 189, 36, 189, 40,
189, 20, 184, 24, 184, 28, 184, 32, 184, 36, 184
};


// 1-based indices into tileImages for the ground of each cell
public int tileLayout[][] = {
    {1, 2, 1, 2, 1, 2},
    {2, 1, 2, 1, 2, 1},
    {1, 2, 1, 2, 1, 2},
    {2, 1, 2, 1, 2, 1},
    {1, 2, 1, 2, 1, 2},
    {2, 1, 2, 1, 2, 1}
};

/**
 * Each holds 0 to 9 and selects uiImages[value]. hudDigit1 is drawn leftmost at x 110 and
 * hudDigit5 rightmost at x 154.
 */
public int hudDigit5;
public int hudDigit4;
public int hudDigit3;
public int hudDigit2;
public int hudDigit1;
public int offsetX;
public int offsetY;
public int scrollX;
public int scrollY;
public int tick;
Image background;

public BoardView(GameCanvas gamecanvas)
{
this.board = new int[0][];

game = gamecanvas;
try
{
background = Image.createImage("/back0.png");
} catch (IOException ioexception)
{
ioexception.printStackTrace();
}
this.tileImages = new Image[this.tileImageNames.length];
this.uiImages = new Image[19];

int i = 0;
// A failed load ends both loops at once. Images loaded before it stay, and the remaining slots
// stay null.
try {
for (i = 0; i < this.uiImageNames.length; i++) {
this.uiImages[i] = Image.createImage((new StringBuffer()).append("/").
append(this.uiImageNames[i]).toString());
}

for (int j = 0; j < this.tileImageNames.length; j++) {
this.tileImages[j] = Image.createImage((new StringBuffer()).append("/").
append(this.tileImageNames[j]).toString());
}

} catch (IOException _ex)
{
}
}

public void paint(Graphics g)
{
// paint places the 29-pixel grid with these local offsets, not with the offsetX and offsetY
// fields; the cell at column 2, row 1 starts at (2 * 29 + 32, 1 * 29 + 56) = (90, 85).
int offsetX = 32;
int offsetY = 56;
g.setColor(0, 0, 0);
g.fillRect(0, 0, 240, 320);
g.drawImage(background, 0, 0, 0);
for (int col = 0; col < 6; col++)
for (int row = 0; row < 6; row++)
g.drawImage(this.tileImages[tileLayout[row][col] - 1], col * 29 + offsetX, row * 29 + offsetY, 0);


// walls and the goal
for (int col = 0; col < 6; col++)
for (int row = 0; row < 6; row++)
{
// Values 3 and 4 draw the horizontal wall piece at the top or bottom edge of the cell, 5 and 6
// draw the vertical piece at its left or right edge, and 7 draws tileImages[4]; a 4 in row 2 lands
// at y = 3 * 28 + 56 = 140.
if (this.board[row][col] == 3)
g.drawImage(this.tileImages[3], col * 29 + offsetX, row * 28 + offsetY, 0);
if (this.board[row][col] == 4)
g.drawImage(this.tileImages[3], col * 29 + offsetX, (row + 1) * 28 + offsetY, 0);
if (this.board[row][col] == 5)
g.drawImage(this.tileImages[2], col * 28 + offsetX, row * 29 + offsetY, 0);
if (this.board[row][col] == 6)
g.drawImage(this.tileImages[2], (col + 1) * 28 + offsetX, row * 29 + offsetY, 0);
if (this.board[row][col] == 7)
g.drawImage(this.tileImages[4], col * 29 + offsetX, row * 29 + offsetY, 0);
}


// The border uses corner pieces 10 and 11 at the top, side pieces 13 and 14 down five rows, piece
// 15 at the lower left, and runs of piece 12 along the top and bottom.
g.drawImage(this.uiImages[10], 0 + offsetX, 0 + offsetY, 0);
g.drawImage(this.uiImages[11], 147 + offsetX, 0 + offsetY, 0);
for (int i = 0; i < 5; i++) {
g.drawImage(this.uiImages[13], 0 + offsetX, 29 + i * 29 + offsetY, 0);
g.drawImage(this.uiImages[14], 171 + offsetX, 29 + i * 29 + offsetY, 0);
}

for (int i = 0; i < 4; i++) {
g.drawImage(this.uiImages[12], 29 + i * 29 + offsetX, 0 + offsetY, 0);
g.drawImage(this.uiImages[12], 30 + i * 29 + offsetX, 0 + offsetY, 0);
}

g.drawImage(this.uiImages[15], 0 + offsetX, 174 + offsetY, 0);
for (int i = 0; i < 6; i++) {
g.drawImage(this.uiImages[12], 29 + i * 29 + offsetX, 0 + offsetY, 0);
g.drawImage(this.uiImages[12], 0 + i * 29 + offsetX, 172 + offsetY, 0);
}

// level number
g.setColor(241,218,25);
g.drawString((new StringBuffer()).append("第").append(game.level).append("关").toString(), 5 + offsetX, 180 + offsetY, 0);
g.setColor(0);
g.drawImage(this.uiImages[16], 85 + offsetX, 180 + offsetY, 0);
g.drawImage(this.uiImages[this.hudDigit1], 110 + offsetX, 187 + offsetY, 0);
g.drawImage(this.uiImages[this.hudDigit2], 121 + offsetX, 186 + offsetY, 0);
g.drawImage(this.uiImages[this.hudDigit3], 132 + offsetX, 186 + offsetY, 0);
g.drawImage(this.uiImages[this.hudDigit4], 143 + offsetX, 185 + offsetY, 0);
g.drawImage(this.uiImages[this.hudDigit5], 154 + offsetX, 187 + offsetY, 0);
}
}
