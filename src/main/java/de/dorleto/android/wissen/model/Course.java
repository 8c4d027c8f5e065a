/*
 * Parcelable course entry whose public fields are named after the source data keys. The getters
 * turn those raw strings into trimmed values, a three-line address, a single-line map query and a
 * contact block, replacing null with empty text. writeToParcel and the private Parcel constructor
 * share one field order, so that a Course passed between components arrives intact.
 */
package de.dorleto.android.wissen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.base.MoreObjects;

public class Course implements Parcelable {
    public String anmeldungEmail;
    public String anmeldungTelfon;
    public String beschreibung;
    public float distance;
    public String kurzbeschreibung;
    public String titel;
    public String veranstalterTelefon;
    public String veranstaltungsort;
    public String veranstaltungsortHausnummer;
    public String veranstaltungsortOrt;
    public String veranstaltungsortPlz;
    public String veranstaltungsortStrasse;

    public String getDescribe() {
        return MoreObjects.firstNonNull(beschreibung, "").trim();
    }

    /**
     * Always three lines: venue, street with house number, zip with city; venue "V", street "S",
     * number "12", zip "Z", city "C" give "V\nS 12\nZ C". An empty venue leaves an empty first
     * line, and a missing street and number leave a single space.
     */
    public String getAddress() {
        String venue = MoreObjects.firstNonNull(veranstaltungsort, "").trim();
        String street = MoreObjects.firstNonNull(veranstaltungsortStrasse, "").trim();
        String houseNumber = MoreObjects.firstNonNull(veranstaltungsortHausnummer, "").trim();
        String zip = MoreObjects.firstNonNull(veranstaltungsortPlz, "").trim();
        String city = MoreObjects.firstNonNull(veranstaltungsortOrt, "").trim();
        return String.format("%s\n%s %s\n%s %s", venue, street, houseNumber, zip, city);
    }

    /**
     * Same layout as the address without the venue; missing parts keep their separators.
     */
    public String getAddressForMap() {
        String street = MoreObjects.firstNonNull(veranstaltungsortStrasse, "").trim();
        String houseNumber = MoreObjects.firstNonNull(veranstaltungsortHausnummer, "").trim();
        String zip = MoreObjects.firstNonNull(veranstaltungsortPlz, "").trim();
        String city = MoreObjects.firstNonNull(veranstaltungsortOrt, "").trim();

        return String.format("%s %s, %s %s", street, houseNumber, zip, city);
    }

    /**
     * The phone label ends with a newline, so phone and e-mail give "Tel.: p\nE-Mail: e". Each
     * label drops out when its raw value is null or zero length, and the labels print the
     * untrimmed value.
     */
    public String getContact() {
        return String.format("%s%s", getPhoneLabel(), getEmailLabel());
    }

    public String getEmail() {
        return MoreObjects.firstNonNull(anmeldungEmail, "").trim();
    }

    public String getEmailLabel() {
        return TextUtils.isEmpty(anmeldungEmail) ? "" : String.format("E-Mail: %s", anmeldungEmail);
    }


    public String getPhoneLabel() {
        return TextUtils.isEmpty(anmeldungTelfon) ? "" : String.format("Tel.: %s\n", anmeldungTelfon);
    }

    public String getPhone() {
        return MoreObjects.firstNonNull(anmeldungTelfon, "").trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The float distance sits fourth, between the description and short description strings, and
     * the reading constructor must match this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.anmeldungEmail);
        dest.writeString(this.anmeldungTelfon);
        dest.writeString(this.beschreibung);
        dest.writeFloat(this.distance);
        dest.writeString(this.kurzbeschreibung);
        dest.writeString(this.titel);
        dest.writeString(this.veranstalterTelefon);
        dest.writeString(this.veranstaltungsort);
        dest.writeString(this.veranstaltungsortHausnummer);
        dest.writeString(this.veranstaltungsortOrt);
        dest.writeString(this.veranstaltungsortPlz);
        dest.writeString(this.veranstaltungsortStrasse);
    }

    public Course() {
    }

    /**
     * Reads back in writeToParcel order, so any field added to the class needs a matching write
     * and read at the same position.
     */
    private Course(Parcel in) {
        this.anmeldungEmail = in.readString();
        this.anmeldungTelfon = in.readString();
        this.beschreibung = in.readString();
        this.distance = in.readFloat();
        this.kurzbeschreibung = in.readString();
        this.titel = in.readString();
        this.veranstalterTelefon = in.readString();
        this.veranstaltungsort = in.readString();
        this.veranstaltungsortHausnummer = in.readString();
        this.veranstaltungsortOrt = in.readString();
        this.veranstaltungsortPlz = in.readString();
        this.veranstaltungsortStrasse = in.readString();
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };
}
