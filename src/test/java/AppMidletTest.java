/*
 * Runs the MIDlet once in the headless emulator, then checks in name order that the canvas fades
 * full screen, that key events update its static fields, and that destroyApp detaches it.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppMidletTest {
    @BeforeClass
    public static void start() {
        Headless.main(new String[] {"--usesystemclassloader", "AppMidlet"});
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(AppMidlet.app).getDisplayAccess();
    }

    /**
     * Returns the top-left pixel of the off-screen image as an ARGB int.
     */
    static int pixel() {
        int[] rgb = new int[1];
        ColorFadeCanvas.image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0];
    }

    @Test
    public void a_startShowsCanvasFullScreenAndFades() throws Exception {
        assertTrue(ColorFadeCanvas.canvas.isShown() && display().isFullScreenMode());
        Thread.sleep(500);
        int first = pixel();
        // Polls up to 40 times at 50 ms, so roughly 2.5 seconds in all with the first wait.
        for (int i = 0; i < 40 && pixel() == first; i++) {
            Thread.sleep(50);
        }
        assertNotEquals(first, pixel());
        // The OR shifted by 8 is zero only if r, g and b all lie in 0..255.
        assertTrue((ColorFadeCanvas.r | ColorFadeCanvas.g | ColorFadeCanvas.b) >>> 8 == 0);
    }

    @Test
    public void b_keyPressStoresCodeAndReleaseClearsIt() throws Exception {
        display().keyPressed(Canvas.KEY_NUM5);
        // The sleep gives the emulator time to deliver the event to the canvas.
        Thread.sleep(200);
        assertEquals(Canvas.KEY_NUM5, ColorFadeCanvas.keyCode);
        assertEquals(Canvas.KEY_NUM5, ColorFadeCanvas.pressedKey);
        display().keyReleased(Canvas.KEY_NUM5);
        Thread.sleep(200);
        assertEquals(0, ColorFadeCanvas.pressedKey);
    }

    @Test
    public void c_destroyAppLeavesTheHost() {
        AppMidlet.app.destroyApp(true);
        assertNull(MIDletBridge.getMIDletContext(AppMidlet.app));
    }
}
