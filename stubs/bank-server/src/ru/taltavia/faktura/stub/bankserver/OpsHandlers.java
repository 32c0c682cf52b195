/*
 * Stand-in for the bank's web service (MOBWS), part of the "ops" screens: the synchronization of the
 * device's signing certificate (fcontrol: the form texts, the status of the device's certificate,
 * registering a new key with a one-time code) and the remote identification steps (rbi*), kept in
 * memory per user.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class OpsHandlers {
    /** The certificate registered for each user (login to certificate id). */
    private final Map<String, String> certs = new HashMap<>();
    /** The remote identification steps logged, per user: "logFlowId|action". */
    private final Map<String, List<String>> rbiActions = new HashMap<>();
    /** The questionnaire answers sent, per user. */
    private final Map<String, Map<String, Object>> rbiAnswers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The questionnaire after remote identification: the question's code and text. */
    private static final String[][] RBI_QUESTIONS = {
            {"purpose", "Цель установления отношений с банком"},
            {"source", "Источник происхождения денежных средств"}};

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(BankServer.Bank bank, NetHandlers net, String login, String method, Map<String, String> form) {
        switch (method) {
            case "getUserCertSynchronizationFormParams":
                return formParams(requestObject(form));
            case "getUserCertSynchronizationStatus":
                return status(login, bank.fcontrol.contains(login), requestObject(form));
            case "registerUserCert":
                return register(net, login, form);
            case "rbiInformation":
                return Answer.ok(Json.object("bankId", form.get("bankId"), "available", true));
            case "rbiLogAction":
                if (form.get("action") == null || form.get("action").isEmpty()) {
                    return Answer.error(BankServer.BAD_REQUEST, "Укажите действие");
                }
                rbiActions.computeIfAbsent(login, k -> new ArrayList<>()).add(form.get("logFlowId") + "|" + form.get("action"));
                // No object: the app reads this answer's object as java.util.Objects, which has no instances.
                return Answer.ok(null);
            case "rbiGetInitTokenAndParams": {
                // The SDK's start: its licence serial and one adapter session on the SDK servers' stand-in
                // (stubs/sdk-servers), whose address is the faktura.sdk.url setting.
                String sdk = System.getProperty("faktura.sdk.url", "https://127.0.0.1:8443/");
                return Answer.ok(Json.object("initToken", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()),
                        "params", Json.object("bankId", form.get("bankId"), "logFlowId", form.get("logFlowId"),
                                "licenseSerial", "stand-in-serial", "sid", Long.toHexString(random.nextLong()),
                                "consumerApiToken", "consumer-token", "adapterApiUri", sdk + "adapter/",
                                "consumerApiUri", sdk + "consumer/")));
            }
            case "rbiQuestionnaireForm": {
                List<Object> questions = new ArrayList<>();
                for (String[] question : RBI_QUESTIONS) {
                    questions.add(Json.object("code", question[0], "title", question[1]));
                }
                return Answer.ok(Json.object("answered", rbiAnswers.containsKey(login), "questions", questions));
            }
            case "rbiSendQuestionnaire": {
                Object answers = requestObject(form).get("answers");
                if (!(answers instanceof Map) || ((Map<?, ?>) answers).isEmpty()) {
                    return Answer.error(BankServer.BAD_REQUEST, "Ответьте на вопросы");
                }
                for (String[] question : RBI_QUESTIONS) {
                    Object answer = ((Map<?, ?>) answers).get(question[0]);
                    if (!(answer instanceof String) || ((String) answer).trim().isEmpty()) {
                        return Answer.error(BankServer.BAD_REQUEST, "Ответьте на вопросы");
                    }
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>) answers;
                rbiAnswers.put(login, map);
                return Answer.ok(null);
            }
            default:
                return null;
        }
    }

    /**
     * Whether a history record (operation|login|accountId|date|amount|description) passes the app's
     * operations filter (its PfmFilter as JSON): the product (its account's operations, a card's
     * account's), the type (income or expenses), the period (from/to, dd.MM.yyyy) and the sum range
     * (of the amount's size).
     */
    static boolean matches(BankServer.Bank bank, String filterJson, String[] operation) {
        Map<String, Object> filter = Json.readObject(filterJson);
        if (filter.get("productId") instanceof String
                && !operation[2].equals(CardsHandler.accountOf(bank, operation[1], (String) filter.get("productId")))) {
            return false;
        }
        BigDecimal amount = new BigDecimal(operation[4]);
        Object type = filter.get("type");
        if ("INCOME".equals(type) && amount.signum() <= 0
                || type instanceof String && ((String) type).startsWith("EXPENSES") && amount.signum() >= 0) {
            return false;
        }
        LocalDate date = LocalDate.parse(operation[3]);
        if (filter.get("from") instanceof String && date.isBefore(LocalDate.parse((String) filter.get("from"), BankServer.APP_DATE))
                || filter.get("to") instanceof String && date.isAfter(LocalDate.parse((String) filter.get("to"), BankServer.APP_DATE))) {
            return false;
        }
        BigDecimal size = amount.abs();
        return !(filter.get("sumBegin") instanceof Number && size.compareTo(new BigDecimal(filter.get("sumBegin").toString())) < 0
                || filter.get("sumEnd") instanceof Number && size.compareTo(new BigDecimal(filter.get("sumEnd").toString())) > 0);
    }

    /** The requestObject of a JSON body (posted whole as the "json" parameter). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> requestObject(Map<String, String> form) {
        Object request = Json.readObject(form.get("json")).get("requestObject");
        return request instanceof Map ? (Map<String, Object>) request : Json.object();
    }

    /** The texts of the screen that offers to issue (or reissue) the device's certificate. */
    private static Answer formParams(Map<String, Object> request) {
        boolean reissue = "REISSUE_REQUIRED".equals(request.get("synchronizationStatus"));
        return Answer.ok(Json.object(
                "title", reissue ? "Обновите ключ подписи" : "Подключите ключ подписи",
                "text", reissue
                        ? "Ключ подписи на этом устройстве устарел. Создайте новый, чтобы подтверждать операции."
                        : "Создайте ключ подписи на этом устройстве, чтобы подтверждать операции.",
                "icon", reissue ? "key_reissue" : "key_issue"));
    }

    /**
     * OK for a user who does not sign with the device's key and for the certificate registered last,
     * else an issue (none yet) or a reissue (another one).
     */
    private Answer status(String login, boolean signsWithKey, Map<String, Object> request) {
        String registered = certs.get(login);
        Object userCert = request.get("userCert");
        String status = !signsWithKey ? "OK" : registered == null ? "ISSUE_REQUIRED"
                : registered.equals(userCert) ? "OK" : "REISSUE_REQUIRED";
        return Answer.ok(Json.object("status", status));
    }

    /** Registers the public key after the one-time code: its certificate id replaces the user's last one. */
    private Answer register(NetHandlers net, String login, Map<String, String> form) {
        Map<String, Object> body = Json.readObject(form.get("json"));
        Object publicKey = requestObject(form).get("publicKey");
        if (!(publicKey instanceof String) || ((String) publicKey).isEmpty()) {
            return Answer.error(BankServer.BAD_REQUEST, "Отправьте открытый ключ");
        }
        Map<String, String> codeForm = new HashMap<>();
        Object code = body.get("verificationCode");
        if (code == null && body.get("info") instanceof Map) {
            code = ((Map<?, ?>) body.get("info")).get("verificationCode");
        }
        if (code != null) {
            codeForm.put("verificationCode", code.toString());
        }
        Answer codeAnswer = net.checkCode(login, codeForm);
        if (codeAnswer != null) {
            return codeAnswer;
        }
        String cert = CERTIFICATE;
        certs.put(login, cert);
        return Answer.ok(Json.object("userCert", cert, "title", "Ключ подписи создан",
                "text", "Теперь операции на этом устройстве подтверждаются ключом подписи.", "icon", "key_ready"));
    }

    /**
     * The certificate the bank gives for a registered key: Base64 of a DER X.509 certificate, as the
     * app stores it; the stand-in has no certificate authority, so it is one fixed self-signed one.
     */
    private static final String CERTIFICATE = "MIICKDCCAZGgAwIBAgIURQT5MWnAXynwRoH4p4ITEQbx8kkwDQYJKoZIhvcNAQELBQAwJjEkMCIGA1UEAwwbRGV2aWNlIHNpZ25pbmcga2V5IHN0YW5kLWluMB4XDTI2MTIxNjIxMDAxMFoXDTM2MTIxMzIxMDAxMFowJjEkMCIGA1UEAwwbRGV2aWNlIHNpZ25pbmcga2V5IHN0YW5kLWluMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDIlGBt6A0fkXy6ZIRe+T+dcFeGTJOYnDbsd1aG/nohMFBzyUo2Xi6+/GYPaAplxmFb8sg4h10Mf1poJGBlpKrI1zDx9mL4FlGJzvs3om23u2BXbvTtzYNEfg1L3TCVAmJ69mRWkDmQL/0bZW4/PPSgOl+Zs0juYkuaN9ENV7Lo7wIDAQABo1MwUTAdBgNVHQ4EFgQUt8eeqCRlWu/rLmyZNdCtRRbG1qEwHwYDVR0jBBgwFoAUt8eeqCRlWu/rLmyZNdCtRRbG1qEwDwYDVR0TAQH/BAUwAwEB/zANBgkqhkiG9w0BAQsFAAOBgQCETsw07C7ygvY3PbpZkv66xWGVq4YijuVjvXCMnvq00ks+PV/71OTBtbDSvdXP9evm2schnvET9EBGPWEnjozWrpiKMhYL40b+dygYkRpdmRiuUjSRP/paf7Y24yt8tXqwM12pup7pMhen/K5e5u1TM314pxHvMra8sIeYydK9Vg==";
}
