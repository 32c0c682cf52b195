package ru.taltavia.cs.cam_rs.crypto.session.cmn;

/** Stand-in for the bank's internal crypto-session library (not served): a reference to chars. */
public final class CharsRef {
    final char[] chars;

    private CharsRef(char[] chars) {
        this.chars = chars;
    }

    public static CharsRef wrap(char[] chars) {
        return new CharsRef(chars);
    }
}
