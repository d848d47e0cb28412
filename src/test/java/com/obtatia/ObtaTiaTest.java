/*
 * Checks ObtaTiaModule's effect on a Robolectric window. Each test gets a context resumed on an
 * activity, the module from ObtaTiaPackage and that activity's window. It calls bridge methods
 * through JsBridge.call, then reads the window, its insets controller and its decor view back. The
 * last test builds a context that was never resumed, to reach the rejection path.
 */
package com.obtatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.facebook.react.bridge.ReactApplicationContext;
import com.quanerex.plantlighting.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ObtaTiaTest {

  private static final int NAVIGATION = WindowInsets.Type.navigationBars();
  private static final int STATUS = WindowInsets.Type.statusBars();

  private ReactApplicationContext context;
  private NativeObtaTiaSpec module;
  private Window window;

  @Before
  public void setUp() {
    context = JsBridge.resumedContext();
    module = JsBridge.module(new ObtaTiaPackage(), context);
    window = context.getCurrentActivity().getWindow();
  }

  /**
   * Checks requested visibility, not what is drawn: true only when every bit in types is
   * requested, so visible(STATUS | NAVIGATION) needs both bars.
   */
  private boolean visible(int types) {
    return (window.getInsetsController().getRequestedVisibleTypes() & types) == types;
  }

  @Test
  public void coloursAndStyle() throws Exception {
    int lightNavigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
    // The long literal widens to the double that JavaScript would send.
    JsBridge.call(p -> module.setBarColor(0xFF112233L, false, "navigation", "dark", p));
    // The int literal 0xFF112233 is negative, and so is the window colour, since the module's cast
    // keeps the low 32 bits.
    assertEquals(0xFF112233, window.getNavigationBarColor());
    assertEquals(lightNavigation, window.getInsetsController().getSystemBarsAppearance() & lightNavigation);
    // getBarColor resolves the int widened to double, so the expected value is -15654349.0, not
    // 4279312947.0.
    assertEquals((double) 0xFF112233, JsBridge.call(p -> module.getBarColor(p)));

    JsBridge.call(p -> module.setBarColor(0xFF445566L, true, "status", null, p));
    assertEquals(0xFF445566, window.getStatusBarColor());
    // A status-only call leaves the navigation colour set by the first call.
    assertEquals(0xFF112233, window.getNavigationBarColor());
    JsBridge.call(p -> module.setBarColor(0xFF778899L, true, "both", null, p));
    assertEquals(0xFF778899, window.getStatusBarColor());
    assertEquals(0xFF778899, window.getNavigationBarColor());

    JsBridge.call(p -> module.setBarStyle("light", "true", p));
    // Any style but "dark" clears the light-navigation flag set at the start.
    assertEquals(0, window.getInsetsController().getSystemBarsAppearance() & lightNavigation);

    JsBridge.call(p -> module.setDividerColor(0xFFABCDEFL, p));
    assertEquals(0xFFABCDEF, window.getNavigationBarDividerColor());
    JsBridge.call(p -> module.setContrastEnforced(false, p));
    assertFalse(window.isNavigationBarContrastEnforced());
  }

  @Test
  public void visibility() throws Exception {
    JsBridge.call(p -> module.hide("both", p));
    assertFalse(visible(STATUS) || visible(NAVIGATION));
    JsBridge.call(p -> module.show("status", p));
    assertTrue(visible(STATUS));
    // show("status") touches only the status bar, so the navigation bar stays hidden from the
    // first call.
    assertFalse(visible(NAVIGATION));

    JsBridge.call(p -> module.setImmersive("status", true, p));
    assertFalse(visible(STATUS));
    // setImmersive, unlike hide, also switches the behavior to swipe-transient.
    assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
        window.getInsetsController().getSystemBarsBehavior());
    JsBridge.call(p -> module.setImmersive("navigation", false, p));
    // The navigation bar was still hidden from the hide("both") call; leaving immersive mode shows
    // it and resets the behavior.
    assertTrue(visible(NAVIGATION));
    assertEquals(WindowInsetsController.BEHAVIOR_DEFAULT, window.getInsetsController().getSystemBarsBehavior());
  }

  @Test
  public void edgeToEdge() throws Exception {
    JsBridge.call(p -> module.setEdgeToEdge(true, p));
    assertFalse(window.decorFitsSystemWindows());
    // The call resolves with a Boolean, so the values are compared as objects.
    assertEquals(true, JsBridge.call(p -> module.isEdgeToEdgeEnabled(p)));
    JsBridge.call(p -> module.setEdgeToEdge(false, p));
    assertEquals(false, JsBridge.call(p -> module.isEdgeToEdgeEnabled(p)));
  }

  @Test
  public void navigationModeComesFromTheSystemSetting() throws Exception {
    // The value 2 indexes the third name, gestural.
    Settings.Secure.putInt(context.getContentResolver(), "navigation_mode", 2);
    assertEquals("gestural", JsBridge.call(p -> module.getNavigationMode(p)));
  }

  @Test
  public void homeIndicatorAndSystemGestures() throws Exception {
    JsBridge.call(p -> module.setHomeIndicatorAutoHidden(true, p));
    assertFalse(visible(NAVIGATION));
    assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
        window.getInsetsController().getSystemBarsBehavior());
    JsBridge.call(p -> module.setHomeIndicatorAutoHidden(false, p));
    assertTrue(visible(NAVIGATION));

    View decor = window.getDecorView();
    JsBridge.call(p -> module.setSystemGesturesDeferred(true, p));
    // The rectangle is the decor's size when the call ran; nothing resizes the decor in between,
    // so reading the size again matches.
    assertEquals(Collections.singletonList(new Rect(0, 0, decor.getWidth(), decor.getHeight())),
        decor.getSystemGestureExclusionRects());
    JsBridge.call(p -> module.setSystemGesturesDeferred(false, p));
    assertTrue(decor.getSystemGestureExclusionRects().isEmpty());
  }

  @Test
  public void rejectsWithoutACurrentActivity() {
    // A context that never got onHostResume has no current activity, so onWindow rejects before
    // posting anything.
    NativeObtaTiaSpec withoutActivity =
        JsBridge.module(new ObtaTiaPackage(), new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    JsBridge.RejectedException rejected = assertThrows(JsBridge.RejectedException.class,
        () -> JsBridge.call(p -> withoutActivity.getBarColor(p)));
    assertEquals("NO_ACTIVITY", rejected.getMessage());
  }
}
