/*
 * Describes one service account found at an address for a group payment, with provider, account,
 * owner, debt and the sum to pay. It also records whether the client has marked it. As a payment
 * item it opens its own payment form, passing its ids, account and sum as strings. Two instances
 * count as the same entry when their ids, service, instance and account number match, whatever
 * their sums or mark. It travels between screens through a Parcel whose write and read orders must
 * match.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import ru.taltavia.faktura.multibank.ui.fragment.ServicePaymentFragment;

/**
 * A service (utility provider account) found at an address for a group payment: the provider,
 * the account and its owner, the debt and the sum to pay.
 */
public class FoundService extends PaymentItem implements Parcelable {
    private Long id;
    private String name;
    private String providerName;
    private String accNameAndOwner;
    private String accNumber;
    private Long serviceId;
    private Long instanceId;
    private String defaultTemplateName;
    private Double debtSum;
    private Double orderSum;
    private PfmIcon icon;
    /**
     * Marked transient, so Gson skips it by default and a parsed service starts unmarked. The
     * Parcel still carries it, so the mark survives a screen restore.
     */
    private transient boolean select;

    public FoundService() {
        super(null);
    }

    protected FoundService(Parcel in) {
        super(null);
        // Every nullable Long and Double is read with readValue, matching writeValue below, so
        // that missing ids and sums stay null. The fields are read in the same order they are
        // written.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        providerName = in.readString();
        accNameAndOwner = in.readString();
        accNumber = in.readString();
        serviceId = (Long) in.readValue(Long.class.getClassLoader());
        instanceId = (Long) in.readValue(Long.class.getClassLoader());
        defaultTemplateName = in.readString();
        debtSum = (Double) in.readValue(Double.class.getClassLoader());
        orderSum = (Double) in.readValue(Double.class.getClassLoader());
        icon = in.readParcelable(PfmIcon.class.getClassLoader());
        select = in.readByte() != 0;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getAccNameAndOwner() {
        return accNameAndOwner;
    }

    public String getAccNumber() {
        return accNumber;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public Long getInstanceId() {
        return instanceId;
    }

    public String getDefaultTemplateName() {
        return defaultTemplateName;
    }

    public Double getDebtSum() {
        return debtSum;
    }

    public Double getOrderSum() {
        return orderSum;
    }

    public PfmIcon getIcon() {
        return icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The service's payment form for this account and sum (a group payment item). */
    @Override
    public Fragment getFormFragment() {
        // Each id and the sum are turned into text, and a null stays null. For example, an
        // orderSum of 1500.0 is passed as "1500.0", following Double.toString.
        return ServicePaymentFragment.newInstance(serviceId == null ? null : serviceId.toString(),
                instanceId == null ? null : instanceId.toString(), accNumber,
                orderSum == null ? null : orderSum.toString());
    }

    /** Two found services are the same account of the same service. */
    @Override
    public boolean equals(Object o) {
        // Identity rests on id, serviceId, instanceId and accNumber only. Name, sums, icon and the
        // mark are ignored, so marking a service does not change which entry it equals.
        if (this == o) return true;
        if (!(o instanceof FoundService)) return false;
        FoundService that = (FoundService) o;
        return Objects.equals(id, that.id) && Objects.equals(serviceId, that.serviceId)
                && Objects.equals(instanceId, that.instanceId) && Objects.equals(accNumber, that.accNumber);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent in
        // hash-based collections.
        return Objects.hash(id, serviceId, instanceId, accNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(providerName);
        dest.writeString(accNameAndOwner);
        dest.writeString(accNumber);
        dest.writeValue(serviceId);
        dest.writeValue(instanceId);
        dest.writeString(defaultTemplateName);
        dest.writeValue(debtSum);
        dest.writeValue(orderSum);
        dest.writeParcelable(icon, flags);
        // The mark is written last, as the byte 1 or 0, matching the last read in the Parcel
        // constructor.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    public static final Creator<FoundService> CREATOR = new Creator<FoundService>() {
        @Override
        public FoundService createFromParcel(Parcel in) {
            return new FoundService(in);
        }

        @Override
        public FoundService[] newArray(int size) {
            return new FoundService[size];
        }
    };
}
