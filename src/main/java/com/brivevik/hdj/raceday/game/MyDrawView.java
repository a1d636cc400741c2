/*
 * Hosts the race on a SurfaceView. The constructor sets Cont.dpi from the intro image's height,
 * and MENU_goto_GAME builds the renderer for that tier. A LoopThread, started by onStart, repeats
 * a logic tick and a surface paint about every 30 ms while isPause is true, and reaches the
 * renderers only when page is Const.SCENE_GAMEPLAY. The page, the flags and the renderer fields
 * are shared between callers and that thread. GAME_goto_MENU and GAME_goto_GameMENU leave a race
 * and notify Main through its handler. MENU_goto_GAMEContinue resumes after the latter.
 */
package com.brivevik.hdj.raceday.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brivevik.hdj.raceday.Const;
import com.brivevik.hdj.raceday.Cont;
import com.brivevik.hdj.raceday.GameData;
import com.brivevik.hdj.raceday.Main;
import com.brivevik.hdj.raceday.R;
import com.brivevik.hdj.raceday.Unt.Unt;
import com.brivevik.hdj.raceday.stats.CS;

public class MyDrawView extends SurfaceView {

    Bitmap bit;
    Bitmap bgbit;
    public Main main;
    /**
     * Keeps LoopThread's while loop alive. It is set true in the constructor and false in ThreadD,
     * after which run returns.
     */
    private boolean isPause;
    /**
     * Volatile because callers write it and the loop thread reads it. When false, the loop skips
     * logic but still sleeps and paints.
     */
    public volatile boolean isThread = false;
    long startTime = 0;
    long lastTime = 0;
    public Bitmap img;
    private Paint paint;
    LoopThread thread;
    SurfaceHolder surfaceHolder;
    /**
     * Current scene. Drawing, touch and logic dispatch happen only for Const.SCENE_GAMEPLAY.
     * Transitions set it to -1 so the loop leaves the renderers alone while they are swapped.
     */
    int page = 0;
    /**
     * The else-if chains below act only on the first non-null renderer, in mdpi, hdpi, xhdpi,
     * xxhdpi order.
     */
    GameDrawView_mdpi gdr_mdpi;
    GameDrawView_hdpi gdr_hdpi;
    GameDrawView_xhdpi gdr_xhdpi;
    GameDrawView_xxhdpi gdr_xxhdpi;


    /**
     * Filled from GameData.Topscore[5] when a race returns to the main menu.
     */
    public int scorecard = 0;

    boolean isgameover = false;

    /**
     * While true, each loop pass locks and posts the surface without drawing anything on it.
     */
    boolean isPaused = false;
    /**
     * Set when GAME_goto_GameMENU paused a running renderer, so that MENU_goto_GAMEContinue
     * restarts it.
     */
    boolean isgotoPause = false;
    /**
     * Set only when GAME_goto_GameMENU itself turned isPaused on, so that continuing turns it off
     * again only in that case.
     */
    boolean isreturn = false;



    public MyDrawView(Context context) {
        super(context);
        // The context must be a Main, or this cast throws ClassCastException.
        main = (Main) context;
        this.img = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.intro);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // Any other height leaves Cont.dpi as it was. Example: a 480-pixel-high intro sets
        // Cont.dpi to 3, so MENU_goto_GAME later builds GameDrawView_hdpi.
        switch (img.getHeight()) {//根据加载的intro图片高度来确定设备分辨率
            case 240:
                Cont.dpi = 1;
                break;
            case 320:
                Cont.dpi = 2;
                break;
            case 480:
                Cont.dpi = 3;
                break;
            case 720:
                Cont.dpi = 4;
                break;
            case 1080:
                Cont.dpi = 5;
                break;
            default:
                break;
        }
        // The thread is created here but not started. onStart starts it, and this flag keeps its
        // loop running.
        isPause = true;
        thread = new LoopThread();
        isgameover = true;
        surfaceHolder = getHolder();
    }

    // 暂停游戏视图
    public void ThreadStop() {
        // Tiers 1 and 2 both pause the mdpi renderer. A tier with no renderer built does nothing.
        switch (Cont.dpi) {
            case 1:
            case 2:
                if (gdr_mdpi != null) {
                    gdr_mdpi.onPause();
                }
                break;
            case 3:
                if (gdr_hdpi != null) {
                    gdr_hdpi.onPause();
                }
                break;
            case 4:
                if (gdr_xhdpi != null) {
                    gdr_xhdpi.onPause();
                }
                break;
            case 5:
                if (gdr_xxhdpi != null) {
                    gdr_xxhdpi.onPause();
                }
                break;
            default:
                break;
        }

    }

    // 开启线程
    public void ThreadStart() {
        // Only tiers 2 to 5 are dispatched. Cont.dpi 1 falls to default and starts nothing.
        switch (Cont.dpi) {
            case 2:
                if (gdr_mdpi != null) {
                    gdr_mdpi.onStart();
                }
                break;
            case 3:
                if (gdr_hdpi != null) {
                    gdr_hdpi.onStart();
                }
                break;
            case 4:
                if (gdr_xhdpi != null) {
                    gdr_xhdpi.onStart();
                }
                break;
            case 5:
                if (gdr_xxhdpi != null) {
                    gdr_xxhdpi.onStart();
                }
                break;
            default:
                break;
        }
        // Cleared so that a later MENU_goto_GAMEContinue does not start the renderer a second
        // time.
        isgotoPause = false;
    }

    public void ThreadD() {
        isThread = false;
        // With isPause false the loop ends after its current pass. onStart only starts a thread in
        // the NEW state, and a finished Thread cannot be started again, so the loop does not come
        // back after this.
        isPause = false;
        // Stops and clears the first non-null renderer but leaves the field referencing it.
        if (gdr_mdpi != null) {
            gdr_mdpi.onStop();
            gdr_mdpi.onClear();
        } else if (gdr_hdpi != null) {
            gdr_hdpi.onStop();
            gdr_hdpi.onClear();
        } else if (gdr_xhdpi != null) {
            gdr_xhdpi.onStop();
            gdr_xhdpi.onClear();
        } else if (gdr_xxhdpi != null) {
            gdr_xxhdpi.onStop();
            gdr_xxhdpi.onClear();
        }

    }

    public void ThreadPause() {
        switch (Cont.dpi) {
            case 2:
                if (gdr_mdpi != null) {
                    gdr_mdpi.onPause();
                }
                break;
            case 3:
                if (gdr_hdpi != null) {
                    gdr_hdpi.onPause();
                }
                break;
            case 4:
                if (gdr_xhdpi != null) {
                    gdr_xhdpi.onPause();
                }
                break;
            case 5:
                if (gdr_xxhdpi != null) {
                    gdr_xxhdpi.onPause();
                }
                break;
            default:
                break;
        }
        postInvalidate();
    }

    // 绘制
    protected void onDrawBitmap(Canvas canvas) {
        // When not paused, the frame is first filled black with a LOADING caption, and draw then
        // paints the renderer's frame over it.
        if (!isPaused) {
            Unt.doSetColorRgb(paint, 0, 0, 0);
            Unt.fillRect(canvas, paint, 0, 0, Cont.w, Cont.h);
            Unt.doSetColorRgb(paint, 255, 255, 255);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("LOADING...", getWidth() / 2, getHeight() / 2,
                    paint);
        }
        draw(canvas, paint);
    }

    // 绘制工程
    public void draw(Canvas canvas, Paint paint) {
        if (!isPaused) {
            // The text size is set on every frame before the renderer draws.
            paint.setTextSize(Main.fontsize_large);
            switch (page) {
                case Const.SCENE_GAMEPLAY:
                    if (gdr_mdpi != null) {
                        gdr_mdpi.draw(canvas, paint);
                    } else if (gdr_hdpi != null) {
                        gdr_hdpi.draw(canvas, paint);
                    } else if (gdr_xhdpi != null) {
                        gdr_xhdpi.draw(canvas, paint);
                    } else if (gdr_xxhdpi != null) {
                        gdr_xxhdpi.draw(canvas, paint);
                    } else {
                        Unt.doSetColorRgb(paint, 0, 0, 0);
                        Unt.fillRect(canvas, paint, 0, 0, getWidth(),
                                getHeight());
                        Unt.doSetColorRgb(paint, 255, 255, 255);
                        paint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText("LOADING...", getWidth() / 2,
                                getHeight() / 2, paint);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 逻辑处理
    public void logic() {
    }

    public boolean TouchEvent(MotionEvent event) {
        switch (page) {
            case Const.SCENE_GAMEPLAY:
                if (gdr_mdpi != null) {
                    gdr_mdpi.onTouchEvent(event);
                } else if (gdr_hdpi != null) {
                    gdr_hdpi.onTouchEvent(event);
                } else if (gdr_xhdpi != null) {
                    gdr_xhdpi.onTouchEvent(event);
                } else if (gdr_xxhdpi != null) {
                    gdr_xxhdpi.onTouchEvent(event);
                }
                break;
            default:
                break;
        }
        // Always returns false, whatever the renderer did with the event.
        return false;
    }

    // 开启线程
    public void onStart() {
        // Guards against starting twice. After onPaused(false), calling this again only sets
        // isThread, because the thread is no longer NEW.
        if (!isThread) {
            isThread = true;
            if (thread.getState() == Thread.State.NEW) {
                thread.start();
            }
        }

    }

    // 暂停线程
    public void onPaused(boolean isThread) {
        // False makes the loop skip logic ticks while it keeps painting. True resumes the ticks.
        this.isThread = isThread;
    }

    // 切换背景图
    public void setScreen() {
        // Moves the pending background into bit and drops the pending reference.
        bit = bgbit;
        bgbit = null;
        postInvalidate();
    }

    // 对象清理
    public void onClear() {
        // Releases only the first non-null renderer. GAME_NULL clears all of them.
        isgameover = false;
        if (gdr_mdpi != null) {
            gdr_mdpi.onClear();
            gdr_mdpi = null;
        } else if (gdr_hdpi != null) {
            gdr_hdpi.onClear();
            gdr_hdpi = null;
        } else if (gdr_xhdpi != null) {
            gdr_xhdpi.onClear();
            gdr_xhdpi = null;
        } else if (gdr_xxhdpi != null) {
            gdr_xxhdpi.onClear();
            gdr_xxhdpi = null;
        }
        bit = null;
        bgbit = null;
        System.gc();
    }

    // 从主菜单进入游戏
    public void MENU_goto_GAME() {
        // Keeps the loop thread from ticking or drawing during the swap. Gameplay is set only at
        // the end, after onCreat has run.
        page = -1;
        // Pauses the renderer left from an earlier race, if one still exists.
        ThreadStop();
        System.gc();
        // A tier outside 2 to 5 builds no renderer, so gameplay shows the loading screen.
        switch (Cont.dpi) {
            case 2:
                gdr_mdpi = new GameDrawView_mdpi(main);
                gdr_mdpi.onCreat();
                break;
            case 3:
                gdr_hdpi = new GameDrawView_hdpi(main);
                gdr_hdpi.onCreat();
                break;
            case 4:
                gdr_xhdpi = new GameDrawView_xhdpi(main);
                gdr_xhdpi.onCreat();
                break;
            case 5:
                gdr_xxhdpi = new GameDrawView_xxhdpi(main);
                gdr_xxhdpi.onCreat();
                break;
            default:
                break;
        }
        page = Const.SCENE_GAMEPLAY;
    }

    // 从菜单继续游戏
    public void MENU_goto_GAMEContinue() {
        page = -1;
        if (isgotoPause) {
            isgotoPause = false;
            ThreadStart();
        }
        if (isreturn) {
            isreturn = false;
            isPaused = false;
        }
        // Moves currTime forward by the time spent in the menu. Example: pauseTime 10000 and now
        // 13000 adds 3000. pauseTime is then reset to 0.
        if (gdr_mdpi != null) {
            gdr_mdpi.currTime += (System.currentTimeMillis() - gdr_mdpi.pauseTime);
            gdr_mdpi.pauseTime = 0;
        }
        if (gdr_hdpi != null) {
            gdr_hdpi.currTime += (System.currentTimeMillis() - gdr_hdpi.pauseTime);
            gdr_hdpi.pauseTime = 0;
        }
        if (gdr_xhdpi != null) {
            gdr_xhdpi.currTime += (System.currentTimeMillis() - gdr_xhdpi.pauseTime);
            gdr_xhdpi.pauseTime = 0;
        }
        if (gdr_xxhdpi != null) {
            gdr_xxhdpi.currTime += (System.currentTimeMillis() - gdr_xxhdpi.pauseTime);
            gdr_xxhdpi.pauseTime = 0;
        }
        page = Const.SCENE_GAMEPLAY;
    }

    /**
     * Clears every non-null renderer, not only the first, and turns drawing back on.
     */
    public void GAME_NULL() {
        isPaused = false;
        if (gdr_mdpi != null) {
            gdr_mdpi.onClear();
            gdr_mdpi = null;
        }
        if (gdr_hdpi != null) {
            gdr_hdpi.onClear();
            gdr_hdpi = null;
        }
        if (gdr_xhdpi != null) {
            gdr_xhdpi.onClear();
            gdr_xhdpi = null;
        }
        if (gdr_xxhdpi != null) {
            gdr_xxhdpi.onClear();
            gdr_xxhdpi = null;
        }
        bgbit = null;
        bit = null;
        System.gc();
    }

    // 游戏结束回主菜单
    public void GAME_goto_MENU(int what) {
        page = -1;
        ThreadStop();
        if (gdr_mdpi != null) {
            // The global score total is copied into Topscore slot 5 before the renderer is
            // released.
            GameData.Topscore[5] = CS.allscores;
            gdr_mdpi.onClear();
            gdr_mdpi = null;
        }
        if (gdr_hdpi != null) {
            GameData.Topscore[5] = CS.allscores;
            gdr_hdpi.onClear();
            gdr_hdpi = null;
        }
        if (gdr_xhdpi != null) {
            GameData.Topscore[5] = CS.allscores;
            gdr_xhdpi.onClear();
            gdr_xhdpi = null;
        }
        if (gdr_xxhdpi != null) {
            GameData.Topscore[5] = CS.allscores;
            gdr_xxhdpi.onClear();
            gdr_xxhdpi = null;
        }
        // If no renderer existed, scorecard takes whatever Topscore[5] already held.
        scorecard = GameData.Topscore[5];
        // Mode 0 is MODE_PRIVATE. The editor is handed to GameData.saveTopScore to store the
        // scores.
        SharedPreferences Settings = main.getSharedPreferences(Unt.Gamename,
                0);
        SharedPreferences.Editor editor = Settings.edit();
        GameData.saveTopScore(editor);

        System.gc();
        page = Const.SCENE_GAMEMENU;
        // The page is switched first, then a message carrying the caller's what code is sent to
        // Main's handler so the activity can change screens.
        Message msg = new Message();
        msg.what = what;
        ((Main) getContext()).handler.sendMessage(msg);
    }

    public void GAME_goto_GameMENU(int what) {
        page = -1;
        // isreturn records that this call is the one that paused drawing.
        if (!isPaused) {
            isreturn = true;
            isPaused = true;
        }
        if (gdr_mdpi != null) {
            // Records when the pause started, for MENU_goto_GAMEContinue to add back to currTime.
            gdr_mdpi.pauseTime = System.currentTimeMillis();
            // Pauses only a renderer that is still running, and marks isgotoPause so that
            // continuing restarts exactly what this call paused.
            if (!gdr_mdpi.isPause) {
                isgotoPause = true;
                ThreadStop();
            }
            // The renderer reference is kept after onClear so that continuing can reuse it.
            gdr_mdpi.onClear();
        }
        if (gdr_hdpi != null) {
            gdr_hdpi.pauseTime = System.currentTimeMillis();
            if (!gdr_hdpi.isPause) {
                isgotoPause = true;
                ThreadStop();
            }
            gdr_hdpi.onClear();
        }
        if (gdr_xhdpi != null) {
            gdr_xhdpi.pauseTime = System.currentTimeMillis();
            if (!gdr_xhdpi.isPause) {
                isgotoPause = true;
                ThreadStop();
            }
            gdr_xhdpi.onClear();
        }
        if (gdr_xxhdpi != null) {
            gdr_xxhdpi.pauseTime = System.currentTimeMillis();
            if (!gdr_xxhdpi.isPause) {
                isgotoPause = true;
                ThreadStop();
            }
            gdr_xxhdpi.onClear();
        }
        System.gc();
        page = Const.SCENE_GAMEMENU;
        Message msg = new Message();
        msg.what = what;
        ((Main) getContext()).handler.sendMessage(msg);
    }

    class LoopThread extends Thread {
        @Override
        public void run() {

            while (isPause) {
                if (isThread) {
                    startTime = Unt.calcFirstTime();
                    switch (page) {
                        case Const.SCENE_GAMEPLAY:
                            // Unlike the else-if chains, this ticks every non-null renderer.
                            if (gdr_mdpi != null) {
                                gdr_mdpi.logic();
                            }
                            if (gdr_hdpi != null) {
                                gdr_hdpi.logic();
                            }
                            if (gdr_xhdpi != null) {
                                gdr_xhdpi.logic();
                            }
                            if (gdr_xxhdpi != null) {
                                gdr_xxhdpi.logic();
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Pads each pass to about 30 ms. Example: 12 ms of logic leads to an 18 ms sleep,
                // while 40 ms leads to no sleep.
                lastTime = Unt.calcFirstTime() - startTime;
                if (lastTime < 30) {
                    lastTime = 30 - lastTime;
                    try {
                        sleep(lastTime);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop carries on.
                        e.printStackTrace();
                    }
                }
                if (surfaceHolder != null) {
                    // lockCanvas returns null when the surface is not available, and that frame is
                    // then skipped.
                    Canvas canvas = surfaceHolder.lockCanvas();
                    if (canvas != null) {
                        onDrawBitmap(canvas);
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }

        }
    }

}
