/*
 * Parcelable holder of an answer's two strings, so answers can be carried inside a parcelled
 * Question.
 */
package de.dorleto.android.wissen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An answer of a question: its label and its value, a whole number written as text.
 */
public class Answer implements Parcelable {
    public String answer;
    public String value;

    public Answer() {
    }

    /**
     * Fields are read in the order writeToParcel writes them, answer then value. Changing one
     * order without the other swaps the two strings.
     */
    protected Answer(Parcel in) {
        answer = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Question passes this CREATOR to createTypedArrayList to rebuild its answer list.
     */
    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
