package com.quavaren.ajzx;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Android makes a Toast with no text yet (the app does, then sets the text); Robolectric's
 * ShadowToast refuses a null text. This shadow lets it through as empty text.
 */
@Implements(Toast.class)
public class ShadowNullTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
