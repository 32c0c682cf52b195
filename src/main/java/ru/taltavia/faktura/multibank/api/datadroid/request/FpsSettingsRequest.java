package ru.taltavia.faktura.multibank.api.datadroid.request;

/**
 * The SBP settings the client sets from the SBP settings sheet's screens, each confirmed with a
 * one-time code (error {@link #NEED_CODE} first): the default account for incoming SBP transfers,
 * the default account for me2me pull requests, an account linked to or unlinked from SBPay.
 */
public class FpsSettingsRequest extends Request {
    private FpsSettingsRequest(String url, long bankId, String accountNumber) {
        super(url);
        appendParameter("bankId", String.valueOf(bankId));
        appendParameter("accountNumber", accountNumber);
    }

    /** The account SBP transfers to the client's phone go to. */
    public static FpsSettingsRequest setDefaultAccount(long bankId, String accountNumber) {
        return new FpsSettingsRequest("json/fpsSetDefAcc", bankId, accountNumber);
    }

    /** The account me2me pull requests from the client's other banks credit. */
    public static FpsSettingsRequest setMe2meDefaultAccount(long bankId, String accountNumber) {
        return new FpsSettingsRequest("json/me2meSetDefAcc", bankId, accountNumber);
    }

    /** Links the account to SBPay ({@code link}) or unlinks it. */
    public static FpsSettingsRequest sbpayLinkAccount(long bankId, String accountNumber, boolean link) {
        FpsSettingsRequest request = new FpsSettingsRequest("json/sbpayLinkAccount", bankId, accountNumber);
        request.appendParameter("link", String.valueOf(link));
        return request;
    }
}
