/*
 * Parses the server's description of a payment form into one object. The object bundles the
 * optional sub-forms (order, FPS subscription, billing, budget, currency transfer, me2me
 * acceptance), a charge, a list of cross services and several display flags. parse returns an
 * empty instance for null JSON and otherwise calls the JSON constructor, which passes each
 * sub-object to that type's own parse. The object is Parcelable; writeToParcel and the Parcel
 * constructor share one field order. Setters let a caller replace the category code and the
 * billing, budget and subscription forms after parsing.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.model.forms.BillingForm;
import ru.taltavia.faktura.multibank.model.forms.BudgetForm;
import ru.taltavia.faktura.multibank.model.forms.CurrencyTransferForm;
import ru.taltavia.faktura.multibank.util.FakturaApp;

public class FormParams implements Parcelable {

    private String pfmCategory;
    private boolean canChangePfmCategory;
    private OrderForm orderForm;
    private FpsSubscriptionForm fpsSubscriptionForm;
    private BillingForm billingForm;
    private CurrencyTransferForm currencyTransferForm;
    private BudgetForm budgetForm;
    private boolean canSaveTemplate;
    private InfoBlock infoBlock;
    private List<CrossService> crossServices;
    private Charge charge;
    private Me2MeAcceptForm me2meAcceptForm;
    private boolean qr;
    private boolean hideKppField;


    /**
     * Expects non-null JSON, which parse guarantees. Each sub-form's parse receives null when its
     * key is absent, so whether that field ends up null depends on the sub-form;
     * FpsSubscriptionForm.parse, for one, returns null.
     */
    public FormParams(JSONObject form){
        pfmCategory = JsonParser.getNullableString(form, "pfmCategory");
        canChangePfmCategory = JsonParser.getBoolean(form, "canChangePfmCategory");
        orderForm = OrderForm.parse(form.optJSONObject("orderForm"));
        fpsSubscriptionForm = FpsSubscriptionForm.parse((form.optJSONObject("fpsSubscriptionForm")));
        billingForm = BillingForm.parse(form.optJSONObject("billingForm"));
        budgetForm = BudgetForm.parse(form.optJSONObject("budgetForm"));
        currencyTransferForm = CurrencyTransferForm.parse(form.optJSONObject("currencyTransferForm"));
        canSaveTemplate = JsonParser.getBoolean(form, "canSaveTemplate");
        // Parsed through Gson from the object's JSON text; null when absent.
        infoBlock = form.optJSONObject("infoBlock") == null ? null :
                FakturaApp.gson.fromJson(form.optJSONObject("infoBlock").toString(), InfoBlock.class);

        // crossServices stays null when the array is missing but is an empty list for an empty
        // array. Each entry goes to CrossService.parse, including a null for an entry that is not
        // a JSON object.
        JSONArray obj = form.optJSONArray("crossServices");
        if (obj != null) {
            crossServices = new ArrayList<>(obj.length());
            for (int i = 0; i < obj.length(); i++) {
                crossServices.add(CrossService.parse(obj.optJSONObject(i)));
            }
        }
        // The charge comes from the key subscriptionChargeFormTO, not from a key named after the
        // field.
        charge = Charge.parse(form.optJSONObject("subscriptionChargeFormTO"));

        me2meAcceptForm = Me2MeAcceptForm.parse(form.optJSONObject("me2meAcceptForm"));
        qr = JsonParser.getBoolean(form, "qr");
        hideKppField = JsonParser.getBoolean(form, "hideKppField");


    }

    /**
     * Leaves every reference null and every flag false; parse uses it for null JSON.
     */
    protected FormParams() {
    }

    /**
     * Field reads mirror writeToParcel one for one; booleans are single bytes, and any non-zero
     * value means true.
     */
    protected FormParams(Parcel in) {
        pfmCategory = in.readString();
        canChangePfmCategory = in.readByte() != 0;
        orderForm = in.readParcelable(OrderForm.class.getClassLoader());
        fpsSubscriptionForm = in.readParcelable(FpsSubscriptionForm.class.getClassLoader());
        billingForm = in.readParcelable(BillingForm.class.getClassLoader());
        budgetForm = in.readParcelable(BudgetForm.class.getClassLoader());
        currencyTransferForm = in.readParcelable(CurrencyTransferForm.class.getClassLoader());
        canSaveTemplate = in.readByte() != 0;
        infoBlock = in.readParcelable(InfoBlock.class.getClassLoader());
        // Gives null when writeTypedList was given null, so a missing crossServices list comes
        // back as null.
        crossServices = in.createTypedArrayList(CrossService.CREATOR);
        charge = in.readParcelable(Charge.class.getClassLoader());
        me2meAcceptForm = in.readParcelable(Me2MeAcceptForm.class.getClassLoader());
        qr = in.readByte() != 0;
        hideKppField = in.readByte() != 0;
    }

    public static FormParams parse(JSONObject jsonObject){
        // Returns an empty object rather than null, so callers always get an instance.
        if (jsonObject == null) return new FormParams();

        return new FormParams(jsonObject);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pfmCategory);
        parcel.writeByte((byte) (canChangePfmCategory ? 1 : 0));
        parcel.writeParcelable(orderForm, i);
        parcel.writeParcelable(fpsSubscriptionForm, i);
        parcel.writeParcelable(billingForm, i);
        parcel.writeParcelable(budgetForm, i);
        parcel.writeParcelable(currencyTransferForm, i);
        parcel.writeByte((byte) (canSaveTemplate ? 1 : 0));
        parcel.writeParcelable(infoBlock, i);
        parcel.writeTypedList(crossServices);
        parcel.writeParcelable(charge, i);
        parcel.writeParcelable(me2meAcceptForm, i);
        parcel.writeByte((byte) (qr ? 1 : 0));
        parcel.writeByte((byte) (hideKppField ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FormParams> CREATOR = new Creator<FormParams>() {
        public FormParams createFromParcel(Parcel in) {
            return new FormParams(in);
        }

        public FormParams[] newArray(int size) {
            return new FormParams[size];
        }
    };

    public OrderForm getOrderForm() {
        return orderForm;
    }

    public FpsSubscriptionForm getFpsSubscriptionForm() {
        return fpsSubscriptionForm;
    }

    public String getPfmCategoryCode() {
        return pfmCategory;
    }

    public void setPfmCategoryCode(String pfmCategoryCode) {
        pfmCategory = pfmCategoryCode;
    }

    public BillingForm getBillingForm() {
        return billingForm;
    }

    public CurrencyTransferForm getCurrencyTransferForm() {
        return currencyTransferForm;
    }

    public void setBillingForm(BillingForm billingForm) {
        this.billingForm = billingForm;
    }

    public BudgetForm getBudgetForm() {
        return budgetForm;
    }

    public void setFpsSubscriptionForm(FpsSubscriptionForm fpsSubscriptionForm) {
        this.fpsSubscriptionForm = fpsSubscriptionForm;
    }

    public void setBudgetForm(BudgetForm form) {
        budgetForm = form;
    }

    public boolean isCanSaveTemplate() {
        return canSaveTemplate;
    }

    public InfoBlock getInfoBlock() {
        return infoBlock;
    }

    public List<CrossService> getCrossServices() {
        return crossServices;
    }

    public Charge getCharge() {
        return charge;
    }

    public Me2MeAcceptForm getMe2meAcceptForm() {
        return me2meAcceptForm;
    }

    public boolean isQr() {
        return qr;
    }

    public boolean getHideKppField() {
        return hideKppField;
    }
}
