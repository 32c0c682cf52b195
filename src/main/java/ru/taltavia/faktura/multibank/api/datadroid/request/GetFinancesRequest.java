/*
 * Loads the finances page for one product kind in the bank selected when the request is built, and
 * parses it into a ProductsInfo tagged with that bank and mode.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.ProductsInfo;

/** The user's products of one kind in the selected bank (the finances page). */
public class GetFinancesRequest extends Request {
    public static final String PRODUCT_RESPONSE = "com.ftc.faktura.extra.productResponse";

    private final ProductsInfo.TypeMode mode;
    /**
     * Read once at construction, so the id sent as a parameter, the id used in parsing and the one
     * returned under "bankId" stay the same even if the selection changes before the answer
     * arrives.
     */
    private final long bankId = BanksHelper.getSelectedBankId();

    public GetFinancesRequest(ProductsInfo.TypeMode mode) {
        super("json/getMyFinancesPage");
        this.mode = mode;
        appendParameter("bankId", String.valueOf(bankId));
        appendParameter("type", mode.name());
    }

    public static GetFinancesRequest newAccountsRequest() {
        return new GetFinancesRequest(ProductsInfo.TypeMode.ACCOUNTS);
    }

    @Override
    protected Bundle parseObject(JSONObject object) {
        Bundle result = new Bundle();
        result.putParcelable(PRODUCT_RESPONSE, ProductsInfo.parse(object, bankId, mode));
        result.putLong("bankId", bankId);
        return result;
    }
}
