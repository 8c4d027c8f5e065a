/*
 * Parcelable question with its text, the chosen value and its Answer list; it is nested in Test's
 * question list.
 */
package de.dorleto.android.wissen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A question of a self-test; solution holds the value of the answer chosen (0 while unanswered).
 */
public class Question implements Parcelable {
    public String text;
    public int solution;
    public List<Answer> answers;

    public Question() {
    }

    /**
     * The read order matches writeToParcel: text, then solution, then the answer list rebuilt
     * through Answer.CREATOR.
     */
    protected Question(Parcel in) {
        text = in.readString();
        solution = in.readInt();
        answers = in.createTypedArrayList(Answer.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(solution);
        // writeTypedList accepts a null list and createTypedArrayList gives null back, so an unset
        // answers list comes through the round trip as null.
        dest.writeTypedList(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
