/*
 * Static helpers that create an AudioFocusRequest.Builder either from a focus-gain value or from
 * an existing AudioFocusRequest.
 */
package com.my.target;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestHelper {
  public static AudioFocusRequest.Builder newBuilder(final int focusGain) {
    return new AudioFocusRequest.Builder(focusGain);
  }

  public static AudioFocusRequest.Builder newBuilder(AudioFocusRequest audioFocusRequest) {
    return new AudioFocusRequest.Builder(audioFocusRequest);
  }

  public static void unused() {
  }
}
