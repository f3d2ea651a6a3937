/*
 * Checks under Robolectric that AudioFocusRequestHelper builds requests that carry the given focus
 * gain.
 */
package com.my.target;

import static org.junit.Assert.assertEquals;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioFocusRequestHelperTest {

    @Test
    public void buildsARequestWithTheGainGivenAndACopyOfOne() {
        AudioFocusRequest request = AudioFocusRequestHelper.newBuilder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.getFocusGain());
        // A builder started from an existing request must keep that request's gain, here
        // AUDIOFOCUS_GAIN_TRANSIENT.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, AudioFocusRequestHelper.newBuilder(request).build().getFocusGain());
    }
}
