/*
 * Stand-in for the EMV NFC card reader library com.pro100svitlo:creditCardNfcReader (not on Maven
 * Central): the card schemes, each known by the prefixes of its application ids (AID).
 */
package com.pro100svitlo.creditCardNfcReader.enums;

public enum EmvCardScheme {
    UNKNOWN(),
    VISA("A000000003"),
    MASTER_CARD("A000000004", "A000000005"),
    AMERICAN_EXPRESS("A000000025"),
    JCB("A000000065"),
    DISCOVER("A000000152"),
    UNIONPAY("A000000333"),
    MIR("A000000658");

    private final String[] aidPrefixes;

    EmvCardScheme(String... aidPrefixes) {
        this.aidPrefixes = aidPrefixes;
    }

    /** The prefixes of the scheme's application ids, upper-case hex. */
    public String[] getAidPrefixes() {
        return aidPrefixes.clone();
    }

    /** The scheme of an application id (upper-case hex); UNKNOWN when none matches. */
    public static EmvCardScheme getCardTypeByAid(String aid) {
        if (aid != null) {
            for (EmvCardScheme scheme : values()) {
                for (String prefix : scheme.aidPrefixes) {
                    if (aid.toUpperCase().startsWith(prefix)) {
                        return scheme;
                    }
                }
            }
        }
        return UNKNOWN;
    }
}
