// Stand-in for the support library's EmojiCompat (its emoji font is not served): init, get and
// process; text passes through unchanged.
package android.support.text.emoji;

import android.content.Context;

public class EmojiCompat {
    private static EmojiCompat instance;

    private EmojiCompat() {
    }

    public static synchronized EmojiCompat init(Context context) {
        if (instance == null)
            instance = new EmojiCompat();
        return instance;
    }

    public static EmojiCompat get() {
        if (instance == null)
            throw new IllegalStateException("EmojiCompat is not initialized.");
        return instance;
    }

    public CharSequence process(CharSequence charSequence) {
        return charSequence;
    }
}
