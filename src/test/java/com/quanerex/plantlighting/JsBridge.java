/*
 * Test helper shared by GatewayTest, ObtaTiaTest and Example. resumedContext gives a context whose
 * current activity is set, and module takes the first module of a package. call runs a bridge
 * method with a proxy Promise, idles the main looper and waits for the outcome.
 */
package com.quanerex.plantlighting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** Does React Native's part under Robolectric: the app's context and the promises of bridge calls. */
public final class JsBridge {

  private JsBridge() {}

  /** A ReactApplicationContext resumed on an activity, so that modules see it as current. */
  public static ReactApplicationContext resumedContext() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ReactApplicationContext context = new ReactApplicationContext(activity);
    // setup() has already taken the activity through create, start and resume; onHostResume then
    // makes it the context's current activity.
    context.onHostResume(activity);
    return context;
  }

  /** The package's module, as React Native takes it when the app starts. */
  @SuppressWarnings("unchecked")
  public static <T> T module(ReactPackage reactPackage, ReactApplicationContext context) {
    // Only the first module is returned. Because the cast is unchecked, a wrong T fails with
    // ClassCastException where the result is assigned.
    return (T) reactPackage.createNativeModules(context).get(0);
  }

  /**
   * Calls a bridge method with a promise and waits for it to settle: returns what it resolved,
   * or throws a RejectedException holding the rejection's code.
   */
  public static Object call(Consumer<Promise> bridgeMethod) throws Exception {
    CompletableFuture<Object> settled = new CompletableFuture<>();
    bridgeMethod.accept((Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(),
        new Class<?>[] {Promise.class}, (proxy, method, args) -> {
          // Every other Promise method counts as a rejection, with String.valueOf of its first
          // argument as the message; the modules here pass a code first.
          if (method.getName().equals("resolve")) {
            settled.complete(args[0]);
          } else {
            settled.completeExceptionally(new RejectedException(String.valueOf(args[0])));
          }
          return null;
        }));
    // what the module posted to the UI thread runs while JavaScript waits
    shadowOf(Looper.getMainLooper()).idle();
    try {
      // Waits up to 10 s for work on other threads; if neither outcome arrives by then, it throws
      // TimeoutException.
      return settled.get(10, TimeUnit.SECONDS);
    } catch (java.util.concurrent.ExecutionException e) {
      // Only RejectedException ever completes the future exceptionally, so the cast holds.
      throw (RejectedException) e.getCause();
    }
  }

  public static final class RejectedException extends Exception {
    public RejectedException(String code) {
      super(code);
    }
  }
}
