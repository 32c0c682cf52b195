/*
 * Holds the server-described state of a currency transfer form: the payer, the payee, the payee's
 * bank, an optional intermediary bank, commission settings, payment purpose lines and flags that
 * switch parts of the screen on or off. An instance is created only by the static parse from a
 * JSONObject or by CREATOR from a Parcel, because the no-argument constructor is private and there
 * are no setters, so the values cannot change after construction. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them. The nested CommissionBlock enum turns a
 * server string into a block type and builds the selectable list of who pays the commission.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.CurrencyOperationCode;

/**
 * Immutable value object passed between Android components through Parcelable; each field is
 * filled only by parse or by the Parcel constructor.
 */
public class CurrencyTransferForm implements Parcelable {

	private String payerName;
	/**
	 * The country fields are SelectItem values taken from nested JSON objects, while city and
	 * street stay plain strings.
	 */
	private SelectItem payerCountry;
	private String payerCity;
	private String payerStreet;
	/**
	 * Read with optBoolean, so a missing key yields false and address editing is off.
	 */
	private boolean canEditPayerAddress;

    private String payeeName;
	private String payeeAccountNumber;
	private SelectItem payeeCountry;
	private String payeeCity;
	private String payeeStreet;
	private boolean payeeNonResident;
    /**
     * Controls whether the non-resident choice is shown; the payeeNonResident value itself is
     * stored separately.
     */
    private boolean payeeNonResidentVisible;

    /**
     * Bank name and BIC/SWIFT are wrapped in SelectItem from plain JSON strings, unlike the
     * country fields, which come from nested objects.
     */
    private SelectItem payeeBankName;
	private SelectItem payeeBankBicOrSwift;
	private String payeeBankCorAccountNumber;
	private String payeeBankClearingCode;
	private SelectItem payeeBankCountry;
	private String payeeBankCity;
	private String payeeBankStreet;
	/**
	 * The middleBank fields below are parsed and parcelled whether or not this flag is set.
	 */
	private boolean hasMiddleBank;

    private SelectItem middleBankName;
	private SelectItem middleBankBicOrSwift;
	private String middleBankCorAccountNumber;
	private String middleBankClearingCode;
	private SelectItem middleBankCountry;
	private String middleBankCity;
	private String middleBankStreet;

    private String commissionMode;
	private String commissionFrom;
    /**
     * Null when the server sends no block name or sends one that matches no constant.
     */
    private CommissionBlock commissionBlock;

    private boolean attachFileVisible;

    /**
     * Four separate purpose lines, each parsed and parcelled on its own.
     */
    private String purpose0;
	private String purpose1;
	private String purpose2;
	private String purpose3;
    private String additionalInfo;
    private boolean additionalBankInfoVisible;
    private boolean engOnly;
    private boolean translate;

    /**
     * When set, the payer address is carried as one free-text string in payerAddressInRaw instead
     * of the split city and street fields.
     */
    private boolean rawPayerAddress;
    private String payerAddressInRaw;

    /**
     * After parse of a non-null JSON object this list is never null; it is empty when the key is
     * absent.
     */
    private List<Currency> interestCurrencies;
    /**
     * Unlike interestCurrencies, this stays null when the JSON has no such array, so null means
     * "absent" and an empty list means "present but no parsable entries".
     */
    private List<CurrencyOperationCode> currencyOperationCodes;
    private boolean payerInfoToPayee;

	/**
	 * Layout variants of the commission section, matched from a server string by getType.
	 */
	public enum CommissionBlock {
        ALL_VISIBLE,
        WITHOUT_ACC,
		WITHOUT_WHO_PAY;

        /**
         * Exact, case-sensitive match against the constant names, because the enum does not
         * override toString. For example "WITHOUT_ACC" gives WITHOUT_ACC, while "without_acc", an
         * unknown name, null or "" give null.
         */
        public static CommissionBlock getType(String name) {
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            for (CommissionBlock type : CommissionBlock.values()) {
                if (name.equals(type.toString())) {
                    return type;
                }
            }

            return null;
        }

        /**
         * Builds the who-pays choices in a fixed order. onlyPayee false gives [PAYER, PAYEE,
         * BOTH]; onlyPayee true gives only [PAYEE]. The capacity of 3 covers the largest case.
         */
        public static List<SelectItem> getWhoPayTypes(boolean onlyPayee) {
            List<SelectItem> list = new ArrayList<>(3);
            if (!onlyPayee) {
                list.add(new SelectItem("PAYER", R.string.cur_our));
            }
            list.add(new SelectItem("PAYEE", R.string.cur_ben));
            if (!onlyPayee) {
                list.add(new SelectItem("BOTH", R.string.cur_sha));
            }

            return list;
        }
    }

	/**
	 * Private so that instances come only from parse or from the Parcel constructor.
	 */
	private CurrencyTransferForm() {
	}

	/**
	 * A null json returns a form with every field at its default: null references, including both
	 * lists, and false flags. The code takes strings through JsonParser.getNullableString and
	 * booleans through optBoolean, which returns false when a key is missing.
	 */
	public static CurrencyTransferForm parse(JSONObject json) {
		CurrencyTransferForm transferForm = new CurrencyTransferForm();
		// The early return skips the list setup further down, so interestCurrencies is null only
		// in this case.
		if (json == null) {
			return transferForm;
		}

		transferForm.payerName = JsonParser.getNullableString(json, "payerName");
		// optJSONObject returns null when the key is missing or is not an object, and that null is
		// handed to parseForSpinnerRowValue.
		transferForm.payerCountry = SelectItem.parseForSpinnerRowValue(json.optJSONObject("payerCountry"));
		transferForm.payerCity = JsonParser.getNullableString(json, "payerCity");
		transferForm.payerStreet = JsonParser.getNullableString(json, "payerStreet");
        transferForm.canEditPayerAddress = json.optBoolean("canEditPayerAddress");

		transferForm.payeeName = JsonParser.getNullableString(json, "payeeName");
		transferForm.payeeAccountNumber = JsonParser.getNullableString(json, "payeeAccountNumber");
		transferForm.payeeCountry = SelectItem.parseForSpinnerRowValue(json.optJSONObject("payeeCountry"));
		transferForm.payeeCity = JsonParser.getNullableString(json, "payeeCity");
		transferForm.payeeStreet = JsonParser.getNullableString(json, "payeeStreet");
		transferForm.payeeNonResident = json.optBoolean("payeeNonResident");
		transferForm.payeeNonResidentVisible = json.optBoolean("payeeNonResidentVisible");

		// The bank name arrives as a flat string and is turned into a SelectItem that holds only a
		// name.
		transferForm.payeeBankName = SelectItem.fromOnlyNameNullable(
		        JsonParser.getNullableString(json, "payeeBankName"));
		transferForm.payeeBankBicOrSwift = SelectItem.fromOnlyNameNullable(
		        JsonParser.getNullableString(json, "payeeBankBicOrSwift"));
		transferForm.payeeBankCorAccountNumber = JsonParser.getNullableString(json, "payeeBankCorAccountNumber");
		transferForm.payeeBankClearingCode = JsonParser.getNullableString(json, "payeeBankClearingCode");
		transferForm.payeeBankCountry = SelectItem.parseForSpinnerRowValue(json.optJSONObject("payeeBankCountry"));
		transferForm.payeeBankCity = JsonParser.getNullableString(json, "payeeBankCity");
		transferForm.payeeBankStreet = JsonParser.getNullableString(json, "payeeBankStreet");
		transferForm.hasMiddleBank = json.optBoolean("hasMiddleBank");

		transferForm.middleBankName = SelectItem.fromOnlyNameNullable(JsonParser.getNullableString(json, "middleBankName"));
		transferForm.middleBankBicOrSwift = SelectItem.fromOnlyNameNullable(JsonParser.getNullableString(json, "middleBankBicOrSwift"));
		transferForm.middleBankCorAccountNumber = JsonParser.getNullableString(json, "middleBankCorAccountNumber");
		transferForm.middleBankClearingCode = JsonParser.getNullableString(json, "middleBankClearingCode");
		transferForm.middleBankCountry = SelectItem.parseForSpinnerRowValue(json.optJSONObject("middleBankCountry"));
		transferForm.middleBankCity = JsonParser.getNullableString(json, "middleBankCity");
		transferForm.middleBankStreet = JsonParser.getNullableString(json, "middleBankStreet");

        transferForm.commissionMode = JsonParser.getNullableString(json, "commissionMode");
		transferForm.commissionFrom = JsonParser.getNullableString(json, "commissionFrom");
        // Unknown or empty names become null through getType rather than throwing.
        transferForm.commissionBlock = CommissionBlock.getType(JsonParser.getNullableString(json, "commissionBlock"));

        transferForm.attachFileVisible = json.optBoolean("attachFileVisible");

		transferForm.purpose0 = JsonParser.getNullableString(json, "purpose0");
		transferForm.purpose1 = JsonParser.getNullableString(json, "purpose1");
		transferForm.purpose2 = JsonParser.getNullableString(json, "purpose2");
		transferForm.purpose3 = JsonParser.getNullableString(json, "purpose3");
        transferForm.additionalInfo = JsonParser.getNullableString(json, "additionalInfo");
        transferForm.additionalBankInfoVisible = json.optBoolean("additionalBankInfoVisible");
        transferForm.engOnly = json.optBoolean("engOnly");
        transferForm.translate = json.optBoolean("translate");

        transferForm.rawPayerAddress = json.optBoolean("rawPayerAddress");
        transferForm.payerAddressInRaw = JsonParser.getNullableString(json, "payerAddressInRaw");

        // len is 0 when the array is missing, so the loop does not run and the list ends up empty,
        // not null.
        JSONArray array = json.optJSONArray("interestCurrencies");
        int len = array == null ? 0 : array.length();
        transferForm.interestCurrencies = new ArrayList<>(len);
        for(int i = 0; i < len; i++) {
            // optJSONObject returns null for an element that is not an object; entries for which
            // parseAllowNull returns null are skipped, so the list can be shorter than the JSON
            // array.
            Currency currency = Currency.parseAllowNull(array.optJSONObject(i));
            if (currency != null) {
                transferForm.interestCurrencies.add(currency);
            }
        }

        // The variable array is reused here. The list is created only when the key holds an array,
        // which keeps the absent case as null.
        array = json.optJSONArray("currencyOperationCodes");
        if (array != null) {
            transferForm.currencyOperationCodes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Parsed through the companion of CurrencyOperationCode; null results are dropped
                // in the same way as for currencies.
                CurrencyOperationCode code = CurrencyOperationCode.Companion.parse(array.optJSONObject(i));
                if (code != null) {
                    transferForm.currencyOperationCodes.add(code);
                }
            }
        }

        transferForm.payerInfoToPayee = json.optBoolean("payerInfoToPayee");

		return transferForm;
	}

	public String getPayerName() {
		return payerName;
	}

	public SelectItem getPayerCountry() {
		return payerCountry;
	}

	public String getPayerCity() {
		return payerCity;
	}

	public String getPayerStreet() {
		return payerStreet;
	}

	public boolean isCanEditPayerAddress() {
		return canEditPayerAddress;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public String getPayeeAccountNumber() {
		return payeeAccountNumber;
	}

	public SelectItem getPayeeCountry() {
		return payeeCountry;
	}

	public String getPayeeCity() {
		return payeeCity;
	}

	public String getPayeeStreet() {
		return payeeStreet;
	}

	public boolean isPayeeNonResident() {
		return payeeNonResident;
	}

    public boolean isPayeeNonResidentVisible() {
        return payeeNonResidentVisible;
    }

    public SelectItem getPayeeBankName() {
		return payeeBankName;
	}

	public SelectItem getPayeeBankBicOrSwift() {
		return payeeBankBicOrSwift;
	}

	public String getPayeeBankCorAccountNumber() {
		return payeeBankCorAccountNumber;
	}

	public String getPayeeBankClearingCode() {
		return payeeBankClearingCode;
	}

	public SelectItem getPayeeBankCountry() {
		return payeeBankCountry;
	}

	public String getPayeeBankCity() {
		return payeeBankCity;
	}

	public String getPayeeBankStreet() {
		return payeeBankStreet;
	}

	public boolean isHasMiddleBank() {
		return hasMiddleBank;
	}

	public SelectItem getMiddleBankName() {
		return middleBankName;
	}

	public SelectItem getMiddleBankBicOrSwift() {
		return middleBankBicOrSwift;
	}

	public String getMiddleBankCorAccountNumber() {
		return middleBankCorAccountNumber;
	}

	public String getMiddleBankClearingCode() {
		return middleBankClearingCode;
	}

	public SelectItem getMiddleBankCountry() {
		return middleBankCountry;
	}

	public String getMiddleBankCity() {
		return middleBankCity;
	}

	public String getMiddleBankStreet() {
		return middleBankStreet;
	}

	public String getCommissionMode() {
		return commissionMode;
	}

	public String getCommissionFrom() {
		return commissionFrom;
	}

    public CommissionBlock getCommissionBlock() {
        return commissionBlock;
    }

    public boolean isAttachFileVisible() {
        return attachFileVisible;
    }

    public String getPurpose0() {
		return purpose0;
	}

	public String getPurpose1() {
		return purpose1;
	}

	public String getPurpose2() {
		return purpose2;
	}

	public String getPurpose3() {
        return purpose3;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public boolean isAdditionalBankInfoVisible() {
        return additionalBankInfoVisible;
    }

    public boolean isEngOnly() {
        return engOnly;
    }

    public boolean isTranslate() {
        return translate;
    }

    public boolean isRawPayerAddress() {
        return rawPayerAddress;
    }

    public String getPayerAddressInRaw() {
        return payerAddressInRaw;
    }

    public List<Currency> getInterestCurrencies() {
        return interestCurrencies;
    }

    public List<CurrencyOperationCode> getCurrencyOperationCodes() {
        return currencyOperationCodes;
    }

    public boolean isPayerInfoToPayee() {
        return payerInfoToPayee;
    }

    /**
     * Reads fields in the same order and with the same types as writeToParcel. A new field must be
     * added at the same position in both methods, or every later field is read from the wrong
     * bytes.
     */
    protected CurrencyTransferForm(Parcel in) {
        payerName = in.readString();
        // The SelectItem class loader is passed so that readParcelable can find that class's
        // CREATOR.
        payerCountry = in.readParcelable(SelectItem.class.getClassLoader());

        payerCity = in.readString();
        payerStreet = in.readString();
        // Booleans travel as one byte: 1 for true, 0 for false, and any non-zero byte reads back
        // as true.
        canEditPayerAddress = in.readByte() != 0;
        payeeName = in.readString();
        payeeAccountNumber = in.readString();
        payeeCountry = in.readParcelable(SelectItem.class.getClassLoader());
        payeeCity = in.readString();
        payeeStreet = in.readString();
        payeeNonResident = in.readByte() != 0;
        payeeNonResidentVisible = in.readByte() != 0;
        payeeBankName = in.readParcelable(SelectItem.class.getClassLoader());
        payeeBankBicOrSwift = in.readParcelable(SelectItem.class.getClassLoader());
        payeeBankCorAccountNumber = in.readString();
        payeeBankClearingCode = in.readString();
        payeeBankCountry = in.readParcelable(SelectItem.class.getClassLoader());
        payeeBankCity = in.readString();
        payeeBankStreet = in.readString();
        hasMiddleBank = in.readByte() != 0;
        middleBankName = in.readParcelable(SelectItem.class.getClassLoader());
        middleBankBicOrSwift = in.readParcelable(SelectItem.class.getClassLoader());
        middleBankCorAccountNumber = in.readString();
        middleBankClearingCode = in.readString();
        middleBankCountry = in.readParcelable(SelectItem.class.getClassLoader());
        middleBankCity = in.readString();
        middleBankStreet = in.readString();
        commissionMode = in.readString();
        commissionFrom = in.readString();
        // The enum travels as its name string and is resolved again through getType, so a null
        // that was written comes back as null.
        commissionBlock = CommissionBlock.getType(in.readString());
        attachFileVisible = in.readByte() != 0;
        purpose0 = in.readString();
        purpose1 = in.readString();
        purpose2 = in.readString();
        purpose3 = in.readString();
        additionalInfo = in.readString();
        additionalBankInfoVisible = in.readByte() != 0;
        engOnly = in.readByte() != 0;
        translate = in.readByte() != 0;
        rawPayerAddress = in.readByte() != 0;
        payerAddressInRaw = in.readString();
        // Pairs with writeTypedList. If a list was null when written, createTypedArrayList returns
        // null, so a form parsed from null JSON keeps null lists after the round trip.
        interestCurrencies = in.createTypedArrayList(Currency.CREATOR);
        currencyOperationCodes = in.createTypedArrayList(CurrencyOperationCode.CREATOR);
        payerInfoToPayee = in.readByte() != 0;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them; each boolean becomes a
     * single 1 or 0 byte.
     */
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(payerName);
		dest.writeParcelable(payerCountry, flags);

        dest.writeString(payerCity);
        dest.writeString(payerStreet);
        dest.writeByte((byte) (canEditPayerAddress ? 1 : 0));
        dest.writeString(payeeName);
        dest.writeString(payeeAccountNumber);
        dest.writeParcelable(payeeCountry, flags);
        dest.writeString(payeeCity);
        dest.writeString(payeeStreet);
        dest.writeByte((byte) (payeeNonResident ? 1 : 0));
        dest.writeByte((byte) (payeeNonResidentVisible ? 1 : 0));
        dest.writeParcelable(payeeBankName, flags);
        dest.writeParcelable(payeeBankBicOrSwift, flags);
        dest.writeString(payeeBankCorAccountNumber);
        dest.writeString(payeeBankClearingCode);
        dest.writeParcelable(payeeBankCountry, flags);
        dest.writeString(payeeBankCity);
        dest.writeString(payeeBankStreet);
        dest.writeByte((byte) (hasMiddleBank ? 1 : 0));
        dest.writeParcelable(middleBankName, flags);
        dest.writeParcelable(middleBankBicOrSwift, flags);
        dest.writeString(middleBankCorAccountNumber);
        dest.writeString(middleBankClearingCode);
        dest.writeParcelable(middleBankCountry, flags);
        dest.writeString(middleBankCity);
        dest.writeString(middleBankStreet);
        dest.writeString(commissionMode);
        dest.writeString(commissionFrom);
        // Writes the enum name, or null when there is no block, so the reader can pass it straight
        // to getType.
        dest.writeString(commissionBlock == null ? null : commissionBlock.name());
        dest.writeByte((byte) (attachFileVisible ? 1 : 0));
        dest.writeString(purpose0);
        dest.writeString(purpose1);
        dest.writeString(purpose2);
        dest.writeString(purpose3);
        dest.writeString(additionalInfo);
        dest.writeByte((byte) (additionalBankInfoVisible ? 1 : 0));
        dest.writeByte((byte) (engOnly ? 1 : 0));
        dest.writeByte((byte) (translate ? 1 : 0));
        dest.writeByte((byte) (rawPayerAddress ? 1 : 0));
        dest.writeString(payerAddressInRaw);
        dest.writeTypedList(interestCurrencies);
        dest.writeTypedList(currencyOperationCodes);
        dest.writeByte((byte) (payerInfoToPayee ? 1 : 0));
    }

    /**
     * Returns 0 because the form holds no file descriptors.
     */
    @Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Used by the Android framework to rebuild forms from a Parcel; it delegates to the protected
	 * Parcel constructor.
	 */
	public static final Creator<CurrencyTransferForm> CREATOR = new Creator<CurrencyTransferForm>() {
		@Override
		public CurrencyTransferForm createFromParcel(Parcel in) {
			return new CurrencyTransferForm(in);
		}

		@Override
		public CurrencyTransferForm[] newArray(int size) {
			return new CurrencyTransferForm[size];
		}
	};
}
