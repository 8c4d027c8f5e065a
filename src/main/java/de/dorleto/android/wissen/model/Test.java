/*
 * Parcelable self-test that nests Question and Answer parcels. Writing it writes each question,
 * and each question writes its answers, so the whole test with the answers given so far can be
 * passed between screens in one piece.
 */
package de.dorleto.android.wissen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One self-test read from the edition's Config/test.json: its questions with the answers given so
 * far, the start question and the result profiles.
 */
public class Test implements Parcelable {
    public String name;
    public int index;
    public List<Question> questions;
    public List<String> profile;

    public Test() {
    }

    /**
     * Fields are read back in write order: name, index, the questions through Question.CREATOR,
     * then the profile strings.
     */
    protected Test(Parcel in) {
        name = in.readString();
        index = in.readInt();
        questions = in.createTypedArrayList(Question.CREATOR);
        profile = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(index);
        dest.writeTypedList(questions);
        dest.writeStringList(profile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Test> CREATOR = new Creator<Test>() {
        @Override
        public Test createFromParcel(Parcel in) {
            return new Test(in);
        }

        @Override
        public Test[] newArray(int size) {
            return new Test[size];
        }
    };
}
