/*
 * Turns a card-security JSON response into a list of entries, each holding a permission, a limit
 * category, or both, and lets the whole tree travel between Android components as Parcelables.
 * parseToList reads the top-level transSchemesAvailable flag once and passes it into every
 * CardPermission it builds, then keeps only entries that pass validation. LimitCategory in turn
 * keeps only Limits whose period code matches a Period constant. Each nested type writes and reads
 * its parcel fields in one fixed order, so its writeToParcel and Parcel constructor must be
 * changed together.
 */
package ru.taltavia.faktura.multibank.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * One security entry; either field may be null, and getId picks whichever is present.
 */
public class CardSecurity implements Parcelable {

    @Nullable
    private CardPermission permission;
    @Nullable
    private LimitCategory limitCategory;

    /**
     * Returns an empty list when json is null or has no securities array, since size then stays 0.
     * Non-object array entries and invalid entries are dropped. Example: securities
     * [permission-only entry, category with no valid limits, 42] yields one entry.
     */
    @NonNull
    public static ArrayList<CardSecurity> parseToList(@Nullable JSONObject json) {
        // Read once here because it applies to every permission in the response; a missing key
        // reads as false.
        boolean transSchemesAvailable = json != null && json.optBoolean("transSchemesAvailable");
        JSONArray jsonArray = json == null ? null : json.optJSONArray("securities");
        int size = (jsonArray == null) ? 0 : jsonArray.length();
        ArrayList<CardSecurity> securities = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            JSONObject securityJson = jsonArray.optJSONObject(i);
            CardSecurity security = securityJson == null ? null : new CardSecurity(securityJson, transSchemesAvailable);
            if (security != null && security.isValid()) {
                securities.add(security);
            }
        }
        return securities;
    }

    /**
     * Private, so instances come only from parseToList or a parcel. A missing or non-object
     * permission or category key leaves that field null.
     */
    private CardSecurity(@NonNull JSONObject json, boolean transSchemesAvailable) {
        JSONObject permJson = json.optJSONObject("permission");
        if (permJson != null) {
            permission = new CardPermission(permJson, transSchemesAvailable);
        }
        JSONObject lcJson = json.optJSONObject("category");
        if (lcJson != null) {
            limitCategory = new LimitCategory(lcJson);
        }
    }

    /**
     * A permission alone is enough to keep an entry; a category-only entry needs at least one
     * parsed limit.
     */
    private boolean isValid() {
        return permission != null || (limitCategory != null && limitCategory.isValid());
    }

    /**
     * Prefers the permission id and falls back to the category code; for entries kept by
     * parseToList, isValid guarantees at least one of the two is set.
     */
    @NonNull
    public String getId() {
        return permission != null ? permission.getId() : limitCategory.getCode();
    }

    @Nullable
    public CardPermission getPermission() {
        return permission;
    }

    @Nullable
    public LimitCategory getLimitCategory() {
        return limitCategory;
    }

    /**
     * Reads the two nested objects in the same order writeToParcel writes them; a null field
     * written with writeParcelable comes back as null.
     */
    protected CardSecurity(Parcel in) {
        permission = in.readParcelable(CardPermission.class.getClassLoader());
        limitCategory = in.readParcelable(LimitCategory.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(permission, flags);
        dest.writeParcelable(limitCategory, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardSecurity> CREATOR = new Creator<CardSecurity>() {
        @Override
        public CardSecurity createFromParcel(Parcel in) {
            return new CardSecurity(in);
        }

        @Override
        public CardSecurity[] newArray(int size) {
            return new CardSecurity[size];
        }
    };

    /**
     * One permission entry; enabled is not read from the permission object but copied from the
     * response-level transSchemesAvailable flag.
     */
    public static class CardPermission implements Parcelable {
        private String id;
        private String name;
        private boolean active;
        private boolean enabled;

        /**
         * active comes from this permission's JSON, while enabled is the value handed in by the
         * caller.
         */
        private CardPermission(@NonNull JSONObject json, boolean transSchemesAvailable) {
            id = JsonParser.getNullableString(json, "id");
            name = JsonParser.getNullableString(json, "name");
            active = JsonParser.getBoolean(json, "active");
            enabled = transSchemesAvailable;
        }

        @NonNull
        public String getId() {
            return id;
        }

        @NonNull
        public String getName() {
            return name;
        }

        public boolean isActive() {
            return active;
        }

        /**
         * Changes only the local copy; the new value is carried along by writeToParcel.
         */
        public void setActive(boolean active) {
            this.active = active;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Booleans are stored as single bytes, 1 for true; the order id, name, active, enabled
         * must match writeToParcel.
         */
        protected CardPermission(Parcel in) {
            id = in.readString();
            name = in.readString();
            active = in.readByte() == 1;
            enabled = in.readByte() == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeByte((byte) (active ? 1 : 0));
            dest.writeByte((byte) (enabled ? 1 : 0));
        }

        public static final Creator<CardPermission> CREATOR = new Creator<CardPermission>() {
            @Override
            public CardPermission createFromParcel(Parcel in) {
                return new CardPermission(in);
            }

            @Override
            public CardPermission[] newArray(int size) {
                return new CardPermission[size];
            }
        };
    }

    /**
     * Named group of limits; its code also serves as the CardSecurity id when no permission
     * exists.
     */
    public static class LimitCategory implements Parcelable {
        private String code;
        private String name;
        private List<Limit> limits;

        /**
         * Builds the limit list, skipping array entries that are not objects and limits whose
         * period code is unknown. Example: limits [{periodCode: CDay}, {periodCode: WEEK}, null]
         * keeps only the first.
         */
        private LimitCategory(@NonNull JSONObject json) {
            code = JsonParser.getNullableString(json, "code");
            name = JsonParser.getNullableString(json, "name");
            JSONArray limitsJson = json.optJSONArray("limits");
            int size = (limitsJson == null) ? 0 : limitsJson.length();
            limits = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JSONObject limitJson = limitsJson.optJSONObject(i);
                if (limitJson == null) continue;
                Limit limit = new Limit(limitJson);
                if (limit.isValid()) {
                    limits.add(limit);
                }
            }
        }

        /**
         * True only when at least one limit survived parsing; the null check also covers a list
         * read back from a parcel.
         */
        public boolean isValid() {
            return limits != null && !limits.isEmpty();
        }

        @NonNull
        public String getCode() {
            return code;
        }

        @NonNull
        public String getName() {
            return name;
        }

        @NonNull
        public List<Limit> getLimits() {
            return limits;
        }

        protected LimitCategory(Parcel in) {
            code = in.readString();
            name = in.readString();
            // Rebuilds each Limit through Limit.CREATOR, mirroring writeTypedList in
            // writeToParcel.
            limits = in.createTypedArrayList(Limit.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(name);
            dest.writeTypedList(limits);
        }

        public static final Creator<LimitCategory> CREATOR = new Creator<LimitCategory>() {
            @Override
            public LimitCategory createFromParcel(Parcel in) {
                return new LimitCategory(in);
            }

            @Override
            public LimitCategory[] newArray(int size) {
                return new LimitCategory[size];
            }
        };
    }

    /**
     * Limit periods, resolved from the periodCode field by case-insensitive name match.
     */
    public enum Period {
        CDay,
        CMonth,
        TIME;

        /**
         * Calendar.MONTH is zero-based (January is 0); the value is captured once when the enum
         * class is initialized and then used as the index into the months array.
         */
        private static final int MONTH = Calendar.getInstance().get(Calendar.MONTH);

        /**
         * CDay returns the today label; CMonth and TIME both return the current month's entry from
         * months_in, for example index 2 in March. The TypedArray is recycled after reading, as
         * Android requires.
         */
        @NonNull
        public String getName(Context context) {
            if (this == Period.CDay) return context.getString(R.string.limit_today);
            TypedArray months = context.getResources().obtainTypedArray(R.array.months_in);
            String monthName = months.getString(MONTH);
            months.recycle();
            return monthName;
        }

        /**
         * Only CDay has its own full-name resource; every other constant uses the month one.
         */
        @StringRes
        public int getFullName() {
            return this == Period.CDay ? R.string.limit_today_full : R.string.limit_month_full;
        }

        /**
         * Returns null for null or empty input and for codes matching no constant; matching
         * ignores case, so cday and CDAY both give CDay.
         */
        public static Period getPeriod(String period) {
            if (TextUtils.isEmpty(period)) return null;
            for (Period p : values()) {
                if (period.equalsIgnoreCase(p.toString())) return p;
            }
            return null;
        }
    }

    /**
     * One limit within a category. Numeric fields are boxed so that an absent JSON value stays
     * null rather than becoming zero.
     */
    public static class Limit implements Parcelable {
        @Nullable
        private String code;
        @Nullable
        private Period period;
        private Long periodValue;
        private boolean canInputAmount;
        @Nullable
        private Double currentValue;
        @Nullable
        private Double setLimitValue;
        @Nullable
        private Double maxLimitValue;
        @Nullable
        private Double availableAmount;
        @Nullable
        private Currency currency;

        /**
         * An unknown or missing periodCode leaves period null, which isValid rejects.
         * canInputAmount defaults to false when absent, and currency may be null.
         */
        public Limit(@NonNull JSONObject json) {
            code = JsonParser.getNullableString(json, "code");
            period = Period.getPeriod(JsonParser.getNullableString(json, "periodCode"));
            periodValue = JsonParser.getNullableLong(json, "periodValue");
            canInputAmount = json.optBoolean("canInputAmount");
            currentValue = JsonParser.getNullableDouble(json, "currentValue");
            setLimitValue = JsonParser.getNullableDouble(json, "setLimitValue");
            maxLimitValue = JsonParser.getNullableDouble(json, "maxLimitValue");
            availableAmount = JsonParser.getNullableDouble(json, "availableAmount");
            currency = Currency.parseAllowNull(json.optJSONObject("currency"));
        }

        public boolean isValid() {
            return period != null;
        }

        @Nullable
        public String getCode() {
            return code;
        }

        @Nullable
        public Long getPeriodValue() {
            return periodValue;
        }

        public void setPeriodValue(@Nullable Long periodValue) {
            this.periodValue = periodValue;
        }

        /**
         * Delegates to Period.getName, so period must be set; limits that passed isValid have one.
         */
        @NonNull
        public String getPeriod(@NonNull Context context) {
            return period.getName(context);
        }

        public Period getPeriod() {
            return period;
        }

        public void setPeriod(@NonNull Period period) {
            this.period = period;
        }

        /**
         * Returns the exact constant name, for example CMonth, which getPeriod(String) maps back
         * to the same constant.
         */
        public String getPeriodCode() {
            return period.name();
        }

        public boolean isCanInputAmount() {
            return canInputAmount;
        }

        @Nullable
        public Double getCurrentValue() {
            return currentValue;
        }

        @Nullable
        public Double getSetLimitValue() {
            return setLimitValue;
        }

        /**
         * Updates the value returned by getSetLimitValue.
         */
        public void setLimitValue(@Nullable Double limitValue) {
            this.setLimitValue = limitValue;
        }

        @Nullable
        public Double getMaxLimitValue() {
            return maxLimitValue;
        }

        /**
         * Each nullable number is preceded by a presence byte, 0 for null and 1 for a value. The
         * read order must mirror writeToParcel exactly: code, period name, periodValue,
         * canInputAmount, currentValue, setLimitValue, maxLimitValue, availableAmount, currency.
         */
        protected Limit(@NonNull Parcel in) {
            code = in.readString();
            // A null period name read here yields a null period through the empty check in
            // getPeriod.
            period = Period.getPeriod(in.readString());
            if (in.readByte() == 0) {
                periodValue = null;
            } else {
                periodValue = in.readLong();
            }
            canInputAmount = in.readByte() != 0;
            if (in.readByte() == 0) {
                currentValue = null;
            } else {
                currentValue = in.readDouble();
            }
            if (in.readByte() == 0) {
                setLimitValue = null;
            } else {
                setLimitValue = in.readDouble();
            }
            if (in.readByte() == 0) {
                maxLimitValue = null;
            } else {
                maxLimitValue = in.readDouble();
            }
            if (in.readByte() == 0) {
                availableAmount = null;
            } else {
                availableAmount = in.readDouble();
            }
            currency = in.readParcelable(Currency.class.getClassLoader());
        }

        @Nullable
        public Currency getCurrency() {
            return currency;
        }

        @Nullable
        public Double getAvailableAmount() {
            return availableAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the period as its constant name, or null when unset, so the reader can resolve it
         * by name.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(period == null ? null : period.name());
            // Presence byte first: for a periodValue of 30 this writes 1 and then the long 30; for
            // null it writes only the 0 byte.
            if (periodValue == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeLong(periodValue);
            }
            dest.writeByte((byte) (canInputAmount ? 1 : 0));
            if (currentValue == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeDouble(currentValue);
            }
            if (setLimitValue == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeDouble(setLimitValue);
            }
            if (maxLimitValue == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeDouble(maxLimitValue);
            }
            if (availableAmount == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeDouble(availableAmount);
            }
            dest.writeParcelable(currency, flags);
        }

        public static final Creator<Limit> CREATOR = new Creator<Limit>() {
            @Override
            public Limit createFromParcel(Parcel in) {
                return new Limit(in);
            }

            @Override
            public Limit[] newArray(int size) {
                return new Limit[size];
            }
        };
    }
}
