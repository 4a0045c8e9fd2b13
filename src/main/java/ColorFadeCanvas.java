/*
 * Cycles the whole screen through a sequence of solid colours on its own thread and records the
 * key pressed. All state is static and shared: canvas, graphics and image must be assigned before
 * run starts, because fade draws through graphics and paint shows image.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ColorFadeCanvas extends Canvas implements Runnable {
    public static int w, h;

    public void paint(Graphics g) {
        // Only copies the image; all colour filling happens in fade.
        g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public static ColorFadeCanvas canvas;
    public static Graphics graphics;
    public static Image image;
    public static int keyCode, pressedKey;
    public static int[] intBuffer;

    // Endlessly fades the whole screen through the colour channels, then closes the app
    public static void fade() throws Exception {
        RNG = new Random();
        intBuffer = new int[25];

        keyCode = pressedKey = 0;
        r = g = b = w = h = 0;
        // The fill area is taken from the image's size, not the canvas's.
        w = image.getWidth();
        h = image.getHeight();
        graphics.setColor(r, g, b);
        while (w == w) {

            // A rising channel is drawn at 0, 5, ..., 250 and then stops at 255, which is 51
            // frames per phase. It stays at 255 for the phases that follow, so red leads to
            // yellow, then white.
            while (r < 255) {
                graphics.setColor(r, g, b);
                graphics.fillRect(0, 0, w, h);
                canvas.repaint();
                // Blocks until the pending paint has run, so each colour reaches the screen before
                // the next fill.
                canvas.serviceRepaints();

                r += 5;
            }
            while (g < 255) {
                graphics.setColor(r, g, b);
                graphics.fillRect(0, 0, w, h);
                canvas.repaint();
                canvas.serviceRepaints();

                g += 5;
            }
            while (b < 255) {
                graphics.setColor(r, g, b);
                graphics.fillRect(0, 0, w, h);
                canvas.repaint();
                canvas.serviceRepaints();

                b += 5;
            }

            // A falling channel is drawn from 255 down to 5 and stops at 0. After the last phase
            // the colour is black again.
            while (g > 0) {
                graphics.setColor(r, g, b);
                graphics.fillRect(0, 0, w, h);
                canvas.repaint();
                canvas.serviceRepaints();

                g -= 5;
            }
            while (r > 0) {
                graphics.setColor(r, g, b);
                graphics.fillRect(0, 0, w, h);
                canvas.repaint();
                canvas.serviceRepaints();

                r -= 5;
            }
            while (b > 0) {
                graphics.setColor(r, g, b);
                graphics.fillRect(0, 0, w, h);
                canvas.repaint();
                canvas.serviceRepaints();

                b -= 5;
            }
        }
        AppMidlet.app.destroyApp(true);
    }

    public static Random RNG;
    public static int r, g, b;

    public void keyPressed(int keyCode) {
        ColorFadeCanvas.keyCode = keyCode;
        pressedKey = keyCode;
    }

    /**
     * Releasing any key clears pressedKey, while keyCode keeps the last key pressed.
     */
    public void keyReleased(int keyCode) {
        switch (keyCode) {
            default:
                pressedKey = 0;
        }
    }

    /**
     * If fade throws, for example when a shared field is unset, the exception is swallowed and the
     * thread ends.
     */
    public void run() {
        try {
            fade();
        } catch (Exception e) {
        }
    }
}
