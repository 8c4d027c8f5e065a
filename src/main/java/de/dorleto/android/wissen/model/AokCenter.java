/*
 * Gson-mapped model of one page of a center search response: "result" becomes a list of Data
 * entries and "nav" a private Nav holding the page counters. The outer paging methods read through
 * getNav(), so they work only when the response carried a nav object. Each Data entry keeps raw
 * address and contact strings and builds display, map and navigation strings on demand, replacing
 * null parts with empty text. Data travels both as a Parcelable and through Java serialization.
 */
package de.dorleto.android.wissen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AokCenter implements Serializable {
    /**
     * Stays null if the response has no "result" key; no default list is created here.
     */
    @SerializedName("result")
    private List<Data> mResult;

    public List<Data> getData() {
        return mResult;
    }

    @SerializedName("nav")
    private Nav mNav;

    public Nav getNav() {
        return mNav;
    }

    public boolean hasMore() {
        return getNav().hasMore();
    }

    public int getNextPage() {
        return getNav().getNextPage();
    }

    /**
     * Reads the Nav field directly, which works because the private members of the nested class
     * are visible to the outer class.
     */
    public int getCurrentPage() {
        return getNav().mCurrentPage;
    }

    private static class Nav implements Serializable {
        @SerializedName("currentPage")
        private int mCurrentPage;

        @SerializedName("maxPages")
        private int mMaxPages;

        public int getNextPage() {
            return mCurrentPage + 1;
        }

        /**
         * Example: currentPage 2 with maxPages 3 gives true and a next page of 3; with 3 of 3 it
         * gives false. Missing counters default to 0, which gives false.
         */
        public boolean hasMore() {
            return mCurrentPage < mMaxPages;
        }

    }

    public static class Data implements Parcelable, Serializable {
        @SerializedName("distance")
        private float mDistance;

        public float getDistance() {
            return mDistance;
        }

        @SerializedName("id")
        private String mId;

        public String getId() {
            return mId;
        }

        @SerializedName("einheitName")
        private String mUnitName;

        /**
         * Gives "" for a missing name and trims it, so callers never get null here, unlike
         * getStreet or getZip.
         */
        public String getUnitName() {
            return MoreObjects.firstNonNull(mUnitName, "").trim();
        }

        @SerializedName("strasse")
        private String mStreet;

        public String getStreet() {
            return mStreet;
        }

        @SerializedName("plz")
        private String mZip;

        public String getZip() {
            return mZip;
        }

        @SerializedName("ort")
        private String mCity;

        public String getCity() {
            return mCity;
        }

        @SerializedName("hausnummer")
        private String mHouseNumber;

        public String getHouseNumber() {
            return mHouseNumber;
        }

        @SerializedName("telefon")
        private String mPhone;

        public String getPhone() {
            return MoreObjects.firstNonNull(mPhone, "").trim();
        }

        /**
         * Builds two lines, street plus house number label, then zip and city; street "S", number
         * "12", zip "Z", city "C" give "S 12\nZ C", and with no number "S\nZ C".
         */
        public String getAddress() {
            String street = MoreObjects.firstNonNull(mStreet, "").trim();
            String houseNumber = getHouseNumberLabel();
            String zip = MoreObjects.firstNonNull(mZip, "").trim();
            String city = MoreObjects.firstNonNull(mCity, "").trim();
            return String.format("%s%s\n%s %s", street, houseNumber, zip, city);
        }

        /**
         * The leading space is added only when a number exists; the number is not trimmed, unlike
         * in the map and navigation strings.
         */
        public String getHouseNumberLabel() {
            return TextUtils.isEmpty(mHouseNumber) ? "" : String.format(" %s", mHouseNumber);
        }

        /**
         * Missing parts keep their separators, so only zip "Z" and city "C" give " , Z C".
         */
        public String getAddressForMap() {
            String street = MoreObjects.firstNonNull(mStreet, "").trim();
            String houseNumber = MoreObjects.firstNonNull(mHouseNumber, "").trim();
            String zip = MoreObjects.firstNonNull(mZip, "").trim();
            String city = MoreObjects.firstNonNull(mCity, "").trim();

            return String.format("%s %s, %s %s", street, houseNumber, zip, city);
        }

        /**
         * The map string with ", " and the trimmed unit name added, so an empty unit name leaves a
         * trailing ", ".
         */
        public String getAddressForNav() {
            String street = MoreObjects.firstNonNull(mStreet, "").trim();
            String houseNumber = MoreObjects.firstNonNull(mHouseNumber, "").trim();
            String zip = MoreObjects.firstNonNull(mZip, "").trim();
            String city = MoreObjects.firstNonNull(mCity, "").trim();
            String unitName = getUnitName();
            return String.format("%s %s, %s %s, %s", street, houseNumber, zip, city, unitName);
        }

        /**
         * Phone and fax labels end in a newline and empty values drop out, so phone and e-mail
         * alone give "Tel.: p\nE-Mail: e". TextUtils.isEmpty counts only null or zero length as
         * empty, so a blank value still yields a label.
         */
        public String getContact() {
            return String.format("%s%s%s", getPhoneLabel(), getFaxLabel(), getEmailLabel());
        }

        @SerializedName("fax")
        private String mFax;

        public String getFaxLabel() {
            return TextUtils.isEmpty(mFax) ? "" : String.format("Fax: %s\n", mFax);
        }

        @SerializedName("email")
        private String mEmail;

        public String getEmailLabel() {
            return TextUtils.isEmpty(mEmail) ? "" : String.format("E-Mail: %s", mEmail);
        }

        public String getPhoneLabel() {
            return TextUtils.isEmpty(mPhone) ? "" : String.format("Tel.: %s\n", mPhone);
        }

        /**
         * Only the parcel code reads and writes this field.
         */
        @SerializedName("zusatztelefon")
        private String mAdditionalPhone;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Data(Parcel) must read back in exactly this order; reordering or adding a field on one
         * side alone shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.mDistance);
            dest.writeString(this.mId);
            dest.writeString(this.mUnitName);
            dest.writeString(this.mStreet);
            dest.writeString(this.mZip);
            dest.writeString(this.mCity);
            dest.writeString(this.mHouseNumber);
            dest.writeString(this.mFax);
            dest.writeString(this.mPhone);
            dest.writeString(this.mAdditionalPhone);
            dest.writeString(this.mEmail);
        }

        public Data() {
        }

        private Data(Parcel in) {
            this.mDistance = in.readFloat();
            this.mId = in.readString();
            this.mUnitName = in.readString();
            this.mStreet = in.readString();
            this.mZip = in.readString();
            this.mCity = in.readString();
            this.mHouseNumber = in.readString();
            this.mFax = in.readString();
            this.mPhone = in.readString();
            this.mAdditionalPhone = in.readString();
            this.mEmail = in.readString();
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Trimmed and never null, while getEmailLabel prints the raw value.
         */
        public String getEmail() {
            return MoreObjects.firstNonNull(mEmail, "").trim();
        }
    }
}
