/*
 * Starts the game as a MIDlet. The GameCanvas is built in a field initializer, so it exists before
 * the constructor body fetches the Display. startApp shows the canvas, pauseApp forwards to its
 * hideNotify, and exitApp runs the empty destroyApp before notifyDestroyed, so exiting releases
 * nothing here.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

// 应用程序的主类，继承自MIDlet
public class TestMidlet extends MIDlet {
    // 显示类的实例
    Display display;
    // 创建游戏画布对象
    GameCanvas game = new GameCanvas(this);
    
    // 构造函数
    public TestMidlet() {
        // 获取显示实例
        display = Display.getDisplay(this);
    }
    
    // 当MIDlet被启动时调用
    protected void startApp() throws MIDletStateChangeException {
        // 设置当前显示内容为游戏画布
        display.setCurrent(game);
    }
 
    // 当MIDlet被暂停时调用
    protected void pauseApp() {
        // 调用游戏画布的hideNotify方法
        game.hideNotify();
    }
    
    // 当MIDlet被销毁时调用
    protected void destroyApp(boolean unconditional)
        throws MIDletStateChangeException {
    }
    
    // 退出应用程序的方法
    public void exitApp() {
        try {
            // 调用destroyApp方法
            destroyApp(false);
        } catch (MIDletStateChangeException e) {
            // 打印异常堆栈信息
            e.printStackTrace();
        }
        // 通知系统应用程序已被销毁
        notifyDestroyed();
    }
}
