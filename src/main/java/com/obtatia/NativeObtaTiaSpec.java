/*
 * Declares the JavaScript-callable contract of a React Native module registered under NAME. Each
 * abstract method is exposed through @ReactMethod and takes a Promise as its last argument, so a
 * concrete subclass does the work and reports success or failure by settling that promise. The
 * class extends the context-bound base module and also implements the TurboModule interface.
 */
package com.obtatia;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeObtaTiaSpec extends ReactContextBaseJavaModule
    implements TurboModule {
  /**
   * JavaScript finds the module by this exact string, so changing it breaks every caller that
   * looks up "ObtaTia".
   */
  public static final String NAME = "ObtaTia";

  public NativeObtaTiaSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void setBarStyle(String style, String animated, Promise promise);

  /**
   * The React Native bridge delivers JavaScript numbers as double, which is why color is declared
   * as double here.
   */
  @ReactMethod
  public abstract void setBarColor(
      double color, boolean animated, String colorType, String barStyle, Promise promise);

  @ReactMethod
  public abstract void setDividerColor(double color, Promise promise);

  @ReactMethod
  public abstract void setContrastEnforced(boolean enforced, Promise promise);

  @ReactMethod
  public abstract void show(String mode, Promise promise);

  @ReactMethod
  public abstract void hide(String mode, Promise promise);

  @ReactMethod
  public abstract void setImmersive(String mode, boolean immersive, Promise promise);

  /**
   * Query methods still return void, so their answer reaches JavaScript only as the value the
   * promise resolves with.
   */
  @ReactMethod
  public abstract void getBarColor(Promise promise);

  @ReactMethod
  public abstract void isEdgeToEdgeEnabled(Promise promise);

  @ReactMethod
  public abstract void getNavigationMode(Promise promise);

  @ReactMethod
  public abstract void setEdgeToEdge(boolean enabled, Promise promise);

  @ReactMethod
  public abstract void setHomeIndicatorAutoHidden(boolean hidden, Promise promise);

  @ReactMethod
  public abstract void setSystemGesturesDeferred(boolean deferred, Promise promise);
}
