/*
 * Plays one of two looping MIDI tracks, picked by inGame, or a one-shot effect track, and does so
 * only while musicOn is true. Both play methods call stop() first, build a new Player from a class
 * resource, and start it only from the UNREALIZED or PREFETCHED state. If building fails, the
 * stack trace is printed and player stays null, because stop() has already cleared it.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * One Player field is shared by the background music and the effect. Each play call closes the
 * player before it and replaces it, so stop() closes whichever is playing.
 */
public class MusicPlayer {
    public  Player player;
    public boolean inGame;
    /**
     * Defaults to false, so until a caller sets it, both play methods only stop whatever is
     * playing.
     */
    public boolean musicOn = false;

    public void playBackground(){
        stop();
        System.out.println("music========"+inGame);
        if( musicOn ) {
            try {
                //加载音乐
                if(!inGame){
                    player = Manager.createPlayer(getClass().getResourceAsStream("/menu.mid"),"audio/midi");
                }else{
                    player = Manager.createPlayer(getClass().getResourceAsStream("/run.mid"),"audio/midi");
                }
                // A loop count of -1 repeats without end; the effect player never sets this, so it
                // plays once.
                player.setLoopCount(-1);

            } catch (Exception e) {
                //初始化失败
                e.printStackTrace();
                return;
            }
            try {
                // A player fresh from createPlayer is UNREALIZED, so the check below passes and
                // start() realizes and prefetches it on the way to playing.
                int s0 = player.getState();
                // 判断音乐播放管理器的状态
                if (s0==Player.PREFETCHED||player.getState() == Player.UNREALIZED) {
                    // 播放 音乐
                    player.start();
                }
            } catch (MediaException e) {
                // Only a fixed message is printed; player stays assigned, so the next stop() still
                // closes it.
                System.out.println("错了");
            }
        }

    }

    public void playSound(){
        // Closing here also ends any background music, and that music does not come back unless
        // playBackground is called again.
        stop();
        if( musicOn ) {
            try {
                //加载音乐
                player = Manager.createPlayer(getClass().getResourceAsStream("/sound1.mid"),"audio/midi");
            } catch (Exception e) {
                //初始化失败
                e.printStackTrace();
                return;
            }
            try {
                int s0 = player.getState();
                // 判断音乐播放管理器的状态
                if (s0==Player.PREFETCHED||player.getState() == Player.UNREALIZED) {
                    // 播放 音乐
                    player.start();
                }
            } catch (MediaException e) {
                System.out.println("错了");
            }
        }


    }

    public void stop(){
        // A second call finds null and does nothing.
        if(player != null){
            player.close();
            player = null;
        }

    }
    public void onHide(){

    }
}
