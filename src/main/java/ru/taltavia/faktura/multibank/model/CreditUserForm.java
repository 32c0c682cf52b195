/*
 * Models a credit application form that arrives as JSON and is passed between Android components
 * as a Parcelable. The top constructor splits the JSON into personal, address, work and other
 * sections, each built by a nested static parse method that returns null when its JSON object is
 * absent. Variant lists for economy sector, position and relation degree are read once at the top
 * level and attached as choices to the matching Field inside WorkInfo, CohabitingRelative and
 * ContactPerson. Field is the leaf type holding a code, a text value, an optional choice list and
 * a read-only flag. Each Parcelable reads back in exactly the order it writes, so both sides must
 * change together.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.model.forms.CreditFormLayout;
import ru.taltavia.faktura.multibank.model.forms.SelectItem;
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.StringUtils;

/**
 * Root of the form tree. It holds the four section objects and a customForm flag, and any section
 * may be null when the JSON lacked it.
 */
public class CreditUserForm implements Parcelable {
    /**
     * Same text as the JSON array key that OtherInfo reads for relatives living with the
     * applicant.
     */
    public static final String COHABITING_RELATIVES = "cohabitingRelatives";
    /**
     * Gson type token for ArrayList<Long>. It is needed because the generic type is erased at
     * runtime, and with it fromJson yields Long elements rather than the Doubles Gson would
     * produce for an untyped list.
     */
    Type listType = new TypeToken<ArrayList<Long>>() {}.getType();
    private PersonalInfo personalInfo;
    private AddressInfo addressInfo;
    private WorkInfo workInfo;
    private OtherInfo otherInfo;
    /**
     * Final, so it is fixed at construction: taken from the JSON flag or from the last byte of the
     * parcel.
     */
    private final boolean customForm;

    /**
     * Accepts a null json and then leaves every section null and customForm false. Each lookup is
     * guarded by its own null check, because the variant fields must be read from the same root
     * object before the sections that use them.
     */
    public CreditUserForm(JSONObject json) {
        personalInfo = PersonalInfo.parse(json == null ? null : json.optJSONObject("personalInfo"));
        addressInfo = AddressInfo.parse(json == null ? null : json.optJSONObject("addressInfo"));
        Field economySector = json == null ? null : Field.parse(json.optJSONObject("economySectorVariants"));
        Field positions = json == null ? null : Field.parse(json.optJSONObject("positionVariants"));
        JSONArray unemployedVariants = json == null ? null : json.optJSONArray("unemployedVariants");
        // The unemployed ids go through Gson as text, so a JSON array such as [2,5] becomes an
        // ArrayList<Long> holding 2 and 5. A missing array passes a null string and the list stays
        // null.
        ArrayList<Long> list = FakturaApp.gson.fromJson(unemployedVariants == null ? null : unemployedVariants.toString(), listType);
        // optBoolean gives false when the key is missing. The boxed result is null only when json
        // itself is null, which Boolean.TRUE.equals on the next line turns into false.
        Boolean workplaceNotNecessary = json == null ? null : json.optBoolean("workplaceNotNecessary");
        // WorkInfo receives the shared economy-sector and position variants, the unemployed ids
        // and the workplace flag, and uses them to fill the choices of its own fields.
        workInfo = WorkInfo.parse(json == null ? null : json.optJSONObject("workInfo"), economySector, positions, list, Boolean.TRUE.equals(workplaceNotNecessary));
        Field relationDegree = json == null ? null : Field.parse(json.optJSONObject("relationDegreeVariants"));
        // OtherInfo receives the same economy-sector and position variants as WorkInfo, plus the
        // relation-degree variants for cohabiting relatives and the contact person.
        otherInfo = OtherInfo.parse(json == null ? null : json.optJSONObject("otherInfo"), economySector, positions, relationDegree);
        // False both for a null json and for a missing or non-boolean "customForm" key.
        customForm = json != null && json.optBoolean("customForm");
    }

    /**
     * Reads the four sections and then the flag byte, mirroring writeToParcel. Each section comes
     * back through its own CREATOR, and null sections stay null.
     */
    protected CreditUserForm(Parcel in) {
        personalInfo = in.readParcelable(PersonalInfo.class.getClassLoader());
        addressInfo = in.readParcelable(AddressInfo.class.getClassLoader());
        workInfo = in.readParcelable(WorkInfo.class.getClassLoader());
        otherInfo = in.readParcelable(OtherInfo.class.getClassLoader());
        customForm = in.readByte() == 1;
    }

    /**
     * Android looks up this static CREATOR to rebuild the object from a Parcel, and newArray only
     * allocates an empty typed array. Each nested Parcelable below has the same pair.
     */
    public static final Creator<CreditUserForm> CREATOR = new Creator<CreditUserForm>() {
        @Override
        public CreditUserForm createFromParcel(Parcel in) {
            return new CreditUserForm(in);
        }

        @Override
        public CreditUserForm[] newArray(int size) {
            return new CreditUserForm[size];
        }
    };

    /**
     * True when the field exists and has a non-empty value or a non-empty code. For example, a
     * Field with code "3" and a null value counts as filled, while one with both null or "" does
     * not. The hasValues methods of CohabitingRelative and MoneyField are built on it.
     */
    protected static boolean nonEmpty(Field field) {
        return field != null && (!TextUtils.isEmpty(field.getValue()) || !TextUtils.isEmpty(field.getId()));
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public WorkInfo getWorkInfo() {
        return workInfo;
    }

    public OtherInfo getOtherInfo() {
        return otherInfo;
    }

    public boolean isCustomForm() {
        return customForm;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(personalInfo, flags);
        dest.writeParcelable(addressInfo, flags);
        dest.writeParcelable(workInfo, flags);
        dest.writeParcelable(otherInfo, flags);
        // The boolean travels as a byte of 1 or 0, and the reader treats only 1 as true.
        dest.writeByte((byte) (customForm ? 1 : 0));
    }

    /**
     * Zero means the object holds no file descriptors that need special handling in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Structured address. Region, area, city and street are AddressField entries with name, code
     * and type, while house, building and flat are plain Field values.
     */
    public static class Address implements Parcelable {
        protected AddressField region;
        protected AddressField area;
        protected AddressField city;
        protected AddressField street;
        protected Field house;
        protected Field building;
        protected Field flat;

        /**
         * Returns null for an absent JSON object, so callers can tell a missing address from an
         * empty one.
         */
        public static Address parse(JSONObject json) {
            return json == null ? null : new Address(json);
        }

        /**
         * Every part stays null, because an empty JSONObject gives null from optJSONObject and
         * each parse returns null for it. This yields a non-null Address whose building and flat
         * can then be filled through the setters.
         */
        public static Address createEmpty() {
            return new Address(new JSONObject());
        }

        /**
         * Area is left out of the text. The parts go to StringUtils.formatAddress in the order
         * region, city, street, building, house, flat, with null for each missing part, so the
         * formatting of gaps depends on that helper.
         */
        @Override
        public String toString() {
            String regionStr = region == null ? null : region.getName();
            String cityStr = city == null ? null : city.getName();
            String streetStr = street == null ? null : street.getName();
            String buildingStr = building == null ? null : building.getValue();
            String houseStr = house == null ? null : house.getValue();
            String flatStr = flat == null ? null : flat.getValue();
            return StringUtils.formatAddress(regionStr, cityStr, streetStr,
                                             buildingStr, houseStr, flatStr);
        }

        /**
         * Requires a non-null json, which parse and createEmpty ensure. Each part is independently
         * null when its key is missing.
         */
        protected Address(JSONObject json) {
            region = AddressField.parse(json.optJSONObject("region"));
            area = AddressField.parse(json.optJSONObject("area"));
            city = AddressField.parse(json.optJSONObject("city"));
            street = AddressField.parse(json.optJSONObject("street"));
            house = Field.parse(json.optJSONObject("house"));
            building = Field.parse(json.optJSONObject("building"));
            flat = Field.parse(json.optJSONObject("flat"));
        }

        /**
         * Reads the seven parts in the same order writeToParcel writes them: the four
         * AddressFields first, then house, building, flat.
         */
        protected Address(Parcel in) {
            region = in.readParcelable(AddressField.class.getClassLoader());
            area = in.readParcelable(AddressField.class.getClassLoader());
            city = in.readParcelable(AddressField.class.getClassLoader());
            street = in.readParcelable(AddressField.class.getClassLoader());
            house = in.readParcelable(Field.class.getClassLoader());
            building = in.readParcelable(Field.class.getClassLoader());
            flat = in.readParcelable(Field.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(region, flags);
            dest.writeParcelable(area, flags);
            dest.writeParcelable(city, flags);
            dest.writeParcelable(street, flags);
            dest.writeParcelable(house, flags);
            dest.writeParcelable(building, flags);
            dest.writeParcelable(flat, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel in) {
                return new Address(in);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };

        public AddressField getRegion() {
            return region;
        }

        public AddressField getCity() {
            return city;
        }

        public AddressField getStreet() {
            return street;
        }

        public Field getHouse() {
            return house;
        }

        public Field getBuilding() {
            return building;
        }

        /**
         * Replaces the whole Field with one carrying only the text, so any code, choice list or
         * read-only flag of the old building Field is lost. It returns this to allow chaining
         * after createEmpty.
         */
        public Address setBuilding(String building) {
            this.building = new Field(building);
            return this;
        }

        public Field getFlat() {
            return flat;
        }

        /**
         * Same replacement as setBuilding: only the text survives, and the instance is returned
         * for chaining.
         */
        public Address setFlat(String flat) {
            this.flat = new Field(flat);
            return this;
        }
    }

    /**
     * An address offered as a combobox item. Its label shows only the levels from fillStartId
     * downward, and it reuses Address's JSON and parcel handling.
     */
    public static class FormatAddress extends Address implements ComboboxAdapter.IItem {
        /**
         * Holds a view id from R.id and is 0 until setFillStartId is called.
         */
        private int fillStartId;

        public static FormatAddress parse(JSONObject json){
            return json == null ? null : new FormatAddress(json);
        }

        private FormatAddress(JSONObject json) {
            super(json);
        }

        /**
         * Items of this type carry no id, so the combobox can work only with the text from
         * getName.
         */
        @Override
        public String getId() {
            return null;
        }

        /**
         * Picks the parts by fillStartId. R.id.house gives the house value alone, R.id.city gives
         * city and street, and R.id.region gives region, city and street. Any other id, including
         * the default 0, gives the street alone. For R.id.region the call becomes unite(", ",
         * region, city, street, null); house is never combined with the other parts.
         */
        @Override
        public String getName() {
            String regionStr = null;
            String cityStr = null;
            String streetStr = null;
            String houseStr = null;
            if (fillStartId == R.id.house) {
                houseStr = house == null ? null : house.getValue();
            } else {
                streetStr = street == null ? null : street.getName();
                if (fillStartId == R.id.city || fillStartId == R.id.region) {
                    cityStr = city == null ? null : city.getName();
                    if (fillStartId == R.id.region) {
                        regionStr = region == null ? null : region.getName();
                    }
                }
            }
            return StringUtils.unite(", ", regionStr, cityStr, streetStr, houseStr);
        }

        /**
         * Must be set before getName to get more than the street-only label.
         */
        public void setFillStartId(int fillStartId) {
            this.fillStartId = fillStartId;
        }

        @Override
        public String getAddress() {
            return null;
        }
    }

    /**
     * One address level from the JSON. Its combobox id prefers the code and falls back to the
     * name.
     */
    public static class AddressField implements ComboboxAdapter.IItem {
        private String name;
        private String code;
        private String type;
        private final boolean readOnly;

        public static AddressField parse(JSONObject json) {
            return json == null ? null : new AddressField(json);
        }

        /**
         * Reads name, code and type as nullable strings. readOnly is false when the key is
         * missing.
         */
        private AddressField(JSONObject json) {
            name = JsonParser.getNullableString(json, "name");
            code = JsonParser.getNullableString(json, "code");
            type = JsonParser.getNullableString(json, "type");
            readOnly = json.optBoolean("readOnly");
        }

        /**
         * Reads the three strings and then the flag byte, matching writeToParcel.
         */
        protected AddressField(Parcel in) {
            name = in.readString();
            code = in.readString();
            type = in.readString();
            readOnly = in.readByte() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(code);
            dest.writeString(type);
            dest.writeByte((byte) (readOnly ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AddressField> CREATOR = new Creator<AddressField>() {
            @Override
            public AddressField createFromParcel(Parcel in) {
                return new AddressField(in);
            }

            @Override
            public AddressField[] newArray(int size) {
                return new AddressField[size];
            }
        };

        public boolean isReadOnly() {
            return readOnly;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the name, giving the same accessor name as Field.getValue.
         */
        public String getValue() {
            return name;
        }

        @Override
        public String getName() {
            return name;
        }

        /**
         * Prefers the code when it is non-empty. Example: code "77" with name "Moscow" gives "77",
         * while a null or "" code with the same name gives "Moscow".
         */
        @Override
        public String getId() {
            return TextUtils.isEmpty(code) ? name : code;
        }

        @Override
        public String getAddress() {
            return null;
        }
    }

    /**
     * Leaf form value. code identifies the selected choice, value holds the text, values lists the
     * choices when the field is a selection, and readOnly marks it locked.
     */
    public static class Field implements ComboboxAdapter.IItem {

        private String code;
        private String value;
        private List<SelectItem> values;
        private boolean readOnly;

        /**
         * Text-only field: code and choices stay null and readOnly stays false.
         */
        public Field(String value) {
            this.value = value;
        }

        public Field(String code, String value){
            this.code = code;
            this.value = value;
        }

        /**
         * Stores the given list itself, not a copy. Variant lists handed out through getValues are
         * therefore shared by every Field that receives them, such as WorkInfo's economy sector
         * and each relative's economy sector.
         */
        public void setValues(List<SelectItem> values) {
            this.values = values;
        }

        public static Field parse(JSONObject json) {
            return json == null ? null : new Field(json);
        }

        /**
         * Each entry of "values" becomes a SelectItem through parseForLoanValue, and null results
         * are skipped. For example, three entries with one unparsable give a list of two. A
         * missing or empty array leaves values null rather than empty.
         */
        private Field(JSONObject json) {
            code = JsonParser.getNullableString(json, "code");
            value = JsonParser.getNullableString(json, "value");
            List<SelectItem> items;
            JSONArray values = json.optJSONArray("values");
            int count = values == null ? 0 : values.length();
            if (count > 0) {
                items = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    SelectItem item = SelectItem.parseForLoanValue(values.optJSONObject(i));
                    if (item != null) {
                        items.add(item);
                    }
                }
            } else {
                // Null here, rather than an empty list, marks the field as free text for create
                // and for writeTypedList.
                items = null;
            }
            this.values = items;
            readOnly = json.optBoolean("readOnly");
        }

        /**
         * Builds a layout field with the given name id and type. Without choices, the default is
         * the text value. With choices, the default is the code, i.e. the id of the selected item,
         * and the choice list is passed along. Example: code "2", value "Engineer" and a non-empty
         * list give default "2". The read-only flag is copied in both cases.
         */
        public CreditFormLayout.TypedField create(int nameId, String type) {
            CreditFormLayout.TypedField field = new CreditFormLayout.TypedField(nameId, type);
            List<SelectItem> values = this.values;
            if (values == null || values.isEmpty()) {
                field.setDefValue(value);
            } else {
                field.setDefValue(code);
                field.setValues(values);
            }
            field.setReadOnly(readOnly);
            return field;
        }

        /**
         * Reads code, value, the typed list and the flag byte, mirroring writeToParcel.
         * writeTypedList with a null list writes a -1 length, which createTypedArrayList turns
         * back into null, so a text-only field stays text-only after the round trip.
         */
        protected Field(Parcel in) {
            code = in.readString();
            value = in.readString();
            //noinspection unchecked
            values = in.createTypedArrayList(SelectItem.CREATOR);
            readOnly = in.readByte() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(value);
            dest.writeTypedList(values);
            dest.writeByte((byte) (readOnly ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Field> CREATOR = new Creator<Field>() {
            @Override
            public Field createFromParcel(Parcel in) {
                return new Field(in);
            }

            @Override
            public Field[] newArray(int size) {
                return new Field[size];
            }
        };

        public String getValue() {
            return value;
        }

        public List<SelectItem> getValues() {
            return values;
        }

        public boolean isReadOnly() {
            return readOnly;
        }

        /**
         * The combobox sees the code as id and the value as display name.
         */
        @Override
        public String getId() {
            return code;
        }

        @Override
        public String getName() {
            return value;
        }

        @Override
        public String getAddress() {
            return null;
        }
    }

    /**
     * Emergency-style contact with name, phone and relation degree. OtherInfo keeps an instance
     * only if at least one of the three Fields exists.
     */
    public static class ContactPerson implements Parcelable {
        private Field fio;
        private Field phone;
        private Field relationDegree;

        /**
         * The relation degree choices come from the shared variants, not from the contact's own
         * field. They are applied only when json has a "relationDegree" object and the variants
         * are non-null.
         */
        public ContactPerson(JSONObject json, Field relationDegreeVariants) {
            fio = Field.parse(json.optJSONObject("fio"));
            phone = Field.parse(json.optJSONObject("phone"));
            relationDegree = Field.parse(json.optJSONObject("relationDegree"));
            if (relationDegree != null && relationDegreeVariants != null) {
                // The contact's Field takes the variants' list object itself, so it shares that
                // list with the relatives.
                relationDegree.setValues(relationDegreeVariants.getValues());
            }
        }

        /**
         * Reads the three Fields in the order writeToParcel writes them.
         */
        protected ContactPerson(Parcel in) {
            fio = in.readParcelable(Field.class.getClassLoader());
            phone = in.readParcelable(Field.class.getClassLoader());
            relationDegree = in.readParcelable(Field.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(fio, flags);
            dest.writeParcelable(phone, flags);
            dest.writeParcelable(relationDegree, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContactPerson> CREATOR = new Creator<ContactPerson>() {
            @Override
            public ContactPerson createFromParcel(Parcel in) {
                return new ContactPerson(in);
            }

            @Override
            public ContactPerson[] newArray(int size) {
                return new ContactPerson[size];
            }
        };

        public Field getFio() {
            return fio;
        }

        public Field getPhone() {
            return phone;
        }

        public Field getRelationDegree() {
            return relationDegree;
        }
    }

    /**
     * Applicant's personal data as nine independent Fields. Any of them is null when its JSON
     * object is missing.
     */
    public static class PersonalInfo implements Parcelable {
        private Field fio;
        private Field previousName;
        private Field birthDate;
        private Field citizenship;
        private Field document;
        private Field birthPlace;
        private Field mobilePhone;
        private Field email;
        private Field gender;

        /**
         * The early return on null leaves all nine Fields null, though parse never passes null
         * here.
         */
        public PersonalInfo(JSONObject json) {
            if (json == null) return;
            fio = Field.parse(json.optJSONObject("fio"));
            previousName = Field.parse(json.optJSONObject("previousName"));
            birthDate = Field.parse(json.optJSONObject("birthDate"));
            gender = Field.parse(json.optJSONObject("gender"));
            citizenship = Field.parse(json.optJSONObject("citizenship"));
            document = Field.parse(json.optJSONObject("document"));
            birthPlace = Field.parse(json.optJSONObject("birthPlace"));
            mobilePhone = Field.parse(json.optJSONObject("mobilePhone"));
            email = Field.parse(json.optJSONObject("email"));
        }

        public static PersonalInfo parse(JSONObject json) {
            return json == null ? null : new PersonalInfo(json);
        }

        /**
         * Parcel order differs from the JSON read order: gender is last here and in writeToParcel,
         * while the constructor parses it fourth. Only the read and write sides must match each
         * other.
         */
        protected PersonalInfo(Parcel in) {
            fio = in.readParcelable(Field.class.getClassLoader());
            previousName = in.readParcelable(Field.class.getClassLoader());
            birthDate = in.readParcelable(Field.class.getClassLoader());
            citizenship = in.readParcelable(Field.class.getClassLoader());
            document = in.readParcelable(Field.class.getClassLoader());
            birthPlace = in.readParcelable(Field.class.getClassLoader());
            mobilePhone = in.readParcelable(Field.class.getClassLoader());
            email = in.readParcelable(Field.class.getClassLoader());
            gender = in.readParcelable(Field.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(fio, flags);
            dest.writeParcelable(previousName, flags);
            dest.writeParcelable(birthDate, flags);
            dest.writeParcelable(citizenship, flags);
            dest.writeParcelable(document, flags);
            dest.writeParcelable(birthPlace, flags);
            dest.writeParcelable(mobilePhone, flags);
            dest.writeParcelable(email, flags);
            dest.writeParcelable(gender, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
            @Override
            public PersonalInfo createFromParcel(Parcel in) {
                return new PersonalInfo(in);
            }

            @Override
            public PersonalInfo[] newArray(int size) {
                return new PersonalInfo[size];
            }
        };

        public Field getFio() {
            return fio;
        }

        public Field getPreviousName() {
            return previousName;
        }

        public Field getBirthDate() {
            return birthDate;
        }

        public Field getGender() {
            return gender;
        }

        public Field getCitizenship() {
            return citizenship;
        }

        public Field getDocument() {
            return document;
        }

        public Field getBirthPlace() {
            return birthPlace;
        }

        public Field getMobilePhone() {
            return mobilePhone;
        }

        public Field getEmail() {
            return email;
        }
    }

    /**
     * Employment section. The super constructor and the parcel methods handle organisation name
     * and address first, and then the employment fields follow. When a workplace is optional, the
     * position choices are split into employed and unemployed ids.
     */
    public static class WorkInfo extends OrgInfo {
        private Field economySector;
        private Field orgPhoneCode;
        private Field orgPhone;
        private Field position;
        private Field experience;
        private Field salary;
        private Field workplacePhoneCode;
        private Field workplacePhone;
        private Field education;
        /**
         * Public and set only in the constructor's split branch. Otherwise it stays null, and it
         * is also null after parcelling when it was null before.
         */
        public Field unemployedVariantsField;
        public Field employedVariantsField;
        private Field positionsVariants;
        /**
         * Boxed, but both constructors assign it from a primitive, so it is non-null in every
         * object built with a JSON object or a parcel.
         */
        public Boolean workplaceNotNecessary;
        /**
         * Position ids that count as unemployed. It may be null when the form JSON had no
         * "unemployedVariants" array.
         */
        private ArrayList<Long> unemployedVariants;
        /**
         * Same Gson token as the outer class. Here it turns the unemployed ids to and from JSON
         * text for the parcel.
         */
        Type listType = new TypeToken<ArrayList<Long>>() {}.getType();

        /**
         * super(in) must run first, because writeToParcel writes the OrgInfo part before the
         * WorkInfo fields. The tail order is: flag byte, ids as JSON text, position variants,
         * employed field, unemployed field.
         */
        protected WorkInfo(Parcel in) {
            super(in);
            economySector = in.readParcelable(Field.class.getClassLoader());
            orgPhoneCode = in.readParcelable(Field.class.getClassLoader());
            orgPhone = in.readParcelable(Field.class.getClassLoader());
            position = in.readParcelable(Field.class.getClassLoader());
            experience = in.readParcelable(Field.class.getClassLoader());
            salary = in.readParcelable(Field.class.getClassLoader());
            workplacePhoneCode = in.readParcelable(Field.class.getClassLoader());
            workplacePhone = in.readParcelable(Field.class.getClassLoader());
            education = in.readParcelable(Field.class.getClassLoader());
            workplaceNotNecessary = in.readByte() == 1;
            // The ids come back from JSON text. A list holding 2 and 5 was written as [2,5] and is
            // parsed back into Longs through listType.
            unemployedVariants = FakturaApp.gson.fromJson(in.readString(), listType);
            positionsVariants = in.readParcelable(Field.class.getClassLoader());
            employedVariantsField = in.readParcelable(Field.class.getClassLoader());
            unemployedVariantsField = in.readParcelable(Field.class.getClassLoader());
        }

        /**
         * super(json) reads orgName and orgAddr from this same JSON object. economySectorVariants
         * must be non-null and the JSON must contain "economySector", because both are
         * dereferenced directly.
         */
        public WorkInfo(JSONObject json, Field economySectorVariants, Field positionVariants, ArrayList<Long> unemployedVariants, boolean workplaceNotNecessary) {
            super(json);
            if (json == null) return;
            this.unemployedVariants = unemployedVariants;
            this.workplaceNotNecessary = workplaceNotNecessary;
            positionsVariants = positionVariants;
            economySector = Field.parse(json.optJSONObject("economySector"));
            // The economy-sector Field gets the shared variants list, not a copy.
            economySector.setValues(economySectorVariants.getValues());
            orgPhoneCode = Field.parse(json.optJSONObject("orgPhoneCode"));
            orgPhone = Field.parse(json.optJSONObject("orgPhone"));
            experience = Field.parse(json.optJSONObject("experience"));
            salary = Field.parse(json.optJSONObject("salary"));
            workplacePhoneCode = Field.parse(json.optJSONObject("workplacePhoneCode"));
            workplacePhone = Field.parse(json.optJSONObject("workplacePhone"));
            education = Field.parse(json.optJSONObject("education"));
            position = Field.parse(json.optJSONObject("position"));
            // Without a position object, the constructor stops here. All other fields are already
            // set, while employedVariantsField and unemployedVariantsField stay null.
            if (position == null) return;
            // Positions are split only when a workplace is optional. An item goes to the
            // unemployed list when its id equals the decimal text of any value in
            // unemployedVariants; every other item goes to the employed list. Example: variant ids
            // "1", "2", "3" with unemployedVariants [2] give employed [1, 3] and unemployed [2].
            // With no unemployedVariants every item is employed. The position field then offers
            // only the employed items.
            if (this.workplaceNotNecessary) {
                // split position variants into unemployed and employed ones
                unemployedVariantsField = new Field(positionsVariants.code, positionsVariants.value);
                // New Fields copy the code and text of the variants but get fresh lists, so
                // splitting never changes the shared positionsVariants list. In this branch
                // positionsVariants and its values must be non-null.
                unemployedVariantsField.values = new ArrayList<>();
                employedVariantsField = new Field(positionsVariants.code, positionsVariants.value);
                employedVariantsField.values = new ArrayList<>();
                for (int i = 0; i < positionsVariants.values.size(); i++) {
                    SelectItem item = positionsVariants.values.get(i);
                    boolean emplyedFlag = true;
                    for (int j = 0; unemployedVariants != null && j < unemployedVariants.size(); j++) {
                        // Compares the item's string id with the decimal text of the Long. An id
                        // of "02" does not equal 2, so that item stays employed. The inner loop
                        // has no break, so duplicate ids such as [2, 2] add the same item to the
                        // unemployed list twice.
                        if (item.getId().equals(unemployedVariants.get(j).toString())) {
                            unemployedVariantsField.values.add(item);
                            emplyedFlag = false;
                        }
                    }
                    if (emplyedFlag) {
                        employedVariantsField.values.add(item);
                    }
                }
                // The position Field is restricted to the employed choices, and its list is the
                // new one built above.
                position.setValues(employedVariantsField.getValues());
            } else {
                // Without the optional-workplace flag, position offers every variant and shares
                // the variants' list.
                position.setValues(positionsVariants.getValues());
            }
        }

        /**
         * Returns null for a missing work section. The variants and flags are passed through
         * unchanged.
         */
        public static WorkInfo parse(JSONObject json, Field economySectorVariants, Field positionVariants, ArrayList<Long> unemployedVariants, boolean workplaceNotNecessary) {
            return json == null ? null : new WorkInfo(json, economySectorVariants, positionVariants, unemployedVariants, workplaceNotNecessary);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parent's name and address go first, matching super(in) in the parcel
            // constructor.
            super.writeToParcel(dest, flags);
            dest.writeParcelable(economySector, flags);
            dest.writeParcelable(orgPhoneCode, flags);
            dest.writeParcelable(orgPhone, flags);
            dest.writeParcelable(position, flags);
            dest.writeParcelable(experience, flags);
            dest.writeParcelable(salary, flags);
            dest.writeParcelable(workplacePhoneCode, flags);
            dest.writeParcelable(workplacePhone, flags);
            dest.writeParcelable(education, flags);
            dest.writeByte((byte) (workplaceNotNecessary ? 1 : 0));
            // The id list is written as JSON text through Gson rather than as a typed parcel list.
            dest.writeString(FakturaApp.gson.toJson(unemployedVariants, listType));
            dest.writeParcelable(positionsVariants, flags);
            dest.writeParcelable(employedVariantsField, flags);
            dest.writeParcelable(unemployedVariantsField, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WorkInfo> CREATOR = new Creator<WorkInfo>() {
            @Override
            public WorkInfo createFromParcel(Parcel in) {
                return new WorkInfo(in);
            }

            @Override
            public WorkInfo[] newArray(int size) {
                return new WorkInfo[size];
            }
        };

        public Field getEconomySector() {
            return economySector;
        }

        public Field getOrgPhoneCode() {
            return orgPhoneCode;
        }

        public Field getOrgPhone() {
            return orgPhone;
        }

        public Field getPosition() {
            return position;
        }

        public Field getEmployedVariantsField() {
            return employedVariantsField;
        }

        public Field getUnemployedVariantsField() {
            return unemployedVariantsField;
        }

        public Field getExperience() {
            return experience;
        }

        public Field getSalary() {
            return salary;
        }

        public Field getWorkplacePhoneCode() {
            return workplacePhoneCode;
        }

        public Field getWorkplacePhone() {
            return workplacePhone;
        }

        public Field getEducation() {
            return education;
        }
    }

    /**
     * Organisation name and address in the form of a combobox suggestion. Both id and name return
     * the name text, so two organisations with the same name share an id. Address and hint both
     * return the address text.
     */
    public static class OrgInfo implements ComboboxAdapter.HintItem {
        private Field orgName;
        private Address orgAddr;

        /**
         * Holds only a name, with a null address, so getAddress and getHint return null for it.
         */
        public OrgInfo(String orgName) {
            this.orgName = new Field(orgName);
        }

        /**
         * A null json leaves both fields null. WorkInfo relies on this, because its own early
         * return comes after super(json).
         */
        public OrgInfo(JSONObject json) {
            if (json == null) return;
            orgName = Field.parse(json.optJSONObject("orgName"));
            orgAddr = Address.parse(json.optJSONObject("orgAddr"));
        }

        /**
         * Reads name then address, matching writeToParcel. Subclasses must keep this pair first in
         * their parcel layout.
         */
        protected OrgInfo(Parcel in) {
            orgName = in.readParcelable(Field.class.getClassLoader());
            orgAddr = in.readParcelable(Address.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(orgName, flags);
            dest.writeParcelable(orgAddr, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OrgInfo> CREATOR = new Creator<OrgInfo>() {
            @Override
            public OrgInfo createFromParcel(Parcel in) {
                return new OrgInfo(in);
            }

            @Override
            public OrgInfo[] newArray(int size) {
                return new OrgInfo[size];
            }
        };

        @Override
        public String getId() {
            return orgName == null ? null : orgName.getValue();
        }

        @Override
        public String getName() {
            return orgName == null ? null : orgName.getValue();
        }

        /**
         * Recomputed from Address.toString on each call, so later changes to the address show up
         * in the text.
         */
        @Override
        public String getAddress() {
            return orgAddr == null ? null : orgAddr.toString();
        }

        @Override
        public String getHint() {
            return orgAddr == null ? null : orgAddr.toString();
        }

        public Field getOrgName() {
            return orgName;
        }

        public Address getOrgAddr() {
            return orgAddr;
        }
    }

    /**
     * Three address groups: permanent registration, temporary registration and actual residence.
     * Each is an Address with ownership or date Fields, plus a flag saying whether the permanent
     * registration date is required.
     */
    public static class AddressInfo implements Parcelable {
        private Address permanentRegAddr;
        private Field permanentRegAddrOwnership;
        private Field permanentRegDate;

        private Field temporaryReg;
        private Address temporaryRegAddr;
        private Field temporaryRegAddrFromDate;
        private Field temporaryRegAddrToDate;

        private Address residenceAddr;
        private Field residenceAddrOwnership;
        private Field residenceStayFromDate;
        private Field residenceEqualsRegAddr;
        private boolean permanentRegDateRequired;

        /**
         * The early return on null leaves every field null and the flag false.
         */
        public AddressInfo(JSONObject json) {
            if (json == null) return;
            permanentRegAddr = Address.parse(json.optJSONObject("permanentRegAddr"));
            permanentRegAddrOwnership = Field.parse(json.optJSONObject("permanentRegAddrOwnership"));
            permanentRegDate = Field.parse(json.optJSONObject("permanentRegDate"));
            temporaryReg = Field.parse(json.optJSONObject("temporaryReg"));
            temporaryRegAddr = Address.parse(json.optJSONObject("temporaryRegAddr"));
            temporaryRegAddrFromDate = Field.parse(json.optJSONObject("temporaryRegAddrFromDate"));
            temporaryRegAddrToDate = Field.parse(json.optJSONObject("temporaryRegAddrToDate"));
            residenceAddr = Address.parse(json.optJSONObject("residenceAddr"));
            residenceAddrOwnership = Field.parse(json.optJSONObject("residenceAddrOwnership"));
            residenceStayFromDate = Field.parse(json.optJSONObject("residenceStayFromDate"));
            residenceEqualsRegAddr = Field.parse(json.optJSONObject("residenceEqualsRegAddr"));
            // False when the key is missing, so the date counts as optional by default.
            permanentRegDateRequired = json.optBoolean("permanentRegDateRequired");
        }

        public static AddressInfo parse(JSONObject json) {
            return json == null ? null : new AddressInfo(json);
        }

        /**
         * Reads eleven parcelables and then the flag byte, in the same order writeToParcel writes
         * them.
         */
        protected AddressInfo(Parcel in) {
            permanentRegAddr = in.readParcelable(Address.class.getClassLoader());
            permanentRegAddrOwnership = in.readParcelable(Field.class.getClassLoader());
            permanentRegDate = in.readParcelable(Field.class.getClassLoader());
            temporaryReg = in.readParcelable(Field.class.getClassLoader());
            temporaryRegAddr = in.readParcelable(Address.class.getClassLoader());
            temporaryRegAddrFromDate = in.readParcelable(Field.class.getClassLoader());
            temporaryRegAddrToDate = in.readParcelable(Field.class.getClassLoader());
            residenceAddr = in.readParcelable(Address.class.getClassLoader());
            residenceAddrOwnership = in.readParcelable(Field.class.getClassLoader());
            residenceStayFromDate = in.readParcelable(Field.class.getClassLoader());
            residenceEqualsRegAddr = in.readParcelable(Field.class.getClassLoader());
            permanentRegDateRequired = in.readByte() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(permanentRegAddr, flags);
            dest.writeParcelable(permanentRegAddrOwnership, flags);
            dest.writeParcelable(permanentRegDate, flags);
            dest.writeParcelable(temporaryReg, flags);
            dest.writeParcelable(temporaryRegAddr, flags);
            dest.writeParcelable(temporaryRegAddrFromDate, flags);
            dest.writeParcelable(temporaryRegAddrToDate, flags);
            dest.writeParcelable(residenceAddr, flags);
            dest.writeParcelable(residenceAddrOwnership, flags);
            dest.writeParcelable(residenceStayFromDate, flags);
            dest.writeParcelable(residenceEqualsRegAddr, flags);
            dest.writeByte((byte) (permanentRegDateRequired ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
            @Override
            public AddressInfo createFromParcel(Parcel in) {
                return new AddressInfo(in);
            }

            @Override
            public AddressInfo[] newArray(int size) {
                return new AddressInfo[size];
            }
        };

        public Address getPermanentRegAddr() {
            return permanentRegAddr;
        }

        public Field getPermanentRegAddrOwnership() {
            return permanentRegAddrOwnership;
        }

        public Field getPermanentRegDate() {
            return permanentRegDate;
        }

        public Field getTemporaryReg() {
            return temporaryReg;
        }

        public Address getTemporaryRegAddr() {
            return temporaryRegAddr;
        }

        public Field getTemporaryRegAddrFromDate() {
            return temporaryRegAddrFromDate;
        }

        public Field getTemporaryRegAddrToDate() {
            return temporaryRegAddrToDate;
        }

        public Address getResidenceAddr() {
            return residenceAddr;
        }

        public Field getResidenceAddrOwnership() {
            return residenceAddrOwnership;
        }

        public Field getResidenceStayFromDate() {
            return residenceStayFromDate;
        }

        public Field getResidenceEqualsRegAddr() {
            return residenceEqualsRegAddr;
        }

        public boolean isPermanentRegDateRequired() {
            return permanentRegDateRequired;
        }
    }

    /**
     * A relative living with the applicant. The relation degree, economy sector and position
     * Fields are given the shared variant lists as choices.
     */
    public static class CohabitingRelative implements Parcelable {
        private Field fio;
        private Field birthDate;
        private Field relationDegree;
        private Field orgName;
        private Field economySector;
        private Field position;
        private Field salary;

        /**
         * Returns null for a missing JSON element, which OtherInfo then skips.
         */
        public static CohabitingRelative parse(JSONObject json, Field economySectorVariants, Field positionVariants, Field relationDegreeVariants) {
            return json == null ? null : new CohabitingRelative(json, economySectorVariants, positionVariants, relationDegreeVariants);
        }

        /**
         * Requires "relationDegree", "economySector" and "position" objects in the JSON and
         * non-null variants for all three, since each is dereferenced directly. Unlike WorkInfo,
         * position gets the full variants list with no employed/unemployed split.
         */
        private CohabitingRelative(JSONObject json, Field economySectorVariants, Field positionVariants, Field relationDegreeVariants) {
            fio = Field.parse(json.optJSONObject("fio"));
            birthDate = Field.parse(json.optJSONObject("birthDate"));
            relationDegree = Field.parse(json.optJSONObject("relationDegree"));
            relationDegree.setValues(relationDegreeVariants.getValues());
            orgName = Field.parse(json.optJSONObject("orgName"));
            economySector = Field.parse(json.optJSONObject("economySector"));
            economySector.setValues(economySectorVariants.getValues());
            position = Field.parse(json.optJSONObject("position"));
            position.setValues(positionVariants.getValues());
            salary = Field.parse(json.optJSONObject("salary"));
        }

        /**
         * Reads the seven Fields in the same order writeToParcel writes them.
         */
        protected CohabitingRelative(Parcel in) {
            fio = in.readParcelable(Field.class.getClassLoader());
            birthDate = in.readParcelable(Field.class.getClassLoader());
            relationDegree = in.readParcelable(Field.class.getClassLoader());
            orgName = in.readParcelable(Field.class.getClassLoader());
            economySector = in.readParcelable(Field.class.getClassLoader());
            position = in.readParcelable(Field.class.getClassLoader());
            salary = in.readParcelable(Field.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(fio, flags);
            dest.writeParcelable(birthDate, flags);
            dest.writeParcelable(relationDegree, flags);
            dest.writeParcelable(orgName, flags);
            dest.writeParcelable(economySector, flags);
            dest.writeParcelable(position, flags);
            dest.writeParcelable(salary, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CohabitingRelative> CREATOR = new Creator<CohabitingRelative>() {
            @Override
            public CohabitingRelative createFromParcel(Parcel in) {
                return new CohabitingRelative(in);
            }

            @Override
            public CohabitingRelative[] newArray(int size) {
                return new CohabitingRelative[size];
            }
        };

        /**
         * True when any of the seven Fields passes nonEmpty. For example, only a salary value
         * "50000" gives true, and all Fields missing or blank gives false. Choice lists alone
         * never count.
         */
        public boolean hasValues() {
            return CreditUserForm.nonEmpty(fio)
                    || CreditUserForm.nonEmpty(birthDate)
                    || CreditUserForm.nonEmpty(relationDegree)
                    || CreditUserForm.nonEmpty(orgName)
                    || CreditUserForm.nonEmpty(economySector)
                    || CreditUserForm.nonEmpty(position)
                    || CreditUserForm.nonEmpty(salary);
        }

        public Field getFio() {
            return fio;
        }

        public Field getBirthDate() {
            return birthDate;
        }

        public Field getRelationDegree() {
            return relationDegree;
        }

        public Field getOrgName() {
            return orgName;
        }

        public Field getEconomySector() {
            return economySector;
        }

        public Field getPosition() {
            return position;
        }

        public Field getSalary() {
            return salary;
        }
    }

    /**
     * A typed amount used for each income and expense entry. type usually carries a choice code,
     * and amount the number text.
     */
    public static class MoneyField implements Parcelable {
        private Field type;
        private Field amount;

        public static MoneyField parse(JSONObject json) {
            return json == null ? null : new MoneyField(json);
        }

        private MoneyField(JSONObject json) {
            type = Field.parse(json.optJSONObject("type"));
            amount = Field.parse(json.optJSONObject("amount"));
        }

        protected MoneyField(Parcel in) {
            type = in.readParcelable(Field.class.getClassLoader());
            amount = in.readParcelable(Field.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(type, flags);
            dest.writeParcelable(amount, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MoneyField> CREATOR = new Creator<MoneyField>() {
            @Override
            public MoneyField createFromParcel(Parcel in) {
                return new MoneyField(in);
            }

            @Override
            public MoneyField[] newArray(int size) {
                return new MoneyField[size];
            }
        };

        /**
         * True when either part has text or a code. For example, a type with code "1" and no
         * amount gives true.
         */
        public boolean hasValues() {
            return CreditUserForm.nonEmpty(type)
                    || CreditUserForm.nonEmpty(amount);
        }

        public Field getType() {
            return type;
        }

        public Field getAmount() {
            return amount;
        }
    }

    /**
     * Vehicle data with four text Fields. The public constructor requires a non-null json.
     */
    public static class Auto implements Parcelable {
        private Field model;
        private Field number;
        private Field madeYear;
        private Field buyYear;

        public Auto(JSONObject json) {
            model = Field.parse(json.optJSONObject("model"));
            number = Field.parse(json.optJSONObject("number"));
            madeYear = Field.parse(json.optJSONObject("madeYear"));
            buyYear = Field.parse(json.optJSONObject("buyYear"));
        }

        /**
         * Reads the four Fields in the order writeToParcel writes them.
         */
        protected Auto(Parcel in) {
            model = in.readParcelable(Field.class.getClassLoader());
            number = in.readParcelable(Field.class.getClassLoader());
            madeYear = in.readParcelable(Field.class.getClassLoader());
            buyYear = in.readParcelable(Field.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(model, flags);
            dest.writeParcelable(number, flags);
            dest.writeParcelable(madeYear, flags);
            dest.writeParcelable(buyYear, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Auto> CREATOR = new Creator<Auto>() {
            @Override
            public Auto createFromParcel(Parcel in) {
                return new Auto(in);
            }

            @Override
            public Auto[] newArray(int size) {
                return new Auto[size];
            }
        };

        public Field getModel() {
            return model;
        }

        public Field getNumber() {
            return number;
        }

        public Field getMadeYear() {
            return madeYear;
        }

        public Field getBuyYear() {
            return buyYear;
        }
    }

    /**
     * Incomes, expenses, cohabiting relatives, contact person, dependents, vehicle and property
     * Fields.
     */
    public static class OtherInfo implements Parcelable {
        private List<MoneyField> incomes;
        private List<MoneyField> expenses;
        private ContactPerson contactPerson;
        private List<CohabitingRelative> cohabitingRelatives;
        private Field adultDependents;
        private Field childrenDependents;
        private Auto auto;
        private Field otherVehicles;
        private Field steadWithoutBuildings;
        private Field steadWithBuilding;
        private Field flatInHouse;
        private Field individualHouseForPermanentResidence;

        /**
         * After the early return on null, the three lists are never null. Each is empty when its
         * array is missing. The contact person and auto become null when their objects are absent
         * or hold no Fields.
         */
        public OtherInfo(JSONObject json, Field economySectorVariants, Field positionsVariant, Field relationDegreeVariants) {
            if (json == null) return;
            JSONArray values = json.optJSONArray("incomes");
            int count = values == null ? 0 : values.length();
            // Created even when count is 0, so incomes ends up as an empty list rather than null.
            List<MoneyField> items = new ArrayList<>(count);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    // An element that is not a JSON object gives null from optJSONObject and then
                    // from parse, so it is skipped. For example, three incomes with one bad
                    // element give a list of two.
                    MoneyField item = MoneyField.parse(values.optJSONObject(i));
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
            incomes = items;
            values = json.optJSONArray("expenses");
            count = values == null ? 0 : values.length();
            items = new ArrayList<>(count);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    MoneyField item = MoneyField.parse(values.optJSONObject(i));
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
            expenses = items;
            // Reads the array named by the same key text as COHABITING_RELATIVES.
            values = json.optJSONArray("cohabitingRelatives");
            count = values == null ? 0 : values.length();
            List<CohabitingRelative> relatives = new ArrayList<>(count);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    // Each relative gets the same three variant objects, so their choice lists are
                    // shared.
                    CohabitingRelative relative = CohabitingRelative.parse(values.optJSONObject(i), economySectorVariants, positionsVariant, relationDegreeVariants);
                    if (relative != null) {
                        relatives.add(relative);
                    }
                }
            }
            cohabitingRelatives = relatives;
            JSONObject value = json.optJSONObject("contactPerson");
            if (value != null) {
                ContactPerson person = new ContactPerson(value, relationDegreeVariants);
                // An object holding none of fio, phone or relationDegree is treated like a missing
                // contact and stored as null.
                contactPerson = (person.getFio() == null && person.getPhone() == null && person.getRelationDegree() == null) ? null : person;
            }
            adultDependents = Field.parse(json.optJSONObject("adultDependents"));
            childrenDependents = Field.parse(json.optJSONObject("childrenDependents"));
            // Reuses the value variable for the auto object after the contact person is handled.
            value = json.optJSONObject("auto");
            if (value != null) {
                auto = new Auto(value);
                Auto value1 = new Auto(value);
                // The result is value1 when at least one of its four Fields exists, and null
                // otherwise, so an empty auto object is stored as null.
                auto = (value1.getBuyYear() == null && value1.getMadeYear() == null && value1.getModel() == null && value1.getNumber() == null) ? null : value1;
            }
            otherVehicles = Field.parse(json.optJSONObject("otherVehicles"));
            steadWithoutBuildings = Field.parse(json.optJSONObject("steadWithoutBuildings"));
            steadWithBuilding = Field.parse(json.optJSONObject("steadWithBuilding"));
            flatInHouse = Field.parse(json.optJSONObject("flatInHouse"));
            individualHouseForPermanentResidence = Field.parse(json.optJSONObject("individualHouseForPermanentResidence"));
        }

        public static OtherInfo parse(JSONObject json, Field economySectorVariants, Field positionsVariant, Field relationDegreeVariants) {
            return json == null ? null : new OtherInfo(json, economySectorVariants, positionsVariant, relationDegreeVariants);
        }

        /**
         * Reads in the order writeToParcel writes: the two typed lists, contact, relatives list,
         * then eight single parcelables. The typed lists need the element CREATOR, since
         * writeTypedList stores no class names.
         */
        protected OtherInfo(Parcel in) {
            incomes = in.createTypedArrayList(MoneyField.CREATOR);
            expenses = in.createTypedArrayList(MoneyField.CREATOR);
            contactPerson = in.readParcelable(Field.class.getClassLoader());
            cohabitingRelatives = in.createTypedArrayList(CohabitingRelative.CREATOR);
            adultDependents = in.readParcelable(Field.class.getClassLoader());
            childrenDependents = in.readParcelable(Field.class.getClassLoader());
            auto = in.readParcelable(Field.class.getClassLoader());
            otherVehicles = in.readParcelable(Field.class.getClassLoader());
            steadWithoutBuildings = in.readParcelable(Field.class.getClassLoader());
            steadWithBuilding = in.readParcelable(Field.class.getClassLoader());
            flatInHouse = in.readParcelable(Field.class.getClassLoader());
            individualHouseForPermanentResidence = in.readParcelable(Field.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes each element through its own writeToParcel. A null list is
            // written as -1 and read back as null.
            dest.writeTypedList(incomes);
            dest.writeTypedList(expenses);
            dest.writeParcelable(contactPerson, flags);
            dest.writeTypedList(cohabitingRelatives);
            dest.writeParcelable(adultDependents, flags);
            dest.writeParcelable(childrenDependents, flags);
            dest.writeParcelable(auto, flags);
            dest.writeParcelable(otherVehicles, flags);
            dest.writeParcelable(steadWithoutBuildings, flags);
            dest.writeParcelable(steadWithBuilding, flags);
            dest.writeParcelable(flatInHouse, flags);
            dest.writeParcelable(individualHouseForPermanentResidence, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OtherInfo> CREATOR = new Creator<OtherInfo>() {
            @Override
            public OtherInfo createFromParcel(Parcel in) {
                return new OtherInfo(in);
            }

            @Override
            public OtherInfo[] newArray(int size) {
                return new OtherInfo[size];
            }
        };

        public List<MoneyField> getIncomes() {
            return incomes;
        }

        public List<MoneyField> getExpenses() {
            return expenses;
        }

        public ContactPerson getContactPerson() {
            return contactPerson;
        }

        public List<CohabitingRelative> getCohabitingRelatives() {
            return cohabitingRelatives;
        }

        public Field getAdultDependents() {
            return adultDependents;
        }

        public Field getChildrenDependents() {
            return childrenDependents;
        }

        public Auto getAuto() {
            return auto;
        }

        public Field getOtherVehicles() {
            return otherVehicles;
        }

        public Field getSteadWithoutBuildings() {
            return steadWithoutBuildings;
        }

        public Field getSteadWithBuilding() {
            return steadWithBuilding;
        }

        public Field getFlatInHouse() {
            return flatInHouse;
        }

        public Field getIndividualHouseForPermanentResidence() {
            return individualHouseForPermanentResidence;
        }
    }
}
