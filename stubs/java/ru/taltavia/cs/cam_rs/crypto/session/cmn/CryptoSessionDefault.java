package ru.taltavia.cs.cam_rs.crypto.session.cmn;

/** Stand-in for the bank's internal crypto-session library (not served): session settings. */
public class CryptoSessionDefault {
    private SecureString jweProducerName = SecureString.copy("");

    public void setJweProducerName(SecureString name) {
        jweProducerName = name;
    }

    public SecureString getJweProducerName() {
        return jweProducerName;
    }
}
