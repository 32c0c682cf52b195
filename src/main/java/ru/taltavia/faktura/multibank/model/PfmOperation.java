/*
 * Holds one operation of the finance manager's history or statement, filled from the server answer
 * and passed between screens as a Parcelable. The getters shape raw fields for display: null texts
 * become "", the bank name gets its BIC appended, the MCC code is joined with the category name,
 * and the merchant text starts on a new line. setPfmIcon and setPfmCategory are the only setters,
 * used when the client changes the operation's category. action turns a click on the documents or
 * favourite button into a dialog. The Parcel constructor and writeToParcel must handle the fields
 * in exactly the same order.
 */
package ru.taltavia.faktura.multibank.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.ui.dialog.CreateTemplateNameDialog;
import ru.taltavia.faktura.multibank.ui.dialog.PfmDocumentsBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment;

/**
 * An operation of the finance manager (history, statement): sums and currencies, payer and payee,
 * category and icon, SBP details, its state and the actions the server allows on it.
 */
public class PfmOperation implements Parcelable {
    /**
     * The operation's id in the finance manager, passed with orderId to the documents dialog.
     */
    private long pfmOperationId;
    /**
     * The id of the payment order behind the operation, used to open its documents or save it as a
     * template.
     */
    private long orderId;
    /**
     * Kept as the raw string, so it can be written to a Parcel; getOrderFormType parses it on each
     * call.
     */
    private String orderFormType;
    private String date;
    private String operDateTime;
    private String sbpOperDateTime;
    private String sbpId;
    private String sbpRefID;
    private double amount;
    private Currency currency;
    /**
     * Sum in the currency the operation was made in; boxed because it may be absent.
     */
    private Double subAmount;
    private Currency subCurrency;
    private Double commissionAmount;
    private Currency commissionCurrency;
    private Double bonusAmount;
    private Long loyaltyId;
    private String details;
    private String merchantDescription;
    private String purpose;
    private String address;
    private String additionalComment;
    private String mccCode;
    private String payerName;
    private String payerAccountNumber;
    private String payerBankName;
    private String payerBankBic;
    private String payeeName;
    private String payeeAccountNumber;
    private String payeeBankName;
    private String payeeBankBic;
    /**
     * The icon name; setPfmIcon keeps it equal to the name inside pfmObject.
     */
    private String pfmIcon;
    /**
     * The full icon with its colours, set together with pfmIcon.
     */
    private PfmIcon pfmObject;
    private PfmCategory pfmCategory;
    private State state;
    private ArrayList<PfmMotion> motions;
    private PfmPrintedFormInfo printedFormInfo;
    private boolean fps;
    private boolean hold;
    private boolean canChangeCategory;
    private boolean canUpdatePfmIcon;
    private boolean canAddToFavorite;
    private boolean canRepeat;
    private boolean bonusCashbackAvailable;

    public PfmOperation() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; moving, adding or removing a
     * field on one side only shifts every later read.
     */
    protected PfmOperation(Parcel in) {
        pfmOperationId = in.readLong();
        orderId = in.readLong();
        orderFormType = in.readString();
        date = in.readString();
        operDateTime = in.readString();
        sbpOperDateTime = in.readString();
        sbpId = in.readString();
        sbpRefID = in.readString();
        amount = in.readDouble();
        currency = in.readParcelable(Currency.class.getClassLoader());
        // Nullable boxed numbers go through readValue, pairing with writeValue, so that null
        // survives the round trip.
        subAmount = (Double) in.readValue(Double.class.getClassLoader());
        subCurrency = in.readParcelable(Currency.class.getClassLoader());
        commissionAmount = (Double) in.readValue(Double.class.getClassLoader());
        commissionCurrency = in.readParcelable(Currency.class.getClassLoader());
        bonusAmount = (Double) in.readValue(Double.class.getClassLoader());
        loyaltyId = (Long) in.readValue(Long.class.getClassLoader());
        details = in.readString();
        merchantDescription = in.readString();
        purpose = in.readString();
        address = in.readString();
        additionalComment = in.readString();
        mccCode = in.readString();
        payerName = in.readString();
        payerAccountNumber = in.readString();
        payerBankName = in.readString();
        payerBankBic = in.readString();
        payeeName = in.readString();
        payeeAccountNumber = in.readString();
        payeeBankName = in.readString();
        payeeBankBic = in.readString();
        pfmIcon = in.readString();
        pfmObject = in.readParcelable(PfmIcon.class.getClassLoader());
        pfmCategory = in.readParcelable(PfmCategory.class.getClassLoader());
        state = in.readParcelable(State.class.getClassLoader());
        // Pairs with writeTypedList in writeToParcel.
        motions = in.createTypedArrayList(PfmMotion.CREATOR);
        printedFormInfo = in.readParcelable(PfmPrintedFormInfo.class.getClassLoader());
        // Parcel.readBooleanArray needs an array of the written length, so adding a flag means
        // growing this array and the one in writeToParcel together, in the same order.
        boolean[] flags = new boolean[7];
        in.readBooleanArray(flags);
        fps = flags[0];
        hold = flags[1];
        canChangeCategory = flags[2];
        canUpdatePfmIcon = flags[3];
        canAddToFavorite = flags[4];
        canRepeat = flags[5];
        bonusCashbackAvailable = flags[6];
    }

    public long getPfmOperationId() {
        return pfmOperationId;
    }

    public long getOrderId() {
        return orderId;
    }

    /**
     * Parsed on every call, since only the raw string is stored.
     */
    public Order.Type getOrderFormType() {
        return Order.Type.parse(orderFormType);
    }

    public String getDate() {
        return date;
    }

    public String getOperDateTime() {
        return operDateTime;
    }

    public String getSbpOperDateTime() {
        return sbpOperDateTime;
    }

    public String getSbpId() {
        return sbpId;
    }

    public String getSbpRefID() {
        return sbpRefID;
    }

    public double getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Double getSubAmount() {
        return subAmount;
    }

    public Currency getSubCurrency() {
        return subCurrency;
    }

    /** A second sum is shown when the operation was made in another currency than the account's. */
    public boolean showSecondSum() {
        // With subAmount 10 in one currency and the operation's currency another, this is true;
        // when the two currencies are equal, or either sub value is null, only one sum is shown.
        return subAmount != null && subCurrency != null && !subCurrency.equals(currency);
    }

    public Double getCommissionAmount() {
        return commissionAmount;
    }

    public Currency getCommissionCurrency() {
        return commissionCurrency;
    }

    public Double getBonusAmount() {
        return bonusAmount;
    }

    /** The loyalty program the operation's bonus belongs to, among the settings of that bank. */
    public LoyaltySettings getLoyaltySettings(long bankId) {
        // Returns null when BanksHelper knows no such bank or the bank has no settings; loyaltyId
        // is passed on even when null.
        BankInfo bank = BanksHelper.getBank(bankId);
        BankSettings settings = bank == null ? null : bank.getSettings();
        return settings == null ? null : settings.getLoyaltySettingsById(loyaltyId);
    }

    public String getDetails() {
        // Never null, so callers can append getMerchantDescription to it directly.
        return details == null ? "" : details;
    }

    /** The merchant's description, on a line of its own; empty when there is none. */
    public String getMerchantDescription() {
        // A merchant "Shop" gives "\nShop", so details followed by this text put the merchant on
        // the next line.
        return TextUtils.isEmpty(merchantDescription) ? "" : "\n" + merchantDescription;
    }

    public String getPurpose() {
        return purpose == null ? "" : purpose;
    }

    public String getAddress() {
        return address;
    }

    public String getAdditionalComment() {
        return additionalComment;
    }

    /** "MCC code, category name", leaving out the missing parts; null when both are missing. */
    public String getMccCodeAndCategory() {
        // The category name may be null even when pfmCategory is set.
        String category = pfmCategory == null ? null : pfmCategory.getName();
        // No MCC code: only the category name, which may itself be null or empty.
        if (TextUtils.isEmpty(mccCode)) return category;
        // MCC "5411" with category "Food" gives "5411, Food"; with no category name, just "5411".
        return TextUtils.isEmpty(category) ? mccCode : mccCode + ", " + category;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerAccountNumber() {
        return payerAccountNumber;
    }

    public String getPayerFullBankName(Context context) {
        return fullBankName(context, payerBankName, payerBankBic);
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeAccountNumber() {
        return payeeAccountNumber;
    }

    public String getPayeeFullBankName(Context context) {
        return fullBankName(context, payeeBankName, payeeBankBic);
    }

    /**
     * Without a BIC or a Context the name is returned as is, possibly null; otherwise the BIC is
     * formatted through R.string.pfm_bank_bic.
     */
    private static String fullBankName(Context context, String name, String bic) {
        if (TextUtils.isEmpty(bic) || context == null) return name;
        String bicText = context.getString(R.string.pfm_bank_bic, bic);
        // With no bank name only the BIC text is returned; otherwise the name, a comma, then the
        // BIC text.
        return TextUtils.isEmpty(name) ? bicText : name + ", " + bicText;
    }

    /** The icon name; "pfm..." names are the category icons. */
    public String getPfmIcon() {
        // Never null; a missing icon name reads as "".
        return pfmIcon == null ? "" : pfmIcon;
    }

    /** Takes the icon chosen for the operation's new category: its name and colours. */
    public void setPfmIcon(PfmIcon pfmIcon) {
        // Null clears both the icon object and its name.
        this.pfmObject = pfmIcon;
        this.pfmIcon = pfmIcon == null ? null : pfmIcon.getIcon();
    }

    public PfmIcon getPfmObject() {
        return pfmObject;
    }

    public PfmCategory getPfmCategory() {
        return pfmCategory;
    }

    public void setPfmCategory(PfmCategory pfmCategory) {
        this.pfmCategory = pfmCategory;
    }

    public State getState() {
        return state;
    }

    public ArrayList<PfmMotion> getMotions() {
        return motions;
    }

    public PfmPrintedFormInfo getPrintedFormInfo() {
        return printedFormInfo;
    }

    public boolean isFps() {
        return fps;
    }

    public boolean isHold() {
        return hold;
    }

    public boolean canChangeCategory() {
        return canChangeCategory;
    }

    public boolean canUpdatePfmIcon() {
        return canUpdatePfmIcon;
    }

    public boolean canAddToFavorite() {
        return canAddToFavorite;
    }

    public boolean canRepeat() {
        return canRepeat;
    }

    /** The payment order or its receipt can be opened when the server says one is available. */
    public boolean canSendPrintedForm() {
        // Null printedFormInfo means no documents; otherwise any one of the three kinds of
        // document being available is enough.
        return printedFormInfo != null && (printedFormInfo.getPaymentAvailable()
                || printedFormInfo.getChequeAvailable() || printedFormInfo.getPayDocumentAvailable());
    }

    public boolean isBonusCashbackAvailable() {
        return bonusCashbackAvailable;
    }

    /**
     * Runs the operation's action button. The documents button opens the documents the server
     * offers for it, the favourite button saves it as a template under the name the user gives; the
     * other actions have no screen of their own here.
     */
    public void action(View v, Fragment host) {
        // The documents dialog opens only when the server sent printedFormInfo and the host is a
        // BaseFragment; otherwise this click does nothing.
        if (v.getId() == R.id.send_btn && printedFormInfo != null && host instanceof BaseFragment) {
            ((BaseFragment) host).showDialog(
                    PfmDocumentsBottomSheetDialog.newInstance(orderId, printedFormInfo, pfmOperationId));
        } else if (v.getId() == R.id.favorite_btn) {
            ((BaseFragment) host).showDialog(CreateTemplateNameDialog.newInstance(orderId,
                    (Fragment & CreateTemplateNameDialog.CreatedTemplateListener) host));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing order is the contract with the Parcel constructor; keep both lists in step.
        dest.writeLong(pfmOperationId);
        dest.writeLong(orderId);
        dest.writeString(orderFormType);
        dest.writeString(date);
        dest.writeString(operDateTime);
        dest.writeString(sbpOperDateTime);
        dest.writeString(sbpId);
        dest.writeString(sbpRefID);
        dest.writeDouble(amount);
        dest.writeParcelable(currency, flags);
        // writeValue marks a null, so getSubAmount stays null after the round trip instead of
        // turning into 0.
        dest.writeValue(subAmount);
        dest.writeParcelable(subCurrency, flags);
        dest.writeValue(commissionAmount);
        dest.writeParcelable(commissionCurrency, flags);
        dest.writeValue(bonusAmount);
        dest.writeValue(loyaltyId);
        dest.writeString(details);
        dest.writeString(merchantDescription);
        dest.writeString(purpose);
        dest.writeString(address);
        dest.writeString(additionalComment);
        dest.writeString(mccCode);
        dest.writeString(payerName);
        dest.writeString(payerAccountNumber);
        dest.writeString(payerBankName);
        dest.writeString(payerBankBic);
        dest.writeString(payeeName);
        dest.writeString(payeeAccountNumber);
        dest.writeString(payeeBankName);
        dest.writeString(payeeBankBic);
        dest.writeString(pfmIcon);
        dest.writeParcelable(pfmObject, flags);
        dest.writeParcelable(pfmCategory, flags);
        dest.writeParcelable(state, flags);
        // Read back with createTypedArrayList(PfmMotion.CREATOR).
        dest.writeTypedList(motions);
        dest.writeParcelable(printedFormInfo, flags);
        // Flag order must match the indexes 0 to 6 read in the Parcel constructor.
        dest.writeBooleanArray(new boolean[]{fps, hold, canChangeCategory, canUpdatePfmIcon,
                canAddToFavorite, canRepeat, bonusCashbackAvailable});
    }

    /**
     * Android rebuilds parcelled operations through this field, which calls the Parcel
     * constructor.
     */
    public static final Creator<PfmOperation> CREATOR = new Creator<PfmOperation>() {
        @Override
        public PfmOperation createFromParcel(Parcel in) {
            return new PfmOperation(in);
        }

        @Override
        public PfmOperation[] newArray(int size) {
            return new PfmOperation[size];
        }
    };
}
