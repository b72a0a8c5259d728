/*
 * Draws and drives the front-end screens: screen picks the page to draw and how keys act, and on
 * screen 1 menuState separates a title page with a blinking prompt (1) from the seven-entry menu
 * (2). update advances the blink counter and a stripe transition that switches menuState from 1 to
 * 2, and keyPressed ignores every key until then. Fire goes through select, and the soft keys
 * handle back, confirm and exit. Results reach the game through GameCanvas fields such as level,
 * lastLevel and state, or through its save, sound, link and exit calls.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScreen {
 GameCanvas game;
 public int menuState = 1;
 public int screen = 1;
 public int animFrame;
 public int flashWidth;
 public int cursor;
 public int selectedIndex;
 public int progress;
 public int world;
 public int area;
 public boolean dirty;
 public boolean flashing;
 public boolean flashDone;
 public Image images[];
 int helpPage;
 public int rowOffsets[] = {
  0, 0, 0, 1, 1, -1
 };
 /**
  * Read as (dx, dy) pairs at selectedIndex * 2 and selectedIndex * 2 + 1 to shift the whole menu
  * column, so selectedIndex must stay between 0 and 2.
  */
 public int cursorOffsets[] = {
  0, 0, 0, -1, -1, 1
 };
 public int thresholds[] = {
  0, 60, 200
 };
 static final byte KEY_UP = -1;
 static final byte KEY_DOWN = -2;
 static final byte KEY_LEFT = -3;
 static final byte KEY_RIGHT = -4;
 static final byte KEY_FIRE = -5;
 static final byte KEY_SOFT_LEFT = -6;
 static final byte KEY_SOFT_RIGHT = -7;
 static String aboutLines[] = {
  new String("\u4EE3\u7406\u53D1\u884C\u5546\uFF1A\u793A\u4F8B"), new String("\u6570\u7801\u5A31\u4E50"), new String("\u96C6\u56E2"), new String("\u5F00\u53D1\u5546\uFF1A\u6837\u4F8B"), new String("\u7248\u672C\uFF1A1.0 "), new String("\u5BA2\u670D\u7535\u8BDD\uFF1A010-"), new String("12345678"), new String("\u5BA2\u670D\u90AE\u7BB1\uFF1A"), new String("kf@studio"), new String(".example,\u6837\u4F8B\u4E3A"), new String("\u57CE\u6C60\u5927\u6311\u6218"), new String("\u6076\u9B54\u4E4B\u5883"), new String("\u7684\u8F6F\u4EF6\u8457\u4F5C\u6743\u4EBA,"), new String("\u6837\u4F8B\u6388\u6743\u793A\u4F8B"), new String("\u96C6\u56E2\u5728\u4E2D\u56FD\u5927\u9646\u4ECE\u4E8B"), new String("\u672C\u6E38\u620F\u7684\u5546\u4E1A\u8FD0\u8425"), new String("\u793A\u4F8B\u96C6\u56E2\u540C\u65F6\u8D1F\u8D23"), new String("\u5904\u7406\u672C\u6E38\u620F\u8FD0\u8425\u7684"), new String("\u76F8\u5173\u5BA2\u6237\u670D\u52A1"), new String("\u53CA\u6280\u672F\u652F\u6301")
 };

 public MenuScreen(GameCanvas gamecanvas) {
  game = gamecanvas;
  // The 35 slots start empty and paint draws indices up to 34, so they must be filled before the
  // first paint.
  images = new Image[35];
 }

 public void paint(Graphics g) {
  g.drawImage(images[22], 0, 0, 0);
  switch (screen) {
  case 1:
   switch (menuState) {
   case 1:
    g.drawImage(images[19], 120, 30, 17);
    // update cycles animFrame through 0 to 6, so the prompt shows for 3 of every 7 frames.
    if (animFrame < 3)
     g.drawImage(images[20], 120, 250, 3);
    break;
   case 2:
    g.drawImage(images[6], 130, 65, 17);
    // Seven entries sit at y = 70 + k * 24 for k = 0 to 6, with images[33] in slot 2, matching
    // cursor values 0 to 6; the marker below is drawn at 72 + cursor * 24.
    for (int i = 0; i < 2; i++)
     g.drawImage(images[i], 90 + cursorOffsets[selectedIndex * 2], 70 + i * 24 + cursorOffsets[selectedIndex * 2 + 1], 0);
    g.drawImage(images[33], 90 + cursorOffsets[selectedIndex * 2], 70 + 2 * 24 + cursorOffsets[selectedIndex * 2 + 1], 0);
    for (int i = 2; i < 5; i++)
     g.drawImage(images[i], 90 + cursorOffsets[selectedIndex * 2], 70 + (i + 1) * 24 + cursorOffsets[selectedIndex * 2 + 1], 0);
    g.drawImage(images[5], 90 + cursorOffsets[selectedIndex * 2], 70 + 6 * 24 + cursorOffsets[selectedIndex * 2 + 1], 0);
    g.drawImage(images[11], 75, 70 + 2 + cursor * 24, 0);
    break;
   }
   // Twenty-four black stripes start every 10 pixels and widen with flashWidth; at width 10 they
   // cover all 240 pixels, the point where update switches to the menu.
   if (flashing) {
    g.setColor(0);
    for (int i = 0; i < 24; i++)
     g.fillRect(i * 10, 0, flashWidth, 320);
   }
   break;
  case 2:
   g.drawImage(images[2], 118, 70, 3);
   g.drawImage(images[23], 118, 184, 3);
   g.setColor(255, 0, 0);
   // Anchor 40 is BOTTOM|RIGHT, pinning this label to the lower right corner; 36 elsewhere is
   // BOTTOM|LEFT, and 17 is TOP|HCENTER.
   g.drawString("\u8FD4\u56DE", 236, 316, 40);
   break;
  case 3:
   g.drawImage(images[3], 128, 90, 3);
   g.drawImage(images[7], 128, 184, 3);
   if (game.sound.musicOn)
    g.drawImage(images[13], 128, 190, 3);
   else {
    g.setClip(50, 110, 78, 89);
    g.drawImage(images[13], 128, 190, 3);
    g.setClip(0, 0, 240, 320);
    g.drawImage(images[12], 144, 190, 3);
   }
   g.setColor(255, 0, 0);
   g.drawString("\u8FD4\u56DE", 236, 316, 40);
   break;
  case 4:
   g.setColor(255, 241, 169);
   g.fillRect(0, 0, 240, 320);
   g.drawImage(images[4], 75, 0, 0);
   g.setColor(0);
   // aboutLines is split in half: page 0 shows entries 0 to 9 and page 1 shows entries 10 to 19,
   // 25 pixels apart from y 25.
   if (helpPage == 0) {
    for (int i = 0; i < aboutLines.length / 2; i++) {
     g.setClip(215, 160, 30, 17);
     g.drawImage(images[28], 180, 160, 0);
     g.setClip(0, 0, 240, 320);
     g.drawString(aboutLines[i], 120, 25 + i * 25, 17);
    }

   } else {
    g.setClip(215, 160, 30, 17);
    g.drawImage(images[28], 215, 160, 0);
    g.setClip(0, 0, 240, 320);
    for (int i = aboutLines.length / 2; i < aboutLines.length; i++)
     g.drawString(aboutLines[i], 120, 25 + (i - aboutLines.length / 2) * 25, 17);
   }
   g.setColor(255, 0, 0);
   g.drawString("\u8FD4\u56DE", 236, 316, 40);
   break;
  case 5:
   g.drawImage(images[7], 128, 184, 3);
   g.drawImage(images[27], 128, 170, 3);
   g.drawImage(images[28], 128, 190, 3);
   g.drawString((new StringBuffer()).append("").append(game.lastLevel).toString(), 120, 179, 0);
   g.setColor(255, 0, 0);
   g.drawString("\u8FD4\u56DE", 236, 316, 40);
   break;
  case 6:
   g.setClip(0, 0, 240, 320);
   g.setColor(0, 0, 0);
   g.fillRect(0, 0, 240, 320);
   g.setColor(255, 255, 255);
   g.drawString("\u8FDE\u63A5\u7F51\u7EDC", 120, 160, 17);
   g.drawString("\u5E76\u9000\u51FA\u6E38\u620F\uFF1F", 120, 180, 17);
   g.drawString("\u5426", 0, 316, 36);
   g.drawString("\u662F", 236, 320, 40);
   break;
  case 7:
   g.setClip(0, 0, 240, 320);
   g.setColor(0, 0, 0);
   g.fillRect(0, 0, 240, 320);
   g.setColor(255, 255, 255);
   g.drawImage(images[34], (240 - images[34].getWidth()) / 2, (320 - images[34].getHeight()) / 2, 0);
   g.drawString("\u66F4\u591A\u7CBE\u5F69\u6E38\u620F", 120, 160, 17);
   g.drawString("\u5C3D\u5728\u6E38\u620F\u9891\u9053", 120, 180, 17);
   g.drawString("wap.games.example", 120, 200, 17);
   g.drawString("\u786E\u8BA4", 0, 316, 36);
   g.drawString("\u9000\u51FA", 236, 316, 40);
   break;

  case 8:
   g.setClip(0, 0, 240, 320);
   g.setColor(0, 0, 0);
   g.fillRect(0, 0, 240, 320);
   g.setColor(255, 255, 255);
   g.drawString("\u786E\u8BA4\u8FD4\u56DE\u4E3B\u83DC\u5355\uFF1F", 120, 160, 17);
   g.drawString("\u5426", 0, 316, 36);
   g.drawString("\u662F", 236, 316, 40);
   break;

  case 9:
   g.setClip(0, 0, 240, 320);
   g.setColor(0, 0, 0);
   g.fillRect(0, 0, 240, 320);
   g.setColor(255, 255, 255);
   g.drawString("\u786E\u8BA4\u9000\u51FA", 120, 160, 17);
   g.drawString("\u5426", 0, 316, 36);
   g.drawString("\u662F", 236, 316, 40);
   break;
  }
 }

 public void update() {
  if (menuState == 1)
   if (animFrame < 6) {
    animFrame++;
   } else {
    animFrame = 0;
   }

  if (flashing)
   if (!flashDone) {
    // flashWidth climbs by one per update; at 10 the menu becomes active and flashDone is set,
    // after which each update shrinks the stripes back to 0. Starting from 0, the menu appears on
    // the tenth update.
    if (flashWidth <= 11)
     flashWidth++;
    if (flashWidth >= 10) {
     menuState = 2;
     flashDone = true;
    }
   } else if (flashWidth > 0)
    flashWidth--;
 }

 /**
  * The digit keys '2','8','4','6','5' act like up/down/left/right/fire. Nothing reacts until
  * menuState is 2.
  */
 public void keyPressed(int keyCode) {
  if (menuState == 2)
   switch (keyCode) {
   case Canvas.KEY_NUM2:
   case KEY_UP:
    if (screen == 1)
     moveUp();
    break;
   case Canvas.KEY_NUM8:
   case KEY_DOWN:
    if (screen == 1)
     moveDown();
    break;
   case Canvas.KEY_NUM4:
   case KEY_LEFT:
    if (screen == 4) {
     helpPage = 0;
     return;
    }
    // Left and right change lastLevel on every screen except 4, keeping it within 1 to maxLevel if
    // it starts there; on screen 4 they pick the help page instead.
    if (game.lastLevel > 1)
     game.lastLevel--;
    break;
   case Canvas.KEY_NUM6:
   case KEY_RIGHT:
    if (screen == 4) {
     helpPage = 1;
     return;
    }
    if (game.lastLevel < game.maxLevel)
     game.lastLevel++;
    break;
   case Canvas.KEY_NUM5:
   case KEY_FIRE:
    select();
    break;
   case KEY_SOFT_LEFT:
    // On screens 6 and 9, soft left returns to the menu with the cursor reset. On screen 7 it
    // saves once level has reached maxLevel, stops sound, opens the link and exits.
    if (screen == 6) {
     screen = 1;
     cursor = 0;
    } else if (screen == 7) {
     if (game.level >= game.maxLevel)
      game.saveManager.save();
     game.sound.stop();
     game.openLink();
     game.midlet.exitApp();
    } else if (screen == 9) {
     screen = 1;
     cursor = 0;
    }
    break;
   case KEY_SOFT_RIGHT:
    // On screen 6, soft right exits through the link as soft left does on screen 7. On screen 7 it
    // exits without opening the link, and on screen 9 it moves on to screen 7.
    if (screen == 6) {
     if (game.level >= game.maxLevel)
      game.saveManager.save();
     game.sound.stop();
     game.openLink();
     game.midlet.exitApp();
     return;
    }
    if (screen == 7) {
     if (game.level >= game.maxLevel)
      game.saveManager.save();
     game.sound.stop();
     game.midlet.exitApp();
     return;
    }
    if (screen == 9) {
     screen = 7;
     return;
    }
    // On any page other than the menu, soft right returns to screen 1, unless game.is_start is
    // set; in that case it clears the flag and sets the game state to STATE_GAME.
    if (screen != 1) {
     if (game.is_start) {
      game.is_start = false;
      game.state = GameCanvas.STATE_GAME;
      break;
     }
     screen = 1;
     cursor = 0;
    }
    break;
   }
 }

 /**
  * The cursor wraps: moveUp goes from 0 to 6 and moveDown goes from 6 to 0, and both set dirty.
  */
 public void moveUp() {
  if (cursor > 0) {
   cursor--;
   dirty = true;
  } else {
   cursor = 6;
   dirty = true;
  }
 }

 public void moveDown() {
  if (cursor < 6) {
   cursor++;
   dirty = true;
  } else {
   cursor = 0;
   dirty = true;
  }
 }

 /**
  * Screen 3 toggles musicOn and restarts background playback, and screen 5 starts the game at
  * lastLevel. On any other screen, fire acts on the cursor entry: 0 starts level 1, 1 opens the
  * level picker, 2 saves and exits through the link, 3 to 5 open screens 2 to 4, and 6 opens
  * screen 9.
  */
 public void select() {
  if (screen == 3) {
   game.sound.musicOn = !game.sound.musicOn;
   game.sound.stop();
   game.sound.playBackground();
  } else
  if (screen == 5) {
   game.level = game.lastLevel;
   game.sound.stop();
   game.state = GameCanvas.STATE_STORY;
  } else {
   switch (cursor) {
   case 0:
    game.level = 1;
    game.sound.stop();
    game.state = GameCanvas.STATE_STORY;
    break;

   case 1:
    if (screen != 5)
     screen = 5;
    break;

   case 2:
    if (game.level >= game.maxLevel)
     game.saveManager.save();
    game.sound.stop();
    game.openLink();
    game.midlet.exitApp();
    break;

   case 3:
    screen = 2;
    break;

   case 4:
    screen = 3;
    break;

   case 5:
    screen = 4;
    break;

   case 6:
    screen = 9;
    break;
   }
  }
 }
}
