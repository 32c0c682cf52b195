/*
 * Holds one card parsed from server JSON by parse, and links it at run time to its Account and
 * shared Limit. Currency, balance, account id and codes are all derived from that account. Status
 * and type are kept as raw strings and turned into enums on each read. The Parcel form writes only
 * the card's own fields: account and limit are transient and never written, so a card restored
 * from a Parcel reports null currency, balance, account id and codes.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Objects;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.util.BaseApplication;

/** A bank card (server object "limits[].cards[]"); its account is set by the owning Account. */
public class Card implements PayProduct, Product {

    /**
     * The PIN encryption schemes a card can declare; the server value is matched
     * case-insensitively, and any other value leaves the method null.
     */
    public enum PinEncryptionMethod {A128GCM, RSA}

    private long id;
    private String productId;
    private String auxInfoCode;
    private String number;
    private String name;
    private String type;
    private String status;
    private String loyaltyId;
    private String expireDate;
    private String cardHolderName;
    private boolean virtual;
    private boolean digitalCard;
    private boolean hidden;
    private boolean cashWithdrawalByQrCode;
    private boolean changePinEnabledByRequestOrUrl;
    private boolean showLimitsAndTransScheme;
    private PinEncryptionMethod pinEncryptionMethod;
    private boolean cardActivationEnabled;
    private boolean availablePersonalLoyaltyCabinet;
    private boolean plasticCardAttributesEnabled;
    private boolean digitalCardAttributesEnabled;
    private boolean showTransSchemes;
    private boolean availableSmsNotification;
    private boolean visibilityChangeable;
    private boolean cardReissueEnabled;
    private boolean canLock;
    private boolean canUnlock;
    private boolean availableOnlineCashback;
    private boolean canChooseBonusCategories;
    /**
     * Boxed so a missing balance stays null; emptyBonusBalance treats null and 0 alike.
     */
    private Double actualBonusBalance;
    /**
     * Not written to the Parcel; attached through setLimit.
     */
    private transient Limit limit;
    /**
     * Not written to the Parcel; every account-based getter returns null while it is unset.
     */
    private transient Account account;

    /** An empty card, as the finance list uses for its placeholder rows. */
    public Card() {
    }

    /**
     * Starts from the empty constructor and fills every stored field except limit and account,
     * which stay null until the owner attaches them.
     */
    public static Card parse(JSONObject json) {
        Card card = new Card();
        card.id = JsonParser.getNotNullableLong(json, "id");
        card.productId = JsonParser.getNullableString(json, "productId");
        card.auxInfoCode = JsonParser.getNullableString(json, "auxInfoCode");
        card.number = JsonParser.getNullableString(json, "number");
        card.name = JsonParser.getNullableString(json, "name");
        card.type = JsonParser.getNullableString(json, "type");
        card.status = JsonParser.getNullableString(json, "status");
        card.loyaltyId = JsonParser.getNullableString(json, "loyaltyId");
        card.expireDate = JsonParser.getNullableString(json, "expireDate");
        card.cardHolderName = JsonParser.getNullableString(json, "cardHolderName");
        card.virtual = JsonParser.getBoolean(json, "virtual");
        card.digitalCard = JsonParser.getBoolean(json, "digitalCard");
        card.hidden = JsonParser.getBoolean(json, "hidden");
        card.cashWithdrawalByQrCode = JsonParser.getBoolean(json, "cashWithdrawalByQrCode");
        card.changePinEnabledByRequestOrUrl = JsonParser.getBoolean(json, "changePinEnabledByRequestOrUrl");
        card.showLimitsAndTransScheme = JsonParser.getBoolean(json, "showLimitsAndTransScheme");
        // An unknown or absent name gives null, which isPinEncryptionMethod reports as false.
        card.pinEncryptionMethod = parseMethod(JsonParser.getNullableString(json, "pinEncryptionMethod"));
        card.cardActivationEnabled = JsonParser.getBoolean(json, "cardActivationEnabled");
        card.availablePersonalLoyaltyCabinet = JsonParser.getBoolean(json, "availablePersonalLoyaltyCabinet");
        card.plasticCardAttributesEnabled = JsonParser.getBoolean(json, "plasticCardAttributesEnabled");
        card.digitalCardAttributesEnabled = JsonParser.getBoolean(json, "digitalCardAttributesEnabled");
        card.showTransSchemes = JsonParser.getBoolean(json, "showTransSchemes");
        card.availableSmsNotification = JsonParser.getBoolean(json, "availableSmsNotification");
        card.visibilityChangeable = JsonParser.getBoolean(json, "visibilityChangeable");
        card.cardReissueEnabled = JsonParser.getBoolean(json, "cardReissueEnabled");
        card.canLock = JsonParser.getBoolean(json, "canLock");
        card.canUnlock = JsonParser.getBoolean(json, "canUnlock");
        card.availableOnlineCashback = JsonParser.getBoolean(json, "availableOnlineCashback");
        card.canChooseBonusCategories = JsonParser.getBoolean(json, "canChooseBonusCategories");
        card.actualBonusBalance = JsonParser.getNullableDouble(json, "actualBonusBalance");
        return card;
    }

    /**
     * equalsIgnoreCase(null) is false, so a null value falls through to the null return; "rsa"
     * gives RSA.
     */
    private static PinEncryptionMethod parseMethod(String value) {
        for (PinEncryptionMethod method : PinEncryptionMethod.values()) {
            if (method.name().equalsIgnoreCase(value)) return method;
        }
        return null;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    public long getId() {
        return id;
    }

    public String getAuxInfoCode() {
        return auxInfoCode;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    /**
     * Parsed again on every call from the stored raw string.
     */
    public CardType getType() {
        return CardType.parse(type);
    }

    /**
     * Also parsed on every call; a null or unknown status yields null, not an exception.
     */
    public Status getStatus() {
        return Status.parse(status);
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public boolean isDigitalCard() {
        return digitalCard;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isCashWithdrawalByQrCode() {
        return cashWithdrawalByQrCode;
    }

    public boolean isChangePinEnabledByRequestOrUrl() {
        return changePinEnabledByRequestOrUrl;
    }

    public boolean isShowLimitsAndTransScheme() {
        return showLimitsAndTransScheme;
    }

    /** True when the card takes a new PIN encrypted on the device. */
    public boolean isPinEncryptionMethod() {
        return pinEncryptionMethod != null;
    }

    public PinEncryptionMethod getPinEncryptionMethod() {
        return pinEncryptionMethod;
    }

    public boolean isCardActivationEnabled() {
        return cardActivationEnabled;
    }

    public boolean isAvailablePersonalLoyaltyCabinet() {
        return availablePersonalLoyaltyCabinet;
    }

    public boolean isPlasticCardAttributesEnabled() {
        return plasticCardAttributesEnabled;
    }

    public boolean isDigitalCardAttributesEnabled() {
        return digitalCardAttributesEnabled;
    }

    public boolean isShowTransSchemes() {
        return showTransSchemes;
    }

    public boolean isAvailableSmsNotification() {
        return availableSmsNotification;
    }

    public boolean canChangeVisibility() {
        return visibilityChangeable;
    }

    public boolean isCardReissueEnabled() {
        return cardReissueEnabled;
    }

    public boolean isCanLock() {
        return canLock;
    }

    public boolean isCanUnlock() {
        return canUnlock;
    }

    public boolean isAvailableOnlineCashback() {
        return availableOnlineCashback;
    }

    public boolean canChooseBonusCategories() {
        return canChooseBonusCategories;
    }

    public Double getActualBonusBalance() {
        return actualBonusBalance;
    }

    /** True while no bonuses have been earned (none reported, or zero). */
    public boolean emptyBonusBalance() {
        return actualBonusBalance == null || actualBonusBalance == 0;
    }

    /** A card in work can be used for payments. */
    public boolean isActive() {
        // Any status other than WORK counts as inactive, and so does a missing or unknown status,
        // which parses to null.
        return getStatus() == Status.WORK;
    }

    /** The currency of the card's account. */
    public Currency getCurrency() {
        // Derived from the attached account, so null before setAccount and after restoring from a
        // Parcel.
        return account == null ? null : account.getCurrency();
    }

    @Override
    public Currency getCurrency(int index) {
        // A card has a single currency, at index 0; any other index gives null.
        return index == 0 ? getCurrency() : null;
    }

    /** The sum available on the card: its account's balance. */
    public Double getTotalSum() {
        // Every card on the same account reports the same balance, since this is the account's
        // balance.
        return account == null ? null : account.getBalance();
    }

    public Long getAccountId() {
        return account == null ? null : account.getId();
    }

    /** The spending limit the card shares with the other cards of its account. */
    public Limit getLimit() {
        return limit;
    }

    void setLimit(Limit limit) {
        this.limit = limit;
    }

    /** The account's codes that belong to this card (same aux info code) or to the whole account. */
    public ArrayList<AccountCode> getCodes() {
        // No account, or an account without codes, gives null, while an account whose codes all
        // belong to other cards gives an empty list; callers see these as two different "none"
        // cases.
        if (account == null || account.getCodes() == null) return null;
        ArrayList<AccountCode> result = new ArrayList<>();
        for (AccountCode code : account.getCodes()) {
            // A code with no aux info code belongs to the whole account and is kept for every
            // card. Example: codes with aux codes null, "A" and "B" on a card with "A" give the
            // first two. A card whose own aux code is null keeps only the account-wide codes,
            // since equals(null) is false.
            if (code.getAuxInfoCode() == null || code.getAuxInfoCode().equals(auxInfoCode)) result.add(code);
        }
        return result;
    }

    /** The first four digits of the masked number, e.g. "4276" of "4276 **** **** 1234". */
    public String getFirst4Pan() {
        // Spaces are removed first so the grouping is not counted. A null number gives "", and a
        // number with fewer than four characters is returned whole.
        String digits = number == null ? "" : number.replace(" ", "");
        return digits.length() >= 4 ? digits.substring(0, 4) : digits;
    }

    /** The last four digits of the number. */
    public String getLast4Pan() {
        String digits = number == null ? "" : number.replace(" ", "");
        // Cleans the number as getFirst4Pan does: "4276 **** **** 1234" becomes
        // "4276********1234", whose last four characters are "1234".
        return digits.length() >= 4 ? digits.substring(digits.length() - 4) : digits;
    }

    /** The expiry date as the card shows it, "MM/YY", from the server's "YYYY-MM-DD" or "MM/YY". */
    public String getExpireDateForCard() {
        if (expireDate == null) return null;
        // String.matches must cover the whole string, so the trailing ".*" lets a full date pass.
        // Example: "2027-05-31" gives month "05" from characters 5 to 7 and year "27" from
        // characters 2 to 4, so "05/27". A value that does not start this way, such as "05/27", is
        // returned unchanged.
        if (expireDate.matches("\\d{4}-\\d{2}.*")) {
            return expireDate.substring(5, 7) + "/" + expireDate.substring(2, 4);
        }
        return expireDate;
    }

    /** The name the detail screen shows: the card's own, else "Карта" and its last digits. */
    public String getDetailName() {
        if (name != null && !name.isEmpty()) return name;
        // With no number, the fallback ends right after the dots and space, since getLast4Pan
        // returns "".
        return "Карта •• " + getLast4Pan();
    }

    /** The loyalty program of the card, among the settings of the given bank; null when none. */
    public LoyaltySettings getLoyaltySettings(long bankId) {
        // Each missing piece returns null rather than throwing: no loyalty id, an unknown bank, or
        // a bank without settings.
        if (loyaltyId == null) return null;
        BankInfo bank = BanksHelper.getBank(bankId);
        BankSettings settings = bank == null ? null : bank.getSettings();
        if (settings == null) return null;
        try {
            // The card stores its loyalty id as text while programs are looked up by number, so
            // text that is not a whole number, such as "A1", gives null.
            return settings.getLoyaltySettingsById(Long.parseLong(loyaltyId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Package-private, so only code in the model package can attach the account.
     */
    void setAccount(Account account) {
        this.account = account;
    }

    /** Same card: equal id and product id (the objects may come from different loads). */
    public boolean equalIds(Card other) {
        // Card does not override equals, so this method is how the same card is matched across
        // loads. Both id and product id must agree, and two null product ids count as equal.
        return other != null && id == other.id && Objects.equals(productId, other.productId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // Ten strings in a fixed order, the last being the PIN method's enum name or null.
        // createFromParcel reads them back by index 0 to 9, so a new field must take the same
        // position on both sides.
        dest.writeStringArray(new String[]{productId, auxInfoCode, number, name, type, status,
                loyaltyId, expireDate, cardHolderName,
                pinEncryptionMethod == null ? null : pinEncryptionMethod.name()});
        // The booleans are split into two arrays of 6 and 12; the reader expects exactly these
        // sizes and orders.
        dest.writeBooleanArray(new boolean[]{virtual, digitalCard, hidden, cashWithdrawalByQrCode,
                changePinEnabledByRequestOrUrl, showLimitsAndTransScheme});
        dest.writeBooleanArray(new boolean[]{cardActivationEnabled, availablePersonalLoyaltyCabinet, plasticCardAttributesEnabled, digitalCardAttributesEnabled, showTransSchemes, availableSmsNotification, visibilityChangeable, cardReissueEnabled, canLock, canUnlock, availableOnlineCashback, canChooseBonusCategories});
        // writeValue keeps a null balance null on restore, which writeDouble could not.
        dest.writeValue(actualBonusBalance);
    }

    /** The state of a card, with the colour, hint and icon the card screen shows for it. */
    public enum Status {
        WORK(R.color.card_status_work, R.string.card_status_work, R.drawable.ic_card_status_work),
        NOT_ACTIVE(R.color.card_status_warning, R.string.card_status_not_active, R.drawable.ic_card_status_warning),
        BLOCKED(R.color.card_status_error, R.string.card_status_blocked, R.drawable.ic_card_status_error),
        ARRESTED(R.color.card_status_error, R.string.card_status_arrested, R.drawable.ic_card_status_error),
        LOST(R.color.card_status_error, R.string.card_status_lost, R.drawable.ic_card_status_error),
        EXPIRED(R.color.card_status_warning, R.string.card_status_expired, R.drawable.ic_card_status_warning),
        CLOSED(R.color.card_status_error, R.string.card_status_closed, R.drawable.ic_card_status_error);

        private final int colorDetail;
        private final int hintRes;
        private final int icon;

        Status(int colorDetail, int hintRes, int icon) {
            this.colorDetail = colorDetail;
            this.hintRes = hintRes;
            this.icon = icon;
        }

        public int getColorDetail() {
            return colorDetail;
        }

        public String getHintExtra() {
            // Resolves the hint through BaseApplication.getAppContext() on each call; the constant
            // stores only the resource id.
            return BaseApplication.getAppContext().getString(hintRes);
        }

        public int getIcon() {
            return icon;
        }

        /** The status the server names; null for a missing or unknown one. */
        public static Status parse(String name) {
            if (name != null) {
                for (Status status : values()) {
                    if (status.name().equalsIgnoreCase(name)) {
                        return status;
                    }
                }
            }
            return null;
        }
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            // Starts from the empty card, so limit and account stay null after restoring.
            Card card = new Card();
            card.id = in.readLong();
            String[] s = in.createStringArray();
            card.productId = s[0];
            card.auxInfoCode = s[1];
            card.number = s[2];
            card.name = s[3];
            card.type = s[4];
            card.status = s[5];
            card.loyaltyId = s[6];
            card.expireDate = s[7];
            card.cardHolderName = s[8];
            // The stored enum name goes through the same case-insensitive match as the server
            // value.
            card.pinEncryptionMethod = parseMethod(s[9]);
            boolean[] b = in.createBooleanArray();
            card.virtual = b[0];
            card.digitalCard = b[1];
            card.hidden = b[2];
            card.cashWithdrawalByQrCode = b[3];
            card.changePinEnabledByRequestOrUrl = b[4];
            card.showLimitsAndTransScheme = b[5];
            boolean[] f = in.createBooleanArray();
            card.cardActivationEnabled = f[0];
            card.availablePersonalLoyaltyCabinet = f[1];
            card.plasticCardAttributesEnabled = f[2];
            card.digitalCardAttributesEnabled = f[3];
            card.showTransSchemes = f[4];
            card.availableSmsNotification = f[5];
            card.visibilityChangeable = f[6];
            card.cardReissueEnabled = f[7];
            card.canLock = f[8];
            card.canUnlock = f[9];
            card.availableOnlineCashback = f[10];
            card.canChooseBonusCategories = f[11];
            // Double's class loader lets readValue rebuild the boxed value; a null written by
            // writeToParcel comes back as null.
            card.actualBonusBalance = (Double) in.readValue(Double.class.getClassLoader());
            return card;
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
