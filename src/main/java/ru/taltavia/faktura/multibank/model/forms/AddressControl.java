/*
 * Shows an address as six text boxes, fills them from a credit user form's address and gives them
 * back as one JSON string. findViews must run before setAddress or getValue, since both go through
 * the Element it creates. Region, city and street are filled from the parts' names; house,
 * building and flat are filled from their values.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.CreditUserForm;

/**
 * An address as its parts (region, city, street, house, building, flat), each a text box; the
 * value is the parts as a JSON object.
 */
public class AddressControl extends GroupControl {

    /** The boxes of the parts. */
    public static class Element {
        /**
         * These are fixed once built, and the boxes are reached only through these fields and the
         * getters below.
         */
        private final TextboxControl region, city, street, house, building, flat;

        Element(TextboxControl region, TextboxControl city, TextboxControl street, TextboxControl house,
                TextboxControl building, TextboxControl flat) {
            this.region = region;
            this.city = city;
            this.street = street;
            this.house = house;
            this.building = building;
            this.flat = flat;
        }

        public TextboxControl getRegion() {
            return region;
        }

        public TextboxControl getCity() {
            return city;
        }

        public TextboxControl getStreet() {
            return street;
        }

        public TextboxControl getHouse() {
            return house;
        }

        public TextboxControl getBuilding() {
            return building;
        }

        public TextboxControl getFlat() {
            return flat;
        }
    }

    /**
     * Null until findViews builds it.
     */
    private Element element;

    public AddressControl(Context context) {
        super(context);
    }

    public AddressControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Arguments are evaluated left to right, so the boxes are added region first and flat
        // last. The constructor takes them in the same order, so moving one argument would put a
        // part in the wrong box. Only building and flat get a view id (R.id.building, R.id.flat),
        // and they alone pass false as the last argument.
        element = new Element(
                addBox(0, R.string.address_region, true),
                addBox(0, R.string.address_city, true),
                addBox(0, R.string.address_street, true),
                addBox(0, R.string.address_house, true),
                addBox(R.id.building, R.string.address_building, false),
                addBox(R.id.flat, R.string.address_flat, false));
    }

    public Element getElement() {
        return element;
    }

    /** Fills the boxes from the address; null empties them. */
    public void setAddress(CreditUserForm.Address address) {
        // Each part is checked on its own: an address with a city but no region fills the city box
        // and clears the region box.
        element.region.setValue(address == null || address.getRegion() == null ? null : address.getRegion().getName());
        element.city.setValue(address == null || address.getCity() == null ? null : address.getCity().getName());
        element.street.setValue(address == null || address.getStreet() == null ? null : address.getStreet().getName());
        element.house.setValue(address == null || address.getHouse() == null ? null : address.getHouse().getValue());
        element.building.setValue(address == null || address.getBuilding() == null ? null : address.getBuilding().getValue());
        element.flat.setValue(address == null || address.getFlat() == null ? null : address.getFlat().getValue());
    }

    @Override
    public String getValue() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a box whose value is null
            // leaves its part out of the object.
            json.put("region", element.region.getValue());
            json.put("city", element.city.getValue());
            json.put("street", element.street.getValue());
            json.put("house", element.house.getValue());
            json.put("building", element.building.getValue());
            json.put("flat", element.flat.getValue());
        } catch (JSONException e) {
            // A failed put gives no value at all rather than part of the address.
            return null;
        }
        // When every box is null the object is empty and the value is null, not "{}". One filled
        // part, such as the city only, gives {"city":...}.
        return json.length() == 0 ? null : json.toString();
    }
}
