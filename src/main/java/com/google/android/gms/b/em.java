package com.google.android.gms.b;

/**
 * One mixing step over the shared state that the step was built on.
 */
interface em {
  void a(byte[] input, byte[] output);
}
