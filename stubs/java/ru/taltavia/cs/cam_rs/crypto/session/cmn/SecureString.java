package ru.taltavia.cs.cam_rs.crypto.session.cmn;

/** Stand-in for the bank's internal crypto-session library (not served): a string kept as chars. */
public final class SecureString {
    final char[] chars;

    private SecureString(char[] chars) {
        this.chars = chars;
    }

    public static SecureString copy(String value) {
        return new SecureString(value.toCharArray());
    }

    public static SecureString wrap(CharsRef ref) {
        return new SecureString(ref.chars);
    }

    public String toInsecure() {
        return new String(chars);
    }
}
