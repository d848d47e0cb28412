package com.quanerex.plantlighting;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.fennoren.rnserialport.DaliModuleStandIn;
import com.fennoren.rnserialport.RNSerialportModule;
import com.fennoren.rnserialport.RNSerialportPackage;
import com.obtatia.NativeObtaTiaSpec;
import com.obtatia.ObtaTiaPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

/**
 * The README's example: does React Native's part (the context, the modules from their packages,
 * bridge calls as JavaScript makes them) and keeps the gateway up for a TCP client.
 * Run with: mvn -q test -Dtest=Example -Dgateway.port=9000 -Dgateway.seconds=60
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

  private static void print(String call, Consumer<Promise> bridgeMethod) {
    try {
      // A rejection is printed with its code instead of failing the run, so the later calls still
      // happen.
      System.out.println(call + " resolved: " + JsBridge.call(bridgeMethod));
    } catch (Exception e) {
      System.out.println(call + " rejected: " + e.getMessage());
    }
  }

  @Test
  public void run() throws Exception {
    ReactApplicationContext context = JsBridge.resumedContext();

    NativeObtaTiaSpec obtaTia = JsBridge.module(new ObtaTiaPackage(), context);
    print("ObtaTia.setBarColor(0xFF2E7D32)", p -> obtaTia.setBarColor(0xFF2E7D32L, false, "navigation", "light", p));
    print("ObtaTia.getBarColor()", obtaTia::getBarColor);
    print("ObtaTia.getNavigationMode()", obtaTia::getNavigationMode);

    RNSerialportModule serialport = JsBridge.module(new RNSerialportPackage(), context);
    DaliModuleStandIn.plugIn(context);
    print("RNSerialport.openUsbDevice(" + DaliModuleStandIn.DEVICE_NAME + ", 1)",
        p -> serialport.openUsbDevice(DaliModuleStandIn.DEVICE_NAME, 1, p));
    // Needs the connection that openUsbDevice stored, so it must follow the open.
    DaliModuleStandIn.answer(serialport.deviceName2Connection.get(DaliModuleStandIn.DEVICE_NAME));
    // These are system properties, defaulting to port 9000 and 60 seconds; Integer.getInteger also
    // falls back to the default when a value does not parse.
    int port = Integer.getInteger("gateway.port", 9000);
    print("RNSerialport.startTcpServer(127.0.0.1, " + port + ")", p -> serialport.startTcpServer("127.0.0.1", port, p));

    int seconds = Integer.getInteger("gateway.seconds", 60);
    System.out.println("Gateway listening on 127.0.0.1:" + port + " for " + seconds + " s");
    Thread.sleep(seconds * 1000L);
  }
}
