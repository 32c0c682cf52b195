/*
 * Stand-in for the EMV NFC card reader library com.pro100svitlo:creditCardNfcReader (not on Maven
 * Central): reads the card number and expiry date of an EMV payment card. It selects the payment
 * directory (PPSE, or PSE for contact), falls back to the known schemes' application ids, selects
 * the application, runs GET PROCESSING OPTIONS with the PDOL the card asks for, and looks for
 * track 2 equivalent data (57) or the PAN (5A) with the expiry date (5F24) in the answer and in
 * the records of the application file locator (94).
 */
package com.pro100svitlo.creditCardNfcReader.parser;

import com.pro100svitlo.creditCardNfcReader.enums.EmvCardScheme;
import com.pro100svitlo.creditCardNfcReader.model.EmvCard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads a payment card's number, expiry date and scheme over the provider's `transceive`, one
 * command at a time, in the order SELECT directory, SELECT application, GET PROCESSING OPTIONS,
 * then READ RECORD. `readEmvCard` collects application ids (tag 4F) from the directory answer, or
 * tries each scheme's prefixes with "1010" appended when the directory lists none. For each id,
 * `readApplication` sends the PDOL's terminal values and extracts from the answer, else from the
 * records the AFL names (94, or the format-1 tag 80 without its first two bytes). The first
 * extraction that succeeds fixes the scheme. A card that refuses with one of the two blocked
 * status words comes back flagged `nfcLocked` and without a number; otherwise, if nothing is read,
 * the result is null.
 */
public class EmvParser {
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes();
    private static final byte[] PSE = "1PAY.SYS.DDF01".getBytes();
    private static final int SW_OK = 0x9000;
    /** Status words of a card that refuses the command: blocked application or function. */
    private static final int SW_BLOCKED_APP = 0x6283;
    private static final int SW_FUNCTION_NOT_SUPPORTED = 0x6A81;

    private final IProvider provider;
    private final boolean contactLess;

    public EmvParser(IProvider provider, boolean contactLess) {
        this.provider = provider;
        this.contactLess = contactLess;
    }

    /** The card's data, or null when no payment application gives a card number. */
    public EmvCard readEmvCard() throws IOException {
        EmvCard card = new EmvCard();
        byte[] directory = provider.transceive(select(contactLess ? PPSE : PSE));
        List<byte[]> aids = new ArrayList<>();
        if (sw(directory) == SW_OK) {
            collect(data(directory), 0x4F, aids);
        } else if (isLocked(directory)) {
            card.setNfcLocked(true);
            return card;
        }
        if (aids.isEmpty()) {
            for (EmvCardScheme scheme : EmvCardScheme.values()) {
                for (String prefix : scheme.getAidPrefixes()) {
                    aids.add(hexToBytes(prefix + "1010"));
                }
            }
        }
        boolean locked = false;
        for (byte[] aid : aids) {
            byte[] fci = provider.transceive(select(aid));
            if (sw(fci) != SW_OK) {
                locked |= isLocked(fci);
                continue;
            }
            if (readApplication(card, data(fci))) {
                card.setType(EmvCardScheme.getCardTypeByAid(bytesToHex(aid)));
                return card;
            }
        }
        if (locked) {
            card.setNfcLocked(true);
            return card;
        }
        return null;
    }

    private boolean readApplication(EmvCard card, byte[] fci) throws IOException {
        byte[] pdol = find(fci, 0x9F38);
        byte[] gpo = provider.transceive(gpo(pdol));
        if (sw(gpo) != SW_OK) {
            return false;
        }
        byte[] answer = data(gpo);
        if (extract(card, answer)) {
            return true;
        }
        byte[] afl = find(answer, 0x94);
        if (afl == null) {
            byte[] format1 = find(answer, 0x80);
            if (format1 != null && format1.length > 2) {
                afl = new byte[format1.length - 2];
                System.arraycopy(format1, 2, afl, 0, afl.length);
            }
        }
        if (afl == null) {
            return false;
        }
        for (int i = 0; i + 3 < afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int record = afl[i + 1] & 0xFF; record <= (afl[i + 2] & 0xFF); record++) {
                byte[] response = provider.transceive(new byte[]{0x00, (byte) 0xB2, (byte) record, (byte) ((sfi << 3) | 4), 0x00});
                if (sw(response) == SW_OK && extract(card, data(response))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Fills the number and expiry date from track 2 data, or from the PAN and expiry tags. */
    private static boolean extract(EmvCard card, byte[] tlv) {
        byte[] track2 = find(tlv, 0x57);
        if (track2 != null) {
            String hex = bytesToHex(track2);
            int separator = hex.indexOf('D');
            if (separator > 0 && hex.length() >= separator + 5) {
                card.setCardNumber(hex.substring(0, separator));
                card.setExpireDate(parseDate(hex.substring(separator + 1, separator + 5)));
                return true;
            }
        }
        byte[] pan = find(tlv, 0x5A);
        if (pan != null) {
            String number = bytesToHex(pan);
            int filler = number.indexOf('F');
            card.setCardNumber(filler >= 0 ? number.substring(0, filler) : number);
            byte[] expiry = find(tlv, 0x5F24);
            if (expiry != null && expiry.length >= 2) {
                card.setExpireDate(parseDate(bytesToHex(expiry).substring(0, 4)));
            }
            return true;
        }
        return false;
    }

    private static Date parseDate(String yyMM) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyMM", Locale.getDefault());
            format.setLenient(false);
            return format.parse(yyMM);
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean isLocked(byte[] response) {
        int sw = sw(response);
        return sw == SW_BLOCKED_APP || sw == SW_FUNCTION_NOT_SUPPORTED;
    }

    private static byte[] select(byte[] name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0xA4);
        out.write(0x04);
        out.write(0x00);
        out.write(name.length);
        out.write(name, 0, name.length);
        out.write(0x00);
        return out.toByteArray();
    }

    /** GET PROCESSING OPTIONS with the terminal data the PDOL lists (zeros but a few fields). */
    private static byte[] gpo(byte[] pdol) {
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        if (pdol != null) {
            int i = 0;
            while (i < pdol.length) {
                int[] tag = readTag(pdol, i);
                i = tag[1];
                if (i >= pdol.length) {
                    break;
                }
                int length = pdol[i++] & 0xFF;
                values.write(terminalValue(tag[0], length), 0, length);
            }
        }
        byte[] data = values.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x80);
        out.write(0xA8);
        out.write(0x00);
        out.write(0x00);
        out.write(data.length + 2);
        out.write(0x83);
        out.write(data.length);
        out.write(data, 0, data.length);
        out.write(0x00);
        return out.toByteArray();
    }

    private static byte[] terminalValue(int tag, int length) {
        byte[] value = new byte[length];
        byte[] known = null;
        switch (tag) {
            case 0x9F66: // terminal transaction qualifiers: contactless EMV mode, online capable
                known = new byte[]{(byte) 0xF0, 0x20, 0x40, 0x00};
                break;
            case 0x9F1A: // terminal country code
            case 0x5F2A: // transaction currency code
                known = new byte[]{0x06, 0x43};
                break;
            case 0x9F37: // unpredictable number
                known = new byte[length];
                new SecureRandom().nextBytes(known);
                break;
            case 0x9A: // transaction date, YYMMDD
                known = hexToBytes(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()));
                break;
            default:
                break;
        }
        if (known != null) {
            System.arraycopy(known, 0, value, 0, Math.min(length, known.length));
        }
        return value;
    }

    private static int sw(byte[] response) {
        if (response == null || response.length < 2) {
            return 0;
        }
        return ((response[response.length - 2] & 0xFF) << 8) | (response[response.length - 1] & 0xFF);
    }

    private static byte[] data(byte[] response) {
        byte[] data = new byte[Math.max(0, response.length - 2)];
        System.arraycopy(response, 0, data, 0, data.length);
        return data;
    }

    /** The value of the first [tag] anywhere in the BER-TLV data, or null. */
    private static byte[] find(byte[] tlv, int tag) {
        List<byte[]> found = new ArrayList<>();
        collect(tlv, tag, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the value of every [tag] in the BER-TLV data, constructed tags searched through. */
    private static void collect(byte[] tlv, int tag, List<byte[]> out) {
        int i = 0;
        while (i < tlv.length) {
            if (tlv[i] == 0x00 || tlv[i] == (byte) 0xFF) {
                i++;
                continue;
            }
            boolean constructed = (tlv[i] & 0x20) != 0;
            int[] t = readTag(tlv, i);
            i = t[1];
            if (i >= tlv.length) {
                return;
            }
            int length = tlv[i] & 0xFF;
            i++;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count && i < tlv.length; k++) {
                    length = (length << 8) | (tlv[i++] & 0xFF);
                }
            }
            if (length < 0 || i + length > tlv.length) {
                return;
            }
            byte[] value = new byte[length];
            System.arraycopy(tlv, i, value, 0, length);
            i += length;
            if (t[0] == tag) {
                out.add(value);
            } else if (constructed) {
                collect(value, tag, out);
            }
        }
    }

    /** The tag starting at [start] and the index after it. */
    private static int[] readTag(byte[] data, int start) {
        int i = start;
        int tag = data[i] & 0xFF;
        if ((tag & 0x1F) == 0x1F) {
            do {
                i++;
                if (i >= data.length) {
                    break;
                }
                tag = (tag << 8) | (data[i] & 0xFF);
            } while ((data[i] & 0x80) != 0);
        }
        return new int[]{tag, i + 1};
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
