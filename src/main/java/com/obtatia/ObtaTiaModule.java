/*
 * Lets JavaScript style, colour and hide the Android system bars and read their state. Every
 * bridge method goes through onWindow, which rejects with NO_ACTIVITY when there is no current
 * activity. Otherwise it posts a WindowCall to the UI thread and resolves the promise with what
 * that call returns, null for setters. barTypes turns a mode string into WindowInsets type bits,
 * and several methods share applyBarStyle and setBarsHidden.
 */
package com.obtatia;

import android.app.Activity;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.Collections;

public class ObtaTiaModule extends NativeObtaTiaSpec {

  /**
   * Indexed by the navigation_mode secure setting: 0, 1 and 2 give these names in order.
   */
  private static final String[] NAVIGATION_MODES = {"threeButton", "twoButton", "gestural"};

  public ObtaTiaModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /** Runs on the current activity's window, on the UI thread, and resolves with what it returns. */
  private interface WindowCall {
    Object run(Activity activity, Window window);
  }

  private void onWindow(Promise promise, WindowCall call) {
    Activity activity = getCurrentActivity();
    if (activity == null) {
      promise.reject("NO_ACTIVITY", "There is no current activity");
      return;
    }
    // The activity is read on the calling thread, while both the window work and the resolve run
    // later on the UI thread.
    UiThreadUtil.runOnUiThread(() -> promise.resolve(call.run(activity, activity.getWindow())));
  }

  /** "status" is the status bar, "both" both bars, anything else the navigation bar. */
  private static int barTypes(String mode) {
    // A null mode falls through to the navigation bar, because equals is called on the literals.
    if ("status".equals(mode)) {
      return WindowInsets.Type.statusBars();
    }
    if ("both".equals(mode)) {
      return WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars();
    }
    return WindowInsets.Type.navigationBars();
  }

  private static void applyBarStyle(Window window, String style) {
    int light = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
    // The mask limits the change to the light-navigation-bar flag. "dark" sets it, which asks for
    // dark icons; any other style, null included, clears it. The status-bar appearance is left as
    // it is.
    window.getInsetsController().setSystemBarsAppearance("dark".equals(style) ? light : 0, light);
  }

  private static void setBarsHidden(Window window, int types, boolean hidden) {
    WindowInsetsController controller = window.getInsetsController();
    if (hidden) {
      // With this behavior a swipe shows hidden bars only for a while. Showing resets the default
      // behavior, so a later plain hide is not swipe-transient.
      controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
      controller.hide(types);
    } else {
      controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT);
      controller.show(types);
    }
  }

  @Override
  public void setBarStyle(String style, String animated, Promise promise) {
    onWindow(promise, (activity, window) -> {
      applyBarStyle(window, style);
      return null;
    });
  }

  @Override
  public void setBarColor(
      double color, boolean animated, String colorType, String barStyle, Promise promise) {
    onWindow(promise, (activity, window) -> {
      int types = barTypes(colorType);
      // Goes through long first so the low 32 bits survive: 0xFF112233 arrives as 4279312947.0,
      // becomes that long, then the int 0xFF112233. A direct int cast would clamp it to
      // Integer.MAX_VALUE.
      int argb = (int) (long) color;
      // Each bar whose bit is in types gets the colour, so "both" sets both bars and "status"
      // leaves the navigation bar as it was.
      if ((types & WindowInsets.Type.statusBars()) != 0) {
        window.setStatusBarColor(argb);
      }
      if ((types & WindowInsets.Type.navigationBars()) != 0) {
        window.setNavigationBarColor(argb);
      }
      // A null barStyle leaves the appearance unchanged.
      if (barStyle != null) {
        applyBarStyle(window, barStyle);
      }
      return null;
    });
  }

  @Override
  public void setDividerColor(double color, Promise promise) {
    onWindow(promise, (activity, window) -> {
      window.setNavigationBarDividerColor((int) (long) color);
      return null;
    });
  }

  @Override
  public void setContrastEnforced(boolean enforced, Promise promise) {
    onWindow(promise, (activity, window) -> {
      window.setNavigationBarContrastEnforced(enforced);
      return null;
    });
  }

  @Override
  public void show(String mode, Promise promise) {
    onWindow(promise, (activity, window) -> {
      // show and hide leave the bars' behavior as it was set; setImmersive also changes it.
      window.getInsetsController().show(barTypes(mode));
      return null;
    });
  }

  @Override
  public void hide(String mode, Promise promise) {
    onWindow(promise, (activity, window) -> {
      window.getInsetsController().hide(barTypes(mode));
      return null;
    });
  }

  @Override
  public void setImmersive(String mode, boolean immersive, Promise promise) {
    onWindow(promise, (activity, window) -> {
      setBarsHidden(window, barTypes(mode), immersive);
      return null;
    });
  }

  @Override
  public void getBarColor(Promise promise) {
    // The int colour is widened to double, so an opaque colour is negative: 0xFF112233 resolves as
    // -15654349.0.
    onWindow(promise, (activity, window) -> (double) window.getNavigationBarColor());
  }

  @Override
  public void isEdgeToEdgeEnabled(Promise promise) {
    // True when the decor no longer fits system windows, the inverse of the flag that
    // setEdgeToEdge writes.
    onWindow(promise, (activity, window) -> !window.decorFitsSystemWindows());
  }

  @Override
  public void getNavigationMode(Promise promise) {
    onWindow(promise, (activity, window) -> {
      // A device without the setting reads 0, threeButton.
      int mode = Settings.Secure.getInt(activity.getContentResolver(), "navigation_mode", 0);
      return NAVIGATION_MODES[mode];
    });
  }

  @Override
  public void setEdgeToEdge(boolean enabled, Promise promise) {
    onWindow(promise, (activity, window) -> {
      window.setDecorFitsSystemWindows(!enabled);
      return null;
    });
  }

  @Override
  public void setHomeIndicatorAutoHidden(boolean hidden, Promise promise) {
    onWindow(promise, (activity, window) -> {
      // Works the same as setImmersive with a navigation mode.
      setBarsHidden(window, WindowInsets.Type.navigationBars(), hidden);
      return null;
    });
  }

  @Override
  public void setSystemGesturesDeferred(boolean deferred, Promise promise) {
    onWindow(promise, (activity, window) -> {
      View decor = window.getDecorView();
      // Deferring excludes the decor view's whole current area from system gestures; before layout
      // its size is 0 and the rectangle is empty. Passing false clears all exclusion rectangles.
      decor.setSystemGestureExclusionRects(deferred
          ? Collections.singletonList(new Rect(0, 0, decor.getWidth(), decor.getHeight()))
          : Collections.emptyList());
      return null;
    });
  }
}
