package ru.cprocsp.ACSP.tools.common;

/** Stand-in: bytes as upper-case hexadecimal. */
public final class HexString {
    private HexString() {
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
