/*
 * Stand-in for the bank's card, statement and loyalty calls (part of the MOBWS stand-in): PIN change
 * (ECDH-ES/A128GCM session and RSA ways), full card data sealed to the app's ephemeral key, period
 * totals and the statement PDF, loyalty categories, hiding a product. State comes from the
 * "carddata" and "loyalty" records of bank-data.txt.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Bank;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class CardsHandler {
    /** Seed records this handler reads: carddata|login|cardId|auxInfoCode|pan|expDate|cvv|pin, loyalty|login|cardId|code|name|active. */
    static final Set<String> RECORDS = Set.of("carddata", "loyalty", "branch", "productopt", "bonus");
    static final int INVALID_PIN = 6;

    private final List<String[]> cardData = new ArrayList<>();
    private final List<String[]> loyalty = new ArrayList<>();
    private final List<String[]> branches = new ArrayList<>();
    private final List<String[]> productOptions = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, KeyPair> pinSessions = new HashMap<>();
    private final Map<String, KeyPair> rsaKeys = new HashMap<>();
    private final Map<String, String> identityTokens = new HashMap<>();
    private final Map<String, Boolean> hidden = new HashMap<>();
    private final Map<String, Boolean> offerHidden = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** bonus|login|cardId|balance|percent: the bonuses of a card and the share of its account's payments they grow by. */
    private final List<String[]> bonuses = new ArrayList<>();
    /** The history records seeded: the payments after them earn bonuses. */
    private int seededOperations;
    /** The statements sent by e-mail: login|accountId|dateFrom|dateTo|email. */
    final List<String> statementsSent = new ArrayList<>();
    /** The "more" screens' data: the loyalty programmes the cards name. */
    MoreScreens more;

    CardsHandler(List<String> lines) {
        for (String line : lines) {
            String[] f = line.split("\\|");
            if ("carddata".equals(f[0])) cardData.add(f);
            if ("loyalty".equals(f[0])) loyalty.add(f);
            if ("branch".equals(f[0])) branches.add(f);
            if ("productopt".equals(f[0])) productOptions.add(f);
            if ("bonus".equals(f[0])) bonuses.add(f);
            if ("operation".equals(f[0])) seededOperations++;
        }
    }

    /** The answer to [method], or null when it is not one of this handler's. */
    Answer call(Bank bank, String login, String method, Map<String, String> form) throws GeneralSecurityException {
        switch (method) {
            case "createPinSession": return createPinSession(login, form.get("json"));
            case "changeCardPin": return changeCardPin(login, form);
            case "changeCardPinForm": return changeCardPinForm(login, form.get("productId"));
            case "changeCardPinEncrypted": return changeCardPinEncrypted(login, form.get("productId"), form.get("pinBlock"));
            case "getCardPanExpDate": return sealed(login, form, true);
            case "getCvv": return sealed(login, form, false);
            case "getPfmStats": return pfmStats(bank, login, form);
            case "getStatementAsPdf": return statementPdf(bank, login, form);
            case "sendStatementAsPdfByEmail":
                if (!form.getOrDefault("email", "").contains("@") || bank.account(login, form.get("accountId")) == null) {
                    return Answer.error(BankServer.BAD_REQUEST, "Неверный адрес электронной почты");
                }
                statementsSent.add(String.join("|", login, form.get("accountId"), form.get("dateFrom"), form.get("dateTo"), form.get("email")));
                System.out.println("Bank server stand-in: statement sent " + statementsSent.get(statementsSent.size() - 1));
                return Answer.ok(Json.object());
            case "loyaltyInfo": return loyaltyInfo(bank, login, form.get("cardId"));
            case "getLoyaltyCategories": return categories(login, form.get("cardId"));
            case "activateLoyaltyCategory": return activate(login, form.get("cardId"), form.get("categoryCode"));
            case "dontShowOffer":
                offerHidden.put(login + "|" + form.get("cardId"), true);
                return Answer.ok(Json.object());
            case "setProductVisibility":
                hidden.put(login + "|" + form.get("productId"), Boolean.parseBoolean(form.get("hidden")));
                return Answer.ok(Json.object());
            case "refreshLoanInfo": return refreshLoanInfo(bank, login, form.get("accountId"));
            case "feedbackForm": return feedbackForm(bank, login, form.get("bankId"));
            case "sendFeedback": return sendFeedback(login, form);
            default: return null;
        }
    }

    /**
     * The finances page with what the card screens read: each product's seeded options (productopt
     * records), its hidden state, whether the owner may lock or unlock a card now and its bonus balance.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> finances(Bank bank, String login) {
        Map<String, Object> finances = bank.finances(login);
        for (Object a : (List<?>) finances.get("accounts")) {
            Map<String, Object> account = (Map<String, Object>) a;
            addOptions(login, account);
            for (Object l : (List<?>) account.get("limits")) {
                for (Object c : (List<?>) ((Map<?, ?>) l).get("cards")) {
                    Map<String, Object> card = (Map<String, Object>) c;
                    addOptions(login, card);
                    for (String[] record : bank.cards) {
                        if (record[1].equals(login) && ("c" + record[2]).equals(card.get("productId"))) {
                            card.put("canLock", "active".equals(record[6]));
                            card.put("canUnlock", "locked".equals(record[6]));
                            card.put("actualBonusBalance", bonusBalance(bank, login, record[2]));
                        }
                    }
                }
            }
        }
        finances.put("b2pCards", more.boundCards(login));
        finances.put("payerB2pCards", more.boundCards(login));
        return finances;
    }

    // productopt|login|productId|key=value;key=value
    private void addOptions(String login, Map<String, Object> product) {
        for (String[] o : productOptions) {
            if (o[1].equals(login) && o[2].equals(product.get("productId"))) {
                for (String pair : o[3].split(";")) {
                    String[] kv = pair.split("=", 2);
                    product.put(kv[0], "true".equals(kv[1]) || "false".equals(kv[1]) ? (Object) Boolean.valueOf(kv[1]) : kv[1]);
                }
            }
        }
        product.put("hidden", hidden.getOrDefault(login + "|" + product.get("productId"), false));
    }

    /** The account as getMyFinancesPage shows it now (its loan state reloaded). */
    private Answer refreshLoanInfo(Bank bank, String login, String accountId) {
        for (Object o : (List<?>) finances(bank, login).get("accounts")) {
            if (String.valueOf(((Map<?, ?>) o).get("id")).equals(accountId)) {
                return Answer.ok(o);
            }
        }
        return Answer.error(BankServer.BAD_REQUEST, "Счёт не найден");
    }

    // --- PIN change ---------------------------------------------------------------------------

    private Answer createPinSession(String login, String json) throws GeneralSecurityException {
        String accountId = field(json, "accountId");
        String[] card = card(login, field(json, "auxInfoCode"));
        if (card == null || accountId == null || field(json, "x") == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        KeyPair keyPair = ecKeyPair();
        String sessionId = Long.toHexString(random.nextLong());
        pinSessions.put(login + "|" + sessionId, keyPair);
        return Answer.ok(Json.object("sessionId", sessionId, "sessionExpireDate", "", "publicKey", jwk((ECPublicKey) keyPair.getPublic())));
    }

    private Answer changeCardPin(String login, Map<String, String> form) {
        String[] card = cardByProduct(login, form.get("product"));
        KeyPair keyPair = pinSessions.remove(login + "|" + form.get("sessionId"));
        if (card == null || keyPair == null || form.get("pinBlock") == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Сеанс смены ПИН-кода завершён. Попробуйте снова");
        }
        try {
            String[] parts = form.get("pinBlock").split("\\.", -1);
            String header = new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8);
            String producer = new String(Base64.getUrlDecoder().decode(field(header, "apu")), StandardCharsets.UTF_8);
            byte[] key = concatKdf(agree(keyPair, field(header, "x"), field(header, "y")), producer, form.get("sessionId"));
            String payload = open(key, parts[0], parts[2], parts[3], parts[4]);
            return setPin(card, field(payload, "pinCode"));
        } catch (GeneralSecurityException | RuntimeException e) {
            return Answer.error(BankServer.BAD_REQUEST, "Не удалось прочитать ПИН-блок");
        }
    }

    private Answer changeCardPinForm(String login, String productId) throws GeneralSecurityException {
        if (cardByProduct(login, productId) == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        String token = Long.toHexString(random.nextLong());
        rsaKeys.put(login + "|" + productId, keyPair);
        identityTokens.put(login + "|" + productId, token);
        return Answer.ok(Json.object("publicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()),
                "identityToken", token));
    }

    private Answer changeCardPinEncrypted(String login, String productId, String pinBlock) {
        String[] card = cardByProduct(login, productId);
        KeyPair keyPair = rsaKeys.remove(login + "|" + productId);
        String token = identityTokens.remove(login + "|" + productId);
        if (card == null || keyPair == null || pinBlock == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Запросите смену ПИН-кода снова");
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate(), new OAEPParameterSpec("SHA-256", "MGF1",
                    MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            String block = new String(cipher.doFinal(Base64.getDecoder().decode(pinBlock)), StandardCharsets.UTF_8);
            if (!block.startsWith(token + ":")) {
                return Answer.error(BankServer.BAD_REQUEST, "Не удалось прочитать ПИН-блок");
            }
            return setPin(card, block.substring(token.length() + 1));
        } catch (GeneralSecurityException | RuntimeException e) {
            return Answer.error(BankServer.BAD_REQUEST, "Не удалось прочитать ПИН-блок");
        }
    }

    /** The bank's PIN rules: four digits, not all the same, not a run up or down. */
    private Answer setPin(String[] card, String pin) {
        if (pin == null || !pin.matches("\\d{4}")) {
            return Answer.error(INVALID_PIN, "ПИН-код должен состоять из четырёх цифр");
        }
        if (pin.chars().distinct().count() == 1) {
            return Answer.error(INVALID_PIN, "Не используйте четыре одинаковые цифры");
        }
        if ("01234567890".contains(pin) || "09876543210".contains(pin)) {
            return Answer.error(INVALID_PIN, "Не используйте цифры подряд");
        }
        card[7] = pin;
        return Answer.ok(Json.object());
    }

    // --- full card data -----------------------------------------------------------------------

    /** Seals the card's PAN and expiry date, or its CVV, to the app's ephemeral key (compact JWE). */
    private Answer sealed(String login, Map<String, String> form, boolean panAndDate) throws GeneralSecurityException {
        String[] card = card(login, form.get("auxInfoCode"));
        String appKey = form.get("publicKey");
        if (card == null || appKey == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        KeyPair ephemeral = ecKeyPair();
        byte[] key = concatKdf(agree(ephemeral, field(appKey, "x"), field(appKey, "y")), "", "");
        String header = Base64.getUrlEncoder().withoutPadding().encodeToString(
                ("{\"alg\":\"ECDH-ES\",\"enc\":\"A128GCM\",\"epk\":"
                        + Json.write(jwk((ECPublicKey) ephemeral.getPublic())) + "}").getBytes(StandardCharsets.UTF_8));
        String payload = panAndDate ? Json.write(Json.object("pan", card[4], "expDate", card[5]))
                : Json.write(Json.object("cvv", card[6]));
        return Answer.ok(Json.object("payload", seal(key, header, payload)));
    }

    // --- statement ----------------------------------------------------------------------------

    private Answer pfmStats(Bank bank, String login, Map<String, String> form) {
        BigDecimal expenses = BigDecimal.ZERO;
        BigDecimal incoming = BigDecimal.ZERO;
        String productId = form.get("productId");
        // No product: all the user's accounts in the currency of the first one.
        String accountId = productId == null || productId.isEmpty() ? null : accountOf(bank, login, productId);
        if (accountId == null && productId != null && !productId.isEmpty()) {
            return Answer.error(BankServer.BAD_REQUEST, "Продукт не найден");
        }
        String currency = accountId != null ? currencyOf(bank, login, accountId)
                : (String) ((Map<?, ?>) ((Map<?, ?>) ((List<?>) bank.finances(login).get("accounts")).get(0)).get("currency")).get("code");
        for (Object o : bank.operations(login, accountId)) {
            Map<?, ?> operation = (Map<?, ?>) o;
            if (!currency.equals(currencyOf(bank, login, String.valueOf(operation.get("accountId"))))) continue;
            if (inPeriod((String) operation.get("date"), form)) {
                BigDecimal amount = (BigDecimal) operation.get("amount");
                if (amount.signum() < 0) expenses = expenses.add(amount.negate()); else incoming = incoming.add(amount);
            }
        }
        return Answer.ok(Json.object("expenses", Json.object("amount", expenses, "currency", BankServer.currency(currency)),
                "incoming", Json.object("amount", incoming, "currency", BankServer.currency(currency))));
    }

    /** A one-page PDF listing the period's operations of the account. */
    private Answer statementPdf(Bank bank, String login, Map<String, String> form) {
        String accountId = form.get("accountId");
        if (currencyOf(bank, login, accountId) == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Счёт не найден");
        }
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL (Statement ").append(form.get("dateFrom"))
                .append(" - ").append(form.get("dateTo")).append(") Tj");
        for (Object o : bank.operations(login, accountId)) {
            Map<?, ?> operation = (Map<?, ?>) o;
            if (inPeriod((String) operation.get("date"), form)) {
                text.append(" T* (").append(operation.get("date")).append(' ')
                        .append(((BigDecimal) operation.get("amount")).toPlainString()).append(' ')
                        .append(String.valueOf(operation.get("description")).replaceAll("[()\\\\]", "")).append(") Tj");
            }
        }
        return Answer.bytes(pdf(text.append(" ET").toString()));
    }

    static byte[] pdf(String content) {
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static boolean inPeriod(String shownDate, Map<String, String> form) {
        String date = isoDate(shownDate);
        String from = isoDate(form.get("dateFrom"));
        String to = isoDate(form.get("dateTo"));
        return (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0);
    }

    /** Dates go to and come from the app as dd.MM.yyyy; the history keeps yyyy-MM-dd. Empty gives null. */
    private static String isoDate(String date) {
        if (date == null || date.isEmpty()) return null;
        String[] p = date.split("\\.");
        return p.length == 3 ? p[2] + "-" + p[1] + "-" + p[0] : date;
    }

    // --- loyalty --------------------------------------------------------------------------------

    private Answer loyaltyInfo(Bank bank, String login, String cardId) {
        List<String[]> own = loyaltyOf(login, cardId);
        if (own.isEmpty()) {
            return Answer.error(BankServer.BAD_REQUEST, "У карты нет программы лояльности");
        }
        int active = 0;
        for (String[] l : own) if ("true".equals(l[5])) active++;
        return Answer.ok(Json.object("programName", programName(login, cardId), "bonusBalance", bonusBalance(bank, login, cardId),
                "description", "Активных категорий: " + active, "showOffer", !offerHidden.containsKey(login + "|" + cardId)));
    }

    /** The name of the programme the card's loyaltyId (productopt) names (more-data.txt's loyaltyprogram). */
    private String programName(String login, String cardId) {
        Map<String, Object> card = Json.object("productId", "c" + cardId);
        addOptions(login, card);
        Object id = card.get("loyaltyId");
        for (String[] p : more.loyaltyPrograms) if (p[2].equals(id)) return p[3];
        return null;
    }

    /** The seeded bonuses and the card's percent of every payment from its account made since. */
    private BigDecimal bonusBalance(Bank bank, String login, String cardId) {
        for (String[] b : bonuses) {
            if (!b[1].equals(login) || !b[2].equals(cardId)) continue;
            String accountId = null;
            for (String[] c : bank.cards) if (c[1].equals(login) && c[2].equals(cardId)) accountId = c[3];
            BigDecimal spent = BigDecimal.ZERO;
            for (String[] o : bank.operations.subList(Math.min(seededOperations, bank.operations.size()), bank.operations.size())) {
                if (o[1].equals(login) && o[2].equals(accountId) && o[4].startsWith("-")) spent = spent.add(new BigDecimal(o[4]).negate());
            }
            return new BigDecimal(b[3]).add(spent.multiply(new BigDecimal(b[4])).movePointLeft(2).setScale(0, java.math.RoundingMode.DOWN));
        }
        return BigDecimal.ZERO;
    }

    private Answer categories(String login, String cardId) {
        List<String[]> own = loyaltyOf(login, cardId);
        if (own.isEmpty()) {
            return Answer.error(BankServer.BAD_REQUEST, "У карты нет программы лояльности");
        }
        List<Object> active = new ArrayList<>();
        List<Object> forChoose = new ArrayList<>();
        for (String[] l : own) {
            ("true".equals(l[5]) ? active : forChoose).add(Json.object("code", l[3], "name", l[4]));
        }
        return Answer.ok(Json.object("activeCategories", active.isEmpty() ? null : active, "forChooseCategories", forChoose));
    }

    /** One active category a card: choosing another replaces it. */
    private Answer activate(String login, String cardId, String code) {
        String[] chosen = null;
        for (String[] l : loyaltyOf(login, cardId)) if (l[3].equals(code)) chosen = l;
        if (chosen == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Категория не найдена");
        }
        for (String[] l : loyaltyOf(login, cardId)) l[5] = String.valueOf(l == chosen);
        return categories(login, cardId);
    }

    private List<String[]> loyaltyOf(String login, String cardId) {
        List<String[]> list = new ArrayList<>();
        for (String[] l : loyalty) if (l[1].equals(login) && l[2].equals(cardId)) list.add(l);
        return list;
    }

    // --- feedback -------------------------------------------------------------------------------

    /** The user's e-mail and the bank's branches a message may go to (records branch|bankId|id|name|email). */
    private Answer feedbackForm(Bank bank, String login, String bankId) {
        List<Object> list = new ArrayList<>();
        for (String[] b : branches) {
            if (b[1].equals(bankId)) list.add(Json.object("id", Long.parseLong(b[2]), "name", b[3], "email", b[4]));
        }
        return Answer.ok(Json.object("clientEmail", bank.email(login), "branches", list));
    }

    private Answer sendFeedback(String login, Map<String, String> form) {
        String subject = form.getOrDefault("subject", "");
        String message = form.getOrDefault("message", "");
        if (subject.isBlank() || subject.length() > 100 || message.isBlank()
                || !form.getOrDefault("clientEmail", "").contains("@")) {
            return Answer.error(BankServer.BAD_REQUEST, "Заполните e-mail, тему до 100 символов и сообщение");
        }
        feedback.add(Json.object("login", login, "subject", subject, "message", message, "targetBankId", form.get("targetBankId")));
        return Answer.ok(Json.object());
    }

    // --- helpers --------------------------------------------------------------------------------

    private String[] card(String login, String auxInfoCode) {
        for (String[] c : cardData) if (c[1].equals(login) && c[3].equals(auxInfoCode)) return c;
        return null;
    }

    private String[] cardByProduct(String login, String productId) {
        for (String[] c : cardData) if (c[1].equals(login) && ("c" + c[2]).equals(productId)) return c;
        return null;
    }

    /** The account id of an account ("a1") or a card ("c11") product of the user. */
    static String accountOf(Bank bank, String login, String productId) {
        for (Object a : (List<?>) bank.finances(login).get("accounts")) {
            Map<?, ?> account = (Map<?, ?>) a;
            if (String.valueOf(account.get("productId")).equals(productId)) return String.valueOf(account.get("id"));
            for (Object l : (List<?>) account.get("limits")) {
                for (Object c : (List<?>) ((Map<?, ?>) l).get("cards")) {
                    if (String.valueOf(((Map<?, ?>) c).get("productId")).equals(productId)) return String.valueOf(account.get("id"));
                }
            }
        }
        return null;
    }

    private static String currencyOf(Bank bank, String login, String accountId) {
        for (Object a : (List<?>) bank.finances(login).get("accounts")) {
            Map<?, ?> account = (Map<?, ?>) a;
            if (String.valueOf(account.get("id")).equals(accountId)) return (String) ((Map<?, ?>) account.get("currency")).get("code");
        }
        return null;
    }

    /** The first string value of "name" in a flat or nested JSON text. */
    static String field(String json, String name) {
        if (json == null) return null;
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static KeyPair ecKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    private static Map<String, Object> jwk(ECPublicKey key) {
        Map<String, Object> jwk = new LinkedHashMap<>();
        jwk.put("kty", "EC");
        jwk.put("crv", "P-256");
        jwk.put("x", b64(unsigned(key.getW().getAffineX())));
        jwk.put("y", b64(unsigned(key.getW().getAffineY())));
        return jwk;
    }

    private static byte[] agree(KeyPair own, String x, String y) throws GeneralSecurityException {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
        ECPoint point = new ECPoint(new BigInteger(1, Base64.getUrlDecoder().decode(x)),
                new BigInteger(1, Base64.getUrlDecoder().decode(y)));
        PublicKey peer = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, spec));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(own.getPrivate());
        agreement.doPhase(peer, true);
        return agreement.generateSecret();
    }

    /** RFC 7518 4.6.2 Concat KDF for a 128-bit A128GCM key. */
    private static byte[] concatKdf(byte[] z, String apu, String apv) throws GeneralSecurityException {
        byte[] alg = "A128GCM".getBytes(StandardCharsets.US_ASCII);
        byte[] u = apu.getBytes(StandardCharsets.UTF_8);
        byte[] v = apv.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(4 + z.length + 12 + alg.length + u.length + v.length + 4);
        buffer.putInt(1).put(z).putInt(alg.length).put(alg).putInt(u.length).put(u).putInt(v.length).put(v).putInt(128);
        byte[] key = new byte[16];
        System.arraycopy(MessageDigest.getInstance("SHA-256").digest(buffer.array()), 0, key, 0, 16);
        return key;
    }

    private static String seal(byte[] key, String header, String payload) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        cipher.updateAAD(header.getBytes(StandardCharsets.US_ASCII));
        byte[] sealed = cipher.doFinal(payload.getBytes(StandardCharsets.UTF_8));
        byte[] text = new byte[sealed.length - 16];
        byte[] tag = new byte[16];
        System.arraycopy(sealed, 0, text, 0, text.length);
        System.arraycopy(sealed, text.length, tag, 0, 16);
        return header + ".." + b64(iv) + "." + b64(text) + "." + b64(tag);
    }

    private static String open(byte[] key, String header, String iv, String text, String tag) throws GeneralSecurityException {
        Base64.Decoder decoder = Base64.getUrlDecoder();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, decoder.decode(iv)));
        cipher.updateAAD(header.getBytes(StandardCharsets.US_ASCII));
        byte[] cipherText = decoder.decode(text);
        byte[] tagBytes = decoder.decode(tag);
        byte[] all = new byte[cipherText.length + tagBytes.length];
        System.arraycopy(cipherText, 0, all, 0, cipherText.length);
        System.arraycopy(tagBytes, 0, all, cipherText.length, tagBytes.length);
        return new String(cipher.doFinal(all), StandardCharsets.UTF_8);
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, 32 - length, length);
        return out;
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
