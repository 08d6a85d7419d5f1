package com.lorvilia.prestashop_app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order message: who wrote it (title), when (value) and its text. Parcelable, so a list of
 * them travels in the order message fragment's arguments.
 */
public class Message implements Parcelable {

    private String title, value, text;

    public Message(String title, String value, String text) {
        this.title = title;
        this.value = value;
        this.text = text;
    }

    protected Message(Parcel in) {
        title = in.readString();
        value = in.readString();
        text = in.readString();
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(value);
        parcel.writeString(text);
    }
}
