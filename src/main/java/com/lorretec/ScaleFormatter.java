package com.lorretec;

/** The labels of the player's scale modes, config "sc". */
public final class ScaleFormatter {
    public static final String[] LABELS = {"默认", "16:9", "4:3", "填充", "原始", "裁剪"};

    public static String format(int scale) {
        // Anything out of range, negatives included, shows the first label.
        return scale >= 0 && scale < LABELS.length ? LABELS[scale] : LABELS[0];
    }
}
