package com.obtatia;

public final class R {
  private R() {}
}
