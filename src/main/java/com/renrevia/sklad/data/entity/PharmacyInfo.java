/*
 * Holds one pharmacy's identity, location, schedule text, legal-entity details and online-payment
 * flag, plus product availability data attached to it. It travels between Android components as a
 * Parcel or through Java serialization. writeToParcel and the Parcel constructor must keep the
 * same field order, and only id through allowOnlinePayment take part in that exchange. Equality
 * and hashing use the id alone.
 */
package com.renrevia.sklad.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.product.model.AvailabilityState;
import app.product.model.ProductAvailabilityIndicator;

import com.renrevia.sklad.data.entity.basket.ProductStockInPharmacy;
import com.renrevia.sklad.data.entity.companies.DistanceSale;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class PharmacyInfo implements Serializable, Parcelable, DistanceSale {

    private long id;
    private long entityId;
    private String name;
    private long cityId;
    private double latitude;
    private double longitude;
    private String distance;
    private String workGraph;
    private String entityName;
    private String inn;
    private String ogrn;
    private String entityAddress;
    private boolean allowOnlinePayment;


    /**
     * These four fields are neither written to nor read from a Parcel, so after a Parcel round
     * trip they are null.
     */
    private String mapTitle;
    private AvailabilityState availabilityState;
    private List<ProductAvailabilityIndicator> productsIndicator;
    private List<ProductStockInPharmacy> productsStockInPharmacy;


    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering or adding a field on one side shifts every later value into the wrong
     * field.
     */
    protected PharmacyInfo(Parcel in) {
        id = in.readLong();
        entityId = in.readLong();
        name = in.readString();
        cityId = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
        distance = in.readString();
        workGraph = in.readString();
        entityName = in.readString();
        inn = in.readString();
        ogrn = in.readString();
        entityAddress = in.readString();
        // A byte of 1 means true and anything else false, matching the 1 or 0 that writeToParcel
        // stores.
        allowOnlinePayment = in.readByte() == 1 ? true : false;
    }

    /**
     * The Parcelable mechanism uses this static CREATOR to rebuild single instances and arrays
     * when unmarshalling.
     */
    public static final Creator<PharmacyInfo> CREATOR = new Creator<PharmacyInfo>() {
        @Override
        public PharmacyInfo createFromParcel(Parcel in) {
            return new PharmacyInfo(in);
        }

        @Override
        public PharmacyInfo[] newArray(int size) {
            return new PharmacyInfo[size];
        }
    };

    @Override
    public boolean equals( Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PharmacyInfo that = (PharmacyInfo) o;
        // Only the id is compared, with an exact class match, so two entries for the same pharmacy
        // with different distances or stock data are equal.
        return id == that.id;
    }

    @Override
    public int describeContents() {
        // 0 declares that the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(entityId);
        // Null strings are written as empty ones, so a field that was null comes back from the
        // Parcel constructor as an empty string, not null.
        parcel.writeString(name != null ? name : "");
        parcel.writeLong(cityId);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(distance != null ? distance : "");
        parcel.writeString(workGraph != null ? workGraph : "");
        parcel.writeString(entityName != null ? entityName : "");
        parcel.writeString(inn != null ? inn : "");
        parcel.writeString(ogrn != null ? ogrn : "");
        parcel.writeString(entityAddress != null ? entityAddress : "");
        parcel.writeByte((byte) (allowOnlinePayment ? 1 : 0));
    }

    public PharmacyInfo() {}

    public AvailabilityState getAvailabilityState() {
        return availabilityState;
    }

    /**
     * Returns the primitive field autoboxed, so the result is never null.
     */
    public Long getCityId() {
        return cityId;
    }

    public String getDistance() {
        return distance;
    }

    public String getEntityAddress() {
        return entityAddress;
    }

    public long getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public long getId() {
        return id;
    }

    public String getInn() {
        return inn;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMapTitle() {
        return mapTitle;
    }

    public String getName() {
        return name;
    }

    public String getOgrn() {
        return ogrn;
    }

    public List<ProductAvailabilityIndicator> getProductsIndicator() {
        return productsIndicator;
    }

    public List<ProductStockInPharmacy> getProductsStockInPharmacy() {
        return productsStockInPharmacy;
    }

    public String getWorkGraph() {
        return workGraph;
    }

    @Override
    public int hashCode() {
        // Objects.hash over the single id gives 31 + Long.hashCode(id), for example 38 for id 7,
        // which stays consistent with equals using the id alone.
        return Objects.hash(id);
    }

    public boolean isAllInStock() {
        // True only when the state is FULL_STOCK. A null state, which is the default until
        // setAvailabilityState runs and the value after any Parcel round trip, gives false.
        return availabilityState == AvailabilityState.FULL_STOCK;
    }

    public boolean isAllowOnlinePayment() {
        return allowOnlinePayment;
    }

    public void setAllowOnlinePayment(boolean allowOnlinePayment) {
        this.allowOnlinePayment = allowOnlinePayment;
    }

    public void setAvailabilityState(AvailabilityState availabilityState) {
        this.availabilityState = availabilityState;
    }

    /**
     * The Long is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEntityAddress(String entityAddress) {
        this.entityAddress = entityAddress;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMapTitle(String mapTitle) {
        this.mapTitle = mapTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOgrn(String ogrn) {
        this.ogrn = ogrn;
    }

    public void setProductsIndicator(List<ProductAvailabilityIndicator> products) {
        this.productsIndicator = products;
    }

    public void setProductsStockInPharmacy(List<ProductStockInPharmacy> productsStockInPharmacy) {
        this.productsStockInPharmacy = productsStockInPharmacy;
    }

    public void setWorkGraph(String workGraph) {
        this.workGraph = workGraph;
    }
}
