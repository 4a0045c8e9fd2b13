/*
 * Starts the app by storing itself in a static field, showing a new full-screen ColorFadeCanvas,
 * then giving the canvas a screen-sized off-screen image and its graphics.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppMidlet extends MIDlet {
    public static AppMidlet app;

    public void startApp() {
        app = this;
        ColorFadeCanvas canvas = ColorFadeCanvas.canvas = new ColorFadeCanvas();
        canvas.setFullScreenMode(true);
        Display.getDisplay(this).setCurrent(canvas);
        // The size is read after full-screen mode and display, so it matches the full screen.
        ColorFadeCanvas.image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        ColorFadeCanvas.graphics = ColorFadeCanvas.image.getGraphics();
        // The canvas thread starts only after the static image and graphics are set.
        new Thread(canvas).start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
}
