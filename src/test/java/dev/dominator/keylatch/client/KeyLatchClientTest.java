/*
 * Drives KeyLatchClient through the stub game. press() queues clicks on mappings with that code,
 * tick() runs the end-of-tick listeners, click() calls the mouse mixin, and hud() returns the
 * drawn text from top to bottom. The game and the client's flags, locked set and lastLatchTime are
 * static, so reset() restores them before each test.
 */
package dev.dominator.keylatch.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.minecraft.client.Options;
import net.minecraft.client.main.Main;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class KeyLatchClientTest {
    private static final Main game = new Main();
    private static final Options options = game.minecraft.options;

    @BeforeClass
    public static void pressesBeforeTheFirstToggleModeAreNotLatched() {
        // Three keyUp clicks are queued before L turns the mode on, yet they leave no locked key
        // on the HUD.
        game.press(87);
        game.press(87);
        game.press(87);
        game.press(76);
        game.tick(20);
        assertEquals(List.of("Toggle Mode: ON"), game.hud());
    }

    @Before
    public void reset() {
        // With both flags false, cameraLockToggles expects only the camera line on the HUD.
        KeyLatchClient.isKeyLocked = false;
        KeyLatchClient.isCameraLocked = false;
        KeyLatchClient.locked.clear();
        options.hideGui = false;
        game.minecraft.screen = null;
    }

    private void toggleMode() {
        game.press(76);
        game.tick(20);
    }

    @Test
    public void toggleModeLatchesAndLetsGoOfKeys() {
        toggleMode();
        game.press(87);
        game.press(65);
        game.tick(2);
        assertTrue(options.keyUp.isDown() && options.keyLeft.isDown());
        // A second A click releases A while W stays latched.
        game.press(65);
        game.tick(1);
        assertEquals(List.of("Toggle Mode: ON", "Locked Keys:", "- W"), game.hud());
        assertFalse(options.keyLeft.isDown());
        game.press(76);
        game.tick(1);
        assertEquals(List.of(), game.hud());
        assertFalse(options.keyUp.isDown());
    }

    @Test
    public void oppositeDirectionLetsGoAndToggleKeysAreNeverLatched() {
        toggleMode();
        game.press(87);
        game.tick(1);
        // S, the opposite of W, arrives in the same tick as P: W is released, S is latched and the
        // camera is locked.
        game.press(83);
        game.press(80);
        game.tick(1);
        assertEquals(List.of("Toggle Mode: ON", "Locked Keys:", "- S", "Camera: LOCKED"), game.hud());
        assertTrue(options.keyDown.isDown() && !options.keyUp.isDown());
    }

    @Test
    public void mousePressLatchesTheFirstBoundMappingOnlyInToggleMode() throws Exception {
        game.click(0);
        assertTrue(KeyLatchClient.locked.isEmpty());
        toggleMode();
        // No Options mapping has code 1, so this click latches nothing; code 0 is keyAttack, which
        // the stub names Button 1.
        game.click(1);
        game.click(0);
        game.tick(1);
        assertEquals(List.of("Toggle Mode: ON", "Locked Keys:", "- Button 1"), game.hud());
        game.click(0);
        game.tick(1);
        assertFalse(options.keyAttack.isDown());
    }

    @Test
    public void everythingIsLetGoFiveMinutesAfterTheLastLatch() {
        toggleMode();
        game.press(87);
        game.tick(1);
        // Moves the last latch back by 5 × 60000 + 1000 = 301000, one second beyond the five
        // minutes in the test name.
        KeyLatchClient.lastLatchTime -= 5 * 60000 + 1000;
        game.tick(1);
        assertEquals(List.of(), game.hud());
        assertFalse(options.keyUp.isDown());
    }

    @Test
    public void cameraLockToggles() {
        game.press(80);
        game.tick(1);
        assertEquals(List.of("Camera: LOCKED"), game.hud());
        game.press(80);
        game.tick(1);
        assertEquals(List.of(), game.hud());
    }

    @Test
    public void hudDrawsNothingWhileHiddenOrBehindAScreen() {
        KeyLatchClient.isCameraLocked = true;
        options.hideGui = true;
        assertEquals(List.of(), game.hud());
        options.hideGui = false;
        // A bare Object as the screen is enough to hide the HUD.
        game.minecraft.screen = new Object();
        assertEquals(List.of(), game.hud());
    }
}
