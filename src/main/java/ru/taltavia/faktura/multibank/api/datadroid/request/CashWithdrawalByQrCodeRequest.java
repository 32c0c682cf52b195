package ru.taltavia.faktura.multibank.api.datadroid.request;

/**
 * Cash at the bank's ATM without the card: the card's product id and the code the ATM shows
 * (scanned by the app); the bank asks for the one-time code first.
 */
public class CashWithdrawalByQrCodeRequest extends Request {
    public CashWithdrawalByQrCodeRequest(String productId, String qrCode) {
        super("json/cashWithdrawalByQrCode");
        appendParameter("productId", productId);
        appendParameter("qrCode", qrCode);
    }
}
